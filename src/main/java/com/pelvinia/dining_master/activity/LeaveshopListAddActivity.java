/*
 * Lets the signed-in user fill in and submit a leave record: a time, a handover text, a copy-to
 * range and a server-supplied checklist whose items are each marked done or not. onCreate binds
 * the views, attaches an empty adapter and then fetches the checklist into it. The copy-to range
 * comes back from RangeOfTransmissionActivity through onActivityResult and is kept in the range
 * and rangeID fields. Tapping finish runs initParams to validate and build the request, then sends
 * it, and the screen closes on success. The adapter's item list is shared state: row toggles
 * change it and transformItemsStar reads it at submit time.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserLeftContentresponseEntity;
import com.pelvinia.dining_master.model.KpiContentIDVo;
import com.pelvinia.dining_master.model.SaveUserLeftRequestEntity;
import com.pelvinia.dining_master.model.UserLeftContentVo;
import com.pelvinia.dining_master.request.RequestFindUserLeftContent;
import com.pelvinia.dining_master.request.RequestSaveUserLeft;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:离店页面新增
 */
public class LeaveshopListAddActivity extends Activity implements View.OnClickListener {
	private TextView leaveshoplistadd_cancel;
	private TextView leaveshoplistadd_finish;
	private EditText leaveshoplistadd_name;
	private EditText leaveshoplistadd_time;
	private ListView leaveshoplistadd_list;
	private EditText leaveshoplistadd_thing;
	private LinearLayout leaveshoplistadd_chaosongfanwei;
	private TextView ae_tv_name;

	private MyAdapter mAdapter;
	private List<UserLeftContentVo> data = null;
	/**
	 * Stays null until the range picker returns RESULT_OK; initParams treats null as "no range
	 * chosen" and blocks submission.
	 */
	private String range = null;// 抄送范围
	/**
	 * Starts empty and is sent to the picker each time it opens, so the ids from the last pick go
	 * back with it.
	 */
	private String rangeID = "";// 抄送范围的id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, which is when window features
		// must be set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leaveshoplistadd);
		findViews();
		// Must run before the fetch below, because the fetch's success handler calls
		// mAdapter.addAll and mAdapter is only created here.
		initListView();
		setOnClickListener();
		sendFindUserLeftContentRequest();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					range = data.getStringExtra("range");
					rangeID = data.getStringExtra("rangeID");
					// The names are split on commas. Two or fewer names are shown whole; more are
					// shortened to the first two plus the total count, with the suffix chosen by
					// whether the BUMEN extra equals 2. Example: "A,B,C" gives length 3, so the
					// text is A,B followed by the count 3.
					String[] range_name1_2 = data.getStringExtra("range_name").split("[,]");
					if (range_name1_2.length <= 2) {
						ae_tv_name.setText(data.getStringExtra("range_name"));
					} else {
						if (data.getIntExtra("BUMEN", 0) == 2) {
							ae_tv_name.setText(range_name1_2[0] + "," + range_name1_2[1] + "等" + range_name1_2.length + "个部门");
						} else {
							ae_tv_name.setText(range_name1_2[0] + "," + range_name1_2[1] + "等" + range_name1_2.length + "位同事");
						}
					}
				}
				break;
			default:
				break;
		}
	}

	private void sendFindUserLeftContentRequest() {
		Utils.showWaitingDialog(this, "", "正在加载数据");
		new RequestFindUserLeftContent(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog closes before the switch, so it goes away on failure and
				// success alike; any other message code is simply ignored.
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					case ConnectionConfig.RETURN_SUCCESS:
						FindUserLeftContentresponseEntity ResponseEntity = (FindUserLeftContentresponseEntity) msg.obj;
						data = ResponseEntity.getObject();
						mAdapter.addAll(data);
						mAdapter.notifyDataSetChanged();
						// The list height is recomputed once the items are in the adapter, the
						// same call initListView makes while the adapter is still empty.
						Utils.getTotalHeightofListView(leaveshoplistadd_list);
						break;
				}
			}
		}, null).start();
	}

	private void sendSaveUserLeftRequest() {
		// A null result means a toast has already been shown for the first missing field, so no
		// request is sent.
		final SaveUserLeftRequestEntity re = initParams();
		if (re != null) {
			new RequestSaveUserLeft(new MyHandler() {
				@Override
				public void dispatchMessage(Message msg) {
					switch (msg.what) {
						case ConnectionConfig.RETURN_FAILURE:
						case ConnectionConfig.CONNECT_TIME_OUT:
						case ConnectionConfig.CONNECT_FAILURE:
							showErrorDialog(msg.obj.toString());
							break;
						case ConnectionConfig.RETURN_SUCCESS:
							Utils.showToast("提交成功");
							finish();
							break;
					}
				}
			}, re).start();
		}
	}

	/**
	 * Fields are checked in this order: time, then handover text, then range. The first empty one
	 * shows its toast, sets the result to null, and the later checks are skipped.
	 */
	private SaveUserLeftRequestEntity initParams() {
		SaveUserLeftRequestEntity re = new SaveUserLeftRequestEntity();
		re.setLeftMan(DiningMasterApplication.userInfo.getEmployeeCount());
		if (TextUtils.isEmpty(leaveshoplistadd_time.getText().toString())) {
			Utils.showToast("请输入离开时间");
			re = null;
		} else {
			re.setLeftTime(leaveshoplistadd_time.getText().toString());
			if (TextUtils.isEmpty((leaveshoplistadd_thing.getText().toString()))) {
				Utils.showToast("请输入交代事宜");
				re = null;
			} else {
				re.setLeftOrder(leaveshoplistadd_thing.getText().toString());
				if (range == null) {
					Utils.showToast("请选择抄送范围");
					re = null;
				} else {
					re.setLeftRange(range);
					Log.i("XXX", transformItemsStar());
					re.setItemsStar(transformItemsStar());
				}

			}
		}

		return re;
	}

	/**
	 * Each adapter item, in list order, becomes a KpiContentIDVo of its tId and "1" when done or
	 * "0" otherwise, and Utils turns the list into one string. Example: two items with only the
	 * first toggled on give (id1,"1") and (id2,"0").
	 */
	private String transformItemsStar() {
		List<KpiContentIDVo> list = new ArrayList<>();
		for (UserLeftContentVo vo : mAdapter.getData()) {
			list.add(new KpiContentIDVo(vo.gettId().toString(), vo.isDone() ? "1" : "0"));
		}
		return Utils.getKpiContentIDString(list);
	}

	/**
	 * Used by both request handlers; the dialog can be cancelled, and its one button only
	 * dismisses it.
	 */
	public void showErrorDialog(String message) {
		final AlertDialog mErrorDialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.notice)
				.setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		mErrorDialog.setMessage(message);
		mErrorDialog.show();
	}

	private void initListView() {
		mAdapter = new MyAdapter(this);
		leaveshoplistadd_list.setAdapter(mAdapter);
		Utils.getTotalHeightofListView(leaveshoplistadd_list);
	}

	private void findViews() {
		leaveshoplistadd_cancel = (TextView) findViewById(R.id.leaveshoplistadd_cancel);
		leaveshoplistadd_finish = (TextView) findViewById(R.id.leaveshoplistadd_finish);
		leaveshoplistadd_name = (EditText) findViewById(R.id.leaveshoplistadd_name);
		leaveshoplistadd_time = (EditText) findViewById(R.id.leaveshoplistadd_time);
		leaveshoplistadd_list = (ListView) findViewById(R.id.leaveshoplistadd_list);
		leaveshoplistadd_thing = (EditText) findViewById(R.id.leaveshoplistadd_thing);
		leaveshoplistadd_chaosongfanwei = (LinearLayout) findViewById(R.id.leaveshoplistadd_chaosongfanwei);
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
		// The name field is prefilled only when a user is stored on the application; otherwise it
		// is left as the layout defines it.
		if (DiningMasterApplication.userInfo != null) {
			leaveshoplistadd_name.setText(DiningMasterApplication.userInfo.getEmployeeName());
		}
	}

	private void setOnClickListener() {
		leaveshoplistadd_cancel.setOnClickListener(this);
		leaveshoplistadd_finish.setOnClickListener(this);
		leaveshoplistadd_chaosongfanwei.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leaveshoplistadd_chaosongfanwei:
				// Request code 1 must match the case handled in onActivityResult, or the picked
				// range is never read.
				Intent intent = new Intent(this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID);
				startActivityForResult(intent, 1);
				break;
			case R.id.leaveshoplistadd_cancel:
				finish();
				break;
			case R.id.leaveshoplistadd_finish:
				sendSaveUserLeftRequest();
				break;
		}
	}

	private class MyAdapter extends BaseListAdapter<UserLeftContentVo> {

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int i = position;
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = View.inflate(LeaveshopListAddActivity.this, R.layout.item_leaveshoplistaadd, null);
				holder.tvcontent = (TextView) convertView.findViewById(R.id.item_leaveshop_tv);
				holder.iv = (ImageView) convertView.findViewById(R.id.item_leaveshop_iv);
				holder.view = convertView.findViewById(R.id.item_leaveshop_divider);
				holder.et = (EditText) convertView.findViewById(R.id.item_leaveshop_et);
				holder.tvten = (TextView) convertView.findViewById(R.id.item_leaveshop_tvcontent);
				convertView.setTag(holder);

			}
			final ViewHolder holder = (ViewHolder) convertView.getTag();
			final UserLeftContentVo cur = getData().get(i);
			holder.tvcontent.setText((position + 1) + "、" + cur.getLeftContent());
			// The icon shows isDone, and the click toggles the model and the icon together, so
			// transformItemsStar reads whatever state the user last left.
			holder.iv.setBackgroundResource(cur.isDone() ? R.drawable.open : R.drawable.close);
			holder.iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cur.isDone()) {
						cur.setDone(false);
						v.setBackgroundResource(R.drawable.close);
					} else {
						cur.setDone(true);
						v.setBackgroundResource(R.drawable.open);
					}
				}
			});
			return convertView;
		}

		/**
		 * Holds a row's child views, looked up once when the row is inflated.
		 */
		class ViewHolder {
			ImageView iv;
			EditText et;
			View view;
			TextView tvcontent;
			TextView tvten;
		}
	}
}
