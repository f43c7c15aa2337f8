/*
 * Shows a pull-to-refresh list of announcement records built once in onCreate: the layout is
 * inflated, the XListView found and bound to AngelNoticeAdapter over seven empty records.
 * onCreateView returns that same view each time, and the pull callbacks only end the list's
 * indicators.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.AngelNoticeAdapter;
import com.pelvinia.dining_master.common.Constant;
import com.pelvinia.dining_master.model.UserAnnoucementVo;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class AngelNoticeFragment extends Fragment {
	/**
	 * Given by the one-argument constructor, otherwise taken from the host activity in onCreate.
	 */
	private Context mContext;
	private LayoutInflater inflater;
	private View mView;
	private XListView lvContent;
	private List<UserAnnoucementVo> mList = new ArrayList<UserAnnoucementVo>();
	private AngelNoticeAdapter mAdapter;
	public AngelNoticeFragment(){
	}
	
	public AngelNoticeFragment(Context context){
		this.mContext=context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached view may still belong to an older container; clearing that container lets it
		// be attached again without the error Android raises for a second parent.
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
		 // Inflated without attaching, using the activity's container only for layout parameters;
		 // findViewById on the activity may return null, which drops them.
		 mView=inflater.inflate(R.layout.fragment_angel_notice, (ViewGroup) getActivity().findViewById(R.id.ll_angelInfo_content), false);
		 findViewById();
		 initView();
	 }
	
	private void findViewById(){
		lvContent=(XListView)mView.findViewById(R.id.lv_angelNotice);
		
	}
	
	private void initView(){
		mList.add(new UserAnnoucementVo());
		mList.add(new UserAnnoucementVo());
		mList.add(new UserAnnoucementVo());
		mList.add(new UserAnnoucementVo());
		mList.add(new UserAnnoucementVo());
		mList.add(new UserAnnoucementVo());
		mList.add(new UserAnnoucementVo());
		
		// The list is initialised and given its listener before the adapter is set.
		this.lvContent.initWithContext(mContext);
		this.lvContent.setXListViewListener(this.mRefreshListener,
				Constant.XLV_TIME_ID_ANGEL_NOTICE);
		mAdapter=new AngelNoticeAdapter(mContext,mList);
		this.lvContent.setAdapter(mAdapter);
		
	}
	
	
	/**
	 * 上拉加载
	 */
	private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
		
		@Override
		public void onRefresh() {
			// No reload happens here: the refresh and load-more indicators are simply stopped.
			lvContent.stopRefresh();
		}
		
		@Override
		public void onLoadMore() {
			lvContent.stopLoadMore();
		}
	};
	
}
