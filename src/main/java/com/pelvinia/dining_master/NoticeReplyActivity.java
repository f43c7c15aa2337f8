/*
 * Sends a text reply to a notice. The right title button checks that the box is not empty and
 * calls sendRequest, which fills a ReplyNoticeRequestEntity and starts RequestReplyNotice. Its
 * handler shows a toast and closes the screen on success, or an error dialog on failure, timeout
 * or connection failure.
 */
package com.pelvinia.dining_master;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ReplyNoticeRequestEntity;
import com.pelvinia.dining_master.request.RequestReplyNotice;

/**
 * 回复公告
 */
public class NoticeReplyActivity extends BaseActivity {
	private EditText et_comment;
	/**
	 * Sent as the reply code, one of the required fields.
	 */
	private String tID=null;
	/**
	 * Sent as the reply object ID and treated as optional.
	 */
	private String rID=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_order_reply);
		initTitle();
		
		getExtra();
        findView();
	}
	private void initTitle(){
		setTitle("回复公告",4, 9, 0, 0);
		getTv_left().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getTv_right().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty text is rejected with a toast; text made only of spaces is accepted, since
				// it is not trimmed.
				if(!TextUtils.isEmpty(et_comment.getText())){
    				sendRequest();
    			}else{
    				Utils.showToast("回复不能为空");
    			}
			}
		});
	}
	private void getExtra(){
		try
		{
			tID=getIntent().getStringExtra("tID");
			rID=getIntent().getStringExtra("rID");
		}
		catch(Exception e)
		{
			Log.i("XXX", "Intent传参异常");
		}
	}
    private void findView() {
		et_comment = (EditText) this.findViewById(R.id.et_comment);
	}

	private void sendRequest() {
		ReplyNoticeRequestEntity re = new ReplyNoticeRequestEntity();
	    // If a required field fails, the user sees a toast and no request is sent.
	    try{
	    	re.setReplyText(et_comment.getText().toString());
	    	re.setReplyEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
	    	re.setReplyCode(tID);
	    }catch(Exception e){
	    	Log.i("XXX", "必选参数出错");
	    	Utils.showToast("数据异常，回复发送失败");
	    	return;
	    }
	    // A failure here is only logged, and the request is still sent.
	    try{
	    	re.setReplyObjectID(rID);
	    }catch(Exception e){
	    	Log.i("XXX", "可选参数出错");
	    }
		new RequestReplyNotice(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS: {
					Utils.showToast("回复成功");
					NoticeReplyActivity.this.finish();
					break;
				}
				case ConnectionConfig.RETURN_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.CONNECT_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				}
				
			}
		}, re).start();
	}
}
