/*
 * Collects a new repair report (time, site, description, record and a copy-to range) and submits
 * it with RequestSaveUserRepair, closing the screen with a toast on success. The copy-to range is
 * chosen in RangeOfTransmissionActivity, which is started for a result with the current rangeID.
 * onActivityResult stores the returned range and rangeID and shows a shortened list of names.
 * checkInput reads the fields into instance state that submit then copies into the request, and
 * the reporter comes from the logged-in user held in DiningMasterApplication.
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
import com.pelvinia.dining_master.model.SaveUserRepairRequestEntity;
import com.pelvinia.dining_master.request.RequestSaveUserRepair;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RepairsAddActivity extends Activity implements View.OnClickListener {
	/**
	 * Request code that matches the range picker's result in onActivityResult.
	 */
	private static final int CODE_CHAOSONGFANWEI = 1;
	private TextView repairsadd_finish;
	private TextView repairsadd_cancel;
	private EditText repairsadd_time;
	private EditText repairsadd_location;
	private EditText repairsadd_partsituation;
	private EditText repairsadd_log;
	private LinearLayout repairsadd_chaosongfanwei;

	/**
	 * Read once when the activity object is constructed, so DiningMasterApplication.userInfo must
	 * already be set before this screen starts.
	 */
	private String repairMan = DiningMasterApplication.userInfo.getEmployeeCount();
	private String repairTime;
	private String repairSite;
	private String repairDescription;
	private String repairRecord;
	private String repairRange;
	/**
	 * Starts empty so the first picker launch passes a non-null extra; each RESULT_OK from the
	 * picker replaces it.
	 */
	private String rangeID = "";
	private String initTime;
	private TextView ae_tv_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before content is set, so it runs ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repairsadd);
		findviews();
		init();
		setOnClickListener();
	}

	private void findviews() {
		repairsadd_cancel = (TextView) findViewById(R.id.repairsadd_cancel);
		repairsadd_finish = (TextView) findViewById(R.id.repairsadd_finish);
		repairsadd_time = (EditText) findViewById(R.id.repairsadd_time);
		repairsadd_location = (EditText) findViewById(R.id.repairsadd_location);
		repairsadd_partsituation = (EditText) findViewById(R.id.repairsadd_partsituation);
		repairsadd_log = (EditText) findViewById(R.id.repairsadd_log);
		repairsadd_chaosongfanwei = (LinearLayout) findViewById(R.id.repairsadd_chaosongfanwei);
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
	}

	private void init() {
		// Prefills the time field with the current moment formatted in the default locale. The
		// user may edit it, and checkInput reads whatever text remains.
		initTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		repairsadd_time.setText(initTime);
	}

	private void setOnClickListener() {
		repairsadd_chaosongfanwei.setOnClickListener(this);
		repairsadd_cancel.setOnClickListener(this);
		repairsadd_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.repairsadd_cancel:
			finish();

			break;
		case R.id.repairsadd_finish:
			submit();
			break;
		case R.id.repairsadd_chaosongfanwei:
			// Passes the current rangeID so the picker receives the earlier selection; its result
			// comes back under CODE_CHAOSONGFANWEI.
			startActivityForResult(new Intent(this,
					RangeOfTransmissionActivity.class).putExtra("rangeID",
					rangeID), CODE_CHAOSONGFANWEI);

			break;
		default:
			break;
		}
	}

	private void submit() {
		if (checkInput()) {
			SaveUserRepairRequestEntity requestEntity=new SaveUserRepairRequestEntity();
			requestEntity.setRepairTime(repairTime);
			requestEntity.setRepairRange(repairRange);
			requestEntity.setRepairRecord(repairRecord);
			requestEntity.setRepairDescription(repairDescription);
			requestEntity.setRepairSite(repairSite);
			requestEntity.setRepairMan(repairMan);
		
			new RequestSaveUserRepair(new MyHandler(){
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					switch (msg.what) {

					case ConnectionConfig.RETURN_SUCCESS:
						// Success closes this screen, while failures keep it open and show the
						// server or connection message from msg.obj.
						finish();
						Utils.showToast("提交成功");
						break;
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					}
					super.dispatchMessage(msg);
				}

				@Override
				public void onLoginTimeOut() {
					super.onLoginTimeOut();
				}
			}, requestEntity).start();
		}
	}

	
	/**
	 * Builds a cancellable notice dialog whose single positive button only dismisses it, then
	 * shows the given message.
	 */
	public void showErrorDialog(String message) {
		AlertDialog mErrorDialog =new AlertDialog.Builder(this).setCancelable(true)
				.setTitle(R.string.notice).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		
		mErrorDialog.setMessage(message);
		mErrorDialog.show();
	}

	/**
	 * Checks the fields in the order time, site, description, record, range and stops at the first
	 * empty one. repairRange is set only in onActivityResult, so the range picker must return
	 * RESULT_OK at least once before a submit can pass.
	 */
	private boolean checkInput() {
		boolean flag = false;
		repairTime = repairsadd_time.getText().toString().trim();
		repairSite = repairsadd_location.getText().toString().trim();
		repairDescription = repairsadd_partsituation.getText().toString()
				.trim();
		repairRecord = repairsadd_log.getText().toString().trim();
		if (TextUtils.isEmpty(repairTime)) {
			Utils.showToast("请输入报修时间");
		} else if (TextUtils.isEmpty(repairSite)) {
			Utils.showToast("请输入报修地点");
		} else if (TextUtils.isEmpty(repairDescription)) {
			Utils.showToast("请输入维修描述");
		} else if (TextUtils.isEmpty(repairRecord)) {
			Utils.showToast("请输入维修记录");
		}else if(TextUtils.isEmpty(repairRange)){
			Utils.showToast("请选择抄送范围");
		}
		else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CODE_CHAOSONGFANWEI:// 抄送范围
			// Any other result code leaves the previous range, rangeID and label unchanged.
			if (resultCode == RESULT_OK) {
				repairRange = data.getStringExtra("range");
				rangeID = data.getStringExtra("rangeID");
				// The picker must supply range_name. Names are split on commas: with one or two
				// names the full text is shown, otherwise the first two plus a total count. For
				// example, "A,B,C,D" shows "A,B" with a count of 4, counted as departments when
				// BUMEN is 2 and as colleagues otherwise.
				String[] str = data.getStringExtra("range_name").split("[,]");
				if (str.length <= 2) {
					ae_tv_name.setText(data.getStringExtra("range_name"));
				} else {
					if (data.getIntExtra("BUMEN", 0) == 2) {
						ae_tv_name.setText(str[0] + "," + str[1] + "等"
								+ str.length + "个部门");
					} else {
						ae_tv_name.setText(str[0] + "," + str[1] + "等"
								+ str.length + "位同事");
					}
				}
				Log.i("XXX", "抄送人：" + repairRange);
			}
			break;
		default:
			break;
		}
	}
}
