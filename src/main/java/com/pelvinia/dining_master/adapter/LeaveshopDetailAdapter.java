/*
 * Binds leave-shop check entries to rows that show a numbered title and an open or closed icon
 * chosen by the entry's score. Consecutive entries that share a content ID are grouped so that the
 * title appears only once per group.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.UserLeftVo;

import java.util.List;

public class LeaveshopDetailAdapter extends BaseAdapter{
	private List<UserLeftVo> list;
	private Context mContext;
	private LayoutInflater layoutInflater;
	
	public LeaveshopDetailAdapter(Context mContext, List<UserLeftVo> list) {
		this.mContext = mContext;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(mContext);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is stored on the tag only when a row is first inflated, and it is read back
		// from the tag on every call below.
		if (convertView==null) {
			ViewHolder holder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.item_leaveshoplistaadd, null);
			holder.tvcontent=(TextView) convertView.findViewById(R.id.item_leaveshop_tv);
			holder.iv=(ImageView) convertView.findViewById(R.id.item_leaveshop_iv);
			holder.view=convertView.findViewById(R.id.item_leaveshop_divider);
			holder.et=(EditText) convertView.findViewById(R.id.item_leaveshop_et);
			holder.tvten=(TextView) convertView.findViewById(R.id.item_leaveshop_tvcontent);
			holder.lin_item=(LinearLayout) convertView.findViewById(R.id.lin_item);
			convertView.setTag(holder);
		}
		ViewHolder holder=(ViewHolder) convertView.getTag();
		// A null entry leaves the recycled row exactly as it was last bound.
		if (list.get(position)!=null) {
			holder.tvcontent.setText(list.get(position).getLeftContentID()+"、   "+list.get(position).getLeftContent());

			// Only a score of 1 shows the open drawable; 0 or any other value shows the closed
			// one.
			if (list.get(position).getLeftContentScore()==1) {
				holder.iv.setBackgroundResource(R.drawable.open);
			}else {
				holder.iv.setBackgroundResource(R.drawable.close);
			}
			// 与上一项同属一个条目时隐藏标题
			if (position>0) {
				// Compares only with the previous entry, so grouping relies on the list being
				// ordered by content ID. With IDs 1, 1, 2, rows 0 and 2 show the title and row 1
				// hides it. The views are set back to visible otherwise because rows are recycled.
				if (list.get(position).getLeftContentID().equals(list.get(position-1).getLeftContentID())) {
					holder.tvcontent.setVisibility(View.GONE);
					holder.lin_item.setVisibility(View.GONE);
				}else {
					holder.tvcontent.setVisibility(View.VISIBLE);
					holder.lin_item.setVisibility(View.VISIBLE);
				}
			}else {
				holder.tvcontent.setVisibility(View.VISIBLE);
				holder.lin_item.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	class ViewHolder{
		TextView tvcontent;
		ImageView iv;
		View view;
		EditText et;
		TextView tvten;
		LinearLayout lin_item;
	}
}
