/*
 * Weibo share and Weibo login. init creates and registers the static share API; goShareToWeiBo
 * checks client support, then sends a webpage message with the app icon as thumbnail, either at
 * once or after LoadPicThread signals its handler. loginByWeibo starts SSO authorization, the host
 * activity forwards results through onActivityResult, AuthListener parses the token and fetches
 * the user's profile on a background thread, and SinaRequestListener sends that profile to the
 * Cordova callbackContext.
 */
package com.share.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.share.LoadPicThread;
import com.share.ShareDataModel;
import com.share.Util;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.Utility;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享微博的逻辑
 */
public class ShareWeiBo extends Share {

	private final static String TAG = ShareWeiBo.class.getName();


	/**
	 * 用于获取图片资源
	 */
	private int IMAGE_SIZE = 32 * 1024;

	//微博回调
	private CallbackContext callbackContext;

	/**
	 * IWeiboAPI 是第三方应用和微博通信的openapi接口，用于分享消息。
	 */
	private static IWeiboShareAPI mWeiBoShareAPI = null;


	@Override
	public void init(Context context, String APP_ID) {
		// Must run before goShareToWeiBo, which dereferences the API created here.
		super.init(context, APP_ID);
		// 创建微博 SDK 接口实例
		mWeiBoShareAPI = WeiboShareSDK.createWeiboAPI(context.getApplicationContext(), APP_ID);
		// 注册到新浪微博
		mWeiBoShareAPI.registerApp();
	}

	public IWeiboShareAPI getIWeiBoShareAPI() {
		return mWeiBoShareAPI;
	}

	/**
	 * 回调监听
	 */
	private ShareCallListener mShareCallListener;

	public ShareCallListener getShareCallListener() {
		return mShareCallListener;
	}

	/**
	 * 分享逻辑
	 *
	 */
	public void goShareToWeiBo(final Activity context, final ShareDataModel model, final ShareCallListener listener) {
		// 1. 初始化微博的分享消息
		mShareCallListener = listener;
		// Without a supporting Weibo client nothing is sent, and the listener, if set, gets an
		// error typed "WeiBo".
		if (getIWeiBoShareAPI().isWeiboAppSupportAPI()) {
			// With no image the message is built and sent right away; otherwise sending waits for
			// the picture thread.
			if (TextUtils.isEmpty(model.getImage())) {
				WebpageObject mediaObject = new WebpageObject();
				mediaObject.identify = Utility.generateGUID();
				mediaObject.title = model.getTitle();
				mediaObject.description = model.getDescription();
				// 设置缩略图

				Drawable icon = null;
				try {
					icon = context.getPackageManager().getApplicationIcon(context.getPackageName());
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				Bitmap bitmap = Util.drawableToBitmap(icon);
				mediaObject.setThumbImage(bitmap);

				mediaObject.actionUrl = model.getUrl();
				// Only this immediate path sets defaultText; the handler path leaves it unset.
				mediaObject.defaultText = "Webpage 默认文案";
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
				weiboMessage.mediaObject = mediaObject;

				// 3. 发送请求消息到微博，唤起微博分享界面
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				// The current time in milliseconds serves as the request's transaction string.
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weiboMessage;
				mWeiBoShareAPI.sendRequest(context, request);
			} else {
				// The no-argument Handler binds to the calling thread's Looper, so this method
				// must be called on a thread that has one, such as the main thread. The handler
				// does not read the message it receives and still uses the app icon as thumbnail.
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						WebpageObject mediaObject = new WebpageObject();
						mediaObject.identify = Utility.generateGUID();
						mediaObject.title = model.getTitle();
						mediaObject.description = model.getDescription();
						// 设置缩略图

						Drawable icon = null;
						try {
							icon = context.getPackageManager().getApplicationIcon(context.getPackageName());
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						Bitmap bitmap = Util.drawableToBitmap(icon);
						mediaObject.setThumbImage(bitmap);

						mediaObject.actionUrl = model.getUrl();
						WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
						weiboMessage.mediaObject = mediaObject;

						// 3. 发送请求消息到微博，唤起微博分享界面
						SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
						request.transaction = String.valueOf(System.currentTimeMillis());
						request.multiMessage = weiboMessage;
						mWeiBoShareAPI.sendRequest(context, request);
					}
				};

				// LoadPicThread gets the activity, image URL and handler; the share is sent only
				// once it messages the handler.
				LoadPicThread loadPicThread = new LoadPicThread(context, model.getImage(), handler);
				loadPicThread.start();
			}

		} else {
			if (listener != null) {
				listener.onError("WeiBo", "微博客户端未安装或不支持SDK分享");
			}
		}
	}


	// 微博 Web 授权类，提供登陆等功能
	private AuthInfo mAuthInfo;
	/**
	 * Comma-separated permission scopes requested during authorization.
	 */
	public final String SCOPE =
			"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog," + "invitation_write";
	// 封装了 "access_token"，"expires_in"，"refresh_token"，并提供了他们的管理功能
	private Oauth2AccessToken mAccessToken;
	private SsoHandler mSsoHandler;

	public void loginByWeibo(Activity context, CallbackContext callbackContext) {
		this.callbackContext = callbackContext;
		// Keys come from the ShareAPI statics, not from APP_ID, so initShareApi must have set
		// them.
		mAuthInfo = new AuthInfo(context, ShareAPI.APP_ID_WEI_BO, ShareAPI.APP_WEIBO_REDIRECT_URL, SCOPE);
		// The SsoHandler is kept so onActivityResult can pass the authorization result back to it.
		mSsoHandler = new SsoHandler(context, mAuthInfo);
		mSsoHandler.authorize(new AuthListener(context));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Does nothing until loginByWeibo has created mSsoHandler.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 微博认证授权回调类。
	 * 授权成功后在子线程中获取用户信息。
	 */
	class AuthListener implements WeiboAuthListener {
		Activity activity;

		public AuthListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						UsersAPI mUsersAPI = new UsersAPI(activity, "http://www.sina.com", mAccessToken);
						// UsersAPI.show looks the user up by numeric uid; Long.valueOf throws
						// NumberFormatException on this thread if the uid string is not a number.
						mUsersAPI.show(Long.valueOf(mAccessToken.getUid()), new SinaRequestListener());
					}
				}).start();
			} else {
				// With an invalid session the code is read and callbackContext gets an error;
				// cancel and errors likewise.
				String code = values.getString("code");
				if (callbackContext != null) {
					callbackContext.error("授权失败");
				}
			}
		}

		@Override
		public void onCancel() {
			if (callbackContext != null) {
				callbackContext.error("授权取消");
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			if (callbackContext != null) {
				callbackContext.error(e.getMessage());
			}
		}
	}

	/**
	 * Success sends the whole user JSON to callbackContext, but only if idstr, name and avatar_hd
	 * all exist; otherwise the JSONException is printed and no reply is sent.
	 */
	public class SinaRequestListener implements RequestListener {
		@Override
		public void onComplete(String s) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(s);
				String userIdStr = jsonObject.getString("idstr");
				String userName = jsonObject.getString("name");
				String HDAvatar = jsonObject.getString("avatar_hd");
				Log.i(TAG, "name=" + userName + "---avatarHd=" + HDAvatar);
				if (callbackContext != null) {
					callbackContext.success(jsonObject.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Log.i(TAG, "RequestListener exception");
			if (callbackContext != null) {
				callbackContext.error(e.getMessage());
			}
		}
	}
}
