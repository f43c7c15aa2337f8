/*
 * One helper turning a byte array into uppercase hex text.
 */
package com.pelvinia.dining_master.common;

public class Convert {

	/** 字节转成大写十六进制串，如 {0x0a, 0xff} 得 "0AFF" */
	public static String hexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask keeps negative bytes to two digits, -1 giving FF.
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
