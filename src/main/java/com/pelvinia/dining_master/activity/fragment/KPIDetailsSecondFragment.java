/*
 * Shows a manager's KPI items in a list, plus one comment text taken from the first item's
 * kpiAdvise. setData refills the adapter at any time. Only after onCreateView has set flag does it
 * also refresh the list, call Utils.getTotalHeightofListView and set the comment. If data arrived
 * earlier, init binds the stored rows and comment when the view is created.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UserManagerKPIVo;

import java.util.List;

public class KPIDetailsSecondFragment extends Fragment {

	private ListView kpidetails_second_list;
	private TextView kpidetails_second_tvcomment;
	private View view;
	private MyAdapter mAdapter;
	/**
	 * Set in onCreateView and cleared in onDestroy; while it is false, setData touches only the
	 * adapter.
	 */
	private boolean flag = false;
	
	public KPIDetailsSecondFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mAdapter == null) {
			mAdapter = new MyAdapter(getActivity());
		}
	}
	
	/**
	 * Building the adapter here lets setData run before the fragment is attached; onCreate creates
	 * one only when this constructor was not used.
	 */
	public KPIDetailsSecondFragment(Context mContext) {
		mAdapter = new MyAdapter(mContext);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_kpidetails_second, null);
		
		findViews();
		init();
		
		flag = true;
		return view;
	}
	
	public void onDestroy() {
		super.onDestroy();
		flag = false;
	}

	public void setData(List<UserManagerKPIVo> data){
		mAdapter.clean();
		mAdapter.addAll(data);
		if (flag) {
			mAdapter.notifyDataSetChanged();
			Utils.getTotalHeightofListView(kpidetails_second_list);
			// An empty list keeps whatever comment text was already shown.
			if (!data.isEmpty()) {
				kpidetails_second_tvcomment.setText(data.get(0).getKpiAdvise());
			}
		}
	}
	
	private void findViews() {
		kpidetails_second_list = (ListView) view.findViewById(R.id.kpidetails_second_list);
		kpidetails_second_tvcomment = (TextView) view.findViewById(R.id.kpidetails_second_tvcomment);
	}
	
	private void init(){
		kpidetails_second_list.setAdapter(mAdapter);
		Utils.getTotalHeightofListView(kpidetails_second_list);
		
		if (mAdapter.getData().size() > 0) {
			// A null advice is skipped here, leaving the layout's own text.
			if (mAdapter.getData().get(0).getKpiAdvise() != null) {
				kpidetails_second_tvcomment.setText(mAdapter.getData().get(0).getKpiAdvise());
			}
		}
	}
	
	private class MyAdapter extends BaseListAdapter<UserManagerKPIVo>{

		protected MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Recycled rows take their holder from the tag instead of looking their views up
			// again.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView= View.inflate(getActivity(), R.layout.item_kpidetails, null);
				vh.tvcontent = (TextView) convertView.findViewById(R.id.kpidetails_tvcontent);
				vh.tvsort = (TextView) convertView.findViewById(R.id.kpidetails_tv_sort);
				vh.rb = (RatingBar) convertView.findViewById(R.id.kpidetails_rb);
				vh.view = convertView.findViewById(R.id.kpidetails_divider);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			
			UserManagerKPIVo data = getData().get(position);
			// Each field binds in its own try, so one bad value does not stop the rest of the row.
			try {
				vh.tvcontent.setText(data.getKpiContent());
			} catch (Exception e) {
			}
			
			try {
				vh.rb.setRating(Float.parseFloat(data.getKpiContentScore()));
			} catch (Exception e) {
			}
			
			try {
				// A non-integer score such as "2.5" leaves tvsort empty.
				vh.tvsort.setText(transformToString(Integer.parseInt(data.getKpiContentScore())));
			} catch (Exception e) {
				vh.tvsort.setText("");
			}
			
			vh.rb.setIsIndicator(true);
			// 最后一项不显示分隔线
			if (position == getData().size() - 1) {
				vh.view.setVisibility(View.GONE);
			} else {
				vh.view.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		
		/**
		 * 0 to 4 map to rising labels; any other integer, for example 5 or -2, falls to the top
		 * label.
		 */
		private String transformToString(int rating){
			String s = "";
			switch (rating) {
			case 0:
				s="很差";
				break;
			case 1:
				s="差";
				break;
			case 2:
				s="合格";
				break;
			case 3:
				s="好";
				break;
			case 4:
				s="非常好";
				break;
			default:
				s="非常优秀";
				break;
			}
			return s;
		}
		
		class ViewHolder{
			TextView tvcontent;
			TextView tvsort;
			RatingBar rb;
			View view;
		}
	}
}
