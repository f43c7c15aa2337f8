/*
 * Initializes the chat SDK at most once per helper instance, under a lock, and applies the debug
 * flag from a DemoHXSDKModel.
 */
package com.pelvinia.dining_master.utils;

import android.content.Context;

import com.easemob.chat.EMChat;

/**
 * 聊天SDK初始化（应用启动时调用一次；DiningMasterApplication.initEMChat从不被调用，所以在这里初始化）。
 */
public class DemoHXSDKHelper {
	private DefaultHXSDKModel model;

	public synchronized boolean onInit(Context context) {
		// Because model is non-null after the first call, later calls skip init and still return
		// true.
		if (model == null) {
			model = new DemoHXSDKModel(context);
			EMChat.getInstance().init(context);
			// The debug flag is read from the model built just above, so init must run first.
			EMChat.getInstance().setDebugMode(model.isDebugMode());
		}
		return true;
	}
}
