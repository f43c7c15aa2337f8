/*
 * Turns a REFRESH_DATA broadcast into a callback: onReceive calls the listener's onFinished when
 * the action matches and ignores any other action.
 */
package com.pelvinia.dining_master.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshDataRecevier extends BroadcastReceiver {
	public static final String REFRESH_DATA = "com.pelvinia.wandao.service.REFRESH_DATA";

	public RefreshDataRecevier(){}
	public RefreshDataRecevier(OnActivityFinishedListener listener) {
		this.listener = listener;
	}
	OnActivityFinishedListener listener;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(REFRESH_DATA)) {
			// A receiver built with the no-argument constructor has no listener, so a matching
			// broadcast is dropped.
			if (listener != null) {
				listener.onFinished();
			}
		}
		
	}
	
	public interface OnActivityFinishedListener{
		public void onFinished();
	}

}
