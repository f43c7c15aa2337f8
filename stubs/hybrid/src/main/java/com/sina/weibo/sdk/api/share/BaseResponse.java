// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: the Weibo client's answer (errCode 0 ok, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
}
