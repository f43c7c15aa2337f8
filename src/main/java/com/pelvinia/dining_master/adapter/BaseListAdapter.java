/*
 * Owns one list of rows and hands it out directly. getCount and getItem read that list, and each
 * item's id is its position.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：自己持有一份数据（getData() 可直接改），子类只写 getView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	private final List<T> mData = new ArrayList<>();

	public BaseListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Edits through this list do not notify observers; callers clear it and then call addAll,
	 * which notifies.
	 */
	public List<T> getData() {
		return mData;
	}

	public void addAll(List<T> list) {
		// A null list adds nothing, yet observers are still notified.
		if (list != null) {
			mData.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clean() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
