/*
 * Passes a broadcast with the ADD_MEMBER action on to a callback so that the registering screen
 * can react. The callback comes through the one-argument constructor and is the only state the
 * receiver holds.
 */
package com.pelvinia.dining_master.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AddMemberReceiver extends BroadcastReceiver {
    public static final String REFRESH_DATA = "com.pelvinia.dining_master.receiver.ADD_MEMBER";
    OnActivityFinishedListener listener;

    /**
     * Leaves listener null, so onReceive ignores every broadcast.
     */
    public AddMemberReceiver() {
    }


    public AddMemberReceiver(OnActivityFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnActivityFinishedListener {
        /**
         * the function that handles the broadcast
         */
        public void onFinished();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The action must match and a listener must be set; otherwise the broadcast is dropped
        // silently.
        if (intent.getAction().equals(REFRESH_DATA) && listener != null) {
            listener.onFinished();
        }

    }
}
