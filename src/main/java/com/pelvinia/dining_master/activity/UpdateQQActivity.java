/*
 * Edits the user's QQ number. onClick checks the field, then sendRequest posts it with the
 * employee count to EDITINFO through EasyHttp, with ComEmployeeVo as the result type. On success
 * the returned QQ is stored into the shared userInfo, the trimmed field text goes back as the "QQ"
 * extra, and the screen finishes. On failure only a fixed toast is shown.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.util.HashMap;
import java.util.Map;

public class UpdateQQActivity extends BaseActivity implements View.OnClickListener{

	private	EditText	edt_qq;
	private	TextView	tv_save;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_update_qq);
		setTitle("修改QQ", 0, 0, 2, 0);
		findView();
		setListener();
	}
	
	private void findView() {
		edt_qq = (EditText)findViewById(R.id.edt_qq);
		tv_save = (TextView)findViewById(R.id.tv_save);
		
	}
	
	private void setListener() {
		tv_save.setOnClickListener(this);
		
	}
	
	/**
	 * The field is passed as a final parameter so the anonymous callbacks can read it; it is the
	 * same view as the member field.
	 */
	private void sendRequest(final EditText edt_qq) {
		//HashMap打包数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
		params.put("QQ", edt_qq.getText().toString().trim());
		
		//请求打包
		EasyHttp.doPost(ConnectionType.EDITINFO, params, null, ComEmployeeVo.class, false, new EasyHttp.OnEasyHttpDoneListener() {

			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				// The response object is cast to ComEmployeeVo, the class handed to doPost above.
				ComEmployeeVo comEmployeeVo = (ComEmployeeVo) resultBean.getObject();
				// The cached user info takes the value from the response, while the result extra
				// takes the field text.
				DiningMasterApplication.userInfo.setQq(comEmployeeVo.getQq());
				// A new intent is the result, so the caller gets only the QQ extra.
				Intent intent = new Intent();
				intent.putExtra("QQ", edt_qq.getText().toString().trim());
				setResult(RESULT_OK,intent);
				finish();
			}

			@Override
			public void onEasyHttpFailure(int code, String message) {
				Utils.showToast("修改失败");
				return;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_save:
			if (TextUtils.isEmpty(edt_qq.getText().toString())) {
				Utils.showToast("QQ号不能为空");
				return;
			} if(edt_qq.getText().toString().length()<5){
				Utils.showToast("请输入正确的QQ号");
				return;
			}else {
				sendRequest(edt_qq);
			}
			break;

		default:
			break;
		}
	}
}
