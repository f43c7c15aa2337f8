/*
 * Lets the user type a reply and sends it with one of seven request classes, picked by the numeric
 * type in the ReplyParam passed as the DATA extra. The shared entity re is filled from that extra
 * and the text box, and every request reports to the one handler mh, which on success closes with
 * RESULT_OK. The back button closes with RESULT_CANCELED.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.BaseReplyRequestEntity;
import com.pelvinia.dining_master.model.ReplyParam;
import com.pelvinia.dining_master.request.RequestReplyAccident;
import com.pelvinia.dining_master.request.RequestReplyBFCheck;
import com.pelvinia.dining_master.request.RequestReplyLeft;
import com.pelvinia.dining_master.request.RequestReplyPunish;
import com.pelvinia.dining_master.request.RequestReplyPunish1;
import com.pelvinia.dining_master.request.RequestReplyPunish2;
import com.pelvinia.dining_master.request.RequestReplyPunish3;

public class ReplyActivity extends BaseActivity{
	private ReplyParam data = null;
	private EditText et_comment;
	/**
	 * Built once and filled again before each send, so it holds the latest text.
	 */
	private BaseReplyRequestEntity re = new BaseReplyRequestEntity();
	/**
	 * 接收请求的返回
	 */
	private MyHandler mh = new MyHandler(){
		@Override
		public void dispatchMessage(Message msg) {
			//取消掉等待对话框
			Utils.closeWaitingDialog();
			switch (msg.what) {
			case ConnectionConfig.RETURN_SUCCESS:
				Utils.showToast("回复成功");
				// Success closes the screen with RESULT_OK; the failure cases below keep it open
				// with the typed text so the user can send again.
				setResult(RESULT_OK);
				finish();
				break;
			case ConnectionConfig.RETURN_FAILURE:
			case ConnectionConfig.CONNECT_TIME_OUT:
			case ConnectionConfig.CONNECT_FAILURE:
				// The failure text comes from the message object.
				showErrorDialog(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_reply_check);
		getExtra();
		initTitle();
		findView();
		// Runs after findView because it reads the text box; this first call only presets the ids,
		// and the send button calls it again to pick up the typed text.
		initRequestEntity();
	}
	private void initTitle() {
		setTitle("回复", 4, 9, -1, -1);
		this.getTv_left().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		this.getTv_right().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank text is refused with a toast, and nothing is sent.
				if(!TextUtils.isEmpty(et_comment.getText())){
					//1.初始化request的请求实体
					if(initRequestEntity()){
						//2.根据request类型,发送请求
						switchRequest();
					}
				}else{
					Utils.showToast("回复不能为空");
				}
			}
		});
	}
	
	/**
	 * 一个方法，得到所有的extra数据
	 */
	private void getExtra(){
		// Null when no DATA extra was passed; initRequestEntity and switchRequest then send
		// nothing.
		data = (ReplyParam)getIntent().getSerializableExtra("DATA");
	}

	/**
	 * 找控件并赋值
	 */
	private void findView(){
		et_comment = (EditText) findViewById(R.id.et_comment);
	}

	/**
	 * 初始化request请求实体
	 * @return 如果data是null的话，直接不发请求了
	 */
	private boolean initRequestEntity() {
		boolean result = false;
		// Without the extra or its tid, no field is set and false is returned, so the send button
		// does nothing.
		if(data != null && data.getTid() != null){
			result = true;
			re.setReplyCode(data.getTid());//回复code
			re.setReplyObjectID(data.getRid());
			re.setReplyEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());//回复人ID
			re.setReplyText(et_comment.getText().toString());//回复内容
		}
		return result;
	}

	/**
	 * 如果data不是空并且request里面的type不等于-1的话，我们才去开始switch来发送request请求，减少exception的可能性
	 */
	private void switchRequest(){
		if(data != null && data.getType() != -1){
			// Types 13 and 15 to 20 each map to their own request class; -1 and any other value
			// send nothing and give no feedback.
			switch (data.getType()) {
			case 20:
				sendRequestReplyPunish1();
				break;
			case 19:
				sendReplyPunishRequest();
				break;
			case 13:
				sendRequestReplyAccident();
				break;
			case 18:
				sendRequestReplyPunish2();
				break;
			case 17:
				sendRequestReplyLeft();
				break;
			case 16:
				sendRequestReplyPunish3();
				break;
			case 15:
				sendRequestReplyBFCheck();
				break;
			default:
				break;
			}
		}
	}
	private void sendReplyPunishRequest(){
		RequestReplyPunish req = new RequestReplyPunish(mh, re);
		req.start();
	}
	private void sendRequestReplyPunish1(){
		RequestReplyPunish1 req = new RequestReplyPunish1(mh, re);
		req.start();
	}
	
	private void sendRequestReplyAccident(){
		RequestReplyAccident req = new RequestReplyAccident(mh, re);
		req.start();
	}
	private void sendRequestReplyPunish2(){
		RequestReplyPunish2 req = new RequestReplyPunish2(mh, re);
		req.start();
	}
	private void sendRequestReplyBFCheck(){
		RequestReplyBFCheck req = new RequestReplyBFCheck(mh, re);
		req.start();
	}
	private void sendRequestReplyPunish3(){
		RequestReplyPunish3 req = new RequestReplyPunish3(mh, re);
		req.start();
	}
	private void sendRequestReplyLeft(){
		RequestReplyLeft req = new RequestReplyLeft(mh, re);
		req.start();
	}
}
