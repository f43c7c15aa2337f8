/*
 * Configures DefaultHXSDKModel to use its roster, run in debug mode and take the package name as
 * process name.
 */
package com.pelvinia.dining_master.utils;

import android.content.Context;

public class DemoHXSDKModel extends DefaultHXSDKModel{

	public DemoHXSDKModel(Context ctx) {
		super(ctx);
	}

	@Override
	public boolean getUseHXRoster() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		return true;
	}

	@Override
	public String getAppProcessName() {
		return context.getPackageName();
	}

}
