/*
 * Maps text to an A–Z index letter via pinyin4j.
 */
package com.pelvinia.dining_master.common;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PingyingUtils {

	/**
	 * 排序用首字母：首字的拼音（或字母本身）的大写A–Z，其余情况为"#"。
	 */
	public static String getFirstChar(String text) {
		if (text == null || text.trim().length() == 0) {
			return "#";
		}
		char c = text.trim().charAt(0);
		// Non-Chinese characters get null here and keep their own letter; e.g. 张 yields zhang1 and
		// so Z, while "3abc" yields #.
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
		if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
			c = pinyin[0].charAt(0);
		}
		c = Character.toUpperCase(c);
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}
}
