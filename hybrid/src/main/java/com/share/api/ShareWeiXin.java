/*
 * WeChat share and WeChat login go through one static IWXAPI that init creates and registers. Both
 * share methods record the listener and a share type, then shareWeiXin builds a webpage message
 * and sends it with a scene flag: with no image it uses the app icon thumbnail at once, otherwise
 * it waits for LoadPicThread and compresses the loaded bitmap into thumbData. loginByWeixin sends
 * an auth request and keeps the callbackContext for getCallbackContext to hand out.
 */
package com.share.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.share.LoadPicThread;
import com.share.ShareDataModel;
import com.share.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.apache.cordova.CallbackContext;

/**
 * 分享微信好友
 */
public class ShareWeiXin extends Share {
	/**
	 * 分享类型
	 */
	public String mShareType = "WeiXin";

	public IWXAPI getIWXApi() {
		return iwxapi;
	}

	/**
	 * 用于获取图片资源
	 */
	private static final int IMAGE_SIZE = 32 * 1024;

	/**
	 * IWXAPI 是第三方app和微信通信的openapi接口
	 */
	private static IWXAPI iwxapi;
	private Context mContext;
	private ShareCallListener mListener;

	public ShareCallListener getShareListener() {
		return mListener;
	}

	@Override
	public void init(Context context, String APP_ID) {
		super.init(context, APP_ID);
		this.mContext = context;
		// 通过WXAPIFactory工厂获取IWXAPI的实例
		iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);

		// 将应用的appId注册到微信
		iwxapi.registerApp(APP_ID);
	}

	protected void goShareToWeiXinPYQ(Context context, ShareDataModel model, ShareCallListener listener) {
		mListener = listener;
		mShareType = "WeiXinPYQ";
		// Used as req.scene: 1 matches WXSceneTimeline, and the friends path's 0 matches
		// WXSceneSession.
		int isPYQ = 1;
		shareWeiXin(context, model, isPYQ);
	}

	protected void goShareToWeiXinFriends(Context context, ShareDataModel model, ShareCallListener listener) {
		mListener = listener;
		mShareType = "WeiXin";
		int isPYQ = 0;
		shareWeiXin(context, model, isPYQ);
	}


	private void shareWeiXin(final Context context, final ShareDataModel model, final int flag) {
		// If WeChat is missing only a toast is shown; the listener is not called.
		if (!iwxapi.isWXAppInstalled()) {
			Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		final String image = model.getImage();
		if (TextUtils.isEmpty(image)) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = model.getUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			Drawable icon = null;
			try {
				icon = context.getPackageManager().getApplicationIcon(context.getPackageName());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			Bitmap bitmap = Util.drawableToBitmap(icon);
			msg.setThumbImage(bitmap);
			msg.title = model.getTitle();
			msg.description = model.getDescription();

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = flag;
			iwxapi.sendReq(req);
		} else {
			// Bound to the calling thread's Looper; msg.obj holds the image that LoadPicThread read
			// off this thread, scaled to MAX_THUMBNAIL_SIZE, or null when it could not be read.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = model.getUrl();
					WXMediaMessage msg1 = new WXMediaMessage(webpage);
					msg1.title = model.getTitle();
					msg1.description = model.getDescription();

					Bitmap bitmap = (Bitmap) msg.obj;
					if (bitmap != null) {
						// The thumbnail may take at most IMAGE_SIZE bytes, so the JPEG quality drops
						// until it fits.
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						// Quality starts at 100 and drops by 10 after each try: if 100 gives
						// 50,000 bytes and 90 gives 30,000, the loop ends holding the quality-90
						// bytes since 30,000 ≤ 32,768; if even quality 10 is too big, the loop
						// stops at 0 and that last oversized result is kept.
						int quality = 100;
						do {
							out.reset();
							bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
							quality -= 10;
						} while (out.size() > IMAGE_SIZE && quality > 0);
						msg1.thumbData = out.toByteArray();
					}

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg1;
					req.scene = flag;
					iwxapi.sendReq(req);
				}
			};
			// The handler was created with the caller's Looper, so shareWeiXin must be called on a
			// thread that has one, such as the main thread.
			LoadPicThread loadPicThread = new LoadPicThread(context, image, handler);
			loadPicThread.start();
		}
	}

	private CallbackContext callbackContext;

	/**
	 * Only sends the auth request; this class has no handler for the reply, so the stored context
	 * is exposed through getCallbackContext.
	 */
	public void loginByWeixin(CallbackContext callbackContext) {
		this.callbackContext = callbackContext;
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_login";
		iwxapi.sendReq(req);
	}


	public CallbackContext getCallbackContext() {
		return callbackContext;
	}
}
