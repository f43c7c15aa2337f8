// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: its error.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
