/*
 * Form for creating a timed reminder from content text, a reminder time chosen on a bottom wheel
 * dialog, and a copy-to range from a separate picker screen. initData seeds the shown and stored
 * time with the current moment, and the wheel dialog's confirm replaces it only with a later time.
 * The picker result fills chaosongren, rangeID and the name label. Submit requires content, a time
 * and a range, normalises the time through standardFormat and sends the request. isloading blocks
 * repeat submits until the handler answers.
 */
package com.pelvinia.dining_master.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.wheel.AbWheelView;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserAlarmRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAlarmResponseEntity;
import com.pelvinia.dining_master.model.UserMyWorkVo;
import com.pelvinia.dining_master.request.RequestSaveUserAlarm;
import com.pelvinia.dining_master.view.AbWheelUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewTimeReminderActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_tixingfanwei;
	private LinearLayout ll_xuanzeshijian;
	private TextView tv_tixingshijian;
	private EditText new_tr_edt_content;
	private String alarmStatus = "0";
	/**
	 * Holds the time sent on submit. It starts as the current time and is overwritten on each
	 * accepted confirm in the wheel dialog.
	 */
	private String standardTime = "";// 提醒时间
	private String sendrange = "";// 发送范围
	/**
	 * Range string from the picker; it is null until the first successful pick, and submit refuses
	 * to send while it stays null.
	 */
	private String chaosongren = null; // 传递接收人
	/**
	 * Request code shared by startActivityForResult and onActivityResult for the range picker.
	 */
	private static final int Code_CHAOSONGFANWEI = 1; // 抄送范围
	private TextView ae_tv_name;
	private Intent intent;
	/**
	 * The current time dialog. showSelectTime replaces it on every open, and the wheel listeners
	 * dismiss it through this field.
	 */
	private Dialog mDialog = null;
	/**
	 * True from request start until the handler receives any message; the right title button does
	 * nothing meanwhile.
	 */
	public boolean isloading;
	private UserMyWorkVo userMyWorkVo;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat standardFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * 接收范围id
	 */
	private String rangeID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_newtimereminder);
		intent = getIntent();
		setTitle("新建提醒", 4, 8, 0, 0);
		getTv_left().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findView(); //加载控件
		initData(); //初始化数据
		setListener(); //监听控件
	}

	private void setListener() {
		ll_tixingfanwei.setOnClickListener(this);
		ll_xuanzeshijian.setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		// Replaces the anonymous left-button listener set in onCreate; both of them simply finish
		// the screen.
		getTv_left().setOnClickListener(this);
	}
	
	
	/**
	 * 初始化提醒时间
	 */
	private void initData() {
		userMyWorkVo = (UserMyWorkVo) getIntent().getSerializableExtra("userMyWorkVo");
		// 获取当然时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		Utils.getWeek(formatter.format(curDate).split(" ")[0].replace("年", "-").replace("月", "-").replace("日", "-"));
		// Because standardTime is seeded here, submit accepts an untouched time field; the label
		// shows the same moment.
		standardTime = standardFormat.format(curDate);
		tv_tixingshijian.setText(formatter.format(curDate));
	}

	private void findView() {
		new_tr_edt_content = (EditText) findViewById(R.id.new_tr_edt_content);
		ll_tixingfanwei = (LinearLayout) findViewById(R.id.ll_tixingfanwei);
		ll_xuanzeshijian = (LinearLayout) findViewById(R.id.ll_xuanzeshijian);
		tv_tixingshijian = (TextView) findViewById(R.id.tv_tixingshijian);
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_xuanzeshijian:
			showSelectTime();
			break;
		case R.id.ll_tixingfanwei:
			startActivityForResult(new Intent(NewTimeReminderActivity.this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID),
					Code_CHAOSONGFANWEI);
			break;
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.tv_title_right:
			if (!isloading) {
				submit();
			}
			break;
		}
	}

	private void showSelectTime() {

		// Builds a dialog anchored to the bottom and as wide as the display, which only its cancel
		// or confirm buttons can close, then wires the wheels before showing it.
		View main = getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);

		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(main);
		mDialog.setCanceledOnTouchOutside(false);
		Window window = mDialog.getWindow();
		window.setWindowAnimations(R.style.menushow);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = Utils.getDisplayWidth();
		window.setAttributes(wl);

		// 初始化时间
		initWheelDateAndTime(main);

		mDialog.show();

	}

	/**
	 * 时间选择 ( 日期、上下午、时、分 )
	 */
	public void initWheelDateAndTime(View view) {

		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		// These values are captured when the dialog opens, so the confirm check compares against
		// the opening moment and not the moment of the tap.
		final Calendar calendar = Calendar.getInstance();
		final int year = calendar.get(Calendar.YEAR);
		final int month = calendar.get(Calendar.MONTH) + 1;
		final int day = calendar.get(Calendar.DAY_OF_MONTH);
		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		final int minute = calendar.get(Calendar.MINUTE);

		final AbWheelView mWheelViewMD = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
		final AbWheelView mWheelViewAP = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
		final AbWheelView mWheelViewHH = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
		final AbWheelView mWheelViewMM = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);

		// 滚轮滑动颜色设置
		mWheelViewMD.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewAP.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewHH.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewMM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		AbWheelUtil.initWheelTimeAndDatePicker(mDialog, this, tv_sure, mWheelViewMD, mWheelViewAP, mWheelViewHH, mWheelViewMM, year, month, day, hour, minute, true);

		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取选中的时间
				int index1 = mWheelViewMD.getCurrentItem();
				String md = mWheelViewMD.getAdapter().getItem(index1);
				// The date wheel item is split around its last 月. The digits before it are the
				// month, and those after it, minus the final character and with spaces removed,
				// are the day. For example, "3月 5日" gives m = 3 and d = 5.
				int m = Integer.parseInt(md.substring(0, md.lastIndexOf("月")));
				int d = Integer.parseInt(md.substring(md.lastIndexOf("月") + 1, md.length() - 1).replace(" ", ""));

				int index2 = mWheelViewHH.getCurrentItem();
				String hh = mWheelViewHH.getAdapter().getItem(index2);

				int index3 = mWheelViewMM.getCurrentItem();
				String mm = mWheelViewMM.getAdapter().getItem(index3);

				// 转换标准时间和格式
				int y = calendar.get(Calendar.YEAR);
				String dateText = (y + "年" + md).replace(" ", "").replace("年", "-").replace("月", "-").replace("日", "-");

				// Fields are joined as they come, without padding, so month 3 and day 5 appear as
				// y-3-5 followed by the wheel's hour and minute strings. Submit later reformats
				// this into the padded standardFormat layout.
				final String pickedTime = y + "-" + m + "-" + d + " " + hh + ":" + mm + ":00";
				// Both moments are built with the deprecated Date(String) constructor from
				// slash-separated text so they can be compared in milliseconds.
				@SuppressWarnings("deprecation")
				Date date1 = new Date(y + "/" + m + "/" + d + " " + hh + ":" + mm);
				@SuppressWarnings("deprecation")
				Date date2 = new Date(year + "/" + month + "/" + day + " " + hour + ":" + minute);

				// A pick equal to or before that moment keeps the dialog open. standardTime is
				// only updated once the pick is accepted.
				if (date2.getTime() - date1.getTime() >= 0) {
					Utils.showToast("提醒时间应不能小于当前时间");
				} else {
					standardTime = pickedTime;
					mDialog.dismiss();

					// The label is formatted from date1, whose seconds are zero.
					SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance();
					df.applyPattern("yyyy-MM-dd HH:mm:ss");
					tv_tixingshijian.setText(df.format(date1));
				}

			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	
	/**
	 * 判断提交数据
	 */
	private void submit() {
		final String alarmContent = new_tr_edt_content.getText().toString().trim();
		// Checks run in the order content, time, range, so only the first missing item is
		// reported.
		if (TextUtils.isEmpty(alarmContent)) {
			Utils.showToast("请输入提醒内容");
		} else if (TextUtils.isEmpty(standardTime) || standardTime.equals("")) {
			Utils.showToast("请选择提醒时间");
		} else {
			if (chaosongren == null) {
				Toast.makeText(NewTimeReminderActivity.this, "请选择抄送范围", Toast.LENGTH_SHORT).show();
			} else {
				final SaveUserAlarmRequestEntity requestEntity = new SaveUserAlarmRequestEntity();
				requestEntity.setAlarmContent(alarmContent);
				requestEntity.setAlarmStatus(0);
											
				try {
					// Parsing and then formatting pads every field to the yyyy-MM-dd HH:mm:ss
					// layout. If parsing fails, the stack trace is printed and the request is
					// still built and sent.
					requestEntity.setAlarmTime(standardFormat.format(standardFormat.parse(standardTime)));
				} catch (ParseException e) {
					e.printStackTrace();
				} // 提醒时间
				requestEntity.setSendrange(chaosongren); // 发送范围
				// On code 1 the server message is toasted and the screen closes. The three
				// negative codes toast msg.obj's text and keep the form open.
				new RequestSaveUserAlarm(new MyHandler() {
					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						int what = msg.what;
						isloading = false;
						switch (what) {
						case 1:
							SaveUserAlarmResponseEntity responseEntity = (SaveUserAlarmResponseEntity) msg.obj;
							responseEntity.getObject();
							Utils.showToast(responseEntity.getMessage());
							finish();
							break;
						case -100:
						case -200:
						case -300:
							Utils.showToast(msg.obj.toString());
							break;
						default:
							break;
						}
						super.dispatchMessage(msg);
					}

					@Override
					public void onLoginTimeOut() {
						super.onLoginTimeOut();
					}
				}, requestEntity).start();
				isloading = true;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Code_CHAOSONGFANWEI:
			// The label rules match the to-do screen: two names in full,
			// otherwise the first two plus a count.
			if (resultCode == RESULT_OK) {
				chaosongren = data.getStringExtra("range");
				// For example, "A,B,C" splits into three parts and shows "A,B等3位同事", or "个部门" when
				// BUMEN is 2. rangeID is kept for the next launch of the picker.
				String[] str = data.getStringExtra("range_name").split("[,]");
				if (str.length <= 2) {
					ae_tv_name.setText(data.getStringExtra("range_name"));
				} else {
					if (data.getIntExtra("BUMEN", 0) == 2) {
						ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "个部门");
					} else {
						ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "位同事");
					}
				}
				rangeID = data.getStringExtra("rangeID");
				Log.i("XXX", "抄送人：" + chaosongren);
			}
			break;
		}
	}
}
