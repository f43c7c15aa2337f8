/*
 * Adapter over a list of UserOrderRecordVo entries that builds rows from the
 * branch_message_list_item layout. When the list offers no recycled view, getView inflates one and
 * caches its subviews in a ViewHolder. A recycled view instead supplies the holder from its tag.
 * The row is then returned. Count, item and id come directly from the list and the position.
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
import com.pelvinia.dining_master.model.UserOrderRecordVo;

import java.util.List;

/**
 *  分部消息适配器
 *
 */
public class AngelInstructAdapter extends BaseAdapter {

	private Context mContext;
	private List<UserOrderRecordVo> list;
	private LayoutInflater layoutInflater;

	/**
	 * Stores the caller's list by reference, so additions or removals made elsewhere show up in
	 * getCount and getItem.
	 */
	public AngelInstructAdapter(Context mContext,List<UserOrderRecordVo> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The count is read from the list on every call.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, not a property of the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The order record for this position is read on each getView call.
		UserOrderRecordVo vo = list.get(position);

		ViewHolder viewHolder = null;
		// Inflation happens only when convertView is null. Otherwise the recycled row is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// 获得自定义布局视图
			convertView = layoutInflater.inflate(R.layout.branch_message_list_item, null);

			// Subview lookups run once per new row and are kept in the holder.
			viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_bMessage);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_userName_bMessage);
			viewHolder.tvData = (TextView) convertView.findViewById(R.id.tv_date_bMessage);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_title_bMessage);
			viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_sataus_bMessage);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content_bMessage);
			viewHolder.tvSignIn = (TextView) convertView.findViewById(R.id.tv_signIn_bMessage);
			viewHolder.ivfile_bMessage = (TextView) convertView.findViewById(R.id.tv_file_bMessage);
			viewHolder.ll_reply_bMessage = (LinearLayout) convertView.findViewById(R.id.ll_reply_bMessage);//回复
			viewHolder.ll_zan_bMessage = (LinearLayout) convertView.findViewById(R.id.ll_zan_bMessage);
		} else {
			// For a recycled row, the holder comes from the view's tag.
			viewHolder = (ViewHolder) convertView.getTag();
		}



		return convertView;
	}
	/**
	 * Caches the row's avatar, text fields and two LinearLayout containers so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder {
		public ImageView ivPhoto;
		public TextView userName;
		public TextView tvData;
		public TextView tvAddress;
		public TextView tvStatus;
		public TextView tvContent;
		public TextView tvSignIn;
		public TextView ivfile_bMessage;
		public LinearLayout ll_reply_bMessage;
		public LinearLayout ll_zan_bMessage;

	}
}
