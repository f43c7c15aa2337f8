/*
 * Help screen that shows the activity_help layout under a "使用助手" title bar and looks up the image
 * view the layout contains.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;

public class HelpActivity extends BaseActivity{
	private ImageView lv_help = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_help);
		initTitleBar();
		findView();

	}

	private void initTitleBar() {
		setTitle("使用助手", 0, 0, 2, 0);
	}

	private void findView() {
		lv_help = (ImageView) findViewById(R.id.h_lv_help);


	}


}
