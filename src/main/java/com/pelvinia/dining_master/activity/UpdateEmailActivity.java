/*
 * Lets the user change their email address. The entered text must be non-empty and match an email
 * pattern. It is then sent with the employee count through RequestEditInfo. On a success message
 * the trimmed address goes back to the caller as the "email" extra and the screen closes. The
 * title's left view and the back key both just finish.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.EditInfoRequestEntity;
import com.pelvinia.dining_master.model.EditInfoResponseEntity;
import com.pelvinia.dining_master.request.RequestEditInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateEmailActivity extends BaseActivity implements View.OnClickListener{
	
	private	EditText edittext;
	private	Button button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_update_email);
		setTitle("修改邮箱", 0, 0, 2, 0);
		findView();
		setListener();
		
	}

	private void findView() {
		edittext = (EditText)findViewById(R.id.edit_name);
		button = (Button)findViewById(R.id.update_name);
	}
	private void setListener() {
		button.setOnClickListener(this);
		getTv_left().setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.update_name:
			// The empty check uses the untrimmed text, so input of only spaces passes here and
			// then fails the pattern check.
			if(TextUtils.isEmpty(edittext.getText().toString())){
				Utils.showToast("修改的邮箱不能为空");
			}else if(!isMobileNO(edittext.getText().toString().trim())){
				Utils.showToast("请输入正确的邮箱");
			}else {
				EditInfoRequestEntity re = new EditInfoRequestEntity();
				re.setEmployeeEmail(edittext.getText().toString().trim());
				re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
				new RequestEditInfo(new MyHandler(){

					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						switch (msg.what) {
						// Only a what of 1 is handled as success; any other code just closes the
						// waiting dialog and reaches the base handler.
						case 1:
							EditInfoResponseEntity responseEntity = (EditInfoResponseEntity) msg.obj;
							Utils.showToast("修改邮箱"+responseEntity.getMessage());
							// The returned value is the trimmed field text, the same text that
							// was sent.
							setResult(RESULT_OK, getIntent().putExtra("email", edittext.getText().toString().trim()));
							finish();
							break;
						default:
							break;
						}
						super.dispatchMessage(msg);
					}
					
				},re).start();
				
			}
			break;
		case R.id.tv_title_left:
			finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Ignores its argument and matches the field's trimmed text instead; the caller passes that
	 * same text, so the outcome is unchanged.
	 */
	private boolean isMobileNO(String employeeEmail) {

		String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(edittext.getText().toString().trim());
		return matcher.matches();
	}
}
