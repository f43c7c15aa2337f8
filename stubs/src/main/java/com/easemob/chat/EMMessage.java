// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import java.util.concurrent.atomic.AtomicLong;

/** 一条文字消息; to 是对方用户名 (单聊) 或群ID (群聊) */
public class EMMessage {
	public enum ChatType {
		Chat, GroupChat
	}

	public enum Type {
		TXT
	}

	static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

	public boolean isAcked;
	private final String msgId = String.valueOf(SEQ.incrementAndGet());
	private final long msgTime = System.currentTimeMillis();
	private final String text;
	private final String to;
	String from;
	private ChatType chatType = ChatType.Chat;

	private EMMessage(String text, String to) {
		this.text = text;
		this.to = to;
	}

	/** 新建发往 to 的文字消息(默认单聊), 由 EMChatManager.sendMessage 以当前登录用户身份发出 */
	public static EMMessage createTxtSendMessage(String text, String to) {
		return new EMMessage(text, to);
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public Type getType() {
		return Type.TXT;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}
}
