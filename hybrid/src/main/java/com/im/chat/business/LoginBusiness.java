package com.im.chat.business;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.qcloud.sdk.TXSDKConstant;

public class LoginBusiness {

	private static final String TAG = "LoginBusiness";
	
	private LoginBusiness(){
		
	}
	
	/**
	 * IM是否已登录
	 * @return true: 已登录 false: 未登录
	 */
	public static boolean isLoginForIM(){
		String loginUserId = TIMManager.getInstance().getLoginUser();
		boolean result = !TextUtils.isEmpty(loginUserId);
		Log.d("tengxun_sdk","loginUserId:"+loginUserId+"  空就是未登录");
		return result;
	}
	
	
	/**
	 * 登录im
	 * @param identify
	 * @param userSig
	 * @param callBack
	 */
	public static void loginIm(final String identify ,final String userSig,final TIMCallBack callBack ){
		if (identify==null||userSig==null){
			return;
		}
		TIMUser user = new TIMUser();    	
		user.setAccountType(String.valueOf(TXSDKConstant.getAccountType()));		
		user.setAppIdAt3rd(String.valueOf(TXSDKConstant.getSdkAppId()));
		user.setIdentifier(identify);
		TIMManager.getInstance().login(TXSDKConstant.getSdkAppId(), user, userSig, callBack);
	}
	
	
	/**
	 * 退出IM
	 * 
	 * @param callBack
	 */
	public static void logoutIm(final TIMCallBack callBack) {
		TIMManager.getInstance().logout(callBack);
	}
}
