/*
 * Same shape as the other invite lists: empty data, and getView passes the recycled view straight
 * back.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 邀请同事"已拒绝"列表：代码里没有这份名单的来源（没有接口），所以列表为空。
 */
public class RejectedAdapter extends BaseListAdapter<Object> {
	public RejectedAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
