/*
 * Shows a KPI approval's star value and approval advice in two text views. setData stores the
 * value and, once onCreateView has set flag, writes both texts at once. Before that, init applies
 * the stored value when the view is built.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.UserKPIApproveVo;

public class KPIDetailsThirdFragment extends Fragment {
	private TextView kpidetails_third_tvbarnum;
	private TextView kpidetails_third_tvcomment;
	private UserKPIApproveVo data = null;
	private View view;
	private boolean flag = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_kpidetails_third, null);
		findViews();
		init();
		flag = true;
		return view;
	}
	
	public void onDestroy() {
		super.onDestroy();
		flag = false;
	}
	
	private void findViews() {
		kpidetails_third_tvbarnum = (TextView) view.findViewById(R.id.kpidetails_third_tvbarnum);
		kpidetails_third_tvcomment = (TextView) view.findViewById(R.id.kpidetails_third_tvcomment);
	}
	
	private void init(){
		// With no data set yet, data is null, and the try swallows the resulting exception,
		// leaving both views as laid out.
		try {
			if (data.getKpiStar() != null) {
				kpidetails_third_tvbarnum.setText(data.getKpiStar());
			}
			
			if (data.getKpiApproveAdvise() != null) {
				kpidetails_third_tvcomment.setText(data.getKpiApproveAdvise());
			}
		} catch (Exception e) {
		}
	}
	
	public void setData(UserKPIApproveVo data){
		this.data = data;
		if (flag) {
			// Unlike init, this path writes both values without null checks.
			kpidetails_third_tvbarnum.setText(data.getKpiStar());
			kpidetails_third_tvcomment.setText(data.getKpiApproveAdvise());
		}
	}
}
