package com.nornevel.utils;

/********
 * URL配置类
 */
public abstract class CateringConfig {
	public static String PROECT_NAME = "catering_master_app";
	public static String PROJECT_HOME_URL =  System.getProperty("diningmaster.home", "http://www.app-host.example"); // 测试时指向本机
	public static String HTML_RESOURCE_WERSION = "HTML_RESOURCE_WERSION";
	public static int HTML_RESOURCE_DEFULT_WERSION =588;
	public static  String HTML_RESOURCE_WERSION_URL = PROJECT_HOME_URL+"/app/getResourceVersion"; // 获取最新版本
	public static  String HTML_RESOURCE_DOWNLOAD_URL =PROJECT_HOME_URL+"/appandroid.zip";
	public static String PROECT_HTML_URL= "PROECT_HTML_URL";
	public static int SATRT_UP_TIME = 3000;
	public static String IS_FIRST_COPY = "IS_FIRST_COPY";
	public static String IS_SHOW = "IS_SHOW";
}
