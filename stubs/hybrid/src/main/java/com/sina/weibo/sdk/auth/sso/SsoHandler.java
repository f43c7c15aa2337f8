// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: single sign-on goes through the Weibo client, which is not there, so authorize reports that at once.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
	public SsoHandler(Activity activity, AuthInfo info) {
	}

	public void authorize(WeiboAuthListener listener) {
		listener.onWeiboException(new WeiboException("微博客户端未安装"));
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
