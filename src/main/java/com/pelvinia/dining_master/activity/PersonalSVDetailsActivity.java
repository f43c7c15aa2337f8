/*
 * Shows one employee's star scores for a chosen month. The employee id comes from the launching
 * intent. The month is whatever tvDate currently shows: initView sets it to the current month, and
 * the month picker dialog rewrites it and sends the request again. Each reply from
 * RequestFindRankDetail fills the header and the two score rows through updateView. Tapping the
 * KPI or bonus rows opens their own detail screens, and the back icon finishes the activity.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindRankDetailRequestEntity;
import com.pelvinia.dining_master.model.FindRankDetailResponseEntity;
import com.pelvinia.dining_master.model.StarRankingVo;
import com.pelvinia.dining_master.request.RequestFindRankDetail;
import com.pelvinia.dining_master.view.AbWheelUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 星速星效-个人明细界面
 */
public class PersonalSVDetailsActivity extends BaseActivity {

	// 返回键
	private ImageView iv_left;
	// 星速星效，得星分数
	private TextView tv_userStarCount;
	// 用户头像
	private ImageView ivPhoto;
	// 用户名字
	private TextView tvName;
	// 部门
	private TextView tvDepartment;
	// 日期
	private TextView tvDate;
	// 日期选择按钮
	private LinearLayout ll_selectDate;
	// 星速星效
	private TextView tvKpiStar;
	/**
	 * KPI row; tapping it opens KPIDetailsActivity.
	 */
	private LinearLayout ll_kpiStar_details;
	// 加星系数
	private TextView tvAddStar;
	private LinearLayout ll_addStar_details;

	private Dialog mDialog;

	/**
	 * ImageLoader singleton, initialised in initUtils before updateView calls displayImage on it.
	 */
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options = null;

	// 员工编号
	private String employeeCount = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithTitle(0, R.layout.activity_personal_sv_details);

		// Order matters: employeeCount and the tvDate label must both be set before
		// sendFindRankDetailRequest reads them.
		getExtra();
		initUtils();
		findView();
		initView();
		//获取个人详情信息
		sendFindRankDetailRequest();
	}

	private void getExtra() {
		employeeCount = this.getIntent().getStringExtra("EMPLOYEECOUNT");
	}

	/**
	 * 初始化工具
	 */
	private void initUtils() {

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo) // 正在加载的图片
				.showImageOnFail(R.drawable.photo) // 加载失败的图片
				.build();

	}

	/**
	 * 初始化控件
	 */
	private void findView() {

		iv_left = (ImageView) findViewById(R.id.mi_left_iv);

		tv_userStarCount = (TextView) findViewById(R.id.tv_userStarCount_personalSV);
		ivPhoto = (ImageView) findViewById(R.id.iv_photo_personalSV);
		tvName = (TextView) findViewById(R.id.tv_name_personalSV);
		tvDepartment = (TextView) findViewById(R.id.tv_department_personalSV);

		tvDate = (TextView) findViewById(R.id.tv_date_personalSV);
		ll_selectDate = (LinearLayout) findViewById(R.id.ll_date_personalSV);

		tvKpiStar = (TextView) findViewById(R.id.tv_KpiStarCount_personalSV);
		ll_kpiStar_details = (LinearLayout) findViewById(R.id.ll_kpi_personalSV);

		tvAddStar = (TextView) findViewById(R.id.tv_addStarCount_personalSV);
		ll_addStar_details = (LinearLayout) findViewById(R.id.ll_addStar_personalSV);

	}

	/**
	 * 初始化页面，添加监听
	 */
	private void initView() {

		// The label pattern "yyyy年MM月" is also written by the picker and converted back in
		// sendFindRankDetailRequest, so these three places must agree on it.
		tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(new Date()));

		iv_left.setOnClickListener(mClickListener);
		ll_selectDate.setOnClickListener(mClickListener);
		ll_kpiStar_details.setOnClickListener(mClickListener);
		ll_addStar_details.setOnClickListener(mClickListener);
	}

	/**
	 * 发送 查排行榜详情请求
	 */
	private void sendFindRankDetailRequest() {

		// This dialog is closed in the handler's dispatchMessage, whatever the result code is.
		Utils.showWaitingDialog(this, "", "正在加载数据");

		FindRankDetailRequestEntity re = new FindRankDetailRequestEntity();
		try {
			re.setEmployeeCount(employeeCount);
		} catch (Exception e1) {
			Log.i("XXX", "请求参数：员工编号异常");
			return;
		}

		try {
			// Builds the request month from the label by replacing 年 with "-" and dropping 月, so a
			// label "…年03月" becomes "…-03".
			re.setDateStr(tvDate.getText().toString().replace("年", "-").replace("月", ""));
		} catch (Exception e1) {
			Log.i("XXX", "请求参数：排行日期异常");
			return;
		}

		// The request runs after start(). Its result comes back through MyHandler as a
		// ConnectionConfig code in msg.what, with the response entity in msg.obj on success and
		// error text otherwise.
		new RequestFindRankDetail(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {

				case ConnectionConfig.RETURN_SUCCESS:
					FindRankDetailResponseEntity res = (FindRankDetailResponseEntity) msg.obj;
					updateView(res.getObject());
					break;
				case ConnectionConfig.RETURN_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.CONNECT_FAILURE:
					// String.valueOf turns a null obj into the text "null" instead of throwing.
					showErrorDialog(String.valueOf(msg.obj));
					break;
				default:
					break;
				}
			}
		}, re).start();

	}

	private void updateView(StarRankingVo ranking) {

		// A record with no URL, name or id and all three scores at 0 counts as "no data for this
		// month". The dialog is shown, but the fields below are still written, so the scores then
		// read 0.
		if (ranking.getEmployeeUrl() == null && ranking.getEmployeeName() == null && ranking.getEmployeeCount() == null
				&& ranking.getScores() == 0 && ranking.getKpiScores() == 0 && ranking.getAddScores() == 0) {
			showErrorDialog("此月份没有数据");
		}
		try {
			// Each field is set in its own try block, so one failure is logged and the other
			// fields still display.
			tv_userStarCount.setText(ranking.getScores() + "");
		} catch (Exception e) {
			Log.i("XXX", "显示排名分数异常");
		}
		try {
			// A null URL, name or department skips the update, so the view keeps what it showed
			// for the previously loaded month.
			if (ranking.getEmployeeUrl() != null)
				imageLoader.displayImage(ranking.getEmployeeUrl(), ivPhoto, options);
		} catch (Exception e) {
			Log.i("XXX", "显示用户头像异常");
		}
		try {
			if (ranking.getEmployeeName() != null)
				tvName.setText(ranking.getEmployeeName());
		} catch (Exception e) {
			Log.i("XXX", "显示用户名字异常");
		}
		try {
			// The department line reads "position-department" and is set only when both parts are
			// present.
			if (ranking.getPositionName() != null && ranking.getDepartmentName() != null)
				tvDepartment.setText(ranking.getPositionName() + "-" + ranking.getDepartmentName());
		} catch (Exception e) {
			Log.i("XXX", "显示用户职位异常");
		}
		try {

			tvKpiStar.setText(ranking.getKpiScores() + "");
		} catch (Exception e) {
			Log.i("XXX", "显示kpi星值异常");
		}
		try {
			tvAddStar.setText(ranking.getAddScores() + "");
		} catch (Exception e) {
			Log.i("XXX", "显示综合加星异常");
		}

	}

	/**
	 * One listener serves the back icon, the date row and both detail rows, switching on the view
	 * id.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mi_left_iv:
				finish();
				break;
			case R.id.ll_date_personalSV:
				showSelectTime();
				break;
			case R.id.ll_kpi_personalSV:
			{
				// The intent carries no extras, so the employee id and the month are not passed
				// on.
				Intent intentkpi = new Intent(PersonalSVDetailsActivity.this, KPIDetailsActivity.class);
				startActivity(intentkpi);
			}
				break;
			case R.id.ll_addStar_personalSV:
			{
				Intent intentadd = new Intent(PersonalSVDetailsActivity.this, AddStarsDetailsActivity.class);
				startActivity(intentadd);
			}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 弹出选择日期时间窗口
	 */
	private void showSelectTime() {

		// A new dialog is built on every open; mDialog holds the latest one so the confirm and
		// cancel handlers can dismiss it.
		View main = getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(main);
		mDialog.setCanceledOnTouchOutside(false);
		Window window = mDialog.getWindow();
		window.setWindowAnimations(R.style.menushow);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		// The dialog spans the full display width and sits at the bottom of the screen.
		wl.width = Utils.getDisplayWidth();
		window.setAttributes(wl);

		initWheelDateAndTime(main);

		mDialog.show();

	}

	/**
	 * These wheels are reassigned each time the picker opens. Only mWheelViewMD (year) and
	 * mWheelViewMM (month) are read on confirm; the hour wheel is hidden.
	 */
	private AbWheelView mWheelViewMD;
	private AbWheelView mWheelViewAP;
	private AbWheelView mWheelViewHH;
	private AbWheelView mWheelViewMM;
	private TextView tv_cancel;
	private TextView tv_sure;

	public void initWheelDateAndTime(View view) {

		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_sure = (TextView) view.findViewById(R.id.tv_sure);

		// The current year and 1-based month seed the year and month wheels.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// 年
		mWheelViewMD = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);

		// 上午下午
		mWheelViewAP = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);

		// 小时
		mWheelViewHH = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
		mWheelViewHH.setVisibility(View.GONE);

		// 月
		mWheelViewMM = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);

		mWheelViewMD.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewAP.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewHH.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewMM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		// Fills the year and month wheels starting at the current year and month; 1900 and the
		// current year are passed on to AbWheelUtil as given.
		AbWheelUtil.initDateSettingKpiMonth(this, mWheelViewMD, mWheelViewMM, year, month, 1900, year, true);

		// 设置确定按钮
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int index1 = mWheelViewMD.getCurrentItem();
				int index2 = mWheelViewMM.getCurrentItem();
				// The year and month item texts are joined and parsed with "yyyyMM", then
				// reformatted to the label pattern, so a year item plus "03" becomes "…年03月".
				String year = mWheelViewMD.getAdapter().getItem(index1);
				String month = mWheelViewMM.getAdapter().getItem(index2);

				try {
					tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(new SimpleDateFormat("yyyyMM").parse(year + month)));
				} catch (ParseException e) {
					// If parsing fails, the label stays unchanged and the request below resends
					// the previously shown month.
					e.printStackTrace();
				}
				// 获取个人详情信息
				sendFindRankDetailRequest();

				mDialog.dismiss();
			}
		});
		// 设置取消按钮
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
}
