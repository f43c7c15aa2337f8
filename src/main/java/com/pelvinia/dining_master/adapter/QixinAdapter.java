/*
 * Shows a fixed three rows of the qixin_list_item layout. getView inflates a row or reuses one and
 * keeps its photo, count, name, content and date views in ViewHolder. It writes no data into those
 * views, so each row shows the layout as it was defined. getItem returns null for every position.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.ImageLoadUtil;

public class QixinAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	public QixinAdapter(Context context) {
		this.context= context;
		this.layoutInflater = LayoutInflater.from(context);
		ImageLoadUtil.initImageLoader(context);
	}
	@Override
	public int getCount() {
		// The row count is constant and does not depend on any data.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if(view==null){
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.qixin_list_item, null);
			holder.qx_item_iv_photo = (ImageView) view.findViewById(R.id.qx_item_iv_photo);
			holder.qx_tv_msg_count = (TextView) view.findViewById(R.id.qx_tv_msg_count);
			holder.qx_tv_name = (TextView) view.findViewById(R.id.qx_tv_name);
			holder.qx_tv_content = (TextView) view.findViewById(R.id.qx_tv_content);
			holder.qx_tv_date = (TextView) view.findViewById(R.id.qx_tv_date);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		} 
		return view;
	}
	
	public static class ViewHolder {
		ImageView qx_item_iv_photo;
		TextView qx_tv_msg_count,
				 qx_tv_name,
				 qx_tv_content,
				 qx_tv_date;
	}

}
