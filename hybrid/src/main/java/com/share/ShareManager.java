/*
 * Exposes sharing to QQ, QZone, WeChat friends, WeChat Moments and Weibo as a Cordova plugin.
 * initialize sets up ShareAPI with the app keys and registers for activity results, which
 * onActivityResult passes to the QQ and Weibo share objects. execute stores the JavaScript
 * callback, copies the first argument's fields into a ShareDataModel and starts the share named by
 * the action, with this as listener. Results return through onComplete, onError or onCancel, which
 * show a toast and settle the stored callback.
 */
package com.share;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.share.api.ShareAPI;
import com.share.api.ShareCallListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager extends CordovaPlugin implements ShareCallListener{
    public final static String TAG = "ShareManager";
    private static final String KEY_APP_ID_QQ = "app_id_qq";
    private static final String KEY_APP_ID_WEI_XIN = "app_id_weixin";
    private static final String KEY_APP_ID_WEI_BO = "app_id_weibo";
    private static final String KEY_APP_SECRET_WEI_XIN ="app_secret_weixin";
    private static final String KEY_APP_WEIBO_REDIRECT_URL ="weibo_redirect_url";

    /**
     * JSON keys read from the first element of execute's argument array.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMAGE_URL = "imageUrl";

    private String APP_ID_QQ;
    private String APP_ID_WeiXin;
    private String APP_ID_WeiBo;
    private String APP_SECRET_WEIXIN;
    private String APP_WEIBO_REDIRECT_URL;
    /**
     * Holds the callback of the most recent execute call, and every result is reported to it. A
     * share started before the previous one returns therefore takes over the callback.
     */
    private CallbackContext shareCallbackContext;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);

        Log.i("test_tag","execute-->initialize");
        APP_ID_QQ = "YOUR_QQ_APP_ID";
        APP_ID_WeiXin = "YOUR_WEIXIN_APP_ID";
        APP_ID_WeiBo = "YOUR_WEIBO_APP_ID";
        APP_SECRET_WEIXIN = "YOUR_WEIXIN_APP_SECRET";
        APP_WEIBO_REDIRECT_URL = "";
        Log.d("test_tag","initialize-->APP_ID_QQ:"+APP_ID_QQ+" APP_ID_WeiXin:"+APP_ID_WeiXin+" APP_ID_WeiBo:"+APP_ID_WeiBo+" APP_WEIBO_REDIRECT_URL:"+APP_WEIBO_REDIRECT_URL);
        // Cordova calls initialize before execute, so ShareAPI is set up before any share action
        // reaches it.
        ShareAPI.initShareApi(this.cordova.getActivity().getApplicationContext(),APP_ID_QQ,
                APP_ID_WeiXin, APP_ID_WeiBo,APP_SECRET_WEIXIN,APP_WEIBO_REDIRECT_URL);
        // Registering makes Cordova deliver the activity's results to onActivityResult below.
        cordova.setActivityResultCallback(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is handed to both the QQ and the Weibo object together with its request
        // code.
        ShareAPI.getInstance(this.cordova.getActivity()).getShareQQ().onActivityResult(requestCode,resultCode,intent);
        ShareAPI.getInstance(this.cordova.getActivity()).getShareWeiBo().onActivityResult(requestCode,resultCode,intent);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.d("test_tag","execute-->action:"+action+" args:"+args);
        shareCallbackContext = callbackContext;
        share(action,args,callbackContext);
        // Returning true tells Cordova the action was handled, even an unknown one, which is
        // answered through callbackContext.error instead.
        return true;
    }
    private void share(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        Log.d("test_tag",args.toString());
        ShareDataModel shareDataModel = new ShareDataModel();
        // getJSONObject(0) throws JSONException when the array is empty or its first item is not
        // an object, and the exception propagates out of execute.
        final JSONObject params = args.getJSONObject(0);

        // Each field is set only when its key is present, so a missing key leaves that field null.
        if (params.has(KEY_URL)) {
            shareDataModel.setUrl(params.getString(KEY_URL));
        }

        if (params.has(KEY_TITLE)) {
            shareDataModel.setTitle(params.getString(KEY_TITLE));
        }
        if (params.has(KEY_DESCRIPTION)) {

            String des = params.getString(KEY_DESCRIPTION);
            shareDataModel.setDescription(des);
        }


        if (params.has(KEY_IMAGE_URL)) {
            shareDataModel.setImage(params.getString(KEY_IMAGE_URL));
        }

        if(action.equals("shareToQQ")){
            // 分享给QQ好友
            ShareAPI.getInstance(this.cordova.getActivity()).goShareToQQFriends(this.cordova.getActivity(), shareDataModel, this);
        }else if(action.equals("shareToQQZone")){
            // 分享到QQ空间
            ShareAPI.getInstance(this.cordova.getActivity()).goShareToQQZone(this.cordova.getActivity(), shareDataModel, this);
        }else if(action.equals("shareToWeiXin")){
            // 分享给微信好友
            ShareAPI.getInstance(this.cordova.getActivity()).goShareToWeiXinFriends(this.cordova.getActivity(), shareDataModel, this);
        }else if(action.equals("shareToWeiXinPYQ")){
            // 分享到微信朋友圈
            ShareAPI.getInstance(this.cordova.getActivity()).goShareToWeiXinPYQ(this.cordova.getActivity(), shareDataModel, this);
        }else if(action.equals("shareToWeiBo")){
            // 分享到微博
            ShareAPI.getInstance(this.cordova.getActivity()).goShareToWeiBo(this.cordova.getActivity(), shareDataModel, this);
        }else{
            // For an unknown action no share starts, so this error is the only answer the callback
            // gets.
            callbackContext.error("Unknown action: " + action);
        }


    }
    /**
     * Resolves the stored callback with the target name passed in, e.g. WeiBo from the Weibo
     * callback activity.
     */
    @Override
    public void onComplete(String type) {
        Toast.makeText(this.cordova.getActivity(), "成功分享", Toast.LENGTH_SHORT).show();
        if (shareCallbackContext != null) {
            shareCallbackContext.success(type);
        }
    }

    @Override
    public void onError(String type, String msg) {
        // The toast and the callback error both carry the message that the share object supplied.
        Toast.makeText(this.cordova.getActivity(), msg, Toast.LENGTH_SHORT).show();
        if (shareCallbackContext != null) {
            shareCallbackContext.error(msg);
        }
    }

    @Override
    public void onCancel(String type) {
        // A cancel reaches JavaScript as an error with a fixed message, so callers can tell it
        // apart from a failure only by that text.
        Toast.makeText(this.cordova.getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
        if (shareCallbackContext != null) {
            shareCallbackContext.error("取消分享");
        }
    }
}
