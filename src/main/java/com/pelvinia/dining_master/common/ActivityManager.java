/*
 * Keeps the list of open activities in DiningMasterApplication.activitys through a lazily created
 * singleton. putActivity skips duplicates, and exit destroys every page before emptying the list.
 */
package com.pelvinia.dining_master.common;

import android.app.Activity;

import com.pelvinia.dining_master.DiningMasterApplication;

/**
 * 页面栈，存放在DiningMasterApplication.activitys里；exit()关闭所有页面。
 */
public class ActivityManager {
	private static ActivityManager instance;

	/**
	 * The activity argument is not used; every call returns the same instance.
	 */
	public static synchronized ActivityManager getActivityManager(Activity activity) {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void putActivity(Activity activity) {
		if (!DiningMasterApplication.activitys.contains(activity)) {
			DiningMasterApplication.activitys.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		DiningMasterApplication.activitys.remove(activity);
	}

	public void exit() {
		DiningMasterApplication.destoryActivity();
		DiningMasterApplication.activitys.clear();
	}
}
