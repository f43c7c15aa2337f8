/*
 * Adds nothing to the base adapter: its data starts empty and getView hands back whatever view the
 * list passes in.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 邀请同事"已同意"列表：代码里没有这份名单的来源（没有接口），所以列表为空。
 */
public class AgreedAdapter extends BaseListAdapter<Object> {
	public AgreedAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
