/*
 * Shows a list of KPI items, each with its text, a read-only rating bar set from the score, and a
 * label derived from the integer score. setData can be called before or after the view exists, and
 * it always refills the adapter. Only when flag marks the view as created does it also notify the
 * list and call Utils.getTotalHeightofListView. A view created later picks up the stored rows
 * through setAdapter.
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
import com.pelvinia.dining_master.model.UserOurKPIVo;

import java.util.List;

public class KPIDetailsFirstFragment extends Fragment {
	
	private ListView kpidetails_first_lv;
	private MyAdapter mAdapter = null;
	/**
	 * True between onCreateView and onDestroy; it guards the use of kpidetails_first_lv in
	 * setData.
	 */
	private boolean flag = false;
	
	/**
	 * Builds the adapter immediately, so setData may run before onCreate; the no-arg path creates
	 * the adapter in onCreate from the activity.
	 */
	public KPIDetailsFirstFragment(Context mContext){
		mAdapter = new MyAdapter(mContext);
	}
	
	public KPIDetailsFirstFragment(){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mAdapter == null) {
			mAdapter = new MyAdapter(getActivity());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_kpidetails_first, null);
		
		kpidetails_first_lv = (ListView) view.findViewById(R.id.kpidetails_first_lv);
		
		setAdapter();
		
		flag = true;
		return view;
	}
	
	public void onDestroy() {
		super.onDestroy();
		flag = false;
	}
	
	public void setData(List<UserOurKPIVo> data){
		mAdapter.clean();
		mAdapter.addAll(data);
		if (flag) {
			mAdapter.notifyDataSetChanged();
			Utils.getTotalHeightofListView(kpidetails_first_lv);
		}
	}
	
	private void setAdapter(){
		kpidetails_first_lv.setAdapter(mAdapter);
		Utils.getTotalHeightofListView(kpidetails_first_lv);
	}
	
	private class MyAdapter extends BaseListAdapter<UserOurKPIVo>{

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Recycled rows reuse the holder stored in the tag instead of looking their views up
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
			
			UserOurKPIVo data = getData().get(position);
			// Each field binds in its own try, so a failure in one field does not stop the rest of
			// the row from binding.
			try {
				vh.tvcontent.setText(data.getKpiContent());
			} catch (Exception e) {
			}
			
			try {
				vh.rb.setRating(Float.parseFloat(data.getKpiContentScore()));
			} catch (Exception e) {
			}
			
			try {
				// A score like "3.5" sets the rating bar, but it fails here, so tvsort is
				// cleared.
				vh.tvsort.setText(transformToString(Integer.parseInt(data.getKpiContentScore())));
			} catch (Exception e) {
				vh.tvsort.setText("");
			}
			
			// The bar only displays the score; the user cannot change it.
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
		 * Scores 0 through 4 map to rising labels; any other integer, such as 7 or -1, gets the
		 * top label.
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
