/*
 * Main-thread Handler for request callbacks that intercepts LOGIN_TIMEOUT: it toasts, clears the
 * login flag and restarts LoginActivity.
 */
package com.pelvinia.dining_master.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.activity.LoginActivity;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;

/**
 * 请求回调用的Handler：绑定主线程；登录超时(LOGIN_TIMEOUT)交给onLoginTimeOut，其余照常分发。
 */
public class MyHandler extends Handler {

	public MyHandler() {
		// The main looper lets request threads post results that run on the UI thread.
		super(Looper.getMainLooper());
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (msg.what == ConnectionConfig.LOGIN_TIMEOUT) {
			onLoginTimeOut();
		} else {
			super.dispatchMessage(msg);
		}
	}

	/**
	 * 登录超时：提示后回到登录页，清掉任务栈里的其它页面。
	 */
	public void onLoginTimeOut() {
		Utils.showToast("登录超时，请重新登录");
		DiningMasterApplication.isLogined = false;
		Intent intent = new Intent(DiningMasterApplication.mContext, LoginActivity.class);
		// NEW_TASK is required when starting an activity from the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		DiningMasterApplication.mContext.startActivity(intent);
	}
}
