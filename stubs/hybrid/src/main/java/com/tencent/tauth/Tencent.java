// Stand-in for the QQ connect SDK (com.tencent.tauth / com.tencent.connect), which no registry serves: there is no QQ client to hand shares or logins to, so each one reports that at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		noClient(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		noClient(listener);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		noClient(listener);
		return -1;
	}

	public void setOpenId(String openId) {
		token.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
	}

	public QQToken getQQToken() {
		return token;
	}

	public void releaseResource() {
	}

	private static void noClient(IUiListener listener) {
		listener.onError(new UiError(-6, "QQ客户端未安装", "no QQ client on this device"));
	}
}
