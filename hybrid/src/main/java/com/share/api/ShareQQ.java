/*
 * QQ share and QQ login go through the Tencent SDK, with this object as the single IUiListener for
 * both. Each share or login call first sets isLogin, so the shared onComplete, onCancel and
 * onError report to the ShareCallListener for shares or to the Cordova callbackContext for login.
 * The host activity must pass its results to onActivityResult, which hands them to
 * Tencent.handleResultData to trigger those callbacks. init must run first, since it creates the
 * Tencent instance every other method uses.
 */
package com.share.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.share.ShareDataModel;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

//分享类
public class ShareQQ extends Share implements IUiListener {

	private final static String TAG = ShareQQ.class.getName();

	//是否是登录操作
	private boolean isLogin;


	//登录回调
	private CallbackContext callbackContext;

	/**
	 * Request code 11101 is handled as login whatever the result code; 10103 and 10104 are handled
	 * as shares only when RESULT_OK, so a non-OK share result is not passed to the SDK here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 登录请求
		if (requestCode == 11101) {
			isLogin = true;
			Tencent.handleResultData(data, this);
		}
		// 分享请求
		if (requestCode == 10103) {
			isLogin = false;
			if (resultCode == Activity.RESULT_OK) {
				Tencent.handleResultData(data, this);
			}
		}
		if (requestCode == 10104) {
			isLogin = false;
			if (resultCode == Activity.RESULT_OK) {
				Tencent.handleResultData(data, this);
			}
		}
	}

	@Override
	public void init(Context context, String APP_ID) {
		super.init(context, APP_ID);
		this.context = context;
		// Created with the application context; mTencent stays null until this runs, so shares and
		// login depend on init.
		mTencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
	}

	public void releaseResource() {
		if (mTencent != null) {
			mTencent.releaseResource();
		}
	}

	private Context context;

	@SuppressWarnings("unused")
	private Tencent mTencent;

	@SuppressWarnings("unused")
	private ShareCallListener mListener;

	private String mShareType;

	public void goShareToFriends(Activity context, ShareDataModel model, ShareCallListener listener) {
		mListener = listener;
		isLogin = false;
		// Share callbacks are tagged "QQ" for both friend and QQ zone shares.
		mShareType = "QQ";

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", model.getTitle());
		params.putString("targetUrl", model.getUrl());
		String summary = model.getDescription();
		// Summary and image URL are added only when non-empty; title and target URL are always
		// put, even when null.
		if (!TextUtils.isEmpty(summary)) {
			params.putString("summary", summary);
		}
		String mImg = model.getImage();
		if (!TextUtils.isEmpty(mImg)) {
			params.putString("imageUrl", mImg);
		}
		params.putString("appName", "测试应用222222");
		mTencent.shareToQQ(context, params, this);
	}

	public void goShareToQQZone(Activity context, ShareDataModel model, ShareCallListener listener) {
		mListener = listener;
		isLogin = false;
		mShareType = "QQ";

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		String title = model.getTitle();
		params.putString("title", title);
		String url = model.getUrl();
		params.putString("targetUrl", url);
		String summary = model.getDescription();
		if (!TextUtils.isEmpty(summary)) {
			// Summaries of 40 characters or more are dropped rather than cut, e.g. a 45-character
			// summary sends none while the share still goes ahead.
			if (summary.length() < 40) {
				params.putString("summary", summary);
			}
		}
		String mImg = model.getImage();
		if (!TextUtils.isEmpty(mImg)) {//qq空间图片链接必须填写
			ArrayList<String> mImgList = new ArrayList<String>();
			mImgList.add(mImg);
			params.putStringArrayList("imageUrl", mImgList);

			mTencent.shareToQzone(context, params, this);
		} else {
			// Without an image no Qzone request is made; the error goes straight to the listener.
			mListener.onError(mShareType, "QQ空间分享必须有图片链接");
		}
	}


	public void loginByQQ(Activity context, CallbackContext callbackContext) {
		Log.i(TAG, "loginByQQ:begin");
		this.callbackContext = callbackContext;
		// Routes the SDK callbacks for this request to callbackContext instead of the share
		// listener.
		isLogin = true;
		mTencent.login(context, "all", this);
	}

	@Override
	public void onCancel() {
		if (isLogin) {
			if (callbackContext != null) {
				callbackContext.error("cancel");
			}
		} else if (mListener != null) {
			mListener.onCancel(mShareType);
		}
	}

	@Override
	public void onComplete(Object response) {
		Log.i(TAG, "onComplete");
		if (isLogin) {
			try {
				JSONObject jo = (JSONObject) response;
				int ret = jo.getInt("ret");
				// Only ret 0 stores the token and fetches the profile; any other value or a parse
				// failure is reported as an error.
				if (ret == 0) {
					String openID = jo.getString("openid");
					String accessToken = jo.getString("access_token");
					String expires = jo.getString("expires_in");
					mTencent.setOpenId(openID);
					mTencent.setAccessToken(accessToken, expires);
					// The profile request runs only after openid and token are set, because
					// UserInfo is built from mTencent's QQ token.
					getUserInfo();
				} else if (callbackContext != null) {
					callbackContext.error("login failed: " + ret);
				}
			} catch (Exception e) {
				if (callbackContext != null) {
					callbackContext.error("login failed");
				}
			}
		} else if (mListener != null) {
			mListener.onComplete(mShareType);
		}
	}

	@Override
	public void onError(UiError e) {
		if (isLogin) {
			if (callbackContext != null) {
				callbackContext.error(e.errorMessage);
			}
		} else if (mListener != null) {
			mListener.onError(mShareType, e.errorMessage);
		}
	}

	public void getUserInfo() {
		// On success the whole profile JSON is sent to callbackContext as a string.
		UserInfo mInfo = new UserInfo(context, mTencent.getQQToken());
		mInfo.getUserInfo(new IUiListener() {

			@Override
			public void onComplete(final Object response) {
				if (response == null) {
					return;
				}
				try {
					JSONObject jo = (JSONObject) response;
					// A missing ret, nickname or gender key throws and the catch swallows it, so
					// callbackContext gets no reply; a null response likewise returns without one.
					int ret = jo.getInt("ret");
					String nickName = jo.getString("nickname");
					String gender = jo.getString("gender");

					if (callbackContext != null) {
						callbackContext.success(jo.toString());
					}
				} catch (Exception e) {

				}

			}

			@Override
			public void onError(UiError uiError) {
				if (callbackContext != null) {
					callbackContext.error(uiError.errorMessage);
				}
			}

			@Override
			public void onCancel() {
				if (callbackContext != null) {
					callbackContext.error("cancel");
				}
			}
		});
	}
}
