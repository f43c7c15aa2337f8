/*
 * Shows one employee's profile and five paged lists of that employee's records (shares, daily
 * logs, orders, approvals and announcements), with one list visible at a time. The employee key
 * arrives as the "EMPLOYEECOUNT" intent extra, is stored in count, and is sent with the profile
 * request and every list request. Tab clicks, pull-to-refresh and load-more all funnel into one
 * get* method per list. Each get* method builds a request entity from the shared page, pageSize
 * and count fields and starts a request whose handler fills that list's backing ArrayList and
 * adapter. The isLoad flag decides whether a result replaces the list or is appended to it.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.LogDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.adapter.MyAnnoucementAdapter;
import com.pelvinia.dining_master.adapter.MyApproveRecordAdapter;
import com.pelvinia.dining_master.adapter.MyDailyRecordAdapter;
import com.pelvinia.dining_master.adapter.MyOrderRecordAdapter;
import com.pelvinia.dining_master.adapter.MyShareAdapter;
import com.pelvinia.dining_master.adapter.daichuli.ZLListAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindComemployeeRequestEntity;
import com.pelvinia.dining_master.model.FindComemployeeResponseEntity;
import com.pelvinia.dining_master.model.FindMyAnnoucementRequestEntity;
import com.pelvinia.dining_master.model.FindMyAnnoucementResponseEntity;
import com.pelvinia.dining_master.model.FindMyApproveRecordRequestEntity;
import com.pelvinia.dining_master.model.FindMyApproveRecordResponseEntity;
import com.pelvinia.dining_master.model.FindMyDailyRecordRequestEntity;
import com.pelvinia.dining_master.model.FindMyDailyRecordResponseEntity;
import com.pelvinia.dining_master.model.FindMyOrderRecordRequestEntity;
import com.pelvinia.dining_master.model.FindMyOrderRecordResponseEntity;
import com.pelvinia.dining_master.model.FindMyShareRequestEntity;
import com.pelvinia.dining_master.model.FindMyShareResponseEntity;
import com.pelvinia.dining_master.model.UserAnnoucementVo;
import com.pelvinia.dining_master.model.UserApproveRecordVo;
import com.pelvinia.dining_master.model.UserDailyRecordVo;
import com.pelvinia.dining_master.model.UserOrderRecordVo;
import com.pelvinia.dining_master.model.UserShareVo;
import com.pelvinia.dining_master.request.RequestFindComemployee;
import com.pelvinia.dining_master.request.RequestFindMyAnnoucement;
import com.pelvinia.dining_master.request.RequestFindMyApproveRecord;
import com.pelvinia.dining_master.request.RequestFindMyDailyRecord;
import com.pelvinia.dining_master.request.RequestFindMyOrderRecord;
import com.pelvinia.dining_master.request.RequestFindMyShare;
import com.pelvinia.dining_master.view.xlistview.XListView;
import com.pelvinia.dining_master.view.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every tab label and the back image use this activity as their click listener, so onClick tells
 * them apart by view id.
 */
public class AngelInfoActivity extends BaseActivity implements
		OnClickListener {

	private ImageView mi_left_iv;
	private ImageView am_iv_photo;
	private TextView am_tv_name;
	private TextView am_tv_department;
	private TextView am_bianjiziliao;
	private TextView am_tv_fenxiang;
	private TextView am_tv_rizhi;
	private TextView am_tv_zhiling;
	private TextView am_tv_shenpi;
	private TextView am_tv_gonggao;
	private XListView am_list;
	private XListView am_list_sp;
	private XListView am_list_zl;
	private XListView am_list_gg;
	private XListView am_list_rz;

	/**
	 * Zero-based page index sent as nextPage; shared by all five lists, so switching tabs or
	 * refreshing resets it to 0 and load-more adds 1.
	 */
	private int page = 0;
	private int pageSize = 20;
	/**
	 * Backing list for the daily-log adapter; the other four lists below pair with the share,
	 * order, announcement and approval adapters in the same way.
	 */
	private List<UserDailyRecordVo> list = new ArrayList<>();
	private List<UserShareVo> listShare = new ArrayList<>();
	private List<UserOrderRecordVo> listZl = new ArrayList<>();
	private List<UserAnnoucementVo> listGg = new ArrayList<>();
	private List<UserApproveRecordVo> listSp = new ArrayList<>();
	private MyShareAdapter myShareAdapter;
	private MyDailyRecordAdapter myDailyRecordAdapter;
	private ZLListAdapter zlAdapter;
	private MyOrderRecordAdapter myOrderRecordAdapter;
	private MyAnnoucementAdapter myAnnoucementAdapter;
	private MyApproveRecordAdapter myApproveRecordAdapter;
	private FindMyDailyRecordRequestEntity findMyDailyRecordRequestEntity;
	/**
	 * True while a load-more request is pending: success then appends, and failure rolls page back
	 * by one. False for a tab switch or refresh, so success replaces the list.
	 */
	private boolean isLoad;
	private FindMyShareRequestEntity findMyShareRequestEntity;
	private FindMyOrderRecordRequestEntity findMyOrderRecordRequestEntity;
	private FindMyApproveRecordRequestEntity findMyApproveRecordRequestEntity;
	private FindMyAnnoucementRequestEntity findMyAnnoucementRequestEntity;
	/**
	 * Employee key read from the launching intent; it goes into every request entity and is
	 * forwarded to DetailInfoActivity.
	 */
	private String count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo);
		// findView must run first: it binds the views and creates the adapters that initData,
		// initListView and the first share request rely on. The share tab is the one preselected
		// on open.
		findView();
		initData();
		initListView(am_list, myShareAdapter, R.id.am_list);
		getShareList();
		setListener();
	}

	private void setListener() {
		mi_left_iv.setOnClickListener(this);
		am_bianjiziliao.setOnClickListener(this);
		am_tv_fenxiang.setOnClickListener(this);
		am_tv_rizhi.setOnClickListener(this);
		am_tv_zhiling.setOnClickListener(this);
		am_tv_shenpi.setOnClickListener(this);
		am_tv_gonggao.setOnClickListener(this);
	}

	/**
	 * Reads the employee key and starts the profile request; the result is shown by setUserinfo on
	 * success or in an error dialog on failure.
	 */
	private void initData() {
		count = getIntent().getStringExtra("EMPLOYEECOUNT");
		zlAdapter = new ZLListAdapter(this);
		FindComemployeeRequestEntity requestEntity = new FindComemployeeRequestEntity();
		requestEntity.setEmployeeCount(count);
		new RequestFindComemployee(new MyHandler() {
			
			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();		
				switch (msg.what) {

				case ConnectionConfig.RETURN_SUCCESS:// 返回结果无异常
					FindComemployeeResponseEntity responseEntity = (FindComemployeeResponseEntity) msg.obj;
					ComEmployeeVo userInfo = responseEntity.getObject();	
					// Passes the response object straight to setUserinfo, which dereferences it
					// without a null check.
					setUserinfo(userInfo);
					break;
				case ConnectionConfig.CONNECT_FAILURE:// 网络未连接
				case ConnectionConfig.CONNECT_TIME_OUT:// 连接超时
				case ConnectionConfig.RETURN_FAILURE:// 其它异常
					// All three failure codes share one path that shows msg.obj as text, so the
					// request class is expected to put a message object there.
					showErrorDialog(msg.obj.toString());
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
		}, requestEntity).start();
		// Relabels the edit link as a details link on this screen; tapping it still goes through
		// toEditInfo.
		am_bianjiziliao.setText("详细资料");
	}

	private void findView() {
		mi_left_iv = (ImageView) findViewById(R.id.mi_left_iv);
		am_iv_photo = (ImageView) findViewById(R.id.am_iv_photo);
		am_tv_name = (TextView) findViewById(R.id.am_tv_name);
		am_tv_department = (TextView) findViewById(R.id.am_tv_department);
		am_bianjiziliao = (TextView) findViewById(R.id.am_bianjiziliao);
		am_tv_fenxiang = (TextView) findViewById(R.id.am_tv_fenxiang);
		am_tv_rizhi = (TextView) findViewById(R.id.am_tv_rizhi);
		am_tv_zhiling = (TextView) findViewById(R.id.am_tv_zhiling);
		am_tv_shenpi = (TextView) findViewById(R.id.am_tv_shenpi);
		am_tv_gonggao = (TextView) findViewById(R.id.am_tv_gonggao);
		am_list = (XListView) findViewById(R.id.am_list);
		am_list_zl = (XListView) findViewById(R.id.am_list_zl);
		am_list_gg = (XListView) findViewById(R.id.am_list_gg);
		am_list_sp = (XListView) findViewById(R.id.am_list_sp);
		am_list_rz = (XListView) findViewById(R.id.am_list_rz);
		// Marks the share tab as selected at start, matching the share list made visible below;
		// the item click listener picks its data list from which tab is selected.
		am_tv_fenxiang.setSelected(true);
		ImageLoadUtil.initImageLoader(this);

		// Each adapter is given its backing list here, and the handlers later mutate those same
		// list objects before calling setData and notifyDataSetChanged.
		myShareAdapter = new MyShareAdapter(AngelInfoActivity.this, listShare);
		myDailyRecordAdapter = new MyDailyRecordAdapter(AngelInfoActivity.this,
				list);
		myOrderRecordAdapter = new MyOrderRecordAdapter(AngelInfoActivity.this,
				listZl);
		myAnnoucementAdapter = new MyAnnoucementAdapter(
				AngelInfoActivity.this, listGg);
		myApproveRecordAdapter = new MyApproveRecordAdapter(
				AngelInfoActivity.this, listSp);

		am_list.setVisibility(View.VISIBLE);

		am_list_sp.setVisibility(View.GONE);
		am_list_gg.setVisibility(View.GONE);
		am_list_zl.setVisibility(View.GONE);
		am_list_rz.setVisibility(View.GONE);

	}
	/**
	 * Fills the header from the profile. The department line is "department-position", so
	 * "Kitchen" and "Chef" give "Kitchen-Chef"; both nested objects must be non-null.
	 */
	private void setUserinfo(ComEmployeeVo userInfo) {
		
		// The photo is only requested when a relative URL exists; it is appended to
		// ConnectionType.SERVER_URL, so the server returns a path, not a full address.
		if (userInfo.getEmployeeUrl() != null) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL
					+ userInfo.getEmployeeUrl(), am_iv_photo, ImageLoadUtil.options);
		
		}
		am_tv_name.setText(userInfo.getEmployeeName());
		am_tv_department.setText(userInfo.getComDepartment()
				.getDepartmentName()
				+ "-"
				+ userInfo.getComEmployeePosition().getPositionName());
	}

	/**
	 * First clears every tab's selection and hides every list, then the matching case selects one
	 * tab and shows its list. Because of that reset, at most one tab is selected and at most one
	 * list is visible at a time.
	 */
	@Override
	public void onClick(View v) {

		am_tv_fenxiang.setSelected(false);
		am_tv_rizhi.setSelected(false);
		am_tv_zhiling.setSelected(false);
		am_tv_shenpi.setSelected(false);
		am_tv_gonggao.setSelected(false);

		am_list.setVisibility(View.GONE);
		am_list_sp.setVisibility(View.GONE);
		am_list_gg.setVisibility(View.GONE);
		am_list_zl.setVisibility(View.GONE);
		am_list_rz.setVisibility(View.GONE);

		switch (v.getId()) {
		case R.id.mi_left_iv:
			finish();
			break;
		case R.id.am_bianjiziliao:
			toEditInfo();
			break;
		case R.id.am_tv_fenxiang:
			am_tv_fenxiang.setSelected(true);
			am_list.setVisibility(View.VISIBLE);
			// Each tab case rebinds the list, resets page to 0 and clears isLoad before fetching,
			// so the first page replaces whatever that list held from earlier visits.
			initListView(am_list, myShareAdapter, R.id.am_list);
			page = 0;
			isLoad = false;
			getShareList();
			break;
		case R.id.am_tv_rizhi:
			am_tv_rizhi.setSelected(true);
			am_list_rz.setVisibility(View.VISIBLE);
			initListView(am_list_rz, myDailyRecordAdapter, R.id.am_list_rz);
			page = 0;
			isLoad = false;
			getDailyList();
			break;
		case R.id.am_tv_zhiling:
			am_tv_zhiling.setSelected(true);
			am_list_zl.setVisibility(View.VISIBLE);
			initListView(am_list_zl, myOrderRecordAdapter, R.id.am_list_zl);
			page = 0;
			isLoad = false;
			getOrderList();
			break;
		case R.id.am_tv_shenpi:
			am_tv_shenpi.setSelected(true);
			am_list_sp.setVisibility(View.VISIBLE);
			initListView(am_list_sp, myApproveRecordAdapter, R.id.am_list_sp);
			page = 0;
			isLoad = false;
			getApproveList();
			break;
		case R.id.am_tv_gonggao:
			am_tv_gonggao.setSelected(true);
			am_list_gg.setVisibility(View.VISIBLE);
			initListView(am_list_gg, myAnnoucementAdapter, R.id.am_list_gg);
			page = 0;
			isLoad = false;
			getAnnoucementList();
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches one page of daily logs into list. The other four get* methods repeat this flow for
	 * their own entity, list, adapter and XListView.
	 */
	private void getDailyList() {
		findMyDailyRecordRequestEntity = new FindMyDailyRecordRequestEntity();
		// Page and size travel as strings; for example page 2 with pageSize 20 sends nextPage "2"
		// and pageSize "20".
		findMyDailyRecordRequestEntity.setNextPage(page + "");
		findMyDailyRecordRequestEntity.setPageSize(pageSize + "");
		findMyDailyRecordRequestEntity.setEmployeeCount(count);

		RequestFindMyDailyRecord requestFindMyDailyRecord = new RequestFindMyDailyRecord(
				new MyHandler() {

					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						switch (msg.what) {

						case ConnectionConfig.RETURN_SUCCESS:// 返回结果无异常
							FindMyDailyRecordResponseEntity responseEntity = (FindMyDailyRecordResponseEntity) msg.obj;
							List<UserDailyRecordVo> templist = responseEntity
									.getObject();

							// A page shorter than 20 (the pageSize value) is taken as the last
							// one, so load-more is turned off; a full page of 20 leaves load-more
							// on for the next page.
							if (templist.size() < 20) {
								am_list_rz.setPullLoadEnable(false);
							} else {
								am_list_rz.setPullLoadEnable(true);
							}
							// On an empty page the handler leaves the switch here, so the current
							// items stay shown while stopLoadMore, stopRefresh and the super call
							// below still run.
							if (templist.size() == 0) {
								am_list_rz.setPullLoadEnable(false);
								break;
							}

							// Replace-or-append rule: for a refresh or tab switch (isLoad false)
							// the old items are dropped first; for load-more the new page is
							// appended after them.
							if (!isLoad && !list.isEmpty()) {
								list.clear();
							}
							list.addAll(templist);
							myDailyRecordAdapter.setData(list);
							myDailyRecordAdapter.notifyDataSetChanged();
							break;

						case ConnectionConfig.CONNECT_FAILURE:// 网络未连接
						case ConnectionConfig.CONNECT_TIME_OUT:// 连接超时
						case ConnectionConfig.RETURN_FAILURE:// 其它异常
							// Undoes the page++ from getmore, so the next load-more asks for the
							// same page again; for example a failed request for page 3 leaves page
							// at 2.
							if (isLoad) {
								page--;
							}
							showErrorDialog(msg.obj.toString());
							break;
						}
						// Runs after every result code, including the early break on an empty
						// page, so the pull header and footer never stay in their loading state.
						am_list_rz.stopLoadMore();
						am_list_rz.stopRefresh();
						super.dispatchMessage(msg);
					}

					@Override
					public void onLoginTimeOut() {

						super.onLoginTimeOut();
					}
				}, findMyDailyRecordRequestEntity);
		requestFindMyDailyRecord.start();

	}

	/**
	 * Same page flow as getDailyList, but for order records in listZl shown in am_list_zl.
	 */
	private void getOrderList() {
		findMyOrderRecordRequestEntity = new FindMyOrderRecordRequestEntity();
		findMyOrderRecordRequestEntity.setNextPage(page + "");
		findMyOrderRecordRequestEntity.setPageSize(pageSize + "");
		findMyOrderRecordRequestEntity.setEmployeeCount(count);

		RequestFindMyOrderRecord requestFindMyOrderRecord = new RequestFindMyOrderRecord(
				new MyHandler() {

					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						switch (msg.what) {

						case ConnectionConfig.RETURN_SUCCESS:// 返回结果无异常
							FindMyOrderRecordResponseEntity responseEntity = (FindMyOrderRecordResponseEntity) msg.obj;
							List<UserOrderRecordVo> templist = responseEntity
									.getObject();

							if (templist.size() < 20) {
								am_list_zl.setPullLoadEnable(false);
							} else {
								am_list_zl.setPullLoadEnable(true);
							}
							// Empty result leaves the switch early; the refresh and load-more
							// indicators are still stopped below.
							if (templist.size() == 0) {
								am_list_zl.setPullLoadEnable(false);
								break;
							}

							// Clears the old order records only for a fresh load, so load-more
							// pages stack up in listZl.
							if (!isLoad && !listZl.isEmpty()) {
								listZl.clear();
							}
							listZl.addAll(templist);
							myOrderRecordAdapter.setData(listZl);
							myOrderRecordAdapter.notifyDataSetChanged();

							break;

						case ConnectionConfig.CONNECT_FAILURE:// 网络未连接
						case ConnectionConfig.CONNECT_TIME_OUT:// 连接超时
						case ConnectionConfig.RETURN_FAILURE:// 其它异常
							if (isLoad) {
								page--;
							}
							showErrorDialog(msg.obj.toString());
							break;
						}
						am_list_zl.stopLoadMore();
						am_list_zl.stopRefresh();
						super.dispatchMessage(msg);
					}

					@Override
					public void onLoginTimeOut() {

						super.onLoginTimeOut();
					}
				}, findMyOrderRecordRequestEntity);
		requestFindMyOrderRecord.start();

	}

	/**
	 * Same page flow as getDailyList, but for approval records in listSp shown in am_list_sp.
	 */
	private void getApproveList() {
		findMyApproveRecordRequestEntity = new FindMyApproveRecordRequestEntity();
		findMyApproveRecordRequestEntity.setNextPage(page + "");
		findMyApproveRecordRequestEntity.setPageSize(pageSize + "");
		findMyApproveRecordRequestEntity.setEmployeeCount(count);

		RequestFindMyApproveRecord requestFindMyApproveRecord = new RequestFindMyApproveRecord(
				new MyHandler() {

					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						switch (msg.what) {

						case ConnectionConfig.RETURN_SUCCESS:// 返回结果无异常
							FindMyApproveRecordResponseEntity responseEntity = (FindMyApproveRecordResponseEntity) msg.obj;
							List<UserApproveRecordVo> templist = responseEntity
									.getObject();

							if (templist.size() < 20) {
								am_list_sp.setPullLoadEnable(false);
							} else {
								am_list_sp.setPullLoadEnable(true);
							}
							// Empty result leaves the switch early; the refresh and load-more
							// indicators are still stopped below.
							if (templist.size() == 0) {
								am_list_sp.setPullLoadEnable(false);
								break;
							}

							if (!isLoad && !listSp.isEmpty()) {
								listSp.clear();
							}

							listSp.addAll(templist);
							myApproveRecordAdapter.setData(listSp);
							myApproveRecordAdapter.notifyDataSetChanged();
							break;
						case ConnectionConfig.CONNECT_FAILURE:// 网络未连接
						case ConnectionConfig.CONNECT_TIME_OUT:// 连接超时
						case ConnectionConfig.RETURN_FAILURE:// 其它异常
							if (isLoad) {
								page--;
							}
							showErrorDialog(msg.obj.toString());
							break;
						}
						am_list_sp.stopLoadMore();
						am_list_sp.stopRefresh();
						super.dispatchMessage(msg);
					}

					@Override
					public void onLoginTimeOut() {

						super.onLoginTimeOut();
					}
				}, findMyApproveRecordRequestEntity);
		requestFindMyApproveRecord.start();

	}

	/**
	 * Same page flow as getDailyList, but for announcements in listGg shown in am_list_gg.
	 */
	private void getAnnoucementList() {
		findMyAnnoucementRequestEntity = new FindMyAnnoucementRequestEntity();
		findMyAnnoucementRequestEntity.setNextPage(page + "");
		findMyAnnoucementRequestEntity.setPageSize(pageSize + "");
		findMyAnnoucementRequestEntity.setEmployeeCount(count);

		RequestFindMyAnnoucement requestFindMyAnnoucement = new RequestFindMyAnnoucement(
				new MyHandler() {

					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						switch (msg.what) {

						case ConnectionConfig.RETURN_SUCCESS:// 返回结果无异常
							FindMyAnnoucementResponseEntity responseEntity = (FindMyAnnoucementResponseEntity) msg.obj;
							List<UserAnnoucementVo> templist = responseEntity
									.getObject();

							if (templist.size() < 20) {
								am_list_gg.setPullLoadEnable(false);
							} else {
								am_list_gg.setPullLoadEnable(true);
							}
							// Empty result leaves the switch early; the refresh and load-more
							// indicators are still stopped below.
							if (templist.size() == 0) {
								am_list_gg.setPullLoadEnable(false);
								break;
							}

							if (!isLoad && !listGg.isEmpty()) {
								listGg.clear();
							}
							listGg.addAll(templist);
							myAnnoucementAdapter.setData(listGg);
							myAnnoucementAdapter.notifyDataSetChanged();

							break;

						case ConnectionConfig.CONNECT_FAILURE:// 网络未连接
						case ConnectionConfig.CONNECT_TIME_OUT:// 连接超时
						case ConnectionConfig.RETURN_FAILURE:// 其它异常
							if (isLoad) {
								page--;
							}
							showErrorDialog(msg.obj.toString());
							break;
						}
						am_list_gg.stopLoadMore();
						am_list_gg.stopRefresh();
						super.dispatchMessage(msg);
					}

					@Override
					public void onLoginTimeOut() {

						super.onLoginTimeOut();
					}
				}, findMyAnnoucementRequestEntity);
		requestFindMyAnnoucement.start();

	}

	/**
	 * Same page flow as getDailyList, but for shares in listShare shown in am_list; onCreate also
	 * calls it for the first screen.
	 */
	private void getShareList() {
		findMyShareRequestEntity = new FindMyShareRequestEntity();
		findMyShareRequestEntity.setNextPage(page + "");
		findMyShareRequestEntity.setPageSize(pageSize + "");
		findMyShareRequestEntity.setEmployeeCount(count);
		RequestFindMyShare requestFindMyShare = new RequestFindMyShare(
				new MyHandler() {

					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						switch (msg.what) {

						case ConnectionConfig.RETURN_SUCCESS:// 返回结果无异常
							FindMyShareResponseEntity responseEntity = (FindMyShareResponseEntity) msg.obj;
							List<UserShareVo> templist = responseEntity
									.getObject();

							if (templist.size() < 20) {
								am_list.setPullLoadEnable(false);
							} else {
								am_list.setPullLoadEnable(true);
							}
							// Empty result leaves the switch early; the refresh and load-more
							// indicators are still stopped below.
							if (templist.size() == 0) {
								am_list.setPullLoadEnable(false);
								break;
							}

							if (!isLoad && !listShare.isEmpty()) {
								listShare.clear();
							}

							listShare.addAll(templist);
							myShareAdapter.setData(listShare);
							myShareAdapter.notifyDataSetChanged();
							break;

						case ConnectionConfig.CONNECT_FAILURE:// 网络未连接
						case ConnectionConfig.CONNECT_TIME_OUT:// 连接超时
						case ConnectionConfig.RETURN_FAILURE:// 其它异常
							if (isLoad) {
								page--;
							}
							showErrorDialog(msg.obj.toString());
							break;
						}
						am_list.stopLoadMore();
						am_list.stopRefresh();
						super.dispatchMessage(msg);
					}

					@Override
					public void onLoginTimeOut() {

						super.onLoginTimeOut();
					}
				}, findMyShareRequestEntity);
		requestFindMyShare.start();
	}

	/**
	 * Opens DetailInfoActivity for the same employee by forwarding the key under the extra name it
	 * came in with.
	 */
	private void toEditInfo() {
		Intent intent = new Intent();
		intent.setClass(this, DetailInfoActivity.class);
		intent.putExtra("EMPLOYEECOUNT", count);
		startActivity(intent);

	}

	/**
	 * Prepares one XListView: load-more stays off until a full page arrives, and the captured
	 * layout id lets refresh and getmore pick the right get* method. onClick calls it again on
	 * every tab switch, each time setting a new listener and the adapter again.
	 */
	private void initListView(XListView l, BaseAdapter adapter, final int id) {
		l.initWithContext(this);
		l.setPullLoadEnable(false);

		// Pull-down calls refresh and pull-up calls getmore, both keyed by the list's layout id
		// rather than by the tab's selected state.
		l.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {

				refresh(id);

			}

			@Override
			public void onLoadMore() {

				getmore(id);

			}
		}, 5000);
		l.setAdapter(adapter);

		// One listener shape for all five lists: it picks the data list from whichever tab is
		// selected and indexes it at position minus two, so a tap at position 2 opens item 0.
		l.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The checks run in a fixed order, share, log, order, approval and announcement,
				// and the first selected tab wins.
				if (am_tv_fenxiang.isSelected()) {
					startActivity(new Intent(AngelInfoActivity.this,
							ShareDetailActivity.class).putExtra(
							"TID", listShare.get(position - 2).gettId()));

				} else if (am_tv_rizhi.isSelected()) {
					// Log details receive the record's id and its disType.
					startActivity(new Intent(AngelInfoActivity.this,
							LogDetailActivity.class)
							.putExtra("TID",
									list.get(position - 2).gettId())
							.putExtra("DISTYPE",
									list.get(position - 2).getDisType()));

				} else if (am_tv_zhiling.isSelected()) {
					startActivity(new Intent(AngelInfoActivity.this,
							OrderDetailActivity.class).putExtra("TID",
							listZl.get(position - 2).gettId()));

				} else if (am_tv_shenpi.isSelected()) {
					// Approval records with disType "21" open AddStarsActivity with the record's
					// content, the second extra text and a star count. That count comes from
					// parsing the first extra text, which must be a decimal integer or
					// Integer.parseInt throws.
					if ("21".equals(listSp.get(position - 2).getDisType())) {
						startActivity(new Intent(AngelInfoActivity.this,
								AddStarsActivity.class).putExtra(
								"TID", listSp.get(position - 2).gettId())
								.putExtra("TYPE", 2)
								.putExtra("PROJECT",
										listSp.get(position - 2).getContent())
								.putExtra("DESCRIBLE",
										listSp.get(position - 2).getOtherContent2())
								.putExtra("STARS",
										Integer.parseInt(listSp.get(position - 2).getOtherContent1())));
					} else {
						// Any other approval type opens CheckDetailActivity; here the id is turned
						// into a String before it is put in the intent, unlike the other branches.
						startActivity(new Intent(AngelInfoActivity.this,
								CheckDetailActivity.class).putExtra(
								"TID", listSp.get(position-2).gettId() + "")
								.putExtra("DISTYPE",
										listSp.get(position - 2).getDisType()));
					}
				} else if (am_tv_gonggao.isSelected()) {
					startActivity(new Intent(AngelInfoActivity.this,
							GroupNoticeDeatailActivity.class).putExtra("TID",
							listGg.get(position-2).gettId()));

				}
			}
		});
	}

	/**
	 * Pull-to-refresh: resets to the first page in replace mode, then reruns the fetch that
	 * matches the list id; an unknown id sends nothing.
	 */
	private void refresh(final int id) {
		isLoad = false;
		page = 0;
		switch (id) {
		case R.id.am_list:
			getShareList();
			break;
		case R.id.am_list_zl:
			getOrderList();
			break;
		case R.id.am_list_rz:
			getDailyList();
			break;
		case R.id.am_list_gg:
			getAnnoucementList();
			break;
		case R.id.am_list_sp:
			getApproveList();
			break;

		default:
			break;
		}

	}

	/**
	 * Load-more: switches to append mode and advances page before fetching. If the request fails,
	 * the handler's page-- restores the old value. For example, page 0 becomes 1, and a failure
	 * brings it back to 0.
	 */
	private void getmore(final int id) {
		isLoad = true;
		page++;
		switch (id) {
		case R.id.am_list:
			getShareList();
			break;
		case R.id.am_list_zl:
			getOrderList();
			break;
		case R.id.am_list_rz:
			getDailyList();
			break;
		case R.id.am_list_gg:
			getAnnoucementList();
			break;
		case R.id.am_list_sp:
			getApproveList();
			break;

		default:
			break;
		}

	}
}
