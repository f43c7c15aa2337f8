/*
 * Builds the same employee rows as AllCollegeListAdapter, with a section-letter header, avatar,
 * department/position line and checkbox. It serves a RangeOfTransmissionActivity context, which
 * getView casts. Preselection is matched by the employee's tId from two sources: the activity's
 * exitingComemployee collection and the static comma-separated RangeOfTransmissionActivity.range
 * string. Checked state lives in isCheckedArray, indexed by position. There is a single view type,
 * so every recycled row is reconfigured in getView.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.ComEmployeeVo;

import java.util.List;

/**
 * 首页全部同事适配器 包装对象
 *
 */
public class AllCollegeListAdapter1 extends BaseAdapter {

	private List<ComEmployeeVo> list;
	private LayoutInflater layoutInflater;
	private Context mContext;
	/**
	 * Per-position selection flags read by callers. They are sized once from the constructor's
	 * list.
	 */
	public  boolean[] isCheckedArray;

	public AllCollegeListAdapter1(Context mContext, List<ComEmployeeVo> list) {
		this.mContext = mContext;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(mContext);
		isCheckedArray = new boolean[list.size()];
		ImageLoadUtil.initImageLoader(mContext);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ComEmployeeVo mContent = list.get(position);

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			// 获得自定义布局视图
			convertView = layoutInflater.inflate(R.layout.all_college_list_item, null);
			// 获得该布局对中TextView的句柄
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.header);
			// 获得该布局对中TextView的句柄
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_workmate_childview_tv_name);
			viewHolder.tvPositionDepartment = (TextView) convertView.findViewById(R.id.item_workmate_childview_tv_department);

			viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.item_workmate_childview_im_icon);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvLetter.setText("" +mContent.getSortLetters());

		String curentFistWord = "" +mContent.getSortLetters();
		// 当前项第一个字
		if (position > 0) {
			// The header is hidden when the previous row has the same sort letter, so each letter
			// group shows one header at its first row.
			String lastFirstWord = ""+list.get(position - 1).getSortLetters();
			if (curentFistWord.equals(lastFirstWord)) {
				viewHolder.tvLetter.setVisibility(View.GONE);
			} else {
				viewHolder.tvLetter.setVisibility(View.VISIBLE);
			}
		} else {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
		}
		viewHolder.tvLetter.setText(curentFistWord);

		// 为控件赋值
		viewHolder.tvName.setText(mContent.getEmployeeName());

		// A null URL shows default_avatar, and any non-null URL is loaded from SERVER_URL plus the
		// path.
		if(mContent.getEmployeeUrl() != null) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+mContent.getEmployeeUrl(),viewHolder.ivPhoto);
		} else {
			viewHolder.ivPhoto.setImageResource(R.drawable.default_avatar);
		}

		// The department and position names are joined with "-" when both exist, used alone when
		// only one exists, and replaced by "未知部门" when both are missing.
		if(mContent.getComDepartment() != null && mContent.getComEmployeePosition() != null) {
			viewHolder.tvPositionDepartment.setText(mContent.getComDepartment().getDepartmentName() + "-" + mContent.getComEmployeePosition().getPositionName());
		} else if(mContent.getComDepartment() != null){
			viewHolder.tvPositionDepartment.setText(mContent.getComDepartment().getDepartmentName());
		} else if(mContent.getComEmployeePosition() != null){
			viewHolder.tvPositionDepartment.setText(mContent.getComEmployeePosition().getPositionName());
		} else {
			viewHolder.tvPositionDepartment.setText("未知部门");
		}

		if (!TextUtils.isEmpty(mContent.getEmployeeUrl())) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + mContent.getEmployeeUrl(), viewHolder.ivPhoto);
	    }


		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_workmate_childview_im_select);
	// Rows whose tId is not in exitingComemployee, including every row when that collection is
	// null, get the selector drawable.
	if(((RangeOfTransmissionActivity)mContext).exitingComemployee == null || !((RangeOfTransmissionActivity)mContext).exitingComemployee.contains(list.get(position).gettId())) {
		    checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
		}

		if (checkBox != null) {
			// Attached before the setChecked calls below, so each programmatic check also passes
			// through it and updates isCheckedArray.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					// An employee already in exitingComemployee is forced back to checked and
					// recorded as true.
					if(((RangeOfTransmissionActivity)mContext).exitingComemployee != null && ((RangeOfTransmissionActivity)mContext).exitingComemployee.contains(list.get(position).gettId())) {
						isChecked = true;
						checkBox.setChecked(true);
					}
					isCheckedArray[position] = isChecked;
				}
			});

			// Each comma-separated token of range is compared with the tId as a string. With range
			// "3,7,9" and tId 7, token "3" applies the stored flag, "7" checks the box and stores
			// true, and "9" reapplies that true. A match anywhere therefore wins.
			String str []= RangeOfTransmissionActivity.range.split("[,]");

			for (int i=0;i<str.length;i++){

				if(str[i].equals(""+list.get(position).gettId())){
					checkBox.setChecked(true);
					isCheckedArray[position] =true;
				}else{
					checkBox.setChecked(isCheckedArray[position]);
				}
			}
			// This check runs last, so it decides the final box state: existing employees end
			// checked, and others show the stored flag.
			if(((RangeOfTransmissionActivity)mContext).exitingComemployee != null && ((RangeOfTransmissionActivity)mContext).exitingComemployee.contains(list.get(position).gettId())) {
				checkBox.setChecked(true);
				isCheckedArray[position] = true;
			} else {
				checkBox.setChecked(isCheckedArray[position]);
			}
		}
		return convertView;
	}


	/**
	 * Holds the row's header, name, department and photo views between recycles.
	 */
	static class ViewHolder {
		public TextView tvLetter;
		TextView tvName;
		TextView tvPositionDepartment;
		public ImageView ivPhoto;

	}
}
