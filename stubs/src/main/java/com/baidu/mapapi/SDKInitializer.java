// Local stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves; the app shows no map.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
