/*
 * Sends a text reply to a share, aimed at rID when one is passed. onCreate reads tID, rID and
 * rName, then puts rName in the title when rID is present. The right title button trims the text,
 * rejects it if empty and calls sendRequest, which fills a ReplyShareRequestEntity and starts
 * RequestReplyShare. Its handler shows a toast and closes on success, or shows an error dialog.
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
import com.pelvinia.dining_master.model.ReplyShareRequestEntity;
import com.pelvinia.dining_master.request.RequestReplyShare;

/**
 * 分享回复
 */
public class ShareReplyActivity extends BaseActivity{
	
	private EditText et_comment;
	private String tID=null;
	private String rID=null;
	/**
	 * Name for the rID target, used only in the title.
	 */
	private String rName=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_order_reply);
		initTitle();
		
		getExtra();
        findView();
        // The choice depends on rID, not rName.
        if(rID!=null)
        {
        	setTitle("回复"+rName,4, 9, 0, 0);
        }
        else
        {
        	setTitle("回复分享",4, 9, 0, 0);
        }  
	}
	
	private void initTitle(){
		//头部左侧返回
		getTv_left().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//头部右侧提交按钮
		getTv_right().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is trimmed before the check, so input made only of spaces is rejected,
				// though sendRequest sends the untrimmed text.
				String temp=et_comment.getText().toString().trim();
				if(!TextUtils.isEmpty(temp)){
    				sendRequest();
    			}else{
    				Utils.showToast("回复不能为空");
    			}
			}
		});
	}
	
	
    private void getExtra()
    {
    	try
		{
			tID=getIntent().getStringExtra("tID");
			rID=getIntent().getStringExtra("rID");
			rName=getIntent().getStringExtra("rName");
		}
		catch(Exception e)
		{
			Log.i("XXX", "Intent传参异常");
		}
    }
    
    private void findView() 
    {
		et_comment = (EditText) this.findViewById(R.id.et_comment);
	}

	private void sendRequest() 
	{
		ReplyShareRequestEntity re = new ReplyShareRequestEntity();
	    // A failure in the required fields stops the request; optional failures are only logged.
	    try{
	    	re.setReplyText(et_comment.getText().toString());
	    	re.setReplyEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
	    	re.setReplyCode(tID);
	    }catch(Exception e){
	    	Log.i("XXX", "必选参数出错");
	    	Utils.showToast("数据异常，回复发送失败");
	    	return;
	    }
	    try{
	    	// rID is optional; a failure setting it is only logged, and the reply still goes out.
	    	re.setReplyObjectID(rID);
	    }catch(Exception e){
	    	Log.i("XXX", "可选参数出错");
	    }
		new RequestReplyShare(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS: {
					Utils.showToast("回复成功");
					ShareReplyActivity.this.finish();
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
