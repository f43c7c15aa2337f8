// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import java.io.Serializable;

/** 联系人: username 是聊天账号, nick 是显示名 */
public class EMContact implements Serializable {
	protected String username;
	protected String nick;

	public String getUsername() {
		return username;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
