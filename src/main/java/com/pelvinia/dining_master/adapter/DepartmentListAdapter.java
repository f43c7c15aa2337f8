/*
 * One department name per row, in a TextView built in code at 16sp with 14 dp padding.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.dining_master.model.ComDepartmentVo;

import java.util.List;

/**
 * 按部门选择同事：每行一个部门名（DepartmentAdapter 那种带勾选框的行在这里不合适）。
 */
public class DepartmentListAdapter extends BaseListAdapter<ComDepartmentVo> {

	public DepartmentListAdapter(Context context, List<ComDepartmentVo> list) {
		super(context);
		addAll(list);
	}

	public void setData(List<ComDepartmentVo> list) {
		// Clearing first makes this replace the rows; addAll then notifies the list.
		getData().clear();
		addAll(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows come from this adapter and are TextViews; only a fresh one is styled, but
		// every row gets its name set.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
			tv = new TextView(mContext);
			tv.setTextSize(16);
			tv.setPadding(pad, pad, pad, pad);
		}
		tv.setText(getItem(position).getDepartmentName());
		return tv;
	}
}
