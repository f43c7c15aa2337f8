// Local stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves: records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
