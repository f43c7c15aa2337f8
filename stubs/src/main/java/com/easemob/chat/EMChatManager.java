// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天管理: 消息保存在本进程内存中. 一个进程扮演所有用户(同一时间只登录一个),
 * A 发给 B 的消息在 B 登录后出现在 B 与 A 的会话中并计为未读.
 */
public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();
	private final EMChatOptions options = new EMChatOptions();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	/** 用户名 -> (对方用户名或群ID -> 会话) */
	private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
	private final Map<String, EMMessage> messages = new HashMap<String, EMMessage>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	/** 登录(密码不校验)并记住当前用户; 用户名为空时回调 onError */
	public void login(String username, String password, EMCallBack callback) {
		// Unlike the Easemob SDK, which authenticates the name and password against its server in
		// the background, this stub accepts any non-empty name and calls onSuccess at once on the
		// caller's thread, before any connection listener is notified.
		if (username == null || username.length() == 0) {
			if (callback != null) {
				callback.onError(-1, "用户名为空");
			}
			return;
		}
		List<EMConnectionListener> listeners;
		synchronized (this) {
			currentUser = username;
			listeners = new ArrayList<EMConnectionListener>(connectionListeners);
		}
		if (callback != null) {
			callback.onSuccess();
		}
		for (EMConnectionListener l : listeners) {
			l.onConnected();
		}
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public void loadAllConversations() {
	}

	public void activityResumed() {
	}

	public synchronized void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public synchronized void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg";
	}

	public synchronized EMMessage getMessage(String msgId) {
		return messages.get(msgId);
	}

	/** 当前用户与 username(用户名或群ID) 的会话, 没有则新建 */
	public synchronized EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	/** 当前用户的全部会话(含尚无消息的) */
	public synchronized Map<String, EMConversation> getAllConversations() {
		Map<String, EMConversation> map = conversations.get(currentUser);
		return map == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<String, EMConversation>(map);
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation c : getAllConversations().values()) {
			count += c.getUnreadMsgCount();
		}
		return count;
	}

	/** 以当前用户身份发送: 记入发送方的会话(已读)和接收方/其他群成员的会话(未读) */
	public void sendMessage(EMMessage message) throws EaseMobException {
		EMGroup group = message.getChatType() == EMMessage.ChatType.GroupChat
				? EMGroupManager.getInstance().getGroup(message.getTo()) : null;
		// Unlike the Easemob SDK, nothing is sent over the network here: the message is only filed
		// into the in-memory conversations of the sender and the recipients.
		synchronized (this) {
			if (currentUser == null) {
				throw new EaseMobException("未登录聊天服务器");
			}
			if (message.getChatType() == EMMessage.ChatType.GroupChat && group == null) {
				throw new EaseMobException("群组不存在");
			}
			message.from = currentUser;
			messages.put(message.getMsgId(), message);
			if (group == null) {
				conversation(currentUser, message.getTo()).add(message, false);
				if (!currentUser.equals(message.getTo())) {
					conversation(message.getTo(), currentUser).add(message, true);
				}
			} else {
				List<String> members = group.getMembers();
				if (!members.contains(currentUser)) {
					members.add(currentUser);
				}
				for (String m : members) {
					conversation(m, group.getGroupId()).add(message, !m.equals(currentUser));
				}
			}
		}
	}

	private EMConversation conversation(String owner, String username) {
		Map<String, EMConversation> map = conversations.get(owner);
		if (map == null) {
			map = new LinkedHashMap<String, EMConversation>();
			conversations.put(owner, map);
		}
		EMConversation c = map.get(username);
		if (c == null) {
			c = new EMConversation(username);
			map.put(username, c);
		}
		return c;
	}
}
