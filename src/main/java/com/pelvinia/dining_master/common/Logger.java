/*
 * Thin wrapper over Log.i; String.valueOf turns a null message into the text "null".
 */
package com.pelvinia.dining_master.common;

import android.util.Log;

public class Logger {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
