/*
 * Holds the chat SDK settings, with fixed defaults: roster off, debug off, and the process name
 * taken as the package name.
 */
package com.pelvinia.dining_master.utils;

import android.content.Context;

/**
 * 聊天SDK的默认配置，子类按需覆盖。
 */
public class DefaultHXSDKModel {
	/**
	 * This is the context passed in at construction; getAppProcessName reads it.
	 */
	protected Context context;

	public DefaultHXSDKModel(Context ctx) {
		context = ctx;
	}

	public boolean getUseHXRoster() {
		return false;
	}

	public boolean isDebugMode() {
		return false;
	}

	public String getAppProcessName() {
		// This equals the app's package name, which matches the main process name only when no
		// custom process name is set.
		return context.getPackageName();
	}
}
