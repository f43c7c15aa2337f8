/*
 * Binds kitchen inspection items to rows that show each item's name, its star class as text and a
 * rating bar. Rows are inflated once and reused through a ViewHolder kept on the view tag, and
 * every bind sets all of the shown views again.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.UserkitchenCheckVo;

import java.util.List;

/**
 * 厨房巡检适配器
 */
public class KitchenCheckDetailListInfoAdapter extends BaseAdapter {
	private List<UserkitchenCheckVo> list;
	private Context mContext;
	private LayoutInflater layoutInflater;

	/**
	 * @param mContext
	 * @param list
	 *            数据包装在UserkitchenCheckVo中
	 */
	public KitchenCheckDetailListInfoAdapter(Context mContext, List<UserkitchenCheckVo> list) {
		this.mContext = mContext;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The row is inflated from the context without a parent, so its root layout parameters
			// are not taken from the list.
			convertView = View.inflate(mContext, R.layout.item_lv_preprandialist, null);
			viewHolder.tv_type = (TextView) convertView
					.findViewById(R.id.tv_type);
			viewHolder.tv_item_title = (TextView) convertView
					.findViewById(R.id.tv_item_title);
			viewHolder.tv_rating = (TextView) convertView
					.findViewById(R.id.tv_rating);
			viewHolder.ll_item = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			viewHolder.rb_rating = (RatingBar) convertView
					.findViewById(R.id.rb_rating);
			viewHolder.line_1=convertView.findViewById(R.id.line_1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The type header and line_1 are hidden on every bind, so no row in this list shows a
		// section header.
		viewHolder.tv_type.setVisibility(View.GONE);
		viewHolder.line_1.setVisibility(View.GONE);
		viewHolder.tv_item_title.setText(list.get(position).getItemName());
		viewHolder.tv_rating.setText(list.get(position).getStarClass());
		// intValue drops any fraction before the bar is set, so a score of 4.5 shows as 4 stars; a
		// null commonstar throws here.
		viewHolder.rb_rating.setRating(list.get(position).getCommonstar().intValue());
		return convertView;
	}

	static class ViewHolder {
		public View line_1;
		public TextView tv_type;
		public TextView tv_item_title;
		public TextView tv_rating;
		public LinearLayout ll_item;
		public RatingBar rb_rating;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
