// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: answer of an open-API call.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
