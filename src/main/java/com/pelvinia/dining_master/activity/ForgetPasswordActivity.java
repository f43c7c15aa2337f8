/*
 * Password-recovery screen where the user requests a verification code for a mobile number and
 * then submits that code with a new password. Tapping get-code checks the number, starts a
 * one-second countdown that locks the button through a main-thread Handler, and sends the code
 * request; the success response is kept in responseEntity. Tapping submit checks the number and
 * the gotCode flag, then checkother compares the typed code and number with that stored response
 * and builds registerRequestEntity before the reset request is sent. On success the login screen
 * opens and this one finishes; onDestroy stops the timer and drops queued handler messages.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pelvinia.dining_master.model.ForgetPasswordRequestEntity;
import com.pelvinia.dining_master.model.ForgetPasswordResponseEntity;
import com.pelvinia.dining_master.model.GetCodeRequestEntity;
import com.pelvinia.dining_master.model.GetCodeResponseEntity;
import com.pelvinia.dining_master.request.RequestForgetPassword;
import com.pelvinia.dining_master.request.RequestGetCode;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private String strMobile;
    private EditText edt_fp_mobile, edt_fp_code, edt_fp_new_pwd;
    private TextView tv_fp_get_code, tv_submit;
    /**
     * Built only by checkother when every field passes, then handed to RequestForgetPassword.
     */
    private ForgetPasswordRequestEntity registerRequestEntity;
    // 倒计时
    int count = 60;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Null until a code request succeeds, so checkother rejects any submission made before then.
     */
    private GetCodeResponseEntity responseEntity;
    //验证码是否获取
    private boolean gotCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_forget_password);
        setTitle("找回密码", 0, 0, 2, 0);
        initView();
        initData();
        setListener();
    }


    private void setListener() {
        tv_fp_get_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void initData() {

    }

    private void initView() {
        edt_fp_mobile = (EditText) findViewById(R.id.edt_fp_mobile);
        edt_fp_code = (EditText) findViewById(R.id.edt_fp_code);
        // Phone-type input brings up a numeric keypad for the code field.
        edt_fp_code.setInputType(InputType.TYPE_CLASS_PHONE);
        edt_fp_new_pwd = (EditText) findViewById(R.id.edt_fp_new_pwd);
        tv_fp_get_code = (TextView) findViewById(R.id.tv_fp_get_code);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fp_get_code:
                getCode();
                break;
            case R.id.tv_submit:
                getForgetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {

        if (checkMobile()) {
            // The countdown starts before the request is sent, so the button stays locked even if
            // the request later fails.
            startCount();
            GetCodeRequestEntity requestEntity = new GetCodeRequestEntity();
            requestEntity.setEmployeeCellPhone(strMobile);
            // Each reply first closes the waiting dialog; failures and timeouts show msg.obj's
            // text, and super.dispatchMessage runs afterwards so the base handler still sees every
            // message.
            RequestGetCode requestGetCode = new RequestGetCode(new MyHandler() {
                @Override
                public void dispatchMessage(Message msg) {
                    Utils.closeWaitingDialog();
                    switch (msg.what) {
                        case ConnectionConfig.RETURN_FAILURE:
                        case ConnectionConfig.CONNECT_TIME_OUT:
                        case ConnectionConfig.CONNECT_FAILURE:
                            showErrorDialog(msg.obj.toString());
                            break;
                        case ConnectionConfig.RETURN_SUCCESS:
                            responseEntity = (GetCodeResponseEntity) msg.obj;
                            // The returned number and code are shown in a dialog and kept for the
                            // later comparison in checkother.
                            showErrorDialog("您的手机号码是：" + responseEntity.getObject().getPhoneNum() + "\n您的验证码是：" + responseEntity.getObject().getValidCode());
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
            }, requestEntity);
            requestGetCode.start();
        }
        gotCode = true;

    }

    /**
     * 找回密码
     */
    private void getForgetPassword() {
        // When the number is invalid, checkMobile has already shown its own toast, and this second
        // toast follows it.
        if (checkMobile() && gotCode) {
            if (checkother()) {
                RequestForgetPassword requestForgetPassword = new RequestForgetPassword(new MyHandler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        Utils.closeWaitingDialog();
                        switch (msg.what) {
                            case ConnectionConfig.RETURN_FAILURE:
                            case ConnectionConfig.CONNECT_TIME_OUT:
                            case ConnectionConfig.CONNECT_FAILURE:
                                showErrorDialog(msg.obj.toString());
                                break;
                            case ConnectionConfig.RETURN_SUCCESS:
                                ForgetPasswordResponseEntity responseEntity = (ForgetPasswordResponseEntity) msg.obj;
                                showErrorDialog(responseEntity.getMessage());
                                // The server's message is shown, then the login screen opens and
                                // this activity is closed.
                                openActivity(LoginActivity.class);
                                finish();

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
                }, registerRequestEntity);
                requestForgetPassword.start();
            }
        } else {
            Utils.showToast("验证码输入有误");
        }


    }

    /**
     * 判断其他信息
     *
     * @return
     */
    private boolean checkother() {
        boolean result = false;
        String strCode = edt_fp_code.getText().toString().trim();
        String strNewPwd = edt_fp_new_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(strCode)) {
            Utils.showToast("验证码不能为空");
        } else if (responseEntity == null || !strMobile.equals(responseEntity.getObject().getPhoneNum()) || !strCode.equals(responseEntity.getObject().getValidCode())) {
            Utils.showToast(getString(R.string.code_is_not_right));
        } else if (TextUtils.isEmpty(strNewPwd)) {
            Utils.showToast("新密码不能为空");
        } else if (strNewPwd.length() < 6 || strNewPwd.length() > 20) {
            Utils.showToast(getString(R.string.pwd_length_toast));
        } else {
            registerRequestEntity = new ForgetPasswordRequestEntity();
            registerRequestEntity.setEmployeeCellPhone(strMobile);
            registerRequestEntity.setEmployeePassword(strNewPwd);
            result = true;
        }
        return result;
    }

    /**
     * 判断手机号是否输入有误
     *
     * @return
     */
    private boolean checkMobile() {
        boolean result = false;
        // The trimmed value is stored in strMobile, which getCode and checkother read afterwards;
        // only the length is checked, so any 11 characters pass.
        strMobile = edt_fp_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(strMobile)) {
            Utils.showToast(getString(R.string.moblie_is_not_null));
        } else if (strMobile.length() != 11) {
            Utils.showToast(getString(R.string.hint_mobile));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Created during construction on the main thread, so messages posted from the timer thread are
     * handled on the UI thread; the isFinishing check skips updates once the activity is closing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    case 100:
                        // Removing the listener ignores taps while the countdown runs.
                        tv_fp_get_code.setOnClickListener(null);
                        tv_fp_get_code.setText(count + "S后重发");
                        break;
                    case 200:
                        tv_fp_get_code.setText("重新获取");
                        // This listener replaces the activity's onClick for the button: it resets
                        // count to 60 and calls getCode directly, which starts a new timer.
                        tv_fp_get_code.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                count = 60;
                                getCode();

                            }
                        });
                        break;
                }
            }
        }
    };

    /**
     * 倒计时
     */
    public void startCount() {
        // Each call makes a new Timer that runs at once and then every 1000 ms on its own thread.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // With count at 60 the first tick sends 100 and drops count to 59; ticks continue
                // down to count 0, which sends 200, cancels the timer and leaves count at -1.
                if (count > 0) {
                    handler.sendEmptyMessage(100);
                } else {
                    handler.sendEmptyMessage(200);

                    timer.cancel();

                }
                count--;
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops queued 100/200 messages so none reach the views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
