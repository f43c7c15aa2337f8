// Stand-in for the QQ connect SDK (com.tencent.tauth / com.tencent.connect), which no registry serves: the login token.
package com.tencent.connect.auth;

public class QQToken {
	public final String appId;
	public String openId, accessToken;

	public QQToken(String appId) {
		this.appId = appId;
	}
}
