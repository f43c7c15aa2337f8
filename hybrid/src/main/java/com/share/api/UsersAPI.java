/*
 * Calls the public users/show endpoint for a uid with the stored access token, reading the whole
 * response as UTF-8 and passing it to the listener on the calling thread.
 */
package com.share.api;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 微博开放接口 users/show：同步请求，在调用者的线程里回调。
 */
public class UsersAPI {

	private final Oauth2AccessToken token;

	/**
	 * Only the token is kept; context and appKey are not used.
	 */
	public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
		this.token = token;
	}

	public void show(long uid, RequestListener listener) {
		// The request blocks the caller; on Android's main thread it throws
		// NetworkOnMainThreadException, which is caught below.
		try (InputStream in = new URL("https://api.weibo.com/2/users/show.json?uid=" + uid + "&access_token=" + token.getToken()).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			listener.onComplete(out.toString("UTF-8"));
		} catch (Exception e) {
			// Every failure, including the IOException HttpURLConnection throws for an error
			// status, reaches onWeiboException with only the exception message.
			listener.onWeiboException(new WeiboException(e.getMessage()));
		}
	}
}
