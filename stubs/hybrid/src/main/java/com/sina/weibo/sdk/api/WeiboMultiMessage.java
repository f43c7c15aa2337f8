// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: the message of a share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public WebpageObject mediaObject;
}
