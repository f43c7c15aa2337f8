/*
 * Settings screen whose rows open the about and feedback screens, clear cached and stored app
 * data, or log out. Logging out finishes this screen, calls exit() and then opens LoginActivity.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.DataCleanManager;
import com.pelvinia.dining_master.common.Utils;

public class SystemSetActivity extends BaseActivity implements View.OnClickListener {
	private TextView login_out;
	private LinearLayout ll_about,ll_feedback,ll_clear_cache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_systemset);
		setTitle("系统设置", 0, 0, 2, 0);
		findView();
		initData();
		setListener();
	}

	private void setListener() {
		ll_about.setOnClickListener(this);
		login_out.setOnClickListener(this);
		ll_feedback.setOnClickListener(this);
		ll_clear_cache.setOnClickListener(this);
	}

	/**
	 * Empty: the screen loads no data before its listeners are set.
	 */
	private void initData() {

	}

	private void findView() {
		login_out = (TextView) findViewById(R.id.login_out);
		ll_about=(LinearLayout) findViewById(R.id.ll_about);
		ll_feedback=(LinearLayout) findViewById(R.id.ll_feedback);
		ll_clear_cache = (LinearLayout) findViewById(R.id.ll_clear_cache);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_about:
			openActivity(AboutActivity.class);
			break;
			case R.id.ll_feedback:
				openActivity(FeedBackActivity.class);
				break;
			case R.id.ll_clear_cache:
				// Clears both the internal cache and the application data before the toast
				// confirms it.
				DataCleanManager.cleanInternalCache(this);
				DataCleanManager.cleanApplicationData(this);
				Utils.showToast("缓存已清除");
				break;
		case R.id.login_out:
			finish();
			exit();
			openActivity(LoginActivity.class);
			break;
		default:
			break;
		}
	}

}
