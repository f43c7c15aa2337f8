/*
 * The messaging tab lists every conversation holding at least one message, sorted newest last
 * message first. It also has buttons for a new chat and for the group list. refresh runs on each
 * resume and, when the host is HomeActivity with its unread badge present, asks it to update that
 * badge. Tapping a row opens ChatActivity with the extras it reads, chosen by whether the
 * conversation is a group.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.ChatActivity;
import com.pelvinia.dining_master.activity.ChooesCollegeActivity;
import com.pelvinia.dining_master.activity.GroupsActivity;
import com.pelvinia.dining_master.activity.HomeActivity;
import com.pelvinia.dining_master.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 企信: 会话列表(最后一条消息、未读数, 最新的在上), 发起聊天, 群聊入口
 */
public class QixinFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ConversationAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_qixin, container, false);
		ListView listView = (ListView) view.findViewById(R.id.qixin_list);
		listView.setEmptyView(view.findViewById(R.id.qixin_empty));
		adapter = new ConversationAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		view.findViewById(R.id.qixin_start_chat).setOnClickListener(this);
		view.findViewById(R.id.qixin_groups).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** 重新读取会话列表, 并更新主页的未读数 */
	public void refresh() {
		// refresh is public and does nothing if called before onCreateView has built the adapter.
		if (adapter == null) {
			return;
		}
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
			// Skipping conversations without messages also keeps the comparator and getView from
			// reading a null last message.
			if (c.getLastMessage() != null) {
				list.add(c);
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				// Arguments are swapped to sort descending: a message at 2000 ms comes before one
				// at 1000 ms.
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		adapter.getData().clear();
		adapter.addAll(list);
		if (getActivity() instanceof HomeActivity && getActivity().findViewById(R.id.unread_msg_number) != null) {
			((HomeActivity) getActivity()).updateUnreadLabel();
		}
	}

	@Override
	public void onClick(View v) {
		// Only two views use this listener, so anything but the group button is the start-chat
		// button and opens the colleague picker.
		Class<?> target = v.getId() == R.id.qixin_groups ? GroupsActivity.class : ChooesCollegeActivity.class;
		startActivity(new Intent(getActivity(), target));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EMConversation c = adapter.getItem(position);
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		// The conversation's user name is the group id for groups and the peer account otherwise,
		// matching ChatActivity's groupId and userId extras.
		if (c.isGroup()) {
			intent.putExtra("chatType", 2);
			intent.putExtra("groupId", c.getUserName());
		} else {
			intent.putExtra("chatType", 1);
			intent.putExtra("userId", c.getUserName());
		}
		startActivity(intent);
	}

	private static class ConversationAdapter extends BaseListAdapter<EMConversation> {
		ConversationAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_conversation, parent, false);
			}
			EMConversation c = getItem(position);
			// An id the group manager recognises is named as a group; any other id is resolved as
			// an employee account.
			EMGroup group = EMGroupManager.getInstance().getGroup(c.getUserName());
			String name = group != null ? group.getGroupName() : ChatActivity.getDisplayName(c.getUserName());
			((TextView) convertView.findViewById(R.id.conv_name)).setText(name);
			((TextView) convertView.findViewById(R.id.conv_last)).setText(c.getLastMessage().getText());
			TextView unread = (TextView) convertView.findViewById(R.id.conv_unread);
			unread.setText(String.valueOf(c.getUnreadMsgCount()));
			// The badge is hidden at zero and shown for any positive count.
			unread.setVisibility(c.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
