/*
 * Runs the first registration step: the user enters an 11-character mobile number, asks the server
 * for a verification code, and may continue only when the typed number and code match the server's
 * response. getCode checks the number with checkMobile, starts a one-second countdown on a Timer,
 * and sends a RequestGetCode whose handler stores the reply in responseEntity. toNextReg later
 * compares the fields against that stored reply. The Timer thread posts messages 100 and 200 to
 * handler, which updates the resend button on the main thread: it is locked while counting and
 * re-enabled when the count runs out.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.gsm.SmsManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.GetCodeRequestEntity;
import com.pelvinia.dining_master.model.GetCodeResponseEntity;
import com.pelvinia.dining_master.request.RequestGetCode;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
	private EditText edt_register_mobile;
	private EditText edt_code;
	private TextView tv_get_code;
	private TextView tv_next;

	private String strMobile;
	/**
	 * Seconds left in the resend countdown. The timer task decrements it, and only the re-enabled
	 * resend listener resets it to 60.
	 */
	int count = 60;
	private Timer timer;
	private TimerTask timerTask;
	private GetCodeResponseEntity responseEntity;
	/**
	 * Set to true at the end of every getCode call; toNextReg refuses to proceed while it is still
	 * false.
	 */
	private boolean gotCode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_register);
		setTitle(getString(R.string.register), 0, 0, 2, 0);
		initView();
		initData();
		setListener();
	}

	private void initData() {
	}

	private void setListener() {
		getTv_right().setOnClickListener(this);
		tv_get_code.setOnClickListener(this);
		tv_next.setOnClickListener(this);
	}


	private void initView() {
		edt_register_mobile = (EditText)findViewById(R.id.edt_register_mobile);
		edt_code = (EditText)findViewById(R.id.edt_code);
		// The phone input type brings up a phone-style keypad for the code field.
		edt_code.setInputType(InputType.TYPE_CLASS_PHONE);
		tv_get_code = (TextView)findViewById(R.id.tv_get_code);
		tv_next = (TextView)findViewById(R.id.tv_next);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_code:
			//获取验证码
			getCode();
			break;
		case R.id.tv_next:
			//下一步
			toNextReg();
			break;

		default:
			break;
		}
	}


	private void toNextReg() {

		String code = edt_code.getText().toString().trim();
		String phoneNum = edt_register_mobile.getText().toString().trim();
		// The typed number must pass checkMobile and equal the phone number in the stored reply,
		// so editing the number after requesting a code rejects this step. checkMobile also
		// refreshes strMobile, which is the value passed on as the "mobile" extra.
		if(!checkMobile() || !gotCode || responseEntity == null || !phoneNum.equals(responseEntity.getObject().getPhoneNum())){
			Utils.showToast("验证码输入有误");
		}else {
			// The code is checked only after the number matches: first for emptiness, then for
			// exact string equality with the server's validCode.
			if(TextUtils.isEmpty(code)){
				Utils.showToast("验证码不能为空");
			}else if(!code.equals(responseEntity.getObject().getValidCode())){
				Utils.showToast("验证码输入有误");
			}else {
				Intent intent=new Intent();
				intent.setClass(this, RegisterNextActivity.class);
				intent.putExtra("mobile", strMobile);
				startActivity(intent);
			}

		}
	}

	private void getCode() {
		// When the number is invalid, nothing is sent and no countdown starts; checkMobile has
		// already shown the reason.
		if(checkMobile()){

			// The countdown starts before the request is sent, so the button stays locked while
			// the request is pending and even if it fails.
			startCount();
			GetCodeRequestEntity requestEntity=new GetCodeRequestEntity();
			requestEntity.setEmployeeCellPhone(strMobile);
			new RequestGetCode(new MyHandler(){
				@Override
				public void dispatchMessage(Message msg) {
					// Runs for every result type, so the waiting dialog closes on success and in
					// each failure case.
					Utils.closeWaitingDialog();
					switch (msg.what) {

					case ConnectionConfig.RETURN_SUCCESS:

						// toNextReg compares against the reply stored here, and a later request
						// replaces it.
						responseEntity=(GetCodeResponseEntity)msg.obj;
						showErrorDialog("您的手机号码是："+responseEntity.getObject().getPhoneNum()
								+"\n"+"您的验证码是："+responseEntity.getObject().getValidCode()+"");
						responseEntity.getObject().getPhoneNum();
						responseEntity.getObject().getValidCode();
						break;
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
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
		gotCode = true;
	}




	/**
	 * Copies the trimmed field into strMobile as a side effect. It accepts any text of exactly 11
	 * characters: a 10-character entry is rejected with the hint message, and an empty one gets
	 * the not-null message.
	 */
	private boolean checkMobile() {
		boolean flag = false;

		strMobile = edt_register_mobile.getText().toString().trim();
		if (TextUtils.isEmpty(strMobile)) {
			Utils.showToast(getString(R.string.moblie_is_not_null));
		} else if (strMobile.length() != 11) {
			Utils.showToast(getString(R.string.hint_mobile));
		} else {
			flag = true;
		}
		return flag;
	}
	public void startCount() {
		// Cancelling the previous Timer stops an earlier countdown, so a restart does not leave a
		// second task decrementing count.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new TimerTask() {
			public void run() {
				// Runs on the Timer thread, so it only posts messages. Starting from 60, it posts
				// 100 on each of 60 ticks while count is above zero, then posts 200 once count
				// reaches zero and cancels its own timer.
				if (count > 0) {
					handler.sendEmptyMessage(100);
				} else {
					handler.sendEmptyMessage(200);
					timer.cancel();
				}
				count--;
			}
		};

		// 立即开始，每1秒执行一次run
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the timer thread from posting to the handler after the activity is
		// destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Ignores ticks that arrive while the activity is finishing, before onDestroy has
			// cancelled the timer.
			if (isFinishing()) return;
			switch (msg.what) {
			case 100:
				// Removing the listener during the countdown stops repeated taps from sending more
				// requests.
				tv_get_code.setOnClickListener(null);
				tv_get_code.setText(count+"S后重发");
				break;
			case 200:
				tv_get_code.setText("重新获取");
				// The replacement listener sets count back to 60 before calling getCode, because
				// startCount does not reset it. From here on, the activity's onClick no longer
				// handles this view.
				tv_get_code.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						count = 60;
						getCode();
					}
				});
				break;
			default:
				break;
			}
		};
	};

	private void sendSms(String phone,String smsContent){
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phone, null, smsContent, null, null);
	}
}
