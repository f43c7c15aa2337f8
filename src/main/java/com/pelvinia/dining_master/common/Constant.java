/*
 * Integer keys, one per pull-to-refresh list, under which that list stores its last refresh time;
 * values must stay distinct or two lists would share one time.
 */
package com.pelvinia.dining_master.common;

/**
 * XListView记录"上次刷新时间"所用的键，每个列表一个。
 */
public class Constant {
	public static final int XLV_TIME_ID_ANGEL_EXAMINED = 1;
	public static final int XLV_TIME_ID_ANGEL_INSTRUCT = 2;
	public static final int XLV_TIME_ID_ANGEL_LOG = 3;
	public static final int XLV_TIME_ID_ANGEL_NOTICE = 4;
	public static final int XLV_TIME_ID_ANGEL_SHARED = 5;
	public static final int XLV_TIME_ID_BRANCH_RECEIVE_MESSAGE = 6;
	public static final int XLV_TIME_ID_BRANCH_SEND_MESSAGE = 7;
}
