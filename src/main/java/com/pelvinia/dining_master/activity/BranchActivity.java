/*
 * Lists the company's departments and opens a department's detail screen on tap. initData binds an
 * adapter to the shared list, then fetches every department in one request. The response callback
 * gives each department a sort key from the first pinyin character of its name, sorts the list and
 * refreshes the adapter. The letter sidebar and the item click both index into that same sorted
 * list, so its order must match what the adapter shows.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.BranchCompanyAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.PingyingUtils;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComDepartmentVo;
import com.pelvinia.dining_master.model.FindComDepartmentListRequestEntity;
import com.pelvinia.dining_master.model.FindComDepartmentListResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComDepartmentList;
import com.pelvinia.dining_master.view.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BranchActivity extends BaseActivity {
	private ListView listBranch; // 分公司列表
	// 自定义的字母索引列表
	private MyLetterListView myLetterListView;// 字母索引
	/**
	 * Shared by the adapter, the sidebar lookup and the click handler; a click position is used
	 * directly as an index here.
	 */
	private List<ComDepartmentVo> list = new ArrayList<ComDepartmentVo>();
	private BranchCompanyAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_companydepartment);
		setTitle(DiningMasterApplication.userInfo.getOrganization().getBranchName(), 0, 0, 2, 0);
		findView();
		initData();
		setListener();

	}

	private void setListener() {
		myLetterListView
				.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// Linear scan for the first department whose sort key starts with the
						// touched letter; because the list is sorted, that is the top of the
						// group. If no department matches, the list does not move.
						for (int i = 0; i < list.size(); i++) {
							String firstWord = list.get(i).getSortLetters()
									.charAt(0)
									+ "";
							if (firstWord.equals(s)) {
								listBranch.setSelection(i);
								break;
							}
						}

					}
				});
		// 为ListView设置监听
		listBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getBaseContext(), BranchInfoActivity.class);
				// Passed as a serialized extra; BranchInfoActivity reads it back with
				// getSerializableExtra under the same key.
				intent.putExtra("department", list.get(position));
				startActivity(intent);

			}
		});

	}

	private void findView() {
		listBranch = (ListView) findViewById(R.id.list);
		myLetterListView = (MyLetterListView) findViewById(R.id.slideBar);
	}

	private void initData() {
		mAdapter = new BranchCompanyAdapter(getBaseContext(), list);
		listBranch.setAdapter(mAdapter);

		FindComDepartmentListRequestEntity requestEntity = new FindComDepartmentListRequestEntity();
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo
				.getEmployeeCount());
		// Page "0" with a page size of 100000 asks for everything at once, so no paging logic
		// exists here.
		requestEntity.setNextPage("0");
		requestEntity.setPageSize("100000");

		new RequestFindComDepartmentList(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:// 处理成功信息
					FindComDepartmentListResponseEntity responseEntity = (FindComDepartmentListResponseEntity) msg.obj;
					List<ComDepartmentVo> templist = responseEntity.getObject();
					// An empty result returns right away, which also skips the
					// super.dispatchMessage call at the end.
					if (templist.size() == 0) {
						return;
					}
					for (int i = 0; i < templist.size(); i++) {
						ComDepartmentVo comVo = templist.get(i);
						comVo.setSortLetters(PingyingUtils
								.getFirstChar(templist.get(i)
										.getDepartmentName()));
						// Appends without clearing; this is safe only because initData runs once,
						// from onCreate.
						list.add(comVo);
					}
					// Uses ComDepartmentVo's natural ordering, which the sidebar scan relies on to
					// find the first item of each letter.
					Collections.sort(list);
					mAdapter.setData(list);
					mAdapter.notifyDataSetChanged();

					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				}

				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();

			}

		}, requestEntity).start();
	}
}
