/*
 * Shows departments with checkboxes and keeps each row's checked state on its ComDepartmentVo. On
 * every bind, the shared RangeOfTransmissionActivity.range string, split on commas, re-checks
 * departments whose id it lists, while an empty range unchecks the row. For example, a range of
 * "3,7" checks the department with id "7". Names longer than 12 characters are cut to 12 plus
 * "...".
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.model.ComDepartmentVo;

public class DepartmentAdapter extends BaseListAdapter<ComDepartmentVo> {

	private LayoutInflater layoutInflater ;
	
	public DepartmentAdapter(Context context) {
		super(context);
		layoutInflater = LayoutInflater.from(mContext);	
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = layoutInflater.inflate(R.layout.item_lv_department, null);
			holder.cb =(CheckBox) convertView.findViewById(R.id.cb);
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		updataView(holder, position);
		return convertView;
	} 
	
	public class Holder{
		public CheckBox cb = null;
		public TextView tv = null;
	}
	
	private void updataView(Holder holder,int position ){
		// An OnClickListener fires only on user taps, so the setChecked calls below change the box
		// without writing to the model. The model is changed directly where needed.
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.cb.isChecked()) {
					getData().get(position).setCheck(true);
				}else {
					getData().get(position).setCheck(false);
				}
				
			}
		});
		if ("".equals(RangeOfTransmissionActivity.range)) {
			getData().get(position).setCheck(false);
			holder.cb.setChecked(false);
			
		}else {
			String [] str_range = RangeOfTransmissionActivity.range.split("[,]");
			holder.cb.setChecked(getData().get(position).isCheck());
			// Ids listed in range are forced checked on every bind, so a listed department shows
			// as checked again after any redraw.
			for (int i = 0; i < str_range.length; i++) {
				if (str_range[i].equals(getData().get(position).gettId())) {	
					getData().get(position).setCheck(true);
					holder.cb.setChecked(true);
				}
			}
		}
		if (getData().get(position).getDepartmentName().length() >12) {
			holder.tv.setText(getData().get(position).getDepartmentName().substring(0, 12)+"...");
		}else {
			holder.tv.setText(getData().get(position).getDepartmentName());
		}
		
	}

}
