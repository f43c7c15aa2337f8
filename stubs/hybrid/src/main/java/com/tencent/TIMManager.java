// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: one process-wide store of every user's conversations and every group's messages, so what one login sends the next login of the peer, or of a member who opens the group, receives.
package com.tencent;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
	private static final TIMManager INSTANCE = new TIMManager();
	private final Map<String, Map<String, TIMConversation>> users = new HashMap<>();
	private final Map<String, List<TIMMessage>> groups = new HashMap<>();
	private final List<TIMMessageListener> listeners = new ArrayList<>();
	private boolean inited;
	private String loginUser;

	public static TIMManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		inited = true;
	}

	/**
	 * This method does nothing here, while the real SDK sets how much it logs.
	 */
	public void setLogLevel(TIMLogLevel level) {
	}

	public void addMessageListener(TIMMessageListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void removeMessageListener(TIMMessageListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The sdkAppId is ignored and no server checks the userSig, so any non-empty pair logs in at
	 * once. The real SDK verifies the pair with Tencent's service and answers asynchronously.
	 */
	public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack cb) {
		if (!inited) {
			cb.onError(6013, "sdk not initialized");
		} else if (TextUtils.isEmpty(user.getIdentifier()) || TextUtils.isEmpty(userSig)) {
			cb.onError(6017, "invalid identifier or userSig");
		} else {
			loginUser = user.getIdentifier();
			cb.onSuccess();
		}
	}

	public void logout(TIMCallBack cb) {
		logout();
		cb.onSuccess();
	}

	public void logout() {
		loginUser = null;
	}

	public String getLoginUser() {
		return loginUser;
	}

	public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
		return conversation(loginUser == null ? "" : loginUser, type, peer);
	}

	public synchronized List<TIMConversation> getConversionList() {
		return loginUser == null ? Collections.<TIMConversation>emptyList() : new ArrayList<>(conversations(loginUser).values());
	}

	public long getConversationCount() {
		return getConversionList().size();
	}

	public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
		return loginUser != null && conversations(loginUser).remove(type + "/" + peer) != null;
	}

	void deliver(String to, String from, TIMMessage msg) {
		TIMConversation c;
		synchronized (this) {
			c = conversation(to, TIMConversationType.C2C, from);
		}
		synchronized (c) {
			c.msgs.add(msg);
		}
		msg.conversation = c;
		if (to.equals(loginUser)) {
			for (TIMMessageListener l : new ArrayList<>(listeners)) {
				l.onNewMessages(Collections.singletonList(msg));
			}
		}
	}

	/** the messages sent to a group, in order; each member's conversation takes them in from here */
	synchronized List<TIMMessage> groupMsgs(String groupId) {
		List<TIMMessage> l = groups.get(groupId);
		if (l == null) groups.put(groupId, l = new ArrayList<>());
		return l;
	}

	private Map<String, TIMConversation> conversations(String user) {
		Map<String, TIMConversation> m = users.get(user);
		if (m == null) users.put(user, m = new LinkedHashMap<>());
		return m;
	}

	private TIMConversation conversation(String owner, TIMConversationType type, String peer) {
		Map<String, TIMConversation> m = conversations(owner);
		TIMConversation c = m.get(type + "/" + peer);
		if (c == null) m.put(type + "/" + peer, c = new TIMConversation(owner, type, peer));
		return c;
	}
}
