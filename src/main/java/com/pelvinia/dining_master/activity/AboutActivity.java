/*
 * Shows the about screen from the activity_about layout and sets its title text to "关于".
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;

public class AboutActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_about);

		setTitle("关于", 0, 0,2, 0);
	}
}
