/*
 * Sets the IM SDK log level, chosen by position in TIMLogLevel's declaration order, then
 * initialises the SDK with the given context.
 */
package com.im.chat.business;

import android.content.Context;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 * 初始化 IM SDK，登录前调用。
 */
public class InitBusiness {

    public static void start(Context context, int logLevel) {
        TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[logLevel]);
        TIMManager.getInstance().init(context);
    }
}
