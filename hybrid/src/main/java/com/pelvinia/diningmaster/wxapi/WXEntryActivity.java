/*
 * Receives WeChat SDK results in a short-lived activity, using the IWXAPI held by the ShareWeiXin
 * from ShareAPI. onCreate and onNewIntent pass the intent to handleIntent, which calls onReq or
 * onResp. onResp first answers a login authorization through the stored callback context. Any
 * other response is reported by error code to the share listener, together with
 * mShareWeiXin.mShareType. Every branch of onResp finishes the activity.
 */
package com.pelvinia.diningmaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.share.api.ShareAPI;
import com.share.api.ShareWeiXin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String APP_ID_WeiXin = "YOUR_WEIXIN_APP_ID";
    private IWXAPI mWxApi;
    private ShareWeiXin mShareWeiXin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareWeiXin = ShareAPI.getInstance(this).getShareWeiXin();
        mWxApi = mShareWeiXin.getIWXApi();
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // launched the activity.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        // A login authorization answers loginByWeixin's callback: the code on success, else the
        // error code.
        if (baseResp instanceof SendAuth.Resp && mShareWeiXin.getCallbackContext() != null) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                mShareWeiXin.getCallbackContext().success(((SendAuth.Resp) baseResp).code);
            } else {
                // Only the numeric error code is passed on; the SDK's error string is not
                // included.
                mShareWeiXin.getCallbackContext().error(baseResp.errCode);
            }
            // Returning here keeps a login result from also reaching the share listener below.
            finish();
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 用户拒绝
                if (mShareWeiXin.getShareListener() != null) {
                    // An empty or null errStr falls back to a fixed refusal message, so the
                    // listener always gets some text.
                    mShareWeiXin.getShareListener().onError(mShareWeiXin.mShareType,
                            TextUtils.isEmpty(baseResp.errStr) ? "微信拒绝分享" : baseResp.errStr);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                if (mShareWeiXin.getShareListener() != null) {
                    mShareWeiXin.getShareListener().onCancel(mShareWeiXin.mShareType);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 分享成功
                if (mShareWeiXin.getShareListener() != null) {
                    mShareWeiXin.getShareListener().onComplete(mShareWeiXin.mShareType);
                }
                finish();
                break;
            // Any code not listed above is reported to the listener as a cancel rather than an
            // error.
            default:
                if (mShareWeiXin.getShareListener() != null) {
                    mShareWeiXin.getShareListener().onCancel(mShareWeiXin.mShareType);
                }
                finish();
                break;
        }
    }
}
