/*
 * Callback for clicks on controls inside adapter rows, giving view and position.
 */
package com.pelvinia.dining_master.adapter;

import android.view.View;

/**
 * 功能：adapter中controls的点击事件监听接口
 */
public interface OnCustomListener {
	void onCustomerListener(View v, int position);
}
