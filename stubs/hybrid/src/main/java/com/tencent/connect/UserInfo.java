// Stand-in for the QQ connect SDK (com.tencent.tauth / com.tencent.connect), which no registry serves: the profile call; without a logged-in token it reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		listener.onError(new UiError(-1, "QQ服务不可用", "no QQ service on this host"));
	}
}
