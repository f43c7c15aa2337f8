/*
 * Runs the second registration step. It receives the mobile number from the previous screen as the
 * "mobile" extra, checks the administrator name, company name and company account typed here, and
 * sends them with RequestRegister. On a success result the handler opens LoginActivity; on
 * failure, timeout or connection failure it shows the message carried in msg.obj. checkInput
 * copies the trimmed field values into the fields that submit then puts into the request, so it
 * must run first.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.RegisterRequestEntity;
import com.pelvinia.dining_master.model.RegisterResponseEntity;
import com.pelvinia.dining_master.request.RequestRegister;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterNextActivity extends BaseActivity implements View.OnClickListener{
	private EditText edt_register_true_name;
	private EditText edt_register_qy_name;
	private EditText edt_register_qy_number;
	private TextView tv_submit;
	private String mobile;
	private String trueName;
	private String qyName;
	private String qyNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_register_next);
		setTitle(getString(R.string.register), 0, 0, 2, 0);
		initView();
		initData();
		setListener();
	}

	private void setListener() {
		tv_submit.setOnClickListener(this);
	}

	private void initData() {
		// getStringExtra returns null when the extra is absent, and this value goes into
		// setPhoneNumber as it is.
		mobile = getIntent().getStringExtra("mobile");
	}

	private void initView() {
		edt_register_true_name = (EditText)findViewById(R.id.edt_register_true_name);
		edt_register_qy_name = (EditText)findViewById(R.id.edt_register_qy_name);
		edt_register_qy_number = (EditText)findViewById(R.id.edt_register_qy_number);
		tv_submit = (TextView)findViewById(R.id.tv_submit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			//提交注册
			submit();
			break;

		default:
			break;
		}
	}
	private void submit() {

		// Nothing is sent unless every field passes; checkInput has already shown a toast naming
		// the first failing field.
		if (checkInput()) {

			RegisterRequestEntity requestEntity=new RegisterRequestEntity();
			requestEntity.setAdminName(trueName);
			requestEntity.setPhoneNumber(mobile);
			requestEntity.setCompanyAcount(qyNumber);
			requestEntity.setCompanyName(qyName);
			
			new RequestRegister(new MyHandler(){
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					switch (msg.what) {

					case ConnectionConfig.RETURN_SUCCESS:
						RegisterResponseEntity responseEntity=(RegisterResponseEntity)msg.obj;
						Intent intent = new Intent();
						// Success only starts LoginActivity; finish is not called, so this screen
						// stays on the back stack.
						intent.setClass(RegisterNextActivity.this, LoginActivity.class);
						RegisterNextActivity.this.startActivity(intent);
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
	 * Checks the fields in the order name, company name, company account and stops at the first
	 * failure, so each tap shows at most one toast.
	 */
	private boolean checkInput() {
		boolean flag = false;
		trueName = edt_register_true_name.getText().toString().trim();
		qyName = edt_register_qy_name.getText().toString().trim();
		qyNumber = edt_register_qy_number.getText().toString().trim();
		if (TextUtils.isEmpty(trueName)) {
			Utils.showToast("请输入真实姓名");
		} else if (TextUtils.isEmpty(qyName)||!isNameFormat(qyName)) {
			Utils.showToast("请输入正确格式企业名称");
		} else if (TextUtils.isEmpty(qyNumber)||!isNumberFormat(qyNumber)) {
			Utils.showToast("请输入正确格式企业账号");
		} else {
			flag = true;
		}
		return flag;
	}
	/**
	 * Accepts one or more characters that are ASCII letters, digits, underscore, parentheses or
	 * CJK ideographs in U+4E00–U+9FA5. For example, "Acme_Foods(1)" passes and "Acme Foods" fails
	 * on the space.
	 */
	public static boolean isNameFormat(String str) {  
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9_\u4E00-\u9FA5_(_)]+$");  
		Matcher match = pattern.matcher(str);  
		return match.matches(); 
	}
	/**
	 * Requires 6 to 20 characters with an ASCII letter first: "abc123" passes, "1abc23" fails on
	 * its first character, and "abc12" fails on length. Callers must pass a non-empty string
	 * because charAt(0) runs before the length test; checkInput ensures this.
	 */
	public static boolean isNumberFormat(String str) {  
		char firstC = str.charAt(0);
		if(str.length()<6||str.length()>20||(firstC<'A' || firstC>'Z')&&(firstC<'a' || firstC>'z')){  
			return false;
		}
		return true;
	}
}
