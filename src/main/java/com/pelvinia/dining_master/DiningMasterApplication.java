/*
 * Process-wide entry point that initializes the map, chat and push SDKs at startup and installs a
 * last-resort exception handler. It also holds static login, network and activity state that other
 * screens read and write directly. initEMChat starts the chat SDK only in the main app process,
 * found by matching the current pid to a running process name.
 */
package com.pelvinia.dining_master;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.EMChat;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.utils.DemoHXSDKHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiningMasterApplication extends Application {

	public static DiningMasterApplication mInstance = null;
	public static String latitude ;
	public static String longitude ;
	public static boolean isCenterPharmacy = false;
	/**
	 * 是否已经退出
	 */
	public static boolean isLogout = false;
	/**
	 * token认证
	 */
	public static String TOKEN = "";
	/**
	 * Static session fields are shared by every screen and live as long as the process.
	 */
	public static boolean isLogined = false;
	/**
	 * 保存的cookie
	 */
	public static String savedCookie = "";
	/**
	 * wifi ip地址
	 */
	public static String WIFI_IP = "";
	/**
	 * wifi ssid
	 */
	public static String SSID = "";

	/**
	 * 上下文
	 */
	public static Context mContext = null;
	/**
	 * 活动栈
	 */
	public static List<Activity> activitys = new ArrayList<Activity>();
	/**
	 * 登录的用户信息
	 */
	public static ComEmployeeVo userInfo = null;

	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();         //环信提供工具类
	
	private Map<String, ComEmployeeVo> comEmployeeVoList;             // 同事User

	public static Bitmap pic = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any SDK init, so code calling getInstance or reading mContext during startup
		// sees this application.
		mContext = this;              //把Application 变成全局  其他页面可以直接使用
		mInstance = this;

		SDKInitializer.initialize(this);     //百度地图的初始化
		
		hxSDKHelper.onInit(mContext);       //环信初始化

		JPushInterface.setDebugMode(true);     //注册极光
		JPushInterface.init(this);

		//全局捕捉异常信息
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {				
				e.printStackTrace();
				System.out.println(" --Application Exception-- " + e.toString());
				if (Utils.activity != null) {
					Utils.activity.finish();
					Utils.activity = null;
				}
				Utils.shutDown();
			}
		});
	}
	
	public void initEMChat(){
		int pid = android.os.Process.myPid();
		String processAppName = getAppName(pid);
		// Application.onCreate runs in every process of the app, so the chat SDK is started only
		// when the process name equals the package name.
		if (processAppName != null && processAppName.equalsIgnoreCase("com.pelvinia.dining_master")) {
			EMChat.getInstance().init(this);
			EMChat.getInstance().setDebugMode(true);
		}else Log.e("dining_master App:","enter the service process!");
	}
	
	/**
	 * Scans running processes for the given pid. The discarded label lookup serves as a check: if
	 * the process name is not an installed package name, the exception is swallowed and the loop
	 * goes on. Returns null when no process matches.
	 */
	private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
              ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)(i.next());
              try {
                  if (info.pid == pID) {
                	pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                		processName = info.processName;
                		return processName;
                  }
              } catch (Exception e) {
              }
        }
         return processName;
   }

	/**
	 * 关闭所有Activity
	 */
	public static void destoryActivity(){
		// Finishes every non-null entry but does not remove entries from the list.
		for (int i = 0; i < activitys.size(); i++) {
			if(activitys.get(i) != null){
				activitys.get(i).finish();
			}
		}
	}
	public static DiningMasterApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	/**
	 * Map of colleagues kept on the instance rather than statically; null until
	 * setComEmployeeVoList is called.
	 */
	public Map<String, ComEmployeeVo> getComEmployeeVoList() {
		return comEmployeeVoList;
	}

	public void setComEmployeeVoList(Map<String, ComEmployeeVo> comEmployeeVoList) {
		this.comEmployeeVoList = comEmployeeVoList;
	}
}
