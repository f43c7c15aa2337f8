// Local stand-in for the JPush push SDK (cn.jpush), which no registry serves: no push service, alias calls succeed at once.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	public static void setLatestNotifactionNumber(Context context, int maxNum) {
	}
}
