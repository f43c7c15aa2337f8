/*
 * Edits the user's WeChat number. onClick requires non-empty text, then sendRequest posts the
 * trimmed value under wechatNumber with the employee count to EDITINFO, with ComEmployeeVo as the
 * result type. On success the returned number is copied into the shared userInfo, the trimmed text
 * goes back as the "wechatNumber" extra, and the screen finishes. On failure a fixed toast is
 * shown and the screen stays open.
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

public class UpdateWeixinhaoActivity extends BaseActivity implements View.OnClickListener{
	
	private	EditText	edt_weixinhao;
	private	TextView	tv_save;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_update_weixinhao);
		setTitle("修改微信", 0, 0, 2, 0);
		findView();
		setListener();
	}
		
	private void findView() {
		edt_weixinhao = (EditText)findViewById(R.id.edt_weixinhao);
		tv_save = (TextView)findViewById(R.id.tv_save);
		
	}
	
	private void setListener() {
		tv_save.setOnClickListener(this);
		
	}
	
	/**
	 * The field is passed as a final parameter so the anonymous callbacks can read it; it is the
	 * same view as the member field.
	 */
	private void sendRequest(final EditText edt_weixinhao) {
		//HashMap打包数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
		params.put("wechatNumber", edt_weixinhao.getText().toString().trim());
		
		//请求打包
		EasyHttp.doPost(ConnectionType.EDITINFO, params, null, ComEmployeeVo.class, false, new EasyHttp.OnEasyHttpDoneListener() {

			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				// The response object is cast to ComEmployeeVo, the class handed to doPost above.
				ComEmployeeVo comEmployeeVo = (ComEmployeeVo) resultBean.getObject();
				// The cached user info is updated from the response, whereas the result extra
				// below comes from the field.
				DiningMasterApplication.userInfo.setWechatNumber(comEmployeeVo.getWechatNumber());
				// A new intent is the result, so the caller receives only this one extra.
				Intent intent = new Intent();
				intent.putExtra("wechatNumber", edt_weixinhao.getText().toString().trim());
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
			// The check uses untrimmed text, so input of only spaces passes and is then sent as an
			// empty string after trimming.
			if (TextUtils.isEmpty(edt_weixinhao.getText().toString())) {
				Utils.showToast("微信号不能为空");
			} else {
				sendRequest(edt_weixinhao);
			}
			break;

		default:
			break;
		}
	}
}
