/*
 * Lists employees for selection inside a CollegeByDepartmentActivity, which is the only context
 * type the casts allow. The isCheckedArray field runs parallel to the list and records the
 * selection per position. Employees whose name is in the activity's exitingMembers are treated as
 * existing members: they stay checked and use their own view type. isSelectAll either sets or
 * clears the whole array, or syncs the activity's select-all flags and checkbox with the number of
 * members to add.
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
import com.pelvinia.dining_master.activity.CollegeByDepartmentActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.ComEmployeeVo;

import java.util.List;

/**
 * 列表适配器
 * 
 */
public class DepartmentCollegeAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater layoutInflater;
	/**
	 * It must stay the same length as list. The constructor and setData reallocate it, which
	 * clears all selections.
	 */
	public boolean[] isCheckedArray;

	private List<ComEmployeeVo> list;
	public int isSelectAll=0;
	
	public DepartmentCollegeAdapter(Context context, List<ComEmployeeVo> list) {
		this.mContext = context;
		this.list = list ;
		this.layoutInflater = LayoutInflater.from(context);	
		isCheckedArray = new boolean[list.size()];
		ImageLoadUtil.initImageLoader(this.mContext);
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
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only non-members get the custom checkbox drawable. Separate view types stop a row drawn
		// with that drawable from being recycled for an existing member, or the reverse.
		return isExistingMember(position) ? 1 : 0;
	}

	private boolean isExistingMember(int position) {
		// Matching is by employee name, so any employee whose name appears in exitingMembers
		// counts as existing.
		return ((CollegeByDepartmentActivity) mContext).exitingMembers != null
				&& ((CollegeByDepartmentActivity) mContext).exitingMembers.contains(list.get(position).getEmployeeName());
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHodler;
		if (convertView == null) {
			viewHodler = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_workmate_childview, null);

			viewHodler.tvName = (TextView) convertView.findViewById(R.id.item_workmate_childview_tv_name);
			viewHodler.tvPositionDepartment = (TextView) convertView.findViewById(R.id.item_workmate_childview_tv_department);
			viewHodler.ivPhoto = (ImageView) convertView.findViewById(R.id.item_workmate_childview_im_icon);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHolder) convertView.getTag();
		}
		
		if (list.get(position).getEmployeeUrl() != null) {
	    	ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + list.get(position).getEmployeeUrl(), viewHodler.ivPhoto);
	   } else {
	    	viewHodler.ivPhoto.setImageResource(R.drawable.default_avatar);
		}
		viewHodler.tvName.setText(list.get(position).getEmployeeName());
		
		// The subtitle shows "department-position", then whichever part is present, then "未知部门"
		// when neither is set.
		if (list.get(position).getComDepartment() != null && list.get(position).getComEmployeePosition() != null) {
			viewHodler.tvPositionDepartment.setText(list.get(position).getComDepartment().getDepartmentName()+"-"+list.get(position).getComEmployeePosition().getPositionName());
		}else if (list.get(position).getComDepartment() != null) {
			viewHodler.tvPositionDepartment.setText(list.get(position).getComDepartment().getDepartmentName());
		
		}else if (list.get(position).getComEmployeePosition() != null) {
			viewHodler.tvPositionDepartment.setText(list.get(position).getComEmployeePosition().getPositionName());		
		}else{
			viewHodler.tvPositionDepartment.setText("未知部门");
		}		
		
	      // This check runs after the earlier avatar block and decides the final image. Null or
	      // empty paths show R.drawable.photo.
	      if (TextUtils.isEmpty(list.get(position).getEmployeeUrl())) {	
	    	  viewHodler.ivPhoto.setImageResource(R.drawable.photo);	
	       }else {
	    	   ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+ list.get(position).getEmployeeUrl(), viewHodler.ivPhoto);	    			
	       }
	      final  CheckBox checkBox =  (CheckBox) convertView.findViewById(R.id.item_workmate_childview_im_select);
	      if (!isExistingMember(position)) {
	    	  checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
	      }
	      if (checkBox != null) {
	    	  	// The listener is replaced before setChecked is called. Otherwise setChecked on a
	    	  	// recycled row would fire the previous row's listener and write into that row's
	    	  	// old position.
	    	  	checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						//已有成员保持选中
						if(isExistingMember(position)){
							// An existing member is re-checked whenever it is toggled, so the user
							// cannot deselect it.
							isChecked = true;
							checkBox.setChecked(true);							
						}
						//改变状态
						isCheckedArray[position] = isChecked;
					}
				});
	    	  
	    	  if (isExistingMember(position)) {
	    		  checkBox.setChecked(true);
	    		  isCheckedArray[position] = true;
	    	  }else{
	    		  // setChecked fires the new listener, which writes the same value back into
	    		  // isCheckedArray.
	    		  checkBox.setChecked(isCheckedArray[position]);
	    	  }
	      }
		return convertView;
	}

	static class ViewHolder {
		public CheckBox tvSelected;
		public TextView tvName;// 姓名
		public TextView tvPositionDepartment;// 职位部门
		public ImageView ivPhoto;
	}
	public void setData(List<ComEmployeeVo> list) {
		this.list = list ;
		isCheckedArray = new boolean[list.size()];
	}
	
	/**
	 * 
	 * @Title: isSelectAll
	 * @Description: 全选和取消全选
	 * @param selectType
	 * @return void
	 */
	public void isSelectAll(int selectType) {
		// 0 clears and 1 sets every position. Existing members are set to true again the next time
		// getView binds them.
		if (selectType == 0) { // 取消全选
			isSelectAll=0;
			for (int i = 0; i < list.size(); i++) {
				isCheckedArray[i] = false;				
			}
		} else if (selectType == 1) {// 全选
			isSelectAll = 1;
			for (int i = 0; i < list.size(); i++) {
				isCheckedArray[i] = true;
			}
		} else {// 单选
			// Any other value only syncs the select-all state. For example, with 5 listed
			// employees, 5 members to add checks all_select and 4 unchecks it.
			if (((CollegeByDepartmentActivity) mContext).getToBeAddMembers().size() == list.size()) {
				((CollegeByDepartmentActivity) mContext).isSelectAll1 = true;
				((CollegeByDepartmentActivity) mContext).isSelectAll = true;
				((CollegeByDepartmentActivity) mContext).all_select.setChecked(true);
			} else {
				((CollegeByDepartmentActivity) mContext).isSelectAll = false;
				((CollegeByDepartmentActivity) mContext).isSelectAll1 = false;
				((CollegeByDepartmentActivity) mContext).all_select.setChecked(false);
			}
		}
		notifyDataSetChanged();
	}

}
