/*
 * Fills each row of an employee picker list from the ComEmployeeVo at that position in the base
 * adapter's data. A letter header appears only on the first row of each run of equal sort letters,
 * and the avatar is loaded from the server or set to a local placeholder. A department/position
 * line is built from whichever parts exist, and the check box reads and writes the item's flag, so
 * the selection is kept in the data rather than in recycled views.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.ViewHolder;

public class RangeForToDoAdapter extends BaseListAdapter<ComEmployeeVo> {
	public RangeForToDoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.all_college_list_item, null);
		}

		final TextView layout = (TextView) ViewHolder.get(convertView, R.id.header);
		final CheckBox im_select = (CheckBox) ViewHolder.get(convertView, R.id.item_workmate_childview_im_select);
		final ImageView im_icon = (ImageView) ViewHolder.get(convertView, R.id.item_workmate_childview_im_icon);
        final TextView tv_name = (TextView)ViewHolder.get(convertView,R.id.item_workmate_childview_tv_name);
        final TextView tv_department = (TextView)ViewHolder.get(convertView,R.id.item_workmate_childview_tv_department);

		final ComEmployeeVo vo = getData().get(position);
		// Prefixing "" turns the sort letter into a String, so a null value prints and compares as
		// "null" instead of throwing.
		layout.setText("" + vo.getSortLetters());

		String curentFistWord = ""+ vo.getSortLetters();
		// The header is compared only with the row above. For letters A, A, B, row 0 shows A, row
		// 1 hides its header and row 2 shows B, so one header per letter needs the data grouped by
		// letter.
		if (position > 0) {
			String lastFirstWord = ""+getData().get(position - 1).getSortLetters();
			if (curentFistWord.equals(lastFirstWord)) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
			}
		} else {
			layout.setVisibility(View.VISIBLE);
		}
		// TextUtils.isEmpty treats null and "" alike, and the stored URL is relative, with
		// SERVER_URL put in front. The else branch also replaces any image a recycled row may
		// still show.
		if (!TextUtils.isEmpty(vo.getEmployeeUrl())){
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + vo.getEmployeeUrl(), im_icon);
		}else{
			im_icon.setImageResource(R.drawable.photo);
		}

        tv_name.setText(vo.getEmployeeName());
		// With both parts present the line reads "department-position". With one missing only the
		// other is shown, and with neither a fixed fallback label is set.
		if (vo.getComDepartment()!=null&&vo.getComEmployeePosition()!=null){
			tv_department.setText(vo.getComDepartment().getDepartmentName()+"-"+vo.getComEmployeePosition().getPositionName());
		}else if(vo.getComDepartment()!=null){
			tv_department.setText(vo.getComDepartment().getDepartmentName());
		}else if(vo.getComEmployeePosition()!=null){
			tv_department.setText(vo.getComEmployeePosition().getPositionName());
		}else{
			tv_department.setText("未知部门");
		}
		// The listener is replaced on every bind before the box shows the item's flag, so a
		// recycled row neither keeps nor writes the previous item's state.
		im_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				vo.setFlag(isChecked);
			}
		});
		im_select.setChecked(vo.isFlag());

		return convertView;
	}

}
