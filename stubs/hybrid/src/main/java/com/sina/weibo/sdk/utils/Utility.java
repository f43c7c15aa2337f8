// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: helpers.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
