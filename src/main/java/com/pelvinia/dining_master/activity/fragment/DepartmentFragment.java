/*
 * Loads every company department in one request, sorts them, and shows them in a DepartmentAdapter
 * list with a side letter bar and a select-all checkbox. The fetched departments live in the
 * static list, which the letter bar scans to jump to the first department under a touched letter.
 * The checkbox swaps RangeOfTransmissionActivity.range between all and none, then redraws.
 * onCreateView creates the adapter before sending the request, because the response handler fills
 * that adapter.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.adapter.DepartmentAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComDepartmentVo;
import com.pelvinia.dining_master.model.FindComDepartmentListRequestEntity;
import com.pelvinia.dining_master.model.FindComDepartmentListResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComDepartmentList;
import com.pelvinia.dining_master.view.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepartmentFragment extends Fragment {
  	private ListView lv;
	private MyLetterListView myLetterListView;
	private TextView tv;
	/**
	 * Static, so the last loaded list outlives this fragment and is shared by every instance.
	 */
	public static List<ComDepartmentVo> list = new ArrayList<ComDepartmentVo>();
	private View mView = null;
	private DepartmentAdapter mAdapter = null;
	/**
	 * Static handle to the select-all checkbox; onDestroyView clears it only while it still
	 * belongs to this fragment's view.
	 */
	public static CheckBox bigcb;
	public static String department;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_rot_department, null);
		findView();
		initListView();
		sendFindComDepartmentListRequest();
		initLetterListView();
		return mView;
	}

	/**
	 * 获取组件
	 */
	private void findView(){
		lv = (ListView) mView.findViewById(R.id.lv);
		tv = (TextView) mView.findViewById(R.id.tv);
		myLetterListView = (MyLetterListView) mView.findViewById(R.id.sv);
		bigcb = (CheckBox) mView.findViewById(R.id.bigcb);
	}
	
	/**
	 * 初始化列表
	 */
	private void initListView(){
		mAdapter = new DepartmentAdapter(getActivity());
		lv.setAdapter(mAdapter);
	}
	
	/**
	 * 初始化右端字母栏
	 */
	private void initLetterListView(){
		myLetterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				for (int i = 0; i < list.size(); i++) {
					// sortLetters holds the department name, so the match is on the name's first
					// character, and the name must be non-empty for charAt(0).
					String sortStr = list.get(i).getSortLetters();
					char firstChar = sortStr.charAt(0);
					String firstCharStr = "" + firstChar;
					if (firstCharStr.equals(s)) {
						// Only the first match is selected; a letter with no department leaves the
						// scroll position unchanged.
						lv.setSelection(i);
						break;
					}
				}
			}
		});
		
		bigcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Both branches replace the shared range and then redraw, so every row is
					// bound again against the new value.
					RangeOfTransmissionActivity.range = RangeOfTransmissionActivity.getAllRange();
					mAdapter.notifyDataSetChanged();
				} else {
					RangeOfTransmissionActivity.range = RangeOfTransmissionActivity.removeAllRange();
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * 部门接口请求
	 */
	private void sendFindComDepartmentListRequest(){
		Utils.showWaitingDialog(getActivity(), "", "正在加载数据");
		FindComDepartmentListRequestEntity re = new FindComDepartmentListRequestEntity();
		re.setNextPage("0");
		// A page size of 100000 starting at page 0 fetches the whole department list in one call.
		re.setPageSize("100000");
		re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		new RequestFindComDepartmentList(new MyHandler() {
			
			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					FindComDepartmentListResponseEntity res = (FindComDepartmentListResponseEntity)msg.obj;
					List<ComDepartmentVo> templist = res.getObject();
					// A null or empty result leaves the previously shown departments in place.
					if(templist!=null&&!templist.isEmpty()){
						list.clear();
						mAdapter.clean();
						for (int i = 0; i < templist.size(); i++) {
							ComDepartmentVo coDepartmentVo = templist.get(i);
							coDepartmentVo.setSortLetters(templist.get(i).getDepartmentName());
							list.add(coDepartmentVo);
						}
						// 根据a-z进行排序源数据
						Collections.sort(list);
						// The adapter is cleared above and refilled from the sorted static list,
						// so its order matches what the letter bar scans.
						mAdapter.addAll(list);
						mAdapter.notifyDataSetChanged();
					}
					break;
				case ConnectionConfig.RETURN_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.CONNECT_FAILURE:
					// For these failure codes, msg.obj carries a message that can be shown to the
					// user.
					Utils.showToast(msg.obj.toString());
					break;
				default:
					break;
				}
				// Runs after every case, including success and unknown codes.
				super.dispatchMessage(msg);
			}
			
		}, re).start();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A newer fragment may already have replaced the static bigcb, so only this fragment's own
		// checkbox reference is dropped.
		if (bigcb != null && mView != null && bigcb == mView.findViewById(R.id.bigcb)) {
			bigcb = null;
		}
	}

	public DepartmentAdapter getmAdapter() {
		return mAdapter;
	}
}
