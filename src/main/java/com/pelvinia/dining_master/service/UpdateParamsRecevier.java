/*
 * Relays an UPDATE_PARAMS broadcast and its integer result extra to the ParamsFinishedListener
 * passed in at construction; other actions are ignored.
 */
package com.pelvinia.dining_master.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateParamsRecevier extends BroadcastReceiver {
	public static final String UPDATE_PARAMS="com.zsms.microcredit.service.UPDATE_SYS_PARAMS";
	public static final String RESULT="result";
	public static final int SUCCESS=1;
	public static final int FAILURE=2;
	
	public UpdateParamsRecevier(){}
	public UpdateParamsRecevier(ParamsFinishedListener listener){
		this.listener=listener;
	}
	ParamsFinishedListener listener;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		// This is read before the action check; when the extra is absent it defaults to FAILURE
		// (2), so a bare broadcast reports failure, while one carrying result 1 calls
		// onFinished(1).
		int result=intent.getIntExtra(RESULT, FAILURE);
		if(action.equals(UPDATE_PARAMS)){
			
			if(listener!=null){
				
				listener.onFinished(result);
				
			}
		}
	}
	
	public interface ParamsFinishedListener{
		public void onFinished(int result);
	}
}
