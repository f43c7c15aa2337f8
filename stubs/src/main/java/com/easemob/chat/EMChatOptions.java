// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

/** 聊天设置; 本地实现没有通知栏, 这里只保存设置 */
public class EMChatOptions {
	boolean requireAck;
	OnNotificationClickListener notificationClickListener;

	public void setRequireAck(boolean requireAck) {
		this.requireAck = requireAck;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		notificationClickListener = listener;
	}
}
