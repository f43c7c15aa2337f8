/*
 * Binds work items to rows that show a completion icon and label, an importance tag, the work
 * content and its creation time. Rows are inflated once and reused through a ViewHolder stored on
 * the view tag. The list can be swapped with setData, which does not notify observers itself.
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
import com.pelvinia.dining_master.model.UserMyWorkVo;

import java.util.List;

public class InteractiveAgentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Read by position in getView; each element needs a non-null workResult, because equals is
	 * called on it directly.
	 */
	private List<UserMyWorkVo> list;

	public InteractiveAgentAdapter(Context context, List<UserMyWorkVo> list) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
		ImageLoadUtil.initImageLoader(context);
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
		// The position doubles as the id, so ids change when setData swaps the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.interactiveagent_list_item, null);
			holder.ia_item_iv_wanchengzhuangtai = (ImageView) convertView
					.findViewById(R.id.ia_item_iv_wanchengzhuangtai);
			holder.ia_item_tv_wanchengzhuangtai = (TextView) convertView
					.findViewById(R.id.ia_item_tv_wanchengzhuangtai);
			holder.ia_item_tv_shifouzhongyao = (TextView) convertView
					.findViewById(R.id.ia_item_tv_shifouzhongyao);
			holder.ia_item_tv_content = (TextView) convertView
					.findViewById(R.id.ia_item_tv_content);
			holder.ia_item_tv_date = (TextView) convertView
					.findViewById(R.id.ia_item_tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 加载完成情况
		if (list.get(position).getWorkResult().equals("0")) {
			// Only a workResult of exactly "0" counts as unfinished; any other value, for example
			// "1" or "2", shows the finished icon and label.
			holder.ia_item_iv_wanchengzhuangtai
					.setImageResource(R.drawable.weiwancheng);
			holder.ia_item_tv_wanchengzhuangtai.setText("未完成");
		} else {
			holder.ia_item_iv_wanchengzhuangtai
					.setImageResource(R.drawable.yiwancheng);
			holder.ia_item_tv_wanchengzhuangtai.setText("已完成");
		}
		// A null important flag skips this block, so a recycled row keeps the tag visibility from
		// the item it showed before; "0" hides the tag and any other value shows it.
		if (list.get(position).getImportant() != null) {
			if (list.get(position).getImportant().equals("0")) {
				holder.ia_item_tv_shifouzhongyao.setVisibility(View.GONE);
			} else {
				holder.ia_item_tv_shifouzhongyao.setVisibility(View.VISIBLE);
			}
		}
		holder.ia_item_tv_content.setText(list.get(position).getWorkContent());
		holder.ia_item_tv_date.setText(list.get(position).getCreateTime());

		return convertView;
	}

	public void setData(List<UserMyWorkVo> list) {
		this.list = list;
	}

	public static class ViewHolder {
		ImageView ia_item_iv_wanchengzhuangtai;
		TextView ia_item_tv_wanchengzhuangtai;
		TextView ia_item_tv_shifouzhongyao;
		TextView ia_item_tv_content;
		TextView ia_item_tv_date;
	}

}
