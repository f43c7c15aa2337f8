// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
	private final String groupId;
	private final String groupName;
	private final List<String> members;

	EMGroup(String groupId, String groupName, List<String> members) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.members = members;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	/** 群成员用户名, 群主(创建者)在第一位 */
	public List<String> getMembers() {
		return new ArrayList<String>(members);
	}
}
