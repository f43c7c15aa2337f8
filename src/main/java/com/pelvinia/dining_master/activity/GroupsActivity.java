/*
 * Lists the groups the chat SDK holds, each as its name plus member count, and opens a group chat
 * for the tapped row. The list is rebuilt on every resume.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我所在的群, 点击进入群聊(ChatActivity chatType 2)
 */
public class GroupsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private List<EMGroup> groups = new ArrayList<EMGroup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_groups);
		setTitle("群聊", 0, 0, 2, 0);
		listView = (ListView) findViewById(R.id.groups_list);
		listView.setEmptyView(findViewById(R.id.groups_empty));
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onItemClick indexes this same list, so adapter rows and groups must stay in the same
		// order.
		groups = EMGroupManager.getInstance().getAllGroups();
		List<String> names = new ArrayList<String>();
		for (EMGroup group : groups) {
			// Example: a group named Kitchen with 5 members shows as "Kitchen(5人)".
			names.add(group.getGroupName() + "(" + group.getMembers().size() + "人)");
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ChatActivity.class);
		// chatType 2 makes ChatActivity read groupId and send as a group chat.
		intent.putExtra("chatType", 2);
		intent.putExtra("groupId", groups.get(position).getGroupId());
		startActivity(intent);
	}
}
