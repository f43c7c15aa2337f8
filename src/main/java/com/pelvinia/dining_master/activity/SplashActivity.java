/*
 * Entry screen offering three ways in: opening LoginActivity for a result, showing a popup for
 * choosing how to register, or signing in with a fixed demo account. The demo path chains two
 * requests. The login response's user is stored on DiningMasterApplication.userInfo, then
 * getAllColleges() uses that user's company to fetch the whole employee list, saves it through
 * UserUtils and opens HomeActivity with moni_count set to 1. onActivityResult finishes this screen
 * once LoginActivity returns RESULT_OK for request code 1.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindComemployeeListRequestEntity;
import com.pelvinia.dining_master.model.FindComemployeeListResponseEntity;
import com.pelvinia.dining_master.model.LoginRequestEntity;
import com.pelvinia.dining_master.model.LoginResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComemployeeList;
import com.pelvinia.dining_master.request.RequestLogin;
import com.pelvinia.dining_master.utils.UserUtils;
import com.pelvinia.dining_master.view.popupwindow.ChooseRegisterWayPopupwindow;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_to_rg;
    private TextView tv_to_login;
    private TextView tv_to_ys;
    /**
     * Holds the employees passed to UserUtils.saveUserList; it is filled only inside
     * getAllColleges().
     */
    private List<ComEmployeeVo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before content is set, so it runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        setListener();
    }

    private void setListener() {
        tv_to_login.setOnClickListener(this);
        tv_to_ys.setOnClickListener(this);
        tv_to_rg.setOnClickListener(this);
    }

    private void initView() {
        tv_to_login = (TextView) findViewById(R.id.tv_to_login);
        tv_to_rg = (TextView) findViewById(R.id.tv_to_rg);
        tv_to_ys = (TextView) findViewById(R.id.tv_to_ys);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_login:
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                // Request code 1 is matched in onActivityResult so that this screen closes after a
                // successful login.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_to_ys:
                mini_login();
                break;
            case R.id.tv_to_rg:
                ChooseRegisterWayPopupwindow chooseRegisterWayPopupwindow = new ChooseRegisterWayPopupwindow(this);
                // The popup is anchored to the root view whose id is splash.
                chooseRegisterWayPopupwindow.showPopupWindow(findViewById(R.id.splash));
                break;
        }
    }

    /**
     * 使用演示账号登录
     */
    private void mini_login() {
        // The credentials are fixed constants. The request runs once start() is called and reports
        // back through the handler below.
        LoginRequestEntity re = new LoginRequestEntity();
        re.setCompanyCount("democompany");
        re.setEmployeeCount("100001");
        re.setEmployeePassword("YOUR_DEMO_PASSWORD");
        new RequestLogin(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();

                switch (msg.what) {
                    // Only code 1 is handled. On that code the returned user gets local password
                    // and account values before becoming the app-wide user. Every other code only
                    // closes the waiting dialog.
                    case 1:

                        LoginResponseEntity responseEntity = (LoginResponseEntity) msg.obj;
                        ComEmployeeVo userInfo = responseEntity.getObject();
                        userInfo.setPassword("YOUR_DEMO_USER_PASSWORD");
                        userInfo.setQyZhanghao("100002");
                        // userInfo must be set before getAllColleges() runs, because that method
                        // reads the company account from the user's organization.
                        DiningMasterApplication.userInfo = userInfo;
                        getAllColleges();
                        break;

                }
                super.dispatchMessage(msg);
            }

        }, re).start();
    }

    /**
     * 获取所在组织所有人员信息 用于本地数据的更新
     */
    @Override
    protected void getAllColleges() {
        FindComemployeeListRequestEntity requestEntity = new FindComemployeeListRequestEntity();
        // Page 0 with a page size of 100000 asks for the whole company in a single response.
        requestEntity.setNextPage("0");
        requestEntity.setPageSize("100000");
        requestEntity.setCompanyCount(DiningMasterApplication.userInfo.getOrganization().getCompanyAcount());
        new RequestFindComemployeeList(new MyHandler() {
            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }

            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindComemployeeListResponseEntity responseEntity = (FindComemployeeListResponseEntity) msg.obj;
                        List<ComEmployeeVo> templist = responseEntity.getObject();
                        // A null or empty list skips the save but still goes on to open
                        // HomeActivity.
                        if (templist != null && !templist.isEmpty()) {
                            list.clear();
                            for (int i = 0; i < templist.size(); i++) {
                                ComEmployeeVo coEmployeeVo = templist.get(i);
                                coEmployeeVo.setSortLetters(templist.get(i).getEmployeeName());
                                // The list field is cleared before this loop, so only this call's
                                // employees are saved.
                                list.add(coEmployeeVo);
                            }
                            UserUtils.saveUserList(list);
                        }
                        // HomeActivity is opened on every success, whether or not employees came
                        // back. This screen itself is not finished here.
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class).putExtra("moni_count", 1));

                        break;
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        // Failures show the text of msg.obj and do not open HomeActivity.
                        showErrorDialog(msg.obj.toString());
                    default:
                        break;
                }
                super.dispatchMessage(msg);

            }
        }, requestEntity).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 finishes this screen, so backing out of login leaves
        // it open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        finish();
                        break;
                }
                break;
        }
    }
}
