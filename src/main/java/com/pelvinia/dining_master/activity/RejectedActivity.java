/*
 * Shows a ListView titled as the rejected list and backs it with a RejectedAdapter that is given
 * only this activity, so any rows come from the adapter itself.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.RejectedAdapter;

public class RejectedActivity extends BaseActivity {
	private ListView reject_list;
	private RejectedAdapter rejectedAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_rejected);
		setTitle("已拒绝", 0, 0, 2, 0);

		reject_list=(ListView) findViewById(R.id.reject_list);
		rejectedAdapter =new RejectedAdapter(RejectedActivity.this);
		reject_list.setAdapter(rejectedAdapter);
	}
}
