/*
 * Binds group announcements to rows that show the sender's name, send time, title and content.
 * Inflated rows are reused through a ViewHolder kept on the view tag. The list can be swapped with
 * setData, which does not refresh the view by itself.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.UserAnnoucementVo;

import java.util.List;

public class GroupNoticeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * setData replaces this without notifying observers, so the caller has to call
	 * notifyDataSetChanged for the ListView to redraw.
	 */
	private List<UserAnnoucementVo> list;

	public GroupNoticeAdapter(Context context, List<UserAnnoucementVo> list) {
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
		// Uses the position as the id, so ids shift whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up once per inflated row and cached in the holder for later
		// binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.gn_list_item, null);
			holder.gn_item_tv_name = (TextView) convertView
					.findViewById(R.id.gn_item_tv_name);
			holder.gn_item_tv_time = (TextView) convertView
					.findViewById(R.id.gn_item_tv_time);
			holder.gn_item_tv_title = (TextView) convertView
					.findViewById(R.id.gn_item_tv_title);
			holder.gn_item_tv_content = (TextView) convertView
					.findViewById(R.id.gn_item_tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each field is set inside its own try, so a failure such as a missing sender object skips
		// only that field. A skipped name is cleared; other skipped views keep the text they had from their previous use.
		try {
			// The name is read through the nested sender object, so a null sender throws here and
			// the catch clears the name.
			holder.gn_item_tv_name.setText(list.get(position).getComEmployeeVo().getEmployeeName());
		} catch (Exception e) {
			holder.gn_item_tv_name.setText("");
			Log.i("XXX", "名字加载出错");
		}
		try {
			holder.gn_item_tv_time.setText(list.get(position).getSendTime());
		} catch (Exception e) {
			Log.i("XXX", "时间加载出错");
		}
		try {
			holder.gn_item_tv_title.setText(list.get(position).getTitle());
		} catch (Exception e) {
			Log.i("XXX", "标题加载出错");
		}
		try {
			holder.gn_item_tv_content.setText(list.get(position).getContent());
		} catch (Exception e) {
			Log.i("XXX", "内容加载出错");
		}

		return convertView;
	}

	public void setData(List<UserAnnoucementVo> list) {
		this.list = list;
	}

	public static class ViewHolder {
		TextView gn_item_tv_name;
		TextView gn_item_tv_time;
		TextView gn_item_tv_title;
		TextView gn_item_tv_content;
	}

}
