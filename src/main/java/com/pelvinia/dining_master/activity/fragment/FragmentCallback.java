/*
 * Lets a fragment pass an event id and a Bundle of data to the object implementing this.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment内部回调接口
 * */
public interface FragmentCallback {
    public void onFragmentCallback(Fragment fragment, int id, Bundle data);
}
