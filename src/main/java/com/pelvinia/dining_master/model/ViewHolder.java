/*
 * Caches child lookups per row view so a found child is searched for only once.
 */
package com.pelvinia.dining_master.model;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行里子View的缓存，存放在行View的tag中：TextView tv = ViewHolder.get(convertView, R.id.x)。
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// Any other object already stored as the view's tag makes this cast throw
		// ClassCastException.
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = view.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
