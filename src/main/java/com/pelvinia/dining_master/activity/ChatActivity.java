/*
 * A chat screen for one conversation, chosen by the chatType extra: 2 means group, and any other
 * value or none means one-to-one. onCreate resolves the peer or group id, sets the title and
 * fetches the conversation from EMChatManager. Each resume and each successful send reloads every
 * message and clears the unread count. getDisplayName maps an account to the employee name the
 * application holds.
 */
package com.pelvinia.dining_master.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.model.ComEmployeeVo;

import java.util.Map;

/**
 * 企信聊天页. extras: chatType 1 单聊(默认) / 2 群聊, userId 对方员工账号(单聊), groupId 群ID(群聊).
 * 列出会话的消息, 输入文字点"发送"发出并显示; 单聊的右上角图标打开对话信息(CollegeChatInfoActivity).
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	private String toChatId;
	private boolean isGroup;
	private EMConversation conversation;
	private ListView listView;
	private EditText input;
	/**
	 * Built during field initialization with this activity as context, so it exists before
	 * onCreate attaches it to the list.
	 */
	private final MessageAdapter adapter = new MessageAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isGroup = getIntent().getIntExtra("chatType", 1) == 2;
		toChatId = getIntent().getStringExtra(isGroup ? "groupId" : "userId");
		// Without the matching id the activity closes before any layout is set; conversation then
		// stays null, which is why onResume checks it.
		if (toChatId == null) {
			finish();
			return;
		}
		setContentViewWithDefaultTitle(R.layout.activity_chat);
		String title = getDisplayName(toChatId);
		if (isGroup) {
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatId);
			// A group the local manager does not know is titled by its raw id.
			title = group == null ? toChatId : group.getGroupName();
		}
		setTitle(title, 0, 0, 2, isGroup ? 0 : 12);
		getRight_iv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ChatActivity.this, CollegeChatInfoActivity.class));
			}
		});
		listView = (ListView) findViewById(R.id.chat_msg_list);
		input = (EditText) findViewById(R.id.chat_input);
		findViewById(R.id.chat_send_btn).setOnClickListener(this);
		listView.setAdapter(adapter);
		conversation = EMChatManager.getInstance().getConversation(toChatId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (conversation != null) {
			refresh();
		}
	}

	/** 重新读取消息, 并把会话标为已读 */
	private void refresh() {
		// Resetting here means every reload, on resume or after sending, also marks the
		// conversation read.
		conversation.resetUnreadMsgCount();
		adapter.getData().clear();
		adapter.addAll(conversation.getAllMessages());
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		// Blank or whitespace-only input is ignored without feedback.
		if (text.length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createTxtSendMessage(text, toChatId);
		if (isGroup) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		try {
			// The input is cleared and the list reloaded only if sendMessage returns normally; on
			// failure the text stays in the box and the exception message is toasted.
			EMChatManager.getInstance().sendMessage(message);
			input.setText("");
			refresh();
		} catch (EaseMobException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/** 员工账号对应的姓名(同事列表中没有时就是账号本身) */
	public static String getDisplayName(String username) {
		DiningMasterApplication app = DiningMasterApplication.getInstance();
		Map<String, ComEmployeeVo> users = app == null ? null : app.getComEmployeeVoList();
		ComEmployeeVo user = users == null || username == null ? null : users.get(username);
		// Example: with no application instance, no employee map, or no entry for "u7", the result
		// is "u7" itself; a null username returns null.
		return user != null && user.getEmployeeName() != null ? user.getEmployeeName() : username;
	}

	private class MessageAdapter extends BaseListAdapter<EMMessage> {
		MessageAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_chat_msg, parent, false);
			}
			EMMessage message = getItem(position);
			// Sender equal to the logged-in user puts the row on the right labelled as self; other
			// messages go left under the sender's display name.
			boolean mine = message.getFrom().equals(EMChatManager.getInstance().getCurrentUser());
			((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
			((TextView) convertView.findViewById(R.id.chat_msg_from)).setText(mine ? "我" : getDisplayName(message.getFrom()));
			((TextView) convertView.findViewById(R.id.chat_msg_text)).setText(message.getText());
			return convertView;
		}
	}
}
