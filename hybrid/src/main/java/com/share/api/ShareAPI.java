/*
 * Process-wide facade over the QQ, WeChat and Weibo share classes. initShareApi copies the
 * platform keys into static fields and then calls getInstance, whose first call builds the one
 * instance and has it create and init each platform object with those keys. The go* and getter
 * methods forward to the stored platform objects. Platforms are initialized only once, so keys set
 * after the first getInstance never reach them.
 */
package com.share.api;

import android.app.Activity;
import android.content.Context;

import com.share.ShareDataModel;

/*
* 分享核心类
* 判别分享平台
* */
public class ShareAPI {
	/**
	 * 维护一个全局静态对象
	 */
	private static ShareAPI mShareAPI;
	public static String APP_ID_QQ = "";
	public static String APP_ID_WEI_XIN = "";
	public static String APP_ID_WEI_BO = "";
	public static String APP_SECRET_WEI_XIN = "";
	public static String APP_WEIBO_REDIRECT_URL = "";

	private ShareQQ mShareQQ;
	private static ShareWeiXin mShareWeiXin;
	private static ShareWeiBo mShareWeiBo;
	private Context mContext;

	private ShareAPI(Context context) {
		// Keeps the application context, since this object lives as long as the process.
		this.mContext = context.getApplicationContext();
	}

	//维护一个静态对象
	public static ShareAPI getInstance(Context context) {
		// Double-checked creation: only the first caller builds the instance and runs
		// initSharePlatform; later calls return it as is.
		if (mShareAPI == null) {
			synchronized (ShareAPI.class) {
				if (mShareAPI == null) {
					mShareAPI = new ShareAPI(context);
					//初始化各个平台分享
					mShareAPI.initSharePlatform();
				}
			}
		}
		return mShareAPI;
	}

	/**
	 * 保存各平台参数并创建分享实例
	 */

	public static void initShareApi(Context context, String APP_ID_QQ, String APP_ID_WX, String APP_ID_WEIBO, String APP_SECRET_WX, String APP_WEIBO_REDIRECT_URL) {
		ShareAPI.APP_ID_QQ = APP_ID_QQ;
		ShareAPI.APP_ID_WEI_XIN = APP_ID_WX;
		ShareAPI.APP_ID_WEI_BO = APP_ID_WEIBO;
		ShareAPI.APP_SECRET_WEI_XIN = APP_SECRET_WX;
		ShareAPI.APP_WEIBO_REDIRECT_URL = APP_WEIBO_REDIRECT_URL;
		// Runs after the assignments so initSharePlatform reads these keys; if the instance
		// already exists, nothing is re-initialized.
		ShareAPI.getInstance(context);
	}

	/**
	 * 初始化各个平台分享
	 */
	private void initSharePlatform() {
		// Each platform's init receives only its app ID; ShareWeiBo reads the redirect URL from
		// these statics at login.
		mShareQQ = new ShareQQ();
		mShareQQ.init(mContext, APP_ID_QQ);

		mShareWeiXin = new ShareWeiXin();
		mShareWeiXin.init(mContext, APP_ID_WEI_XIN);

		mShareWeiBo = new ShareWeiBo();
		mShareWeiBo.init(mContext, APP_ID_WEI_BO);
	}

	/**
	 * 啥也不用说  qq
	 */
	public ShareQQ getShareQQ() {
		return mShareQQ;
	}

	public void goShareToQQFriends(Activity context, ShareDataModel model, ShareCallListener listener) {
		mShareQQ.goShareToFriends(context, model, listener);
	}

	public void goShareToQQZone(Activity context, ShareDataModel model, ShareCallListener listener) {
		mShareQQ.goShareToQQZone(context, model, listener);
	}

	/**
	 * 啥也不用说  微信号
	 */
	public ShareWeiXin getShareWeiXin() {
		return mShareWeiXin;
	}


	public void goShareToWeiXinFriends(Context context, ShareDataModel model, ShareCallListener listener) {
		mShareWeiXin.goShareToWeiXinFriends(context, model, listener);
	}

	public void goShareToWeiXinPYQ(Context context, ShareDataModel model, ShareCallListener listener) {
		mShareWeiXin.goShareToWeiXinPYQ(context, model, listener);
	}

	/**
	 * 啥也不用说  微博
	 */
	public ShareWeiBo getShareWeiBo() {
		return mShareWeiBo;
	}


	public void goShareToWeiBo(Activity context, ShareDataModel model, ShareCallListener listener) {
		mShareWeiBo.goShareToWeiBo(context, model, listener);
	}


}
