/*
 * Shows the user's alarms as a paged list with two tabs: not yet reminded (alarmStatus 0) and
 * reminded (1). Every load path sets page, isLoad and the tab flags, then calls getData. These
 * paths are first open, a tab click, pull-to-refresh, load-more and resume. The request handler
 * then either replaces or appends to the static list that backs the adapter. Load-more is switched
 * on only after a response brings back ten or more items.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.TimeReminderAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserAlarmListRequestEntity;
import com.pelvinia.dining_master.model.FindUserAlarmListResponseEntity;
import com.pelvinia.dining_master.model.UserAlarmVo;
import com.pelvinia.dining_master.request.RequestFindUserAlarmList;
import com.pelvinia.dining_master.view.popupwindow.TixingPopupwindow1;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class TimeReminderActivity extends BaseActivity implements View.OnClickListener{

	private XListView atr_list;
	private int alarmStatus = 0;// 提醒状态 0：未提醒 1：已提醒

	/**
	 * Static, so the same list instance outlives each activity instance and backs every adapter
	 * built in initData; handlers clear and refill it rather than replacing it.
	 */
	public static List<UserAlarmVo> list = new ArrayList<UserAlarmVo>();
	public static TimeReminderAdapter timeReminderAdapter;

	private FindUserAlarmListRequestEntity requestEntity;
	/**
	 * Set by a tab click so the next successful response replaces the list outright; both are
	 * cleared once that replacement is done.
	 */
	private boolean isWeitixing, isYitixing;
	/**
	 * Zero-based page index sent as currentPage; reset to 0 on tab switch, refresh and resume, and
	 * incremented by getmore.
	 */
	private int page = 0;
	/**
	 * Sent as pageSize; the success handler's fixed threshold of 10 matches this value.
	 */
	private String pagesize = "10";
	private TextView atr_tv_daitixing, atr_tv_yitixing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_time_reminder);
		setTitle("定时提醒", 0, 0, 2, 10000);
		findView();
		// The not-reminded tab starts selected to match alarmStatus starting at 0.
		atr_tv_daitixing.setSelected(true);
		// initData must run before initListView, because initListView hands timeReminderAdapter to
		// the list and that field is assigned in initData.
		initData();
		initListView();
		setListener();

	}


	private void setListener() {
		atr_tv_daitixing.setOnClickListener(this);
		atr_tv_yitixing.setOnClickListener(this);
		getRight_iv().setOnClickListener(this);
	}

	private void initListView() {
		atr_list.initWithContext(this);
		// Load-more stays off until a response returns a full page.
		atr_list.setPullLoadEnable(false);
		atr_list.setXListViewListener(
				new XListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						refresh();
					}

					@Override
					public void onLoadMore() {
						getmore();
					}
				}, 5000);
		atr_list.setAdapter(timeReminderAdapter);
		atr_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The click position is offset by 2 before indexing the list, so position 2 opens
				// list.get(0).
				TixingPopupwindow1 popupwindow1 = new TixingPopupwindow1(TimeReminderActivity.this, list.get(position - 2));
				popupwindow1.showPopupWindow(findViewById(R.id.activity_timereminder));

			}
		});

	}

	private void initData() {
		timeReminderAdapter = new TimeReminderAdapter(this, list);
		getData();
	}

	private void findView() {
		atr_list = (XListView) findViewById(R.id.atr_list);
		atr_tv_daitixing = (TextView) findViewById(R.id.atr_tv_daitixing);
		atr_tv_yitixing = (TextView) findViewById(R.id.atr_tv_yitixing);
	}

	@Override
	public void onClick(View v) {
		// Both tab cases reset to page 0, mark a replacing load and refetch; the right title icon
		// opens NewTimeReminderActivity instead.
		switch (v.getId()) {
			case R.id.atr_tv_daitixing:
				atr_tv_yitixing.setSelected(false);
				atr_tv_daitixing.setSelected(true);
				alarmStatus = 0;

				isWeitixing = true;
				isYitixing = false;
				isLoad = false;
				page = 0;
				pagesize = "10";
				getData();
				break;
			case R.id.atr_tv_yitixing:
				atr_tv_daitixing.setSelected(false);
				atr_tv_yitixing.setSelected(true);
				alarmStatus = 1;
				isWeitixing = false;
				isYitixing = true;
				isLoad = false;
				page = 0;
				pagesize = "10";
				getData();
				break;
			case R.id.right_iv:
				Intent intent = new Intent();
				intent.setClass(this, NewTimeReminderActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a fresh request from the current page, pagesize, alarmStatus and the logged-in user's
	 * employee count, then starts it; the handler merges the result into the shared list.
	 */
	public void getData() {
		requestEntity = new FindUserAlarmListRequestEntity();
		requestEntity.setCurrentPage(page + "");
		requestEntity.setPageSize(pagesize);
		requestEntity.setAlarmStatus(alarmStatus);
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		new RequestFindUserAlarmList(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindUserAlarmListResponseEntity responseEntity = (FindUserAlarmListResponseEntity) msg.obj;
						List<UserAlarmVo> templist = responseEntity.getObject();
						// A page shorter than 10 means no further pages: 7 items turn load-more
						// off, 10 items turn it on.
						if (templist.size() < 10) {
							atr_list.setPullLoadEnable(false);
						} else {
							atr_list.setPullLoadEnable(true);
						}
						// After a tab switch the list is replaced here first; the code below
						// clears and re-adds again because isLoad is false, so the end result is
						// still just this page.
						if (isYitixing || isWeitixing) {
							list.clear();
							list.addAll(templist);
							isYitixing = false;
							isWeitixing = false;
							timeReminderAdapter.setData(list);
							atr_list.invalidateViews();
						}
						// An empty page leaves load-more off and skips the rest of this case.
						// A first load or refresh empties the shared list.
						if (templist.size() == 0) {
							atr_list.setPullLoadEnable(false);
							if (!isLoad) {
								list.clear();
								atr_list.invalidateViews();
							}
							break;
						}
						// When isLoad is false (first load or refresh), the list is replaced;
						// load-more appends, e.g. page 1's ten items follow page 0's ten.
						if (!isLoad) {
							if (!list.isEmpty()) {
								list.clear();
							}
						}
						list.addAll(templist);
						timeReminderAdapter.setData(list);
						atr_list.invalidateViews();
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						// Failure codes show the message carried in msg.obj and leave the list as
						// it was.
						Utils.showToast(msg.obj.toString());
						break;
					default:
						break;
				}
				// Both pull indicators stop after every message, including failures and the
				// empty-page break.
				atr_list.stopLoadMore();
				atr_list.stopRefresh();
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}

		},requestEntity).start();
	}
	/**
	 * True only while the latest request came from getmore; decides append versus replace in the
	 * handler.
	 */
	private boolean isLoad;
	/**
	 * Advances to the next page and requests it for appending.
	 */
	private void getmore() {
		isLoad = true;
		page++;
		getData();
	}

	/**
	 * Reloads page 0 so the handler replaces the list.
	 */
	private void refresh() {
		isLoad = false;
		page = 0;
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to this screen, so a new adapter is built and
		// page 0 is fetched again with isLoad false, replacing the list.
		isLoad = false;
		page = 0;
		initData();
	}

}
