/*
 * Lets the user type a mobile number, checks it locally and sends a bind request for the logged-in
 * employee, then hands the number back to the caller. Tapping bind_mobile calls bindMobile, which
 * runs checkInput first; checkInput both validates the text and stores it in employeeCellPhone.
 * Only then is RequestBindMobile started, and its MyHandler callback either returns RESULT_OK with
 * the number under "mobile" and finishes, or shows an error dialog.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.BindMobileRequestEntity;
import com.pelvinia.dining_master.model.BindMobileResponseEntity;
import com.pelvinia.dining_master.request.RequestBindMobile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
	private EditText edt_bind_mobile;
	private TextView bind_mobile;
	private BindMobileRequestEntity requestEntity;
	private BindMobileResponseEntity responseEntity;
	/**
	 * Trimmed text from the input box, written only by checkInput; bindMobile and the success
	 * callback both read it, so checkInput must run before either.
	 */
	private String employeeCellPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_bindmobile);
		setTitle("绑定手机", 0, 0, 2, 0);
		initgView();
		initData();
		setListener();
	}

	private void setListener() {
		bind_mobile.setOnClickListener(this);
	}

	private void initData() {
		
	}

	private void initgView() {
		edt_bind_mobile = (EditText) findViewById(R.id.edt_bind_mobile);
		bind_mobile = (TextView) findViewById(R.id.bind_mobile);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_mobile:
			bindMobile();
			break;

		default:
			break;
		}
		
	}

	private void bindMobile() {
		if(checkInput()){
			requestEntity = new BindMobileRequestEntity();
			requestEntity.setEmployeeCellPhone(employeeCellPhone);
			requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			new RequestBindMobile(new MyHandler() {

				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:// 处理成功信息
						responseEntity = (BindMobileResponseEntity) msg.obj;
						Utils.showToast(responseEntity.getMessage());
						// The caller's own intent comes back with the new number under "mobile";
						// BindMobileInfoActivity reads that key in its onActivityResult.
						setResult(RESULT_OK, getIntent().putExtra("mobile", employeeCellPhone));
						finish();
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						// All three failure codes carry a message in msg.obj and show it the same
						// way; any other what value falls through to super only.
						showErrorDialog(msg.obj.toString());
						break;
					}

					// Runs after the switch for every message, including ones the switch ignores.
					super.dispatchMessage(msg);
				}

				@Override
				public void onLoginTimeOut() {
					super.onLoginTimeOut();
					
				}

			}, requestEntity).start();
		}
	}

	private boolean checkInput() {
		// Stays false on empty or malformed input, and each of those cases shows its own toast, so
		// the caller needs no message of its own.
		boolean flag = false;
		employeeCellPhone = edt_bind_mobile.getText().toString().trim();
		if (TextUtils.isEmpty(employeeCellPhone)) {
			Utils.showToast("请输入手机号码");
		} else if (!isMobileNO(employeeCellPhone)) {
			Utils.showToast("请输入正确的手机号码");
		}else{
			flag = true;
		}
		return flag;
	}

	private boolean isMobileNO(String employeeCellPhone) {
		// matches() needs the whole string to fit: an optional "+" with digits, then "1", a second
		// digit other than 6, then nine more digits. "13800138000" and "+8613800138000" pass;
		// "16012345678" fails on the 6, and a ten-digit "1380013800" fails on length.
		Pattern p = Pattern.compile("(\\+\\d+)?1[012345789]\\d{9}$"); // 验证手机号
		Matcher m = p.matcher(employeeCellPhone);
		return m.matches();
	}

}
