/*
 * Shows a pull-to-refresh list of daily records in a view that onCreate builds once and
 * onCreateView hands back each time. onCreate inflates the layout, finds the XListView and fills
 * it through AngelLogAdapter with seven blank records; no data is requested from anywhere.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.AngelLogAdapter;
import com.pelvinia.dining_master.common.Constant;
import com.pelvinia.dining_master.model.UserDailyRecordVo;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class AngelLogFragment extends Fragment {
	/**
	 * Set by the one-argument constructor; onCreate falls back to the host activity when the
	 * no-argument constructor was used.
	 */
	private Context mContext;
	private LayoutInflater inflater;
	private View mView;
	private XListView lvContent;
	
	private List<UserDailyRecordVo> mList = new ArrayList<UserDailyRecordVo>();
	private AngelLogAdapter mAdapter;
	public AngelLogFragment(){
	}
	public AngelLogFragment(Context context){
		this.mContext=context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mView outlives view recreation, so if it still sits in an earlier parent that parent is
		// emptied first; a view that already has a parent cannot be added to another.
		ViewGroup vg = (ViewGroup) mView.getParent();  
        if (vg != null){  
			vg.removeAllViewsInLayout();  
		  }  
	     return mView; 
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState){
		 super.onCreate(savedInstanceState);
		 if (mContext == null) {
			 mContext = getActivity();
		 }
		 inflater=getActivity().getLayoutInflater();
		 // The activity container serves only for layout parameters, since attachToRoot is false;
		 // if the activity has no such view the root's layout attributes are ignored.
		 mView=inflater.inflate(R.layout.fragment_angel_log, (ViewGroup) getActivity().findViewById(R.id.ll_angelInfo_content), false);
		 findViewById();
		 initView();
	 }
	
	private void findViewById(){
		lvContent=(XListView)mView.findViewById(R.id.lv_angelLog);
		
	}
	
	private void initView(){
		// Seven new, empty records give the list seven rows.
		mList.add(new UserDailyRecordVo());
		mList.add(new UserDailyRecordVo());
		mList.add(new UserDailyRecordVo());
		mList.add(new UserDailyRecordVo());
		mList.add(new UserDailyRecordVo());
		mList.add(new UserDailyRecordVo());
		mList.add(new UserDailyRecordVo());
		
		this.lvContent.initWithContext(mContext);
		this.lvContent.setXListViewListener(this.mRefreshListener,
				Constant.XLV_TIME_ID_ANGEL_LOG);
		mAdapter=new AngelLogAdapter(mContext,mList);
		this.lvContent.setAdapter(mAdapter);
	}
	/**
	 * 上拉加载
	 */
	private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
		
		@Override
		public void onRefresh() {
			
			// Both callbacks end their indicator at once, so a pull never brings new rows.
			lvContent.stopRefresh();
		}
		
		@Override
		public void onLoadMore() {
			 
			lvContent.stopLoadMore();
		}
	};
	
}
