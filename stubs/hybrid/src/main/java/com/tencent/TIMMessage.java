// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: a message; the sender, time and read flag are set when it is sent, its conversation when it is delivered.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
	private final List<TIMElem> elems = new ArrayList<>();
	String sender;
	TIMConversation conversation;
	boolean self, read;
	long timestamp;

	public int addElement(TIMElem elem) {
		elems.add(elem);
		return 0;
	}

	public long getElementCount() {
		return elems.size();
	}

	public TIMElem getElement(int i) {
		return elems.get(i);
	}

	public String getSender() {
		return sender;
	}

	public TIMConversation getConversation() {
		return conversation;
	}

	public boolean isSelf() {
		return self;
	}

	public boolean isRead() {
		return read;
	}

	/** 秒 */
	public long timestamp() {
		return timestamp;
	}

	TIMMessage copyFor(boolean self) {
		TIMMessage m = new TIMMessage();
		m.elems.addAll(elems);
		m.sender = sender;
		m.timestamp = timestamp;
		m.self = m.read = self;
		return m;
	}
}
