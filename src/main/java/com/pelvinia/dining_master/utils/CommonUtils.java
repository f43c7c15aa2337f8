/*
 * Builds a notification digest from an EMMessage, reduced to its text or an empty string.
 */
package com.pelvinia.dining_master.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;

public class CommonUtils {

	/** 通知栏里显示的消息摘要：文本消息为其文字 */
	public static String getMessageDigest(EMMessage message, Context context) {
		// Any type other than TXT, such as an image or voice message, yields "" rather than null.
		return message.getType() == EMMessage.Type.TXT ? message.getText() : "";
	}
}
