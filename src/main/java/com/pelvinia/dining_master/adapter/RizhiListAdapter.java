/*
 * Backs a list with exactly three rows, each inflated from rz_list_item. The first bind of a new
 * row looks up its image, text and layout views once and keeps them in a ViewHolder stored as the
 * view's tag. A recycled row gets the holder back from the tag instead of searching again. No item
 * data is attached: getItem returns null and getView sets no view content, so every row shows the
 * layout as it is defined.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.ImageLoadUtil;

public class RizhiListAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	private Context context;
	
	public RizhiListAdapter(Context context){
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		// Sets up the shared image loader through ImageLoadUtil when the adapter is created.
		ImageLoadUtil.initImageLoader(context);
	}

	@Override
	public int getCount() {
		// The row count is fixed and does not depend on any data.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.rz_list_item, null);
			
			viewHolder.rzlist_item_iv_user_image = (ImageView) convertView.findViewById(R.id.rzlist_item_iv_user_image);
			viewHolder.rzlist_item_tv_username = (TextView) convertView.findViewById(R.id.rzlist_item_tv_username);
			viewHolder.rzlist_item_tv_sataus = (TextView) convertView.findViewById(R.id.rzlist_item_tv_sataus);
			viewHolder.rzlist_item_tv_text1 = (TextView) convertView.findViewById(R.id.rzlist_item_tv_text1);
			viewHolder.rzlist_item_tv_content = (TextView) convertView.findViewById(R.id.rzlist_item_tv_content);
			viewHolder.rzlist_item_tv_file_count = (TextView) convertView.findViewById(R.id.rzlist_item_tv_file_count);
			viewHolder.rzlist_item_ll_dianping = (LinearLayout) convertView.findViewById(R.id.rzlist_item_ll_dianping);
			viewHolder.rzlist_item_ll_zan = (LinearLayout) convertView.findViewById(R.id.rzlist_item_ll_zan);
			viewHolder.zan_count = (TextView) convertView.findViewById(R.id.zan_count);
			viewHolder.iv_is_zan = (ImageView) convertView.findViewById(R.id.iv_is_zan);
			
			convertView.setTag(viewHolder);
		}else{
			// The tag is always a ViewHolder here, because every newly inflated row gets one set
			// before it is returned.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		return convertView;
	}
	
	public static class ViewHolder {
		ImageView rzlist_item_iv_user_image;
		TextView rzlist_item_tv_username;
		TextView rzlist_item_tv_sataus;
		TextView rzlist_item_tv_text1;
		TextView rzlist_item_tv_content;
		TextView rzlist_item_tv_file_count;
		LinearLayout rzlist_item_ll_dianping;
		LinearLayout rzlist_item_ll_zan;
		TextView zan_count;
		ImageView iv_is_zan;
	}

}
