/*
 * The personal tab: inflates its layout, listens on six rows, and on a tap starts the activity
 * paired with that row.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.DraftBoxActivity;
import com.pelvinia.dining_master.activity.InteractiveAgentActivity;
import com.pelvinia.dining_master.activity.InviteColleaguesActivity;
import com.pelvinia.dining_master.activity.MyInfoActivity;
import com.pelvinia.dining_master.activity.SystemSetActivity;
import com.pelvinia.dining_master.activity.TimeReminderActivity;

/**
 * "我"标签：每个个人功能一行，点一行打开它的页面。
 */
public class MineFragment extends Fragment implements View.OnClickListener {
	/**
	 * ROWS and TARGETS are parallel arrays matched by index, so a new row must be added to both at
	 * the same position.
	 */
	private static final int[] ROWS = {R.id.mine_my_info, R.id.mine_draft_box, R.id.mine_time_reminder,
			R.id.mine_interactive_agent, R.id.mine_invite, R.id.mine_system_set};
	private static final Class<?>[] TARGETS = {MyInfoActivity.class, DraftBoxActivity.class, TimeReminderActivity.class,
			InteractiveAgentActivity.class, InviteColleaguesActivity.class, SystemSetActivity.class};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		for (int id : ROWS) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Linear scan for the tapped id; example: a tap on mine_time_reminder, index 2, starts
		// TimeReminderActivity.
		for (int i = 0; i < ROWS.length; i++) {
			if (ROWS[i] == v.getId()) {
				startActivity(new Intent(getActivity(), TARGETS[i]));
			}
		}
	}
}
