/*
 * Changes the login password. The save view runs a chain of checks on the three fields and stops
 * at the first failure with a toast. Only when every check passes does it call sendRequest.
 * sendRequest shows a waiting dialog and sends the old and new passwords with the employee count
 * through RequestUpdateUserPassword. The handler closes the dialog, then either shows the server's
 * message and finishes on success, or shows an error dialog on a failure code.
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
import com.pelvinia.dining_master.model.UpdateUserPasswordRequestEntity;
import com.pelvinia.dining_master.model.UpdateUserPasswordResponseEntity;
import com.pelvinia.dining_master.request.RequestUpdateUserPassword;

public class UpdatePasswordActivity extends BaseActivity{
	
	private	EditText	edt_old_pwd,edt_new_pwd,edt_again_pwd;
	private	TextView	tv_save;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_update_pwd);
		setTitle("修改密码", 0, 0, 2, 0);
		findView();
		
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//原密码不能为空
				if(TextUtils.isEmpty(edt_old_pwd.getText().toString())){
					// The old password is only checked for emptiness and is never trimmed, so
					// spaces alone pass.
					Utils.showToast("原密码不能为空");
					return;
				}
				//新密码
				if(TextUtils.isEmpty(edt_new_pwd.getText().toString().trim())){
					Utils.showToast("修改的密码不能为空");
					return;
				}
				//新密码长度
				if(edt_new_pwd.getText().toString().trim().length()<6 || edt_new_pwd.getText().toString().trim().length()>20){
					// Reached when the trimmed length is outside 6 to 20 inclusive, e.g. 5 or 21
					// characters; 6 and 20 both pass.
					Utils.showToast("请输入6-20位密码");
					return;
				}
				//新密码确认
				if(TextUtils.isEmpty(edt_again_pwd.getText().toString().trim())){
					Utils.showToast("确认密码不能为空");
					return;
				}
				//两次新密码验证
				if(!edt_again_pwd.getText().toString().trim().equals(edt_new_pwd.getText().toString().trim())){
					// Confirmation and new password are compared after trimming, so "abc123 "
					// equals "abc123".
					Utils.showToast("前后输入的密码不一致");
					return;
				}
				sendRequest();
			}
		});
	}
	
	private void findView() {
		edt_old_pwd = (EditText)findViewById(R.id.edt_old_pwd);
		edt_new_pwd = (EditText)findViewById(R.id.edt_new_pwd);
		edt_again_pwd = (EditText)findViewById(R.id.edt_again_pwd);
		tv_save = (TextView)findViewById(R.id.tv_save); 
	}
	
	private void sendRequest() {
		UpdateUserPasswordRequestEntity re = new UpdateUserPasswordRequestEntity();
		re.setEmployeePassword(edt_old_pwd.getText().toString());
		// The new password is sent untrimmed while the checks above used the trimmed text.
		re.setNewEmployeePassword(edt_new_pwd.getText().toString());
		re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		// The dialog opened here is closed first in the handler, on success and failure alike.
		Utils.showWaitingDialog(this, "", "");
		new RequestUpdateUserPassword(new MyHandler(){

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					UpdateUserPasswordResponseEntity responseEntity = (UpdateUserPasswordResponseEntity) msg.obj;
					Utils.showToast(responseEntity.getMessage());
					finish();
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					// Failures use an error dialog instead of a toast and keep the screen open for
					// another try.
					showErrorDialog(msg.obj.toString());
					break;
				default:
					break;
				}
				super.dispatchMessage(msg);
			}
			
		},re).start();
		
	}
}
