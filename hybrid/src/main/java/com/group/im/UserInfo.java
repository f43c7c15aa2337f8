/*
 * Holds the current IM account id and user signature in one eagerly created shared instance; both
 * fields stay null until their setters run.
 */
package com.group.im;

/**
 * 当前 IM 用户（账号和 userSig）。
 */
public class UserInfo {

	private static final UserInfo instance = new UserInfo();
	private String id;
	private String userSig;

	public static UserInfo getInstance() {
		return instance;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserSig() {
		return userSig;
	}

	public void setUserSig(String userSig) {
		this.userSig = userSig;
	}
}
