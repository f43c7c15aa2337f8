/*
 * Shows the company's employee list so a to-do range can be picked, with a letter side bar for
 * jumping through it. onCreate runs in a fixed order: views are found, then the adapter and
 * side-bar listener are wired, and only then is the request sent. The response handler writes into
 * mAdapter, so the adapter must exist before the request. A successful response names each
 * employee's sort key, sorts the list, stores it through UserUtils and replaces the adapter
 * contents.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.RangeForToDoAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindComemployeeListRequestEntity;
import com.pelvinia.dining_master.model.FindComemployeeListResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComemployeeList;
import com.pelvinia.dining_master.utils.UserUtils;
import com.pelvinia.dining_master.view.MyLetterListView;

import java.util.Collections;
import java.util.List;

public class ChooseRangeActivity extends BaseActivity{
	
	/**
	 * Created in initView and filled by the response handler in sendRequest.
	 */
	private RangeForToDoAdapter mAdapter = null;
	private ListView lv_range;
	private MyLetterListView sv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_choose_range);
		initTitle();
		findView();
		initView();
		sendRequest();
	}
	
	private void initTitle(){
		setTitle("选择代办范围", 4, 11, 0, 0);
		getTv_left().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void findView(){
		lv_range = (ListView)findViewById(R.id.lv_range);
		sv = (MyLetterListView)findViewById(R.id.sv);
	}
	
	private void initView(){
		mAdapter = new RangeForToDoAdapter(this);
		lv_range.setAdapter(mAdapter);
		sv.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Scans in list order, so the list lands on the first entry whose sort key starts
				// with the touched letter; if nothing matches, the selection stays where it was.
				for(int i=0;i<mAdapter.getData().size();i++){
					String firstWord = mAdapter.getData().get(i).getSortLetters().charAt(0)+"";
					if(firstWord.equals(s)){
						lv_range.setSelection(i);
						break;
					}
				}
			}
		});
	}
	
	private void sendRequest(){
		Utils.showWaitingDialog(ChooseRangeActivity.this, "", "正在加载数据");
		FindComemployeeListRequestEntity requestEntity = new FindComemployeeListRequestEntity();
		// Asks for page 0 with a page size of 100000 so the whole list comes back in one response
		// instead of being paged.
		requestEntity.setNextPage("0");
		requestEntity.setPageSize("100000");
		new RequestFindComemployeeList(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog is closed before the switch, so it goes away for success,
				// failure and any other message type alike.
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindComemployeeListResponseEntity responseEntity = (FindComemployeeListResponseEntity)msg.obj;
						List<ComEmployeeVo> templist = responseEntity.getObject();
						// A null or empty list leaves the adapter as it was, so earlier rows stay
						// on screen.
						if(templist != null && !templist.isEmpty()){
							for (int i=0;i<templist.size();i++){
								ComEmployeeVo coEmployeeVo = templist.get(i);
								// The sort key is the employee name itself, and the side bar
								// compares the first character of this value.
								coEmployeeVo.setSortLetters(templist.get(i).getEmployeeName());
							}
							// Relies on the natural ordering of ComEmployeeVo; sorting must come
							// after the keys are set above.
							Collections.sort(templist);
							UserUtils.saveUserList(templist);
							mAdapter.clean();
							mAdapter.addAll(templist);
							mAdapter.notifyDataSetChanged();
						}
						break;
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						Utils.showToast(msg.obj.toString());
						break;
				}
				// Passed on to MyHandler after this screen's own handling.
				super.dispatchMessage(msg);
			}
			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}
		}, requestEntity).start();
	}
}
