// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.util;

public class AbStrUtil {
	/** 日期时间中的一位数补零, 如 "2015-3-5 9:7" -> "2015-03-05 09:07" */
	public static String dateTimeFormat(String dateTime) {
		return dateTime == null ? null : dateTime.replaceAll("(?<!\\d)(\\d)(?!\\d)", "0$1");
	}

	/** 显示长度: 中文(全角)字符算 2, 其他算 1 */
	public static int strLength(String str) {
		int length = 0;
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				length += str.charAt(i) >= '\u0391' && str.charAt(i) <= '\uFFE5' ? 2 : 1;
			}
		}
		return length;
	}
}
