/*
 * Lists alarm reminders from a UserAlarmVo list held by the adapter. getView reuses cached text
 * views through the ViewHolder tag and writes the alarm time with a status suffix, plus the alarm
 * content. setData swaps the list and calls notifyDataSetChanged, so the list view redraws from
 * the new data.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.UserAlarmVo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeReminderAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Must be non-null before the list view asks for its count, because getCount and getView read
	 * it directly.
	 */
	private List<UserAlarmVo> list;
	private Calendar calendar;
	private long year, month, day, hour, minute;
	private Date date2;

	public TimeReminderAdapter(Context context, List<UserAlarmVo> list) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.timereminder_list_item, null);
			viewHolder.tr_item_tv_reminder_time = (TextView) convertView
					.findViewById(R.id.tr_item_tv_reminder_time);
			viewHolder.tr_item_tv_content = (TextView) convertView.findViewById(R.id.tr_item_tv_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, hence the +1 to get a month from 1 to 12.
		month = calendar.get(Calendar.MONTH)+1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		
		// Status 0 appends the pending label and status 1 the reminded label. Any other status
		// sets nothing, so a recycled row keeps the time text it last held.
		if(list.get(position).getAlarmStatus()==0){
			viewHolder.tr_item_tv_reminder_time.setText(list.get(position).getAlarmTime() + "-" + "待提醒");
		}
		if(list.get(position).getAlarmStatus()==1){
			viewHolder.tr_item_tv_reminder_time.setText(list.get(position).getAlarmTime() + "-" + "已提醒");
		}
		viewHolder.tr_item_tv_content.setText(list.get(position).getAlarmContent());

		return convertView;
	}

	public void setData(List<UserAlarmVo> list) {
		// The caller's list becomes the adapter's list by reference, not by copy, so later changes
		// to it appear on the next redraw.
		this.list = list;
		notifyDataSetChanged();
	}

	public static class ViewHolder {
		TextView tr_item_tv_reminder_time;
		TextView tr_item_tv_content;
	}

}
