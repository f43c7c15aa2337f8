// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 群组保存在本进程内存中, 所有用户共用 */
public class EMGroupManager {
	private static final EMGroupManager INSTANCE = new EMGroupManager();
	private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	/** 由当前登录用户创建群, 创建者和 members 成为群成员 */
	public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean allowInvites)
			throws EaseMobException {
		// desc and allowInvites are ignored here, and the group lives only in this process's
		// memory rather than on the Easemob server.
		String owner = EMChatManager.getInstance().getCurrentUser();
		if (owner == null) {
			throw new EaseMobException("未登录聊天服务器");
		}
		List<String> list = new ArrayList<String>();
		list.add(owner);
		for (String m : members) {
			if (m != null && !list.contains(m)) {
				list.add(m);
			}
		}
		EMGroup group = new EMGroup(String.valueOf(EMMessage.SEQ.incrementAndGet()), groupName, list);
		synchronized (this) {
			groups.put(group.getGroupId(), group);
		}
		return group;
	}

	public synchronized EMGroup getGroup(String groupId) {
		return groups.get(groupId);
	}

	/** 当前登录用户所在的群 */
	public List<EMGroup> getAllGroups() {
		String user = EMChatManager.getInstance().getCurrentUser();
		List<EMGroup> mine = new ArrayList<EMGroup>();
		synchronized (this) {
			for (EMGroup g : groups.values()) {
				if (g.getMembers().contains(user)) {
					mine.add(g);
				}
			}
		}
		return mine;
	}
}
