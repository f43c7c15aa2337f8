/*
 * Lets the user set their own sex and saves the choice to the server at once. Tapping a row moves
 * the checkmark, records "0" or "1" in sex and calls send, which posts the value with the user's
 * employeeCount. The value is returned to the caller and the screen closed only after a successful
 * post.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.util.HashMap;
import java.util.Map;

public class ChooesSexActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_male;
	private LinearLayout ll_female;
	private ImageView iv_male;
	private ImageView iv_female;
	private String sex;

	public static final String SEX_MALE = "0";
	/**
	 * These values are sent as employeeSex and returned in the sex extra.
	 */
	public static final String SEX_FAMALE = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_chooes_sex);
		setTitle("性别", 0, 0, 2, 0);
		initView();
		setListener();
	}

	private void setListener() {
		ll_male.setOnClickListener(this);
		ll_female.setOnClickListener(this);
		getTv_left().setOnClickListener(this);
	}

	private void initView() {
		ll_male = (LinearLayout) findViewById(R.id.ll_male);
		ll_female = (LinearLayout) findViewById(R.id.ll_female);
		iv_male = (ImageView) findViewById(R.id.iv_male);
		iv_female = (ImageView) findViewById(R.id.iv_female);
		// The starting checkmark follows the stored sex compared against 0 and 1; a value matching
		// neither leaves both images as the layout defines them.
		if (DiningMasterApplication.userInfo.getEmployeeSex().equals(0)) {
			iv_male.setVisibility(View.VISIBLE);
			iv_female.setVisibility(View.GONE);
		}
		if (DiningMasterApplication.userInfo.getEmployeeSex().equals(1)) {
			iv_male.setVisibility(View.GONE);
			iv_female.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_male:
			iv_male.setVisibility(View.VISIBLE);
			iv_female.setVisibility(View.GONE);
			sex = SEX_MALE;
			send();
			break;
		case R.id.ll_female:
			iv_male.setVisibility(View.GONE);
			iv_female.setVisibility(View.VISIBLE);
			sex = SEX_FAMALE;
			send();
			break;
		case R.id.tv_title_left:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * On success the launching intent is reused to carry sex back with RESULT_OK. On failure only
	 * a toast appears: the screen stays open and the checkmark keeps the unsaved choice.
	 */
	private void send() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("employeeCount",
				DiningMasterApplication.userInfo.getEmployeeCount());
		params.put("employeeSex", sex);
		EasyHttp.doPost(ConnectionType.EDITINFO, params, null, null, false,
				new EasyHttp.OnEasyHttpDoneListener() {

					@Override
					public void onEasyHttpSuccess(XaResult resultBean) {
						Intent intent = getIntent();
						intent.putExtra("sex", sex);
						setResult(RESULT_OK, intent);
						finish();

					}

					@Override
					public void onEasyHttpFailure(int code, String message) {
						Utils.showToast(message);
					}
				});

	}

}
