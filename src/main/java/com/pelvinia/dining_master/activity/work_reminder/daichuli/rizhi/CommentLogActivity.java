/*
 * Lets the user comment on or reply to a daily log, week plan or month plan, with an optional star
 * rating. Intent extras are read first because initTitle parses the comment type and checks the
 * reply flag. The title bar's right button checks that the text is not blank and then sends the
 * comment. On success the server's message is shown and the screen closes; on failure an error
 * dialog appears and the screen stays open for another try.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi;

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
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.MonthPlanDetailVo;
import com.pelvinia.dining_master.model.SaveUserCommentRequestEntity;
import com.pelvinia.dining_master.model.SaveUserCommentResponseEntity;
import com.pelvinia.dining_master.model.UserDailyRecordVo;
import com.pelvinia.dining_master.model.WeekPlanDetailVo;
import com.pelvinia.dining_master.request.RequestSaveUserComment;

public class CommentLogActivity extends BaseActivity {
	
	private UserDailyRecordVo extra = null;
	private MonthPlanDetailVo mextra = null;
	private WeekPlanDetailVo wextra = null;
	private String employeeNameL = null;
	private String employeeCountL = null;
	private String type = null;
	/**
	 * Sent as the object ID of the comment; read from the "USERDAILYRECORDVO" extra.
	 */
	private String tid = null; //id
	/**
	 * 1 means reply mode, which changes the title and hides the rating row; any other value, or a
	 * missing extra (default 0), means comment mode.
	 */
	private int huifu = 0;
    private EditText et_comment;
    private RatingBar rb_state;
    private TextView tv_state;
    private RelativeLayout rating_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_comment_log);
		getExtra();
		initTitle();
		findView();
		initListener();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if(huifu == 1){
			rating_layout.setVisibility(View.GONE);
		}
	}
	
	private void initTitle(){
		// type must be a numeric string, because parseInt throws on null or non-digit text; 9
		// selects month plan, 0 selects daily log, and any other number selects week plan.
		int commenttype = Integer.parseInt(type);
		if(employeeNameL == null){ //自己的点评
			switch (commenttype){
				case 9:
					if(huifu==1) {
						setTitle("回复月计划", 4, 9, 0, 0);
					} else {
						setTitle("点评月计划", 4, 9, 0, 0);
					}
					break;
				case 0:
					if(huifu==1) {
						setTitle("回复日志", 4, 9, 0, 0);
					} else {
						setTitle("点评日志", 4, 9, 0, 0);
					}
					break;
				default:
					if(huifu==1) {
						setTitle("回复周计划", 4, 9, 0, 0);
					} else {
						setTitle("点评周计划", 4, 9, 0, 0);
					}
					break;
			}

		} else { //下属的回复
			// A non-null subordinate name takes priority over the type and reply flag, giving a
			// title such as "回复" followed by that name.
			setTitle("回复"+employeeNameL, 4, 9, 0, 0);
		}

		getTv_left().setOnClickListener(new View.OnClickListener() {
		    @Override
			public void onClick(View v) {
				finish();
			}
		});
		getTv_right().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means text made only of spaces counts as empty, so no request is
				// sent.
				if(TextUtils.isEmpty(et_comment.getText().toString().trim())){
					Utils.showToast("点评内容不能为空");
				} else {
					sendRequest();
				}
			}
		});
	}
	
	private void getExtra(){
		employeeNameL = getIntent().getStringExtra("EMPLOYEENAMEL");
		employeeCountL = getIntent().getStringExtra("EMPLOYEECOUNTL");
		type = getIntent().getStringExtra("COMMENTTYPE");
		tid = getIntent().getStringExtra("USERDAILYRECORDVO");
		huifu = getIntent().getIntExtra("HUIFU",0);
	}
	
	private void findView(){
		et_comment = (EditText)findViewById(R.id.et_comment);
		rb_state = (RatingBar)findViewById(R.id.rb_state);
		tv_state = (TextView)findViewById(R.id.tv_state);
		rating_layout = (RelativeLayout)findViewById(R.id.rating_layout);
	}
	
	private void initListener(){
		rb_state.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Only changes made by the user update the label, so a rating set in code leaves
				// the text as it was.
				if(fromUser){
					// A fractional rating is cut down to an integer, so 3.5 stars shows "好", the
					// same as 3.
					switch ((int)rating){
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

	private void sendRequest(){
		SaveUserCommentRequestEntity re = new SaveUserCommentRequestEntity();
		try{
			re.setObjectID(tid);
			re.setContent(et_comment.getText().toString());
			// The rating is sent as a truncated whole-number string, for example 4.5 stars becomes
			// "4".
			re.setCommentStart((int) rb_state.getRating()+"");
			re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			re.setCommentType(type);
		} catch(Exception e){
			Log.i("XXX", "必填参数设置异常");
			return;
		}
		// The optional subordinate account is set in its own try block, so a failure here is only
		// logged and the request still goes out.
		try{
			re.setEmployeeCountL(employeeCountL);
		} catch(Exception e){
			Log.i("XXX", "可选填参数设置异常");
		}
		new RequestSaveUserComment(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						SaveUserCommentResponseEntity responseEntity = (SaveUserCommentResponseEntity)msg.obj;
						Utils.showToast(responseEntity.getMessage());
						// The screen closes only on success; the failure cases below keep it open
						// with the typed text.
						finish();
						break;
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
