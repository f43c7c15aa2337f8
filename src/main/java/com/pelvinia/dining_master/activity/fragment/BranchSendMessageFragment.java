/*
 * Shows a department's sent messages in a pull-to-refresh XListView and pages through them with
 * RequestFindDepartmentSendInfo. onCreateView wires up the list and sends the first request. The
 * refresh listener resets nextPage and isLoad before asking again, while load-more increments
 * nextPage. Each response arrives on a MyHandler, which either replaces mList (refresh) or appends
 * to it (load-more), then stops the list's indicators. The host activity must be a
 * BranchInfoActivity, because the request reads its department.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.BranchInfoActivity;
import com.pelvinia.dining_master.adapter.BranchMessageAdapter;
import com.pelvinia.dining_master.common.Constant;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.FindDepartmentSendInfoRequestEntity;
import com.pelvinia.dining_master.model.FindDepartmentSendInfoResponseEntity;
import com.pelvinia.dining_master.request.RequestFindDepartmentSendInfo;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the Context constructor. The no-arg constructor serves framework
 * re-creation, and onCreate then falls back to the activity as the context.
 */
@SuppressLint("ValidFragment")
public class BranchSendMessageFragment extends Fragment {
	
	private Context mContext;
	private View mView;
	private LayoutInflater inflater;
	private XListView lvContent;
	private BranchMessageAdapter mAdapter;
	private List<AllTempVo> mList = new ArrayList<>();
	/**
	 * Sent as a string; a response shorter than 20 items is treated as the last page.
	 */
	private int pageSize = 20;
	/**
	 * Zero-based page index: after a refresh and two load-mores, the request carries "2".
	 */
	private int nextPage = 0;
	/**
	 * True while the pending request is a load-more, so its result is appended instead of
	 * replacing mList.
	 */
	private boolean isLoad;
	
	public BranchSendMessageFragment(Context mContext){
		this.mContext = mContext;
	}
	
	public BranchSendMessageFragment(){
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_branch_send_message, (ViewGroup) getActivity().findViewById(R.id.ll_branchInfo_content), false);
		findViewById();
		initData();
		return mView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContext == null) {
			mContext = getActivity();
		}
	}
	
	private void findViewById(){
		lvContent = (XListView) mView.findViewById(R.id.lv_branchSendMessage);
		lvContent.initWithContext(mContext);
		lvContent.setPullRefreshEnable(true);
		// Load-more stays off until a full page has arrived.
		lvContent.setPullLoadEnable(false);
		lvContent.setXListViewListener(mRefreshListener, Constant.XLV_TIME_ID_BRANCH_SEND_MESSAGE);
		mAdapter = new BranchMessageAdapter(mContext, mList);
		lvContent.setAdapter(mAdapter);
	}
	
	private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
		
		@Override
		public void onRefresh() {
			isLoad = false;
			nextPage = 0;
			initData();
		}
		
		@Override
		public void onLoadMore() {
			isLoad = true;
			nextPage++;
			initData();
		}
	};
	
	private void initData(){
		FindDepartmentSendInfoRequestEntity requestEntity = new FindDepartmentSendInfoRequestEntity();
		requestEntity.setDepartmentId(((BranchInfoActivity)(getActivity())).department.gettId());
		requestEntity.setNextPage(nextPage + "");
		requestEntity.setPageSize(pageSize + "");
		requestEntity.setDepartmentId(BranchInfoActivity.tid);
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		new RequestFindDepartmentSendInfo(new MyHandler() {
			
			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case 1 :
					FindDepartmentSendInfoResponseEntity responseEntity = (FindDepartmentSendInfoResponseEntity) msg.obj;
					List<AllTempVo> templist = responseEntity.getObject();
					// A full page of 20 means more may exist, so load-more is enabled; a short
					// page disables it.
					if (templist.size() < 20) {
						lvContent.setPullLoadEnable(false);
					} else {
						lvContent.setPullLoadEnable(true);
					}
					if (templist.size() == 0) {
						// An empty refresh empties the list, while an empty load-more keeps the
						// rows already shown.
						if (isLoad == false) {
							mList.clear();
							mAdapter.setData(mList);
							mAdapter.notifyDataSetChanged();
						}
						lvContent.setPullLoadEnable(false);
						lvContent.stopLoadMore();
						lvContent.stopRefresh();
						break;
					} else {
						if (isLoad == false) {
							if (!mList.isEmpty()) {
								mList.clear();
							}
						}
						mList.addAll(templist);
						mAdapter.setData(mList);
						mAdapter.notifyDataSetChanged();
					}
				// A non-empty page falls through into this branch, so the indicators are stopped
				// after a success as well as for other message codes.
				default :
					super.dispatchMessage(msg);
					lvContent.stopLoadMore();
					lvContent.stopRefresh();
					break;
				}
			};
			
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}
		}, requestEntity).start();
	}

}
