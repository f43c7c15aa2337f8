/*
 * Base for share platforms; init stores the app identifier, and overrides must call it through
 * super.
 */
package com.share.api;

import android.content.Context;
import android.support.annotation.CallSuper;

//分享平台的基类 统一管理一些信息
public abstract class Share {

	/**
	 * 唯一标记
	 */
	public String APP_ID;

	@CallSuper
	public void init(Context context,String APP_ID) {
		this.APP_ID = APP_ID;
	}
}
