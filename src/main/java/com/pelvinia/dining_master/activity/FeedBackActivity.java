/*
 * Sends user feedback. The title's right button reads the trimmed text, and if it is not empty,
 * posts it with the logged-in employee's account through RequestFeedBack. On success the server
 * message is shown and the screen closes; on failure the error text is shown.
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
import com.pelvinia.dining_master.model.FeedBackRequestEntity;
import com.pelvinia.dining_master.model.FeedBackResponseEntity;
import com.pelvinia.dining_master.request.RequestFeedBack;

public class FeedBackActivity extends BaseActivity {
	private EditText edt_feedback_content;
	private TextView tv_feedback_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_feedback);
		setTitle("意见反馈", 0, 9, 2, 0);
		initView();
		initData();
		setListener();
	}

	private void setListener() {
		getTv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitFeedback();
			}
		});
	}

	private void submitFeedback() {
		String fbContent = edt_feedback_content.getText().toString().trim();
		// Text that is empty after trimming gets a prompt instead of a request.
		if (TextUtils.isEmpty(fbContent)) {
			Utils.showToast("请输入反馈内容");
		}
		else {
			FeedBackRequestEntity requestEntity = new FeedBackRequestEntity();
			requestEntity.setOpinion(fbContent);
			// The account comes from the shared userInfo, which must already be set.
			requestEntity.setEmployeeAcount(DiningMasterApplication.userInfo
					.getEmployeeCount());
			new RequestFeedBack(new MyHandler() {
				@Override
				public void dispatchMessage(Message msg) {
					// Closes the waiting dialog for every message before any branch is handled.
					Utils.closeWaitingDialog();
					switch (msg.what) {

					case ConnectionConfig.RETURN_SUCCESS:
						FeedBackResponseEntity responseEntity = (FeedBackResponseEntity) msg.obj;
						Utils.showToast(responseEntity.getMessage());
						finish();
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						// All three failure kinds show the text from msg.obj, so it must be
						// non-null.
						Utils.showToast(msg.obj.toString());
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
			}, requestEntity).start();
		}
	}

	private void initData() {

	}

	private void initView() {
		edt_feedback_content = (EditText) findViewById(R.id.edt_feedback_content);
		tv_feedback_ok = (TextView) findViewById(R.id.tv_feedback_ok);

	}

}
