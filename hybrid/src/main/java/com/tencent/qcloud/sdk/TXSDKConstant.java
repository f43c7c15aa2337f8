/*
 * Holds the account type and app id for the cloud SDK in static fields. initTXSDK must run before
 * either getter, because each getter throws until its value is set.
 */
package com.tencent.qcloud.sdk;

/**
 * 腾讯云 SDK 的接入参数
 */

public class TXSDKConstant {

    /**
     * -1 marks "not initialised", so passing -1 to initTXSDK still leaves the matching getter
     * throwing.
     */
    private static  int SDK_APP_ID=-1;

    private static  int ACCOUNT_TYPE =-1;

    /**
     * 设置接入参数，读取参数前必须先调用此方法
     * @param accountType 帐号类型
     * @param sdkAppid sdkAppid
     */
    public static void initTXSDK(int accountType, int sdkAppid){
        ACCOUNT_TYPE = accountType;
        SDK_APP_ID = sdkAppid;
    }

    /**
     *
     * @return 帐号类型，未调用initTXSDK方法初始化时抛出异常
     */
    public static int getAccountType() {
        if(ACCOUNT_TYPE == -1){
            throw new NullPointerException("Please first call TXSDKConstant.initTXSDK()");
        }
        return ACCOUNT_TYPE;
    }

    /**
     * @return sdkAppid，未调用initTXSDK方法初始化时抛出异常
     */
    public static int getSdkAppId() {
        if(SDK_APP_ID == -1){
            throw new NullPointerException("Please first call TXSDKConstant.initTXSDK()");
        }
        return SDK_APP_ID;
    }
}
