package com.pelvinia.dining_master;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.MonthPlanDetailVo;
import com.pelvinia.dining_master.model.SaveUserCommentRequestEntity;
import com.pelvinia.dining_master.model.SaveUserCommentResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserComment;

/**
 * Screen for writing a rating and comment on a monthly plan and sending them to the server.
 * onCreate runs in a fixed order: base layout, content with the default title, title setup, intent
 * extras, then view lookups and the rating listener. The send button checks the comment text, and
 * sendRequest builds the request from the extras, the text, the rating and the logged-in user. It
 * then finishes on success or shows an error dialog.
 */
public class CommentMonthPlanActivity extends BaseActivity {

	private EditText et_comment;
	private RatingBar rb_state;
	private TextView tv_state;
	private MonthPlanDetailVo extra = null;
	private String employeeCountL = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede initTitle, because it binds the title views that getTv_left and getTv_right
		// return.
		setContentViewWithDefaultTitle(R.layout.activity_comment_log);
		initTitle();
		getExtra();
		findView();
		initListener();
	}

	private void initTitle() {
		// 左: 取消(4), 右: 发送(9)
		setTitle("点评月计划", 4, 9, 0, 0);
		getTv_left().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getTv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener reads et_comment, which findView sets later in onCreate; clicks can
				// only arrive after onCreate has finished.
				if(TextUtils.isEmpty(et_comment.getText())){
					Utils.showToast("点评内容不能为空");
				}else{
					sendRequest();
				}
			}
		});
	}

	private void getExtra() {
		// The plan detail comes under the key "UserDailyRecordVo"; a missing extra leaves it null,
		// and sendRequest then fails in its first try block.
		extra = (MonthPlanDetailVo) getIntent().getSerializableExtra(
				"UserDailyRecordVo");
		employeeCountL = getIntent().getStringExtra("EmployeeCountL");
	}

	private void findView() {
		et_comment = (EditText) findViewById(R.id.et_comment);
		rb_state = (RatingBar) findViewById(R.id.rb_state);
		tv_state = (TextView) findViewById(R.id.tv_state);
	}

	private void initListener() {
		rb_state.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Only user-driven changes update the label; each whole star count from 0 to 5
				// maps to one label.
				if (fromUser) {
					switch ((int) rating) {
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
					default:
						break;
					}
				}
			}
		});
	}
	
	private void sendRequest(){
		SaveUserCommentRequestEntity re = new SaveUserCommentRequestEntity();
		// Any exception here, such as a null extra or userInfo, aborts sending with a toast.
		try{
			re.setObjectID(extra.gettId());
			re.setContent(et_comment.getText().toString());
			// The rating is truncated and sent as text; e.g. 3.5 stars becomes "3".
			re.setCommentStart((int)rb_state.getRating()+"");
			re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			re.setCommentType("9");
		}catch(Exception e){
			Log.i("XXX", "必填参数设置异常");
			Utils.showToast("数据异常，点评发送失败");
			return;
		}
		try{
			// Optional field; a failure is only logged and the request still goes out.
			re.setEmployeeCountL(employeeCountL);
		}catch(Exception e){
			Log.i("XXX", "可选填参数设置异常");
		}
		
		RequestSaveUserComment request = new RequestSaveUserComment(new MyHandler(){

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					SaveUserCommentResponseEntity responseEntity = (SaveUserCommentResponseEntity) msg.obj;
					// Shows the server's message, then closes the screen.
					Utils.showToast(responseEntity.getMessage());
					finish();  
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
                case ConnectionConfig.RETURN_FAILURE:
                	showErrorDialog(msg.obj.toString());
					break;
				default:
					break;
				}
			}
			
		}, re);
		
		request.start();
	}

}
