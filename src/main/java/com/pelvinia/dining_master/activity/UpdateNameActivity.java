/*
 * Lets the user change their name. Non-empty text is posted with the employee count to the
 * EDITINFO endpoint through EasyHttp. On success the name goes back as the "name" extra on the
 * starting intent and the screen finishes. On failure the server's message is shown and the screen
 * stays open.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.util.HashMap;
import java.util.Map;

public class UpdateNameActivity extends BaseActivity implements View.OnClickListener{
	private EditText edittext;
	private	Button button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_update_name);
		setTitle("修改姓名", 4, 0, 0, 0);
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
			// Only emptiness is checked, and the name is sent and returned untrimmed, so leading
			// or trailing spaces are kept.
			if(TextUtils.isEmpty(edittext.getText().toString())){
				Utils.showToast("修改的名字不能为空");
			}else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
				params.put("employeeName", edittext.getText().toString());
				// No result class is given, and the success callback uses only the field text, not
				// the response body.
				EasyHttp.doPost(ConnectionType.EDITINFO, params, null, null, false, 
						new EasyHttp.OnEasyHttpDoneListener() {

					@Override
					public void onEasyHttpSuccess(XaResult resultBean) {
						// The starting intent is reused as the result, so the caller gets back its
						// own extras plus the name.
						Intent intent = getIntent();
						intent.putExtra("name", edittext.getText().toString());
						setResult(RESULT_OK, intent);
						finish();
					}

					@Override
					public void onEasyHttpFailure(int code, String message) {
						Utils.showToast(message);
						
					}
				});
			}
			break;
		case R.id.tv_title_left:
			finish();
			break;
		default:
			break;
		}
		
	}
}
