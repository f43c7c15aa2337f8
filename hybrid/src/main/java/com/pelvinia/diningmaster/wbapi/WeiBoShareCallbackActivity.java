/*
 * Receives the Weibo SDK's share result in a short-lived activity and forwards it to the listener
 * held by the ShareWeiBo taken from ShareAPI. onCreate and onNewIntent hand the incoming intent to
 * the SDK, which calls back onResponse. onResponse maps the error code to complete, cancel or
 * error and then finishes the activity.
 */
package com.pelvinia.diningmaster.wbapi;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.share.ShareDataModel;
import com.share.api.ShareAPI;
import com.share.api.ShareWeiBo;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class WeiBoShareCallbackActivity extends AppCompatActivity implements IWeiboHandler.Response {
    private ShareWeiBo mShareWeiBo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareWeiBo = ShareAPI.getInstance(this).getShareWeiBo();
        mShareWeiBo.getIWeiBoShareAPI().handleWeiboResponse(getIntent(), this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 map to complete, cancel and error; any other code reports nothing but
        // still finishes the activity.
        switch (baseResponse.errCode) {
            case 0:
                // 分享成功
                if (mShareWeiBo.getShareCallListener() != null) {
                    mShareWeiBo.getShareCallListener().onComplete(ShareDataModel.SHARE_WEI_BO);
                }
                break;
            case 1:
                // 取消分享
                if (mShareWeiBo.getShareCallListener() != null) {
                    mShareWeiBo.getShareCallListener().onCancel(ShareDataModel.SHARE_WEI_BO);
                }

                break;
            case 2:
                // 分享失败
                if (mShareWeiBo.getShareCallListener() != null) {
                    mShareWeiBo.getShareCallListener().onError(ShareDataModel.SHARE_WEI_BO,
                            "分享失败" + baseResponse.errMsg);
                }

                break;
            default:
                break;
        }
        // Finishing on every path keeps this callback-only screen from staying on top of the app.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeat delivery to the running instance is parsed the same way, so onResponse can run
        // again for it.
        mShareWeiBo.getIWeiBoShareAPI().handleWeiboResponse(intent, this);
    }

    @Override
    protected void onDestroy() {
        mShareWeiBo = null;
        super.onDestroy();
    }
}
