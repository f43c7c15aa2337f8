/*
 * Launcher screen whose only step after creation is posting message 1 to the handler inherited
 * from BaseActivity.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;

import com.pelvinia.dining_master.BaseActivity;

/**
 * 欢迎页（LAUNCHER）：通过 BaseActivity.handler 的消息 1 转到启动页 SplashActivity。
 */
public class WelcomeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler.sendEmptyMessage(1);
	}
}
