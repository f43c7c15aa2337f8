// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: a conversation of one user, its messages kept in memory; a group conversation also takes in, unread, what the group's other members sent to the group's id.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
	final String owner;
	private final TIMConversationType type;
	private final String peer;
	final List<TIMMessage> msgs = new ArrayList<>();
	private int taken; // how many of the group's messages this conversation has looked at

	TIMConversation(String owner, TIMConversationType type, String peer) {
		this.owner = owner;
		this.type = type;
		this.peer = peer;
	}

	public TIMConversationType getType() {
		return type;
	}

	public String getPeer() {
		return peer;
	}

	public String getIdentifer() {
		return peer;
	}

	public synchronized long getUnreadMessageNum() {
		takeGroupMsgs();
		long n = 0;
		for (TIMMessage m : msgs) {
			if (!m.read) n++;
		}
		return n;
	}

	public synchronized void setReadMessage() {
		takeGroupMsgs();
		for (TIMMessage m : msgs) {
			m.read = true;
		}
	}

	/** 最新的在前 */
	public synchronized List<TIMMessage> getLastMsgs(long count) {
		takeGroupMsgs();
		List<TIMMessage> r = new ArrayList<>();
		for (int i = msgs.size() - 1; i >= 0 && r.size() < count; i--) {
			r.add(msgs.get(i));
		}
		return r;
	}

	private void takeGroupMsgs() {
		if (type != TIMConversationType.Group) return;
		List<TIMMessage> group = TIMManager.getInstance().groupMsgs(peer);
		synchronized (group) {
			for (; taken < group.size(); taken++) {
				TIMMessage m = group.get(taken);
				if (!owner.equals(m.sender)) msgs.add(m.copyFor(false));
			}
		}
	}

	/** C2C messages also land, unread, in the peer's conversation with the sender; group messages are kept under the group's id. */
	public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
		TIMManager im = TIMManager.getInstance();
		if (!owner.equals(im.getLoginUser())) {
			cb.onError(6014, "not logged in");
			return;
		}
		msg.sender = owner;
		msg.timestamp = System.currentTimeMillis() / 1000;
		msg.self = msg.read = true;
		synchronized (this) {
			takeGroupMsgs();
			msgs.add(msg);
		}
		if (type == TIMConversationType.C2C && !peer.equals(owner)) {
			im.deliver(peer, owner, msg.copyFor(false));
		} else if (type == TIMConversationType.Group) {
			List<TIMMessage> group = im.groupMsgs(peer);
			synchronized (group) {
				group.add(msg.copyFor(false));
			}
		}
		cb.onSuccess(msg);
	}
}
