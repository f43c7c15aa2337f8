/*
 * Binds employees to rows showing a section-letter header, avatar, name, a department/position
 * line and a checkbox. Selections are kept in isCheckedArray, indexed by list position. The
 * context must be a ChooesCollegeActivity, since getView and the view-type logic cast it.
 * Employees whose names appear in its exitingMembers are forced to stay checked. Existing members
 * get a separate view type.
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
import com.pelvinia.dining_master.activity.ChooesCollegeActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.ComEmployeeVo;

import java.util.List;

/**
 * 首页全部同事适配器 包装对象
 *
 */
public class AllCollegeListAdapter extends BaseAdapter {

	private List<ComEmployeeVo> list;
	private LayoutInflater layoutInflater;
	private Context mContext;
	/**
	 * Public per-position checked state that callers read back. Its length is fixed from the list
	 * passed to the constructor.
	 */
	public boolean[] isCheckedArray;

	public AllCollegeListAdapter(Context mContext, List<ComEmployeeVo> list) {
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
	public int getViewTypeCount() {
		// Two row types let the list recycle existing-member rows, which keep the default checkbox
		// drawable, separately from selectable rows.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 marks an employee already in the activity's exitingMembers, and type 0 marks
		// everyone else.
		return isExistingMember(position) ? 1 : 0;
	}

	private boolean isExistingMember(int position) {
		// A null exitingMembers means no one is an existing member. Matching is by employee name,
		// not id.
		return ((ChooesCollegeActivity) mContext).exitingMembers != null
				&& ((ChooesCollegeActivity) mContext).exitingMembers.contains(list.get(position).getEmployeeName());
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
		String curentFistWord = ""+ mContent.getSortLetters();
		// 当前项第一个字
		if (position > 0) {
			// The header letter shows only when it differs from the previous row's. For letters
			// "A","A","B", headers show on rows 0 and 2 and are hidden on row 1.
			String lastFirstWord = ""+ list.get(position - 1).getSortLetters();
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

		// The avatar is set twice. The later TextUtils check wins, so a null or empty URL ends
		// with R.drawable.photo, and any other URL loads from SERVER_URL plus the path.
		if(mContent.getEmployeeUrl() != null) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+mContent.getEmployeeUrl(),viewHolder.ivPhoto);
		} else {
			viewHolder.ivPhoto.setImageResource(R.drawable.default_avatar);
		}

		// Both parts give "Department-Position", one part alone is shown by itself, and neither
		// gives "未知部门".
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
	    } else {
			viewHolder.ivPhoto.setImageResource(R.drawable.photo);
		}

		// The checkbox is looked up on every call rather than cached in the ViewHolder.
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_workmate_childview_im_select);
		// Existing members keep the layout's own button drawable, and only selectable rows get the
		// selector.
		if(isExistingMember(position)) {

		} else {
			checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
		}
		if (checkBox != null) {
			// The listener is attached before the setChecked calls below, so those calls also run
			// it and write isCheckedArray for this position.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					// An existing member cannot be unchecked: the box is re-checked and the
					// position is recorded as true.
					if(((ChooesCollegeActivity)mContext).exitingMembers.contains(list.get(position).getEmployeeName())) {
						isChecked = true;
						checkBox.setChecked(true);
					}

					isCheckedArray[position] = isChecked;
				}
			});

			// Restores the box from isCheckedArray, because a recycled view still carries the
			// previous row's checked state.
			if(((ChooesCollegeActivity)mContext).exitingMembers.contains(list.get(position).getEmployeeName())) {
				checkBox.setChecked(true);
				isCheckedArray[position] = true;
			} else {
				checkBox.setChecked(isCheckedArray[position]);
			}
		}
		return convertView;
	}

	/**
	 * Replaces only the backing list. isCheckedArray keeps its constructor length and contents.
	 */
	public void setData(List<ComEmployeeVo> newList) {
		this.list = newList;
	}


	/**
	 * Caches the row's header, name, department and photo views so recycled rows skip the
	 * findViewById lookups.
	 */
	static class ViewHolder {
		public TextView tvLetter;
		TextView tvName;
		TextView tvPositionDepartment;
		public ImageView ivPhoto;

	}
}
