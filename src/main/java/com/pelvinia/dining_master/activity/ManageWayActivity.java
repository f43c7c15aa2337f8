/*
 * Loads one instruction text from the server and shows it in a single text view. onCreate inflates
 * the layout, sets the title, binds the view and then fires the request with no request entity.
 * The handler callback closes the waiting dialog and then either fills the text or reports an
 * error.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AdministrativeMeasureResponseEntity;
import com.pelvinia.dining_master.request.RequestAdministrativeMeasure;

public class ManageWayActivity extends BaseActivity {
	/**
	 * 响应实体
	 */
	private AdministrativeMeasureResponseEntity responseEntity=null;
	private TextView tv_content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_meanage_way);
		setTitle("管理方法", 0, 0, 2, 0);
		tv_content = (TextView) findViewById(R.id.tv_content);
		sendRequest();
	}
	
	private void sendRequest() {
		Utils.showWaitingDialog(this, "", "正在加载数据");
		new RequestAdministrativeMeasure(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				int what = msg.what;
				switch (what) {
				// Code 1 is success: msg.obj carries the response entity, whose object holds the
				// instruction text.
				case 1:
					responseEntity = (AdministrativeMeasureResponseEntity) msg.obj;
					tv_content.setText(responseEntity.getObject().getInstruction());
					break;
				// The three negative codes share one path that passes msg.obj's text to
				// showErrorDialog; any other code only closes the waiting dialog.
				case -100:
				case -200:
				case -300:
					showErrorDialog(msg.obj.toString());
					break;
				default:
					break;
				}
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}
			
		},null).start();
	}
	
}
