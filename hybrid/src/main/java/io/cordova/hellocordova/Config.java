/*
 * Fixed preference file names and keys for the first-install and user-login flags.
 */
package io.cordova.hellocordova;

/**
 * 存放项目中用到的配置常量
 */
public class Config {
    public static final String FIRSTINSTALL_FILE = "first";//首次安装配置文件
    public static final String FIRSTINSTALL_KEY = "firstinstall";
    public static final String USERLOGIN_FILE = "login";//用户登录配置文件
    public static final String USERLOGIN_KEY = "userhaslogon";
}
