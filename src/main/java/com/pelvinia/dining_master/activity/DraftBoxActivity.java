/*
 * Lists the current user's saved drafts in a pull-to-refresh list, ten per page. refresh and
 * getmore set the page number and the isLoad flag, then getData sends a RequestDraftsList. The
 * handler merges the reply into the shared list that backs the adapter: a refresh replaces it and
 * a load-more appends to it. Each reply also decides whether pulling up for more stays enabled and
 * whether the empty-box view shows. onResume calls refresh, so the list reloads from page 0
 * whenever the screen returns to the front.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.DraftDetailActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.DrafboxListAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.DraftsListRequestEntity;
import com.pelvinia.dining_master.model.DraftsListResponseEntity;
import com.pelvinia.dining_master.request.RequestDraftsList;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱
 */
public class DraftBoxActivity extends BaseActivity {

	/**
	 * Zero-based page index sent as currentPage; refresh resets it to 0 and each load-more adds 1.
	 */
	private Integer page = 0;
	private Integer pagesize = 10;
	private DraftsListRequestEntity requestEntity;
	public DrafboxListAdapter drafboxListAdapter;
	private XListView dbox_list;
	private String type = "";
	private boolean isLoad; // 是否是加载更多
	private boolean isChooes;
	// 控件
	public LinearLayout ll_dbox_null;

	/**
	 * Backs the adapter and is changed in place, so item clicks index the same items the list view
	 * shows.
	 */
	private List<AllTempVo> list = new ArrayList<AllTempVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_draft_box);
		setTitle("草稿箱", 0, 0, 2, 0);
		dbox_list = (XListView) findViewById(R.id.dbox_list);
		ll_dbox_null = (LinearLayout) findViewById(R.id.ll_dbox_null);
		initListView();
		initData();

	}

	/**
	 * 初始化草稿箱列表
	 */
	private void initListView() {
		dbox_list.initWithContext(DraftBoxActivity.this);
		// Load-more stays off until a reply returns a full page.
		dbox_list.setPullLoadEnable(false);
		dbox_list.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				getmore();

			}
		}, 5000);

		drafboxListAdapter = new DrafboxListAdapter(DraftBoxActivity.this, list);
		dbox_list.setAdapter(drafboxListAdapter);
		dbox_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 两个下拉头：position 2 是 list.get(0)
				AllTempVo d = list.get(position - 2);
				// Type and position are passed as strings, built by appending an empty string.
				startActivity(new Intent(DraftBoxActivity.this, DraftDetailActivity.class).putExtra("tid", d.gettId())
						.putExtra("type", d.getType() + "").putExtra("position", (position - 2) + ""));
			}
		});

	}

	/**
	 * 加载草稿箱数据
	 */
	public void getData() {
		requestEntity = new DraftsListRequestEntity();
		Utils.showWaitingDialog(DraftBoxActivity.this, "", "正在加载，请稍候");
		requestEntity.setCurrentPage(page);
		requestEntity.setPageSize(pagesize);
		// Expects DiningMasterApplication.userInfo to be set; its employee count selects whose
		// drafts come back.
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo
				.getEmployeeCount());

		new RequestDraftsList(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					DraftsListResponseEntity responseEntity = (DraftsListResponseEntity) msg.obj;
					List<AllTempVo> templist = responseEntity.getObject();
					if (templist.size() > 0) {
						ll_dbox_null.setVisibility(View.GONE);
					}
					// A short page ends paging: 7 items with pagesize 10 disables load-more, while
					// exactly 10 keeps it on, so the next page may come back empty.
					if (templist.size() < pagesize) {
						dbox_list.setPullLoadEnable(false);
					} else {
						dbox_list.setPullLoadEnable(true);
					}

					if (isChooes) {
						if (!list.isEmpty()) {
							list.clear();
						}
						drafboxListAdapter.setData(list);
						drafboxListAdapter.notifyDataSetChanged();
						dbox_list.invalidateViews();
					}

					// An empty first page or refresh empties the list (e.g. after the last draft was
					// deleted); an empty later page leaves the earlier items. The break still runs
					// stopLoadMore, stopRefresh and super.dispatchMessage below.
					if (templist.size() == 0) {
						ll_dbox_null.setVisibility(View.VISIBLE);
						ll_dbox_null.invalidate();
						dbox_list.setPullLoadEnable(false);
						if (!isLoad) {
							list.clear();
							dbox_list.invalidateViews();
						}
						break;
					}

					// On a refresh the old items are dropped before appending, so page 0 replaces
					// the list. Example: refresh returns 10 items and the list holds 10; a
					// load-more of page 1 returns 4, the list holds 14 and load-more turns off.
					if (!isLoad) {
						if (!list.isEmpty()) {
							list.clear();
						}

						drafboxListAdapter.setData(list);
						drafboxListAdapter.notifyDataSetChanged();
					}

					Toast.makeText(DraftBoxActivity.this, "查询草稿箱成功",
							Toast.LENGTH_SHORT).show();
					list.addAll(templist);
					drafboxListAdapter.setData(list);
					drafboxListAdapter.notifyDataSetChanged();
					ll_dbox_null.setVisibility(View.GONE);
					dbox_list.setVisibility(View.VISIBLE);
					dbox_list.invalidateViews();
					drafboxListAdapter.setData(list);
					drafboxListAdapter.notifyDataSetChanged();
					break;

				// Only a timeout shows a message; other failure codes fall to default and just end
				// the pull indicators.
				case ConnectionConfig.CONNECT_TIME_OUT:
					Utils.showToast(msg.obj.toString());
					break;
				default:

					break;
				}
				// Ends the pull indicators after any success or error code.
				dbox_list.stopLoadMore();
				dbox_list.stopRefresh();
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}
		}, requestEntity).start();

	}

	/**
	 * 加载更多的数据
	 */
	private void getmore() {
		isLoad = true;
		page++;
		getData();
	}

	/**
	 * 刷新
	 */
	private void refresh() {
		isLoad = false;
		page = 0;
		getData();
	}

	private void initData() {

		// getData builds its own request entity, so this assignment is replaced before any request
		// is sent.
		requestEntity = new DraftsListRequestEntity();

		getData();
	}

	// 返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// A back key press finishes the activity and reports the event as handled; other keys go
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	protected void onResume() {
		// Each resume reloads page 0; on first launch this follows the request initData made in
		// onCreate.
		requestEntity = new DraftsListRequestEntity();
		refresh();
		super.onResume();
	}

}
