/*
 * Shows the employee's currently bound mobile number and lets them change it. The change button
 * opens BindMobileActivity for a result. When that screen reports RESULT_OK, this screen passes
 * the new number on to its own caller under "mobile" and closes, so the caller gets the update
 * without opening BindMobileActivity itself.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;

public class BindMobileInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_mobile_number;
	private TextView change_mobile;
	private TextView release_bound;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_bindmobileinfo);
		setTitle("绑定手机", 0, 0, 2, 0);
		initView();
		initData();
		setListener();
	}

	private void initData() {
		// Read from the shared userInfo each time the screen is created; this screen never writes
		// it back.
		tv_mobile_number.setText(DiningMasterApplication.userInfo.getEmployeeCellPhone());
	}

	private void setListener() {
		change_mobile.setOnClickListener(this);
		release_bound.setOnClickListener(this);
	}

	private void initView() {
		tv_mobile_number = (TextView) findViewById(R.id.tv_mobile_number);
		change_mobile = (TextView) findViewById(R.id.change_mobile);
		release_bound = (TextView) findViewById(R.id.release_bound);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_mobile:
			Intent intent = new Intent();
			intent.setClass(this, BindMobileActivity.class);
			// Request code 1 must match the check in onActivityResult, or the returned number is
			// ignored.
			startActivityForResult(intent, 1);
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode==1){
			// Relays the "mobile" extra that BindMobileActivity set, using the same key, so the
			// caller sees the same result shape whichever screen it opened.
			setResult(RESULT_OK, getIntent().putExtra("mobile", data.getStringExtra("mobile")));
			finish();
		}
	}
}
