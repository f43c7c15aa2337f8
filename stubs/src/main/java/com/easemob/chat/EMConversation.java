// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/** 当前用户与一个对方(用户名)或一个群(群ID)的会话 */
public class EMConversation {
	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unread;

	EMConversation(String userName) {
		this.userName = userName;
	}

	/** 对方用户名或群ID */
	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return EMGroupManager.getInstance().getGroup(userName) != null;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage m : messages) {
			if (m.getMsgId().equals(msgId)) {
				return m;
			}
		}
		return null;
	}

	public synchronized int getUnreadMsgCount() {
		return unread;
	}

	public synchronized void resetUnreadMsgCount() {
		unread = 0;
	}

	synchronized void add(EMMessage message, boolean isUnread) {
		messages.add(message);
		if (isUnread) {
			unread++;
		}
	}
}
