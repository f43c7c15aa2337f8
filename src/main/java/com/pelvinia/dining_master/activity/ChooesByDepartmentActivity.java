/*
 * Shows the departments tied to the signed-in user's employeeCount in a pull-to-refresh XListView,
 * and tapping a department opens a colleague screen for it. initData sends a page request built
 * from nextPage and pageSize. Its handler either replaces or extends the shared list, depending on
 * isLoad, and then pushes list into the adapter. refresh and getmore are fired by the list's pull
 * gestures and set isLoad and nextPage before calling initData, so those two fields must be set
 * first. Load-more is switched on or off from the size of each response.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.DepartmentListAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComDepartmentVo;
import com.pelvinia.dining_master.model.FindComDepartmentListRequestEntity;
import com.pelvinia.dining_master.model.FindComDepartmentListResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComDepartmentList;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ChooesByDepartmentActivity extends BaseActivity {

	private XListView department_list;

	private DepartmentListAdapter departmentListAdapter;
	/**
	 * Kept as a string because the request entity takes strings; the handler parses it back with
	 * Integer.parseInt to judge whether a page came back full.
	 */
	private String pageSize = "10000";
	/**
	 * Zero-based page index sent as text; it is 0 on first load and after refresh, and getmore
	 * increments it.
	 */
	private int nextPage;
	/**
	 * False means the next response replaces list (first load or refresh); true means it is
	 * appended after the rows already shown.
	 */
	private boolean isLoad;
	private List<ComDepartmentVo> list = new ArrayList<ComDepartmentVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_chooes_department);
		setTitle("按部门选择", 0, 0, 2, 0);
		findView();
		initListView();
		initData();
		setListener();
	}

	private void findView() {
		department_list = (XListView) findViewById(R.id.department_list);
	}

	private void initData() {
		FindComDepartmentListRequestEntity requestEntity = new FindComDepartmentListRequestEntity();
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo
				.getEmployeeCount());
		requestEntity.setNextPage(nextPage + "");
		requestEntity.setPageSize(pageSize);
		new RequestFindComDepartmentList(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					FindComDepartmentListResponseEntity responseEntity = (FindComDepartmentListResponseEntity) msg.obj;
					List<ComDepartmentVo> templist = responseEntity.getObject();
					// Load-more is enabled only when a response holds a full page of pageSize rows.
					// A shorter page is taken to be the last one.
					if (templist.size() < Integer.parseInt(pageSize)) {
						department_list.setPullLoadEnable(false);
					} else {
						department_list.setPullLoadEnable(true);
					}
					// An empty response leaves the current list as it is. It stops the refresh and
					// load-more indicators and returns before super.dispatchMessage is reached.
					if (templist.size() == 0) {
						department_list.setPullLoadEnable(false);
						department_list.stopLoadMore();
						department_list.stopRefresh();
						return;
					}
					// On refresh the old rows are dropped first so page 0 does not show them
					// twice; on load-more they are kept, e.g. 10000 rows shown plus 37 new gives
					// 10037.
					if (!isLoad) {
						if (!list.isEmpty()) {
							list.clear();
						}
					}
					list.addAll(templist);
					departmentListAdapter.setData(list);
					departmentListAdapter.notifyDataSetChanged();
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());

					break;

				default:
					break;
				}
				// Reached after success and after every failure case, so the pull indicators stop
				// spinning once any non-empty or failed response arrives.
				department_list.stopLoadMore();
				department_list.stopRefresh();
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}

		}, requestEntity).start();

	}

	private void setListener() {

	}

	private void initListView() {
		department_list.initWithContext(this);
		// Load-more stays off until a response fills a whole page, at which point the handler
		// turns it on.
		department_list.setPullLoadEnable(false);
		department_list.setPullRefreshEnable(true);
		department_list.setXListViewListener(new XListView.IXListViewListener() {

			/**
			 * 刷新
			 */
			@Override
			public void onRefresh() {
				refresh();
			}

			/**
			 * 加载下一批数据
			 */
			@Override
			public void onLoadMore() {
				getmore();
			}
		}, 5000);
		departmentListAdapter = new DepartmentListAdapter(this, list);
		department_list.setAdapter(departmentListAdapter);
		department_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(ChooesByDepartmentActivity.this,
						CollegeByDepartmentActivity.class);
				// The click position runs two ahead of the index in list, so 2 is subtracted
				// before reading the department's tId.
				intent.putExtra(
						"departmentId",
						list.get(position - 2).gettId());
				startActivity(intent);
			}
		});
	}

	/**
	 * Load-more: marks the response as an append and asks for the page after the last one
	 * requested.
	 */
	private void getmore() {
		isLoad = true;
		nextPage++;
		initData();
	}

	/**
	 * Pull-to-refresh: marks the response as a replacement and restarts from page 0.
	 */
	private void refresh() {
		isLoad = false;
		nextPage = 0;
		initData();
	}

}
