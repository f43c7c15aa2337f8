/*
 * Shows the company's colleagues in a list with a letter index and a checkbox on each row.
 * onCreateView inflates the layout, looks up the views, starts the employee request and then
 * attaches the listeners. The request handler fills the static list, sorts it and sets a new
 * adapter on the ListView. The letter index and getListcev both read that same static list.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.AllCollegeListAdapter1;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindComemployeeListRequestEntity;
import com.pelvinia.dining_master.model.FindComemployeeListResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComemployeeList;
import com.pelvinia.dining_master.view.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkmateFragment extends Fragment {
	
	private View mView;
	private MyLetterListView myLetterListView;
	private TextView tv;
	private ListView listview;
	/**
	 * This static list is shared by every instance of the fragment. It is replaced only when a
	 * response arrives that holds at least one employee.
	 */
	public static List<ComEmployeeVo> list = new ArrayList<ComEmployeeVo>();
	public AllCollegeListAdapter1 collegeListAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// 绑定布局Fragment
		mView = inflater.inflate(R.layout.fragment_rot_wokemate, null);
		
		findView();
		initData();		
		setListener();
		
		return mView;
	}
	
	private void setListener() {
		// Scrolls to the first row whose sort letter starts with the touched letter. If no row
		// matches, the list does not move.
		myLetterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				// 跳到首字母匹配的第一项
				for(int i = 0; i < list.size(); i++){
					// Only the first character of the sort letters is compared. For example, a row
					// sorted under "Zhang" matches when the letter "Z" is touched.
					String c = list.get(i).getSortLetters().charAt(0) + "";
					if(c.equals(s)){
						listview.setSelection(i);
						break;
					}
				}
			}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping anywhere on a row flips that row's checkbox, so the user does not need
				// to hit the box itself.
				CheckBox cb  = (CheckBox) view.findViewById(R.id.item_workmate_childview_im_select);
				cb.toggle();
			}
			
		});
		
	}

	private void findView(){
		
		myLetterListView = (MyLetterListView) mView.findViewById(R.id.sv);
		tv = (TextView) mView.findViewById(R.id.tv);
		listview = (ListView) mView.findViewById(R.id.frg_rot_workmate_elv);
		
		
	}

	private void initData(){
		
		Utils.showWaitingDialog(getActivity(), "", "正在加载数据");
		FindComemployeeListRequestEntity entity = new FindComemployeeListRequestEntity();
		// Requests page "0" with a page size of "100000", so one call is meant to return the whole
		// branch. Company and branch come from the user info stored on the application.
		entity.setNextPage("0");
		entity.setPageSize("100000");
		entity.setCompanyCount(DiningMasterApplication.userInfo.getOrganization().getCompanyAcount());
		entity.setBranchID(DiningMasterApplication.userInfo.getBranchID()+"");
			
		RequestFindComemployeeList businessRequest = new RequestFindComemployeeList(new MyHandler(){
			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog is closed before the switch, so it goes away whatever the
				// result code is.
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					
					FindComemployeeListResponseEntity responseEntity = (FindComemployeeListResponseEntity) msg.obj;
					List<ComEmployeeVo> templist = responseEntity.getObject();
					
					// On a null or empty result, the previous list and adapter stay unchanged.
					if(templist != null && !templist.isEmpty()){
						list.clear();
						for(int i = 0; i < templist.size(); i++){
							ComEmployeeVo coEmployeeVo = templist.get(i);
							// Each employee's name is stored as its sort key before sorting, so
							// both the sort order and the letter index use the name.
							coEmployeeVo.setSortLetters(templist.get(i).getEmployeeName());
							list.add(coEmployeeVo);
						}
						
						// 根据a-z进行排序
						Collections.sort(list);
						// A new adapter is built on each successful load rather than refreshing
						// the old one.
						collegeListAdapter= new AllCollegeListAdapter1(getActivity(), list);
						listview.setAdapter(collegeListAdapter);
							
					}
					
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					// All three failure codes show msg.obj as a toast.
					Utils.showToast(msg.obj.toString());
					break;
				default:
					break;
				}
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}
			
			
			
		}, entity);
		businessRequest.start();
	}
	
	public List<ComEmployeeVo> getListcev(){
		return list;
	}
	
}
