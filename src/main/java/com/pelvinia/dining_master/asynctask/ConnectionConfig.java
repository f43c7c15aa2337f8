/*
 * Shared constants: handler message codes and timeouts. Success is 1, and every failure kind has
 * its own negative code.
 */
package com.pelvinia.dining_master.asynctask;

public class ConnectionConfig {
	
	public static final int RETURN_SUCCESS = 1;
	public static final int RETURN_FAILURE = -300;
	public static final int CONNECT_FAILURE = -100;
	public static final int CONNECT_TIME_OUT = -200;
	public static final int LOGIN_TIMEOUT = -400;
	public static final int WORKKEY_INVALID = -500;

	public static String savedCookie = "";
	
	
	// Socket等待时(毫秒)
	public static final int SOCKET_TIMEOUT = 120000;
	// 连接超时(毫秒)
	public static final int CONNECTION_TIMEOUT = 20000;
	
	
}
