/*
 * Records a stolen-property report. The user fills six text fields and picks a copy-to range
 * through RangeOfTransmissionActivity. Submit sends these with the current employee as the
 * reporter. checkInput first reads and trims each field into its String field, then reports the
 * first empty one in a fixed order. Only when everything is filled, including the range, is the
 * request built. The finish button is disabled while the request runs and re-enabled on any
 * response or login timeout; success closes the screen.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.saveUserLostRequestEntity;
import com.pelvinia.dining_master.request.RequestSaveUserLost;

/**
 * 财产失窃（添加）
 *
 */
public class PropertyLoseAddActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code used both to launch the range picker and to match its result.
	 */
	private static final int CODE_CHAOSONGFANWEI = 1;// 抄送范围CODE值

	/** 取消提交 */
	private TextView propertyloseadd_cancel;
	/** 提交 */
	private TextView propertyloseadd_finish;
	/** 顾客姓名输入框 */
	private EditText propertyloseadd_name;
	/** 报案时间输入框 */
	private EditText propertyloseadd_baoantime;
	/** 被盗时间输入框 */
	private EditText propertyloseadd_losetime;
	/** 最后一次见到财产的时间输入框 */
	private EditText propertyloseadd_lasttime;
	/** 财产描述输入框 */
	private EditText propertyloseadd_propertydescribe;
	/** 可能情况输入框 */
	private EditText propertyloseadd_possible;
	/** 抄送范围 */
	private LinearLayout propertyloseadd_chaosongfanwei;
	/** 抄送范围名字 */
	private TextView ae_tv_name;

	private String customName; // 客户姓名
	private String alarmTime;  // 报案时间
	private String lostTime;   // 被盗时间
	private String lastHave;   // 最后一次拥有时间
	private String possibility;// 对于事件对可能情况
	private String thingsContent;// 被盗财物的描述
	/**
	 * Taken from the application's userInfo when the activity object is constructed.
	 */
	private String lostMan = DiningMasterApplication.userInfo.getEmployeeCount();     // 案发人
	/**
	 * Null until the picker returns RESULT_OK. checkInput treats null as empty through
	 * TextUtils.isEmpty.
	 */
	private String accidentRange;   // 案发范围（staff）
	/**
	 * Sent to the picker on each launch and overwritten by each accepted result.
	 */
	private String rangeID ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 无标题栏，竖屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_propertyloseadd);
		findviews();
		setOnClickListener();
	}

	private void findviews() {
		propertyloseadd_cancel = (TextView) findViewById(R.id.propertyloseadd_cancel);
		propertyloseadd_finish = (TextView) findViewById(R.id.propertyloseadd_finish);
		propertyloseadd_name = (EditText) findViewById(R.id.propertyloseadd_name);
		propertyloseadd_baoantime = (EditText) findViewById(R.id.propertyloseadd_baoantime);
		propertyloseadd_losetime = (EditText) findViewById(R.id.propertyloseadd_losetime);
		propertyloseadd_lasttime = (EditText) findViewById(R.id.propertyloseadd_lasttime);
		propertyloseadd_possible = (EditText) findViewById(R.id.propertyloseadd_possible);
		propertyloseadd_propertydescribe = (EditText) findViewById(R.id.propertyloseadd_propertydescribe);
		propertyloseadd_chaosongfanwei = (LinearLayout) findViewById(R.id.propertyloseadd_chaosongfanwei);
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
	}

	private void setOnClickListener() {
		propertyloseadd_chaosongfanwei.setOnClickListener(this);
		propertyloseadd_cancel.setOnClickListener(this);
		propertyloseadd_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.propertyloseadd_cancel:
			finish();
			break;
		case R.id.propertyloseadd_finish:
			submit();
			break;
		 case R.id.propertyloseadd_chaosongfanwei:
			 startActivityForResult(new Intent(this,
			 RangeOfTransmissionActivity.class).putExtra("rangeID",rangeID),
			 CODE_CHAOSONGFANWEI);
			 break;

		default:
			break;
		}
	}

	private void submit() {
		// Every field is validated before the request entity is built, so nothing is sent while
		// any field is missing.
		if (checkInput()) {
			saveUserLostRequestEntity requestEntity = new saveUserLostRequestEntity();
			requestEntity.setAlarmTime(alarmTime);
			requestEntity.setCustomName(customName);
			requestEntity.setLastHave(lastHave);
			requestEntity.setLostMan(lostMan);
			requestEntity.setPossibility(possibility);
			requestEntity.setThingsContent(thingsContent);
			requestEntity.setAccidentRange(accidentRange);
			requestEntity.setLostTime(lostTime);

			// Blocks a second tap from sending a duplicate report while this one is in flight.
			propertyloseadd_finish.setEnabled(false);
			new RequestSaveUserLost(new MyHandler() {
				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					// Re-enabled on every dispatched result, so the user can retry after a
					// failure.
					propertyloseadd_finish.setEnabled(true);
					switch (msg.what) {
						case ConnectionConfig.RETURN_SUCCESS:
							Utils.showToast("提交成功");
							finish();
							break;
						case ConnectionConfig.CONNECT_FAILURE:
						case ConnectionConfig.CONNECT_TIME_OUT:
						case ConnectionConfig.RETURN_FAILURE:
							showErrorDialog(msg.obj.toString());
							break;
					}
				}

				@Override
				public void onLoginTimeOut() {
					super.onLoginTimeOut();
					// Without this, a login timeout would leave the finish button disabled for
					// good.
					propertyloseadd_finish.setEnabled(true);
				}
			}, requestEntity).start();
		}
	}

	public void showErrorDialog(String message) {
		AlertDialog mErrorDialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.notice)
				.setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		mErrorDialog.setMessage(message);
		mErrorDialog.show();
	}

	/**
	 * Copies the trimmed text of each input into its field, even when validation fails. The checks
	 * run in a fixed order and only the first failure is toasted: with both the name and the
	 * report time empty, only the name prompt appears.
	 */
	private boolean checkInput() {
		customName = propertyloseadd_name.getText().toString().trim();
		alarmTime = propertyloseadd_baoantime.getText().toString().trim();
		lostTime = propertyloseadd_losetime.getText().toString().trim();
		lastHave = propertyloseadd_lasttime.getText().toString().trim();
		possibility = propertyloseadd_possible.getText().toString().trim();
		thingsContent = propertyloseadd_propertydescribe.getText().toString().trim();
		// Because of the trim above, whitespace-only input counts as empty.
		if (TextUtils.isEmpty(customName)) {
			Utils.showToast("请输入顾客姓名");
		} else if (TextUtils.isEmpty(alarmTime)) {
			Utils.showToast("请输入报案时间");
		} else if (TextUtils.isEmpty(lostTime)) {
			Utils.showToast("请输入被窃时间");
		} else if (TextUtils.isEmpty(lastHave)) {
			Utils.showToast("请输入最后一次见到财务时间");
		} else if (TextUtils.isEmpty(thingsContent)) {
			Utils.showToast("请输入财务描述");
		} else if (TextUtils.isEmpty(possibility)) {
			Utils.showToast("请输入可能情况");
		} else if (TextUtils.isEmpty(accidentRange)) {
			Utils.showToast("请选择抄送范围");
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case CODE_CHAOSONGFANWEI:
			if (resultCode == Activity.RESULT_OK) {
				accidentRange = data.getStringExtra("range");
				rangeID = data.getStringExtra("rangeID");
				// Names are split on commas. For example, "A,B,C,D" with BUMEN 2 shows "A,B等4个部门".
				// Two or fewer names show the raw text.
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
				Log.i("XXX", "抄送人：" + accidentRange);
			}
			break;
		}
	}

}
