/*
 * Lets the user file an accident report: a problem description, its cause and a copy-to range,
 * then sends it to the server. onCreate binds the views and listeners. Tapping the range row opens
 * RangeOfTransmissionActivity, and onActivityResult stores the returned range and shows a short
 * summary of the names. Tapping finish runs checkInput, which reads and validates the fields that
 * submit then puts into the request entity. RequestSaveUserAccidentReport runs with a handler that
 * closes the screen on success or shows the returned message on failure.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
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
import com.pelvinia.dining_master.model.SaveUserAccidentReportRequestEntity;
import com.pelvinia.dining_master.request.RequestSaveUserAccidentReport;

public class AccidentAddActivity extends Activity implements View.OnClickListener {
	/**
	 * Request code for the copy-to range picker, matched again in onActivityResult.
	 */
	private static final int CODE_CHAOSONGFANWEI = 1;

	private TextView accidentadd_cancel, accidentadd_finish;
	private EditText accidentadd_question, accidentadd_reanson;
	private LinearLayout accidentadd_chaosongfanwei;
	/**
	 * accidentRange stays null until the picker returns RESULT_OK, so checkInput rejects a report
	 * whose range was never chosen.
	 */
	private String accidentContent, accidentReason, accidentRange;
	/**
	 * Sent to the picker on every open, so the picker gets the rangeID it returned last time
	 * (empty on the first open).
	 */
	private String rangeID = "";
	private TextView ae_tv_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView installs the layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accidentadd);
		// findviews must run before setOnClickListener, because the listeners are attached to the
		// fields it fills.
		findviews();
		setOnClickListener();
	}

	private void findviews() {
		accidentadd_cancel = (TextView) findViewById(R.id.accidentadd_cancel);
		accidentadd_finish = (TextView) findViewById(R.id.accidentadd_finish);
		accidentadd_question = (EditText) findViewById(R.id.accidentadd_question);
		accidentadd_reanson = (EditText) findViewById(R.id.accidentadd_reanson);
		accidentadd_chaosongfanwei = (LinearLayout) findViewById(R.id.accidentadd_chaosongfanwei);
		
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
	}

	private void setOnClickListener() {
		accidentadd_chaosongfanwei.setOnClickListener(this);
		accidentadd_cancel.setOnClickListener(this);
		accidentadd_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.accidentadd_cancel:
				finish();
				break;
			case R.id.accidentadd_finish:
				submit();
				break;
			case R.id.accidentadd_chaosongfanwei:
				// Passes the current rangeID along and waits for the result under
				// CODE_CHAOSONGFANWEI.
				startActivityForResult(new Intent(this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID),
									   CODE_CHAOSONGFANWEI);
				break;
		}
	}

	private void submit() {
		//提交
		if (checkInput()) {
			// Reached only after checkInput has refreshed accidentContent and accidentReason from
			// the text fields.
			SaveUserAccidentReportRequestEntity requestEntity = new SaveUserAccidentReportRequestEntity();
			requestEntity.setAccidentContent(accidentContent);
			requestEntity.setAccidentMan(DiningMasterApplication.userInfo.getEmployeeCount());
			requestEntity.setAccidentRange(accidentRange);
			requestEntity.setAccidentReason(accidentReason);

			new RequestSaveUserAccidentReport(new MyHandler() {
				@Override
				public void onLoginTimeOut() {
					super.onLoginTimeOut();
				}


				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					// Any other message code is ignored, and the activity stays open.
					switch (msg.what) {
						case ConnectionConfig.RETURN_SUCCESS:
							//保存成功
							Utils.showToast("提交成功");
							AccidentAddActivity.this.finish();
							break;
						case ConnectionConfig.RETURN_FAILURE:
						case ConnectionConfig.CONNECT_TIME_OUT:
						case ConnectionConfig.CONNECT_FAILURE:
							// For failure and both connection errors, the text in msg.obj is shown
							// as a toast.
							Utils.showToast(msg.obj.toString());
							break;
					}
				}


			}, requestEntity).start();
		}
	}

	private boolean checkInput() {
		boolean mark = false;
		// Trimming makes input that is only spaces count as empty. These fields are what submit
		// copies into the request.
		accidentContent = accidentadd_question.getText().toString().trim();
		accidentReason = accidentadd_reanson.getText().toString().trim();
		//校验

		if (TextUtils.isEmpty(accidentContent)) {
			Utils.showToast("请输入出现问题");
		} else if (TextUtils.isEmpty(accidentReason)) {
			Utils.showToast("请输入事故原因");
		} else if (TextUtils.isEmpty(accidentRange)) {
			Utils.showToast("请选择抄送范围");
		} else {
			mark = true;
		}

		return mark;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case CODE_CHAOSONGFANWEI:
				// A cancelled picker leaves the earlier range, rangeID and label unchanged.
				if (resultCode == Activity.RESULT_OK) {
					accidentRange = data.getStringExtra("range");
					rangeID = data.getStringExtra("rangeID");

					// Names are split on commas. With "A,B,C,D" the array has length 4, so the
					// label shows "A,B等4…". With two or fewer names the full string is shown.
					String[] sArray = data.getStringExtra("range_name").split("[,]");
					if (sArray.length <= 2) {
						ae_tv_name.setText(data.getStringExtra("range_name"));
					} else {
						// BUMEN defaults to 0 when it is absent, which picks the colleague
						// wording. Only the value 2 picks the department wording.
						if (data.getIntExtra("BUMEN", 0) == 2) {
							ae_tv_name.setText(sArray[0] + "," + sArray[1] + "等" + sArray.length + "个部门");
						} else {
							ae_tv_name.setText(sArray[0] + "," + sArray[1] + "等" + sArray.length + "位同事");
						}
					}
					Log.i("XXX", "抄送人：" + accidentRange);
				}
				break;
		}
	}

}
