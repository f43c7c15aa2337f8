// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: receiver of the Weibo client's answer.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse response);
	}
}
