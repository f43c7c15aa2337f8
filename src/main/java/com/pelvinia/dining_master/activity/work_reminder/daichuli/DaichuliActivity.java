/*
 * Shows a screen of pending items in three tabs (日志, 指令, 审批), each backed by an XListView, its own
 * adapter and its own zero-based page counter. On creation it fetches per-type counts for the tab
 * badges and loads the first log page. Tab clicks, pull-to-refresh and onRestart reset a tab's
 * page to 0 and re-request it, while load-more advances the page first. Each list response clears
 * the adapter when it is for page 0 and appends otherwise, updates that tab's badge, and enables
 * load-more only when a full page of 10 came back. Tapping a row opens a detail screen chosen by
 * list and record type, passing the record's id.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.LogDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.adapter.daichuli.RZListAdapter;
import com.pelvinia.dining_master.adapter.daichuli.SPListAdapter;
import com.pelvinia.dining_master.adapter.daichuli.ZLListAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserApproveRecordListRequestEntity;
import com.pelvinia.dining_master.model.FindUserApproveRecordListResponseEntity;
import com.pelvinia.dining_master.model.FindUserDailyRecordListRequestEntity;
import com.pelvinia.dining_master.model.FindUserDailyRecordListResponseEntity;
import com.pelvinia.dining_master.model.FindUserOrderRecordListRequestEntity;
import com.pelvinia.dining_master.model.FindUserOrderRecordListResponseEntity;
import com.pelvinia.dining_master.model.ReadOrNotVo;
import com.pelvinia.dining_master.model.UserApproveRecordVo;
import com.pelvinia.dining_master.model.UserDailyRecordVo;
import com.pelvinia.dining_master.request.RequestFindUserApproveRecordList;
import com.pelvinia.dining_master.request.RequestFindUserDailyRecordList;
import com.pelvinia.dining_master.request.RequestFindUserOrderRecordList;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待处理
 *
 */
public class DaichuliActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The three tab containers; onClick switches tabs by their ids, and onRestart uses their
	 * selected state to decide which list to reload.
	 */
	private LinearLayout ll_rz, // 日志
			ll_zl, // 指令
			ll_sp; // 审批
	/**
	 * Count badges beside each tab, hidden until a count arrives; setView fills them from the
	 * counts request, and each later list response overwrites them with the size of the page it
	 * just received.
	 */
	private TextView tv_rizhi_c, tv_zhiling_c, tv_shenpi_c;

	/**
	 * Each adapter is created in its init*List method and is the data source that item taps index
	 * into through getData().
	 */
	private RZListAdapter rzAdapter;
	private SPListAdapter spAdapter;
	private ZLListAdapter zlAdapter;
	private XListView rizhi_list, zhiling_list, shenpi_list;
	/**
	 * Tab labels whose selected state is kept in step with the matching ll_* container.
	 */
	private TextView tv_rizhi, tv_zhiling, tv_shenpi;

	/**
	 * Zero-based page index for each list, sent as nextPage; tab clicks, pull-to-refresh and
	 * onRestart reset it to 0, and load-more increments it.
	 */
	private int RZPage = 0;
	private int ZLPage = 0;
	private int SPPage = 0;
	/**
	 * Holds the counts entry currently being applied; getNums assigns it before each setView call,
	 * so setView reads whichever entry was set last.
	 */
	private ReadOrNotVo mReadOrNotVo;
	/**
	 * Replaced by the list that getList receives for the first log page.
	 */
	private List<UserDailyRecordVo> RecordVoList = new ArrayList<UserDailyRecordVo>();
	/**
	 * Replaced by the list returned from the counts request.
	 */
	private List<ReadOrNotVo> ReadOrList = new ArrayList<ReadOrNotVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findView must run before the other setup steps, because each of them dereferences the
		// view fields it assigns; initState then leaves only the log tab selected, which onRestart
		// later relies on.
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_daichuli);
		setTitle("待处理", 0, 0, 2, 0);
		findView();
		getNums();
		initView();
		setListener();
		initState();
		getList();
	}

	/**
	 * 获取各类待处理数量
	 */
	private void getNums() {
		// The counts request is keyed only by the logged-in user's employeeCount.
		Map<String, String> params = new HashMap<String, String>();
		params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
		EasyHttp.doPost(ConnectionType.DAILY_NUMBERS, params, null, ReadOrNotVo.class, true, new EasyHttp.OnEasyHttpDoneListener() {

			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				// The result object is cast to a list of ReadOrNotVo. Each entry is applied in
				// turn, so a later entry of the same type overwrites an earlier one's badge.
				ReadOrList = (List<ReadOrNotVo>) resultBean.getObject();
				for (int i = 0; i < ReadOrList.size(); i++) {
					mReadOrNotVo = ReadOrList.get(i);
					setView();
				}
			}

			// A failed counts request leaves every badge unchanged.
			@Override
			public void onEasyHttpFailure(int status, String message) {

			}
		});
	}

	/**
	 * Maps the entry's type to a badge: "0" to tv_rizhi_c, "1" to tv_zhiling_c and "2" to
	 * tv_shenpi_c. A null entry or any other type changes nothing. For example, an entry of type
	 * "2" makes the approval badge visible and shows the entry's number in it.
	 */
	private void setView() {
		if (mReadOrNotVo != null) {
			if ("0".equals(mReadOrNotVo.getType())) {
				tv_rizhi_c.setVisibility(View.VISIBLE);
				tv_rizhi_c.setText(mReadOrNotVo.getNumber());
			}
			if ("1".equals(mReadOrNotVo.getType())) {
				tv_zhiling_c.setVisibility(View.VISIBLE);
				tv_zhiling_c.setText(mReadOrNotVo.getNumber());
			}
			if ("2".equals(mReadOrNotVo.getType())) {
				tv_shenpi_c.setVisibility(View.VISIBLE);
				tv_shenpi_c.setText(mReadOrNotVo.getNumber());
			}
		}
	}

	private void initView() {
		initRzList();
		initZlList();
		initSpList();
	}

	private void setListener() {
		ll_rz.setOnClickListener(this);
		ll_zl.setOnClickListener(this);
		ll_sp.setOnClickListener(this);
	}

	/**
	 * Deselects every tab and hides every list first, so that the log tab and its list end up as
	 * the only selected and visible ones.
	 */
	private void initState() {
		setAllTabFalse();
		hideAllListView();

		tv_rizhi.setSelected(true);
		ll_rz.setSelected(true);
		rizhi_list.setVisibility(View.VISIBLE);
	}

	private void initRzList() {
		// Pull-to-refresh reloads page 0. Load-more starts disabled and is switched on only after
		// a response returns a full page of 10. The 5000 passed with the listener is handed to
		// XListView as is.
		rizhi_list.initWithContext(this);
		rizhi_list.setPullRefreshEnable(true);
		rizhi_list.setPullLoadEnable(false);
		rizhi_list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refresh1();
			}

			@Override
			public void onLoadMore() {
				getmore1();
			}
		}, 5000);
		rzAdapter = new RZListAdapter(this);
		rizhi_list.setAdapter(rzAdapter);

		rizhi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter index is the clicked position minus 2, so the first two positions in
				// the list are not data rows; tapping position 2 opens the first record. The
				// record's tId and disType go to the detail screen as TID and DISTYPE.
				startActivity(new Intent(DaichuliActivity.this, LogDetailActivity.class).putExtra("TID", rzAdapter.getData().get(position - 2).gettId()).putExtra("DISTYPE",
						rzAdapter.getData().get(position - 2).getDisType()));
			}
		});
	}

	private void initZlList() {
		zhiling_list.initWithContext(this);
		zhiling_list.setPullRefreshEnable(true);
		zhiling_list.setPullLoadEnable(false);
		zhiling_list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refresh2();
			}

			@Override
			public void onLoadMore() {
				getmore2();
			}
		}, 5000);
		zlAdapter = new ZLListAdapter(this);
		zhiling_list.setAdapter(zlAdapter);

		zhiling_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the same two-position offset as the log list; only TID is passed to the
				// order detail screen.
				startActivity(new Intent(DaichuliActivity.this, OrderDetailActivity.class).putExtra("TID", zlAdapter.getData().get(position - 2).gettId()));
			}
		});
	}

	private void initSpList() {
		shenpi_list.initWithContext(this);
		shenpi_list.setPullRefreshEnable(true);
		shenpi_list.setPullLoadEnable(false);
		shenpi_list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refresh3();
			}

			@Override
			public void onLoadMore() {
				getmore3();
			}
		}, 5000);
		spAdapter = new SPListAdapter(this);
		shenpi_list.setAdapter(spAdapter);

		shenpi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the same two-position offset as the other lists.
				UserApproveRecordVo item = spAdapter.getData().get(position - 2);
				// Records with disType "21" open the star-rating screen instead of the approval
				// detail. STARS is parsed from otherContent1 as an int, so that field has to hold
				// plain digits.
				// approveType "1": the supervisor has passed it on, so it is the superior's review (TYPE 3).
				if ("21".equals(item.getDisType())) {
					// Any approveType other than "1", null included, gives TYPE 2, because
					// "1".equals(null) is false.
					startActivity(new Intent(DaichuliActivity.this, AddStarsActivity.class).putExtra("TID", item.gettId())
							.putExtra("DISTYPE", item.getDisType()).putExtra("TYPE", "1".equals(item.getApproveType()) ? 3 : 2)
							.putExtra("PROJECT", item.getContent()).putExtra("DESCRIBLE", item.getOtherContent2())
							.putExtra("STARS", Integer.parseInt(item.getOtherContent1())));
				} else {
					// TID is turned into a String here by appending "", while the log and order
					// taps pass gettId unchanged.
					startActivity(new Intent(DaichuliActivity.this, CheckDetailActivity.class).putExtra("TID", item.gettId() + "").putExtra("DISTYPE",
							item.getDisType()));
				}
			}
		});
	}

	private void findView() {
		ll_rz = (LinearLayout) findViewById(R.id.ll_rz);
		ll_zl = (LinearLayout) findViewById(R.id.ll_zl);
		ll_sp = (LinearLayout) findViewById(R.id.ll_sp);

		tv_rizhi_c = (TextView) findViewById(R.id.tv_rizhi_c);
		tv_zhiling_c = (TextView) findViewById(R.id.tv_zhiling_c);
		tv_shenpi_c = (TextView) findViewById(R.id.tv_shenpi_c);
		rizhi_list = (XListView) findViewById(R.id.rizhi_list);
		zhiling_list = (XListView) findViewById(R.id.zhiling_list);
		shenpi_list = (XListView) findViewById(R.id.shenpi_list);

		tv_rizhi = (TextView) findViewById(R.id.tv_rizhi);
		tv_zhiling = (TextView) findViewById(R.id.tv_zhiling);
		tv_shenpi = (TextView) findViewById(R.id.tv_shenpi);
	}

	@Override
	public void onClick(View v) {
		// Each case selects only its own tab and shows only its own list. It then resets that
		// list's page to 0 and reloads it, so switching tabs always starts again from the first
		// page.
		switch (v.getId()) {
			case R.id.ll_rz:
				setAllTabFalse();
				hideAllListView();
				ll_rz.setSelected(true);
				tv_rizhi.setSelected(true);

				rizhi_list.setVisibility(View.VISIBLE);
				zhiling_list.setVisibility(View.GONE);
				shenpi_list.setVisibility(View.GONE);

				RZPage = 0;
				sendRZListRequest();
				break;
			case R.id.ll_zl:
				setAllTabFalse();
				hideAllListView();
				tv_zhiling.setSelected(true);
				ll_zl.setSelected(true);

				rizhi_list.setVisibility(View.GONE);
				zhiling_list.setVisibility(View.VISIBLE);
				shenpi_list.setVisibility(View.GONE);

				ZLPage = 0;
				sendZLListRequest();
				break;
			case R.id.ll_sp:
				setAllTabFalse();
				hideAllListView();
				tv_shenpi.setSelected(true);
				ll_sp.setSelected(true);

				rizhi_list.setVisibility(View.GONE);
				zhiling_list.setVisibility(View.GONE);
				shenpi_list.setVisibility(View.VISIBLE);

				SPPage = 0;
				sendSPListRequest();
				break;
			default:
				break;
		}
	}

	private void hideAllListView() {
		rizhi_list.setVisibility(View.GONE);
		zhiling_list.setVisibility(View.GONE);
		shenpi_list.setVisibility(View.GONE);
	}

	private void setAllTabFalse() {
		tv_rizhi.setSelected(false);
		tv_zhiling.setSelected(false);
		tv_shenpi.setSelected(false);

		ll_rz.setSelected(false);
		ll_zl.setSelected(false);
		ll_sp.setSelected(false);
	}

	/**
	 * Pull-to-refresh handlers, one per list; going back to page 0 makes the response replace the
	 * list rather than add to it.
	 */
	private void refresh1() {
		RZPage = 0;
		sendRZListRequest();
	}

	private void refresh2() {
		ZLPage = 0;
		sendZLListRequest();
	}

	private void refresh3() {
		SPPage = 0;
		sendSPListRequest();
	}

	/**
	 * Load-more handlers advance the page before sending, so the request asks for the next page
	 * and its response is appended, because the captured page is no longer 0.
	 */
	private void getmore1() {
		RZPage++;
		sendRZListRequest();
	}

	private void getmore2() {
		ZLPage++;
		sendZLListRequest();
	}

	private void getmore3() {
		SPPage++;
		sendSPListRequest();
	}

	/**
	 * 日志列表
	 */
	private void sendRZListRequest() {
		// Asks for 10 records of page RZPage with isHandle "1" for the logged-in employee. The
		// reply is delivered to the MyHandler's dispatchMessage with msg.what set to one of the
		// ConnectionConfig codes.
		FindUserDailyRecordListRequestEntity requestEntity = new FindUserDailyRecordListRequestEntity();
		// Captured so that the handler judges replace-or-append by the page that was actually
		// requested, even if RZPage changes before the reply arrives.
		final int requestPage = RZPage;
		requestEntity.setNextPage(RZPage);
		requestEntity.setPageSize(10);
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		requestEntity.setIsHandle("1");
		RequestFindUserDailyRecordList request = new RequestFindUserDailyRecordList(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						// The page number is the one taken when the request was sent. A response
						// for page 0 replaces the list; any other page is appended.
						if (requestPage == 0) {
							rzAdapter.clean();
						}
						FindUserDailyRecordListResponseEntity responseEntity = (FindUserDailyRecordListResponseEntity) msg.obj;
						// The badge shows the size of this page only, not a running total: a full
						// page shows 10, and an empty page hides the badge.
						if (responseEntity.getObject().size() != 0) {
							tv_rizhi_c.setVisibility(View.VISIBLE);
							tv_rizhi_c.setText(responseEntity.getObject().size() + "");
						} else
							tv_rizhi_c.setVisibility(View.GONE);
						// A page of fewer than 10 records is treated as the last one, so load-more
						// is turned off. For example, a page of 10 followed by a page of 3 enables
						// load-more once and then disables it.
						if (responseEntity.getObject().size() < 10) {
							rizhi_list.setPullLoadEnable(false);
						} else {
							rizhi_list.setPullLoadEnable(true);
						}
						if (responseEntity.getObject().size() < 0) {
							rizhi_list.setPullLoadEnable(false);
							return;
						} else {
							rzAdapter.addAll(responseEntity.getObject());
							rzAdapter.notifyDataSetChanged();
						}
						break;
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						// All three failure codes show msg.obj's text in an error dialog and leave
						// the list's current rows in place.
						showErrorDialog(msg.obj.toString());
						break;
				}
				// The success and failure branches both break to here, which ends any running pull
				// or load-more animation.
				rizhi_list.stopRefresh();
				rizhi_list.stopLoadMore();
			}
		}, requestEntity);
		request.start();
	}

	private void getList() {
		// Loads the first log page through EasyHttp, using the same parameters as
		// sendRZListRequest sent as strings. It adds the result to rzAdapter without clearing it
		// first. It is called only from onCreate.
		Map<String, String> params = new HashMap<String, String>();
		params.put("nextPage", "" + RZPage);
		params.put("pageSize", "" + 10);
		params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
		params.put("isHandle", "1");

		EasyHttp.doPost(ConnectionType.FINDUSERDAILYRECORDLIST, params, null, UserDailyRecordVo.class, true, new EasyHttp.OnEasyHttpDoneListener() {

			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				RecordVoList = (List<UserDailyRecordVo>) resultBean.getObject();
				// Applies the same badge and load-more rules as sendRZListRequest: the badge shows
				// this page's size, and only a full page of 10 enables load-more.
				if (RecordVoList.size() != 0) {
					tv_rizhi_c.setVisibility(View.VISIBLE);
					tv_rizhi_c.setText(RecordVoList.size() + "");
				} else
					tv_rizhi_c.setVisibility(View.GONE);
				if (RecordVoList.size() < 10) {
					rizhi_list.setPullLoadEnable(false);
				} else {
					rizhi_list.setPullLoadEnable(true);
				}
				if (RecordVoList.size() < 0) {
					rizhi_list.setPullLoadEnable(false);
				} else {
					rzAdapter.addAll(RecordVoList);
					rzAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onEasyHttpFailure(int status, String message) {
				// A failure shows a toast instead of the error dialog used by the MyHandler
				// requests.
				Utils.showToast("获取日志列表失败");
			}
		});
		rizhi_list.stopRefresh();
		rizhi_list.stopLoadMore();
	}

	/**
	 * 指令列表
	 */
	private void sendZLListRequest() {
		// Works like sendRZListRequest but for the order list, with its own page counter, adapter,
		// badge and XListView.
		FindUserOrderRecordListRequestEntity requestEntity = new FindUserOrderRecordListRequestEntity();
		final int requestPage = ZLPage;
		requestEntity.setNextPage(ZLPage);
		requestEntity.setPageSize(10);
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		requestEntity.setIsHandle("1");
		RequestFindUserOrderRecordList request = new RequestFindUserOrderRecordList(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						if (requestPage == 0) {
							zlAdapter.clean();
						}
						FindUserOrderRecordListResponseEntity responseEntity = (FindUserOrderRecordListResponseEntity) msg.obj;
						if (responseEntity.getObject().size() != 0) {
							tv_zhiling_c.setVisibility(View.VISIBLE);
							tv_zhiling_c.setText(responseEntity.getObject().size() + "");
						} else
							tv_zhiling_c.setVisibility(View.GONE);
						if (responseEntity.getObject().size() < 10) {
							zhiling_list.setPullLoadEnable(false);
						} else {
							zhiling_list.setPullLoadEnable(true);
						}
						if (responseEntity.getObject().size() < 0) {
							zhiling_list.setPullLoadEnable(false);
							return;
						} else {
							zlAdapter.addAll(responseEntity.getObject());
							zlAdapter.notifyDataSetChanged();
						}
						break;
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
				}
				zhiling_list.stopRefresh();
				zhiling_list.stopLoadMore();
			}
		}, requestEntity);
		request.start();
	}

	/**
	 * 审批列表
	 */
	private void sendSPListRequest() {
		// Works like sendRZListRequest but for the approval list, with its own page counter,
		// adapter, badge and XListView.
		FindUserApproveRecordListRequestEntity requestEntity = new FindUserApproveRecordListRequestEntity();
		final int requestPage = SPPage;
		requestEntity.setNextPage(SPPage);
		requestEntity.setPageSize(10);
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		requestEntity.setIsHandle("1");
		RequestFindUserApproveRecordList request = new RequestFindUserApproveRecordList(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						if (requestPage == 0) {
							spAdapter.clean();
						}
						FindUserApproveRecordListResponseEntity responseEntity = (FindUserApproveRecordListResponseEntity) msg.obj;
						if (responseEntity.getObject().size() != 0) {
							tv_shenpi_c.setVisibility(View.VISIBLE);
							tv_shenpi_c.setText(responseEntity.getObject().size() + "");
						} else
							tv_shenpi_c.setVisibility(View.GONE);
						if (responseEntity.getObject().size() < 10) {
							shenpi_list.setPullLoadEnable(false);
						} else {
							shenpi_list.setPullLoadEnable(true);
						}
						if (responseEntity.getObject().size() < 0) {
							shenpi_list.setPullLoadEnable(false);
							return;
						} else {
							spAdapter.addAll(responseEntity.getObject());
							spAdapter.notifyDataSetChanged();
						}
						break;
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
				}
				shenpi_list.stopRefresh();
				shenpi_list.stopLoadMore();
			}
		}, requestEntity);
		request.start();
	}

	@Override
	protected void onRestart() {
		// Returning to this screen reloads page 0 of the selected tab. Only one tab is selected at
		// any time, because initState and every tab switch clear all the others first.
		super.onRestart();
		if (ll_rz.isSelected()) {
			RZPage = 0;
			sendRZListRequest();
		}
		if (ll_zl.isSelected()) {
			ZLPage = 0;
			sendZLListRequest();
		}
		if (ll_sp.isSelected()) {
			SPPage = 0;
			sendSPListRequest();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onDestroy中关闭WaitingDialog
		Utils.closeWaitingDialog();
	}
}
