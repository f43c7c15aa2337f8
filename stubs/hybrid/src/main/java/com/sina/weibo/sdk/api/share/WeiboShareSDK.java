// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: shares need the Weibo client (package com.sina.weibo); this stand-in can hand nothing to it, so it reports
// the client as unsupported and sends nothing. Answers come back as the extras errCode / errMsg.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			public boolean registerApp() {
				return true;
			}

			public boolean isWeiboAppSupportAPI() {
				return false;
			}

			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				return false;
			}

			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra("errCode")) return false;
				BaseResponse r = new BaseResponse();
				r.errCode = intent.getIntExtra("errCode", 2);
				r.errMsg = intent.getStringExtra("errMsg");
				handler.onResponse(r);
				return true;
			}
		};
	}
}
