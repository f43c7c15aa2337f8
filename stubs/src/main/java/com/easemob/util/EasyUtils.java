// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.util;

import android.app.ActivityManager;
import android.content.Context;

public class EasyUtils {
	/** 本应用进程是否在前台 */
	public static boolean isAppRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null || am.getRunningAppProcesses() == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
			if (info.processName.equals(context.getPackageName())) {
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
