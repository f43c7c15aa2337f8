/*
 * Lets the user reply to or review the record passed in the Intent, with an optional star rating,
 * and posts it to the server. onCreate reads the extras first, then picks the title from type and
 * huifu and hides the rating when huifu is 1. The right title button checks the text and calls
 * sendRequest, which fills a SaveUserCommentRequestEntity and starts RequestSaveUserComment; its
 * handler closes the screen on success or shows an error dialog on failure.
 */
package com.pelvinia.dining_master;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.SaveUserCommentRequestEntity;
import com.pelvinia.dining_master.model.SaveUserCommentResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserComment;

/**
 * 日志点评
 */
public class LogReplyActivity extends BaseActivity {
	private EditText et_comment;
	private RatingBar rb_state;
	private TextView tv_state;
	private RelativeLayout rating_layout;
	
	/**
	 * Record being commented on; its tId becomes the request's object ID.
	 */
	private AllTempVo extra = null;
	private String employeeCountL = null;//给谁
	/**
	 * Comment type from the Intent: "0", "9" and "10" pick the log, monthly plan and weekly plan
	 * titles, and the same string is sent as the comment type.
	 */
	private String type = null;//类型
	private int huifu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_comment_log);
		// Listeners are set before findView runs, which works because et_comment is only read on a
		// click, after onCreate has finished.
		initTitle();
		
		// Must run before the title choice below, because type and huifu are unset until then.
		getExtra();
        findView();
        initListener();
        if("0".equals(type)){
        	if(huifu == 1){
                setTitle("回复日志",4, 9, 0, 0);
        	}else{
                setTitle("点评日志",4, 9, 0, 0);
        	}
        }else if("9".equals(type)){
        	if(huifu == 1){
                setTitle("回复月计划",4, 9, 0, 0);
        	}else{
                setTitle("点评月计划",4, 9, 0, 0);
        	}
        }else if("10".equals(type)){
        	if(huifu == 1){
                setTitle("回复周计划",4, 9, 0, 0);
        	}else{
                setTitle("点评周计划",4, 9, 0, 0);
        	}
        }
        // In reply mode the rating row is hidden, but sendRequest still sends rb_state's current
        // value.
        if(huifu==1){
        	rating_layout.setVisibility(View.GONE);
        }
		getWindow().setSoftInputMode(
	            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	private void initTitle(){
		getTv_left().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getTv_right().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty checks only for zero length, so text made only of spaces
				// passes.
				if(TextUtils.isEmpty(et_comment.getText())){
					Utils.showToast("点评内容不能为空");
    			}else{
    				sendRequest();
    			}
			}
		});
	}
	private void getExtra(){
		extra = (AllTempVo) getIntent().getSerializableExtra("UserDailyRecordVo");
		employeeCountL = getIntent().getStringExtra("EmployeeCountL");
		type = getIntent().getStringExtra("type");
		huifu = getIntent().getIntExtra("HUIFU", 0);
	}
    private void findView() {
		et_comment = (EditText) this.findViewById(R.id.et_comment);
		rb_state = (RatingBar) this.findViewById(R.id.rb_state);
		tv_state = (TextView) this.findViewById(R.id.tv_state);
		rating_layout = (RelativeLayout) this.findViewById(R.id.rating_layout);
	}
	private void initListener() {
		rb_state.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener(){

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				if(fromUser){
					// The float rating is truncated, so 3.5 stars shows the label for 3.
					switch((int)rating){
					case 0:
						tv_state.setText("很差");
						break;
					case 1:
						tv_state.setText("差");
						break;
					case 2:
						tv_state.setText("合格");
						break;
					case 3:
						tv_state.setText("好");
						break;
					case 4:
						tv_state.setText("非常好");
						break;
					case 5:
						tv_state.setText("非常优秀");
						break;
					}
				}
			}
			
		});
	}
	private void sendRequest() {
		SaveUserCommentRequestEntity re = new SaveUserCommentRequestEntity();
		// Any exception while filling the required fields, such as extra being null, is only
		// logged and no request is sent.
		try{
			re.setObjectID(extra.gettId());
			re.setContent(et_comment.getText().toString());
			// Sent as whole stars in string form, e.g. a rating of 4.0 becomes "4".
			re.setCommentStart(""+(int)rb_state.getRating());
			re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			re.setCommentType(type);
	    }catch(Exception e){
	    	Log.i("XXX", "必填参数设置异常");
	    	return;
	    }
	    
	    // The recipient is optional, so a failure here is only logged and the request still goes
	    // out.
	    try{
	    	re.setEmployeeCountL(employeeCountL);
	    }catch(Exception e){
	    	Log.i("XXX", "可选填参数设置异常");
	    }
		new RequestSaveUserComment(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				
				// On success the server's message is shown as a toast and the screen closes.
				case ConnectionConfig.RETURN_SUCCESS: {
					SaveUserCommentResponseEntity responseEntity = (SaveUserCommentResponseEntity) msg.obj;
					Utils.showToast(responseEntity.getMessage());
					LogReplyActivity.this.finish();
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
