// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import android.content.Context;

/** 本地实现不连服务器, 初始化无事可做 */
public class EMChat {
	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
	}

	public void setDebugMode(boolean debug) {
	}

	public void setAppInited() {
	}
}
