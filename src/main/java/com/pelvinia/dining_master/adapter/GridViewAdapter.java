/*
 * An avatar grid whose items are maps. Each item's "head" value is appended to the server URL and
 * loaded into a 40 dp square, center-cropped ImageView.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;

import java.util.List;
import java.util.Map;

/**
 * 详情页"这些同事觉得很赞"的头像格子：每项一个 Map，键 "head" 是头像的相对地址。
 */
public class GridViewAdapter extends BaseListAdapter<Map<String, Object>> {

	public GridViewAdapter(Context context, List<Map<String, Object>> datas) {
		super(context);
		// The image loader is initialised here, before any getView call uses it.
		ImageLoadUtil.initImageLoader(context);
		addAll(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
			iv = new ImageView(mContext);
			iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Setting the default first on every bind stops a recycled cell showing the previous
		// avatar, and leaves it in place when head is missing or empty.
		iv.setImageResource(R.drawable.default_avatar);
		Object head = getItem(position).get("head");
		if (head != null && !"".equals(head)) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + head, iv, ImageLoadUtil.options);
		}
		return iv;
	}
}
