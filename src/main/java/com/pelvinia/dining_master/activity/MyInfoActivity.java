/*
 * Shows the signed-in user's profile header above five paged lists: shares, daily records, order
 * records, approval records and announcements. Only one list is visible at a time, under its
 * selected tab. A tab click hides every list, shows and wires one, then calls refresh, which
 * resets the shared page state and routes by list view id to that tab's fetch method; a pull-up
 * load-more goes through getmore the same way. Each fetch method sends page, pageSize and the
 * user's employee count, and its reply handler replaces or appends to that tab's backing list. The
 * profile header is fetched again in every onStart, and the visible list is reloaded in onRestart.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名: MyInfoActivity
 * @功能描述: 我的信息界面
 */

public class MyInfoActivity extends BaseActivity implements OnClickListener {
	private static  final int RETURN=204;
	private ImageView mi_left_iv;
	private TextView am_bianjiziliao,am_tv_fenxiang;

	/**
	 * Tab labels. Whichever one is selected decides which backing list the item click handler
	 * reads a tapped row from.
	 */
	private TextView am_tv_rizhi,am_tv_zhiling,am_tv_shenpi,am_tv_gonggao;

	private ImageView am_iv_photo;
	private TextView am_tv_name;
	private TextView am_tv_department;

		/**
		 * List views by tab, as refresh routes them: am_list shares, am_list_zl orders, am_list_gg
		 * announcements, am_list_sp approvals and am_list_rz daily records.
		 */
		private XListView am_list,am_list_zl,am_list_gg,am_list_sp,am_list_rz;

	//分享
	private ZLListAdapter zlAdapter;
	/**
	 * Each fetch method overwrites its request field with a new entity on every call, so the field
	 * holds only the latest request.
	 */
	private FindMyShareRequestEntity findMyShareRequestEntity;
	private MyShareAdapter myShareAdapter;
	//日志
	private FindMyDailyRecordRequestEntity findMyDailyRecordRequestEntity;
	private MyDailyRecordAdapter myDailyRecordAdapter;
	//指令
	private FindMyOrderRecordRequestEntity findMyOrderRecordRequestEntity;
	private MyOrderRecordAdapter myOrderRecordAdapter;
	//公告
	private FindMyAnnoucementRequestEntity findMyAnnoucementRequestEntity;
	private MyAnnoucementAdapter myAnnoucementAdapter;
	//审批
	private FindMyApproveRecordRequestEntity findMyApproveRecordRequestEntity;
	private MyApproveRecordAdapter myApproveRecordAdapter;

	/**
	 * page and isLoad are shared by all five tabs. refresh sets page to 0 and isLoad to false,
	 * getmore adds one to page and sets isLoad to true, and switching tabs goes through refresh.
	 */
	private int page=0;
	/**
	 * Rows asked for per request. A reply shorter than this is treated as the last page.
	 */
	private int pageSize=10;
	private boolean isLoad;
	/**
	 * Backing lists, one per tab. findView hands these same instances to the adapters, and the
	 * reply handlers clear or append to them in place.
	 */
	private List<UserDailyRecordVo> list=new ArrayList<>();
	private List<UserShareVo> listShare=new ArrayList<>();
	private List<UserOrderRecordVo> listZl=new ArrayList<>();
	private List<UserAnnoucementVo> listGg=new ArrayList<>();
	private List<UserApproveRecordVo> listSp=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo);
		// findView must run first. It binds the views, creates the adapters and initializes the
		// image loader that setListener, initListView and setUserinfo use later.
		findView();
		setListener();
		hideAllListView();
		setAllTabFalse();
		am_tv_fenxiang.setSelected(true);
		am_list.setVisibility(View.VISIBLE);
		initListView(am_list,myShareAdapter,R.id.am_list);
		// page is still 0 and isLoad still false here, so this first share reply replaces the list
		// rather than appending to it.
		getShareList();
	}
	@Override
	protected void onStart() {
		// Runs on every start, including the return from EditInfoActivity, so the header shows the
		// profile as it was last saved.
		initData();
		super.onStart();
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

	private void initData() {
		zlAdapter=new ZLListAdapter(this);

		//获取个人信息
		FindComemployeeRequestEntity requestEntity=new FindComemployeeRequestEntity();
		requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		RequestFindComemployee requestFindComemployee = new RequestFindComemployee(new MyHandler() {
			@Override
			public void dispatchMessage(android.os.Message msg) {
				// Every reply, success or failure, closes the waiting dialog first. Failures show
				// msg.obj as text, and super.dispatchMessage runs after the switch in all cases.
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
					FindComemployeeResponseEntity responseEntity = (FindComemployeeResponseEntity) msg.obj;
					ComEmployeeVo userInfo = responseEntity.getObject();
					setUserinfo(userInfo);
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
			
			
		}, requestEntity);
		requestFindComemployee.start();
	}

	private void findView() {
		mi_left_iv = (ImageView) findViewById(R.id.mi_left_iv);

		am_iv_photo= (ImageView) findViewById(R.id.am_iv_photo);
		am_tv_name= (TextView) findViewById(R.id.am_tv_name);
		am_tv_department= (TextView) findViewById(R.id.am_tv_department);

		am_bianjiziliao = (TextView) findViewById(R.id.am_bianjiziliao);
		am_tv_fenxiang = (TextView) findViewById(R.id.am_tv_fenxiang);
		am_tv_rizhi = (TextView) findViewById(R.id.am_tv_rizhi);
		am_tv_zhiling = (TextView) findViewById(R.id.am_tv_zhiling);
		am_tv_shenpi = (TextView) findViewById(R.id.am_tv_shenpi);
		am_tv_gonggao = (TextView) findViewById(R.id.am_tv_gonggao);

		am_list= (XListView) findViewById(R.id.am_list);
		am_list_zl= (XListView) findViewById(R.id.am_list_zl);
		am_list_gg= (XListView) findViewById(R.id.am_list_gg);
		am_list_sp= (XListView) findViewById(R.id.am_list_sp);
		am_list_rz= (XListView) findViewById(R.id.am_list_rz);
		am_tv_fenxiang.setSelected(true);
// The image loader must be ready before setUserinfo displays the photo. Each adapter is bound to
// its own tab's backing list.
ImageLoadUtil.initImageLoader(this);
myShareAdapter=new MyShareAdapter(this,listShare);
myDailyRecordAdapter=new MyDailyRecordAdapter(this,list);
myOrderRecordAdapter=new MyOrderRecordAdapter(this,listZl);
myAnnoucementAdapter=new MyAnnoucementAdapter(this,listGg);
myApproveRecordAdapter=new MyApproveRecordAdapter(this,listSp);

		// Only the share list starts visible, which matches the share tab selected above.
		am_list.setVisibility(View.VISIBLE);
		am_list_sp.setVisibility(View.GONE);
		am_list_gg.setVisibility(View.GONE);
		am_list_zl.setVisibility(View.GONE);
		am_list_rz.setVisibility(View.GONE);

	}

	private void setUserinfo(ComEmployeeVo userInfo) {
		// The photo is loaded only when a relative URL is present, and it is prefixed with
		// SERVER_URL. Otherwise displayImage is not called and the view stays as it was.
		if (!TextUtils.isEmpty(userInfo.getEmployeeUrl()))
		ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+userInfo.getEmployeeUrl(), am_iv_photo,ImageLoadUtil.options);
		am_tv_name.setText(userInfo.getEmployeeName());
		// Department and position names are joined by a hyphen, so department A and position B
		// show as A-B.
		am_tv_department.setText(userInfo.getComDepartment().getDepartmentName()+"-"+userInfo.getComEmployeePosition().getPositionName());


	}

	@Override
	public void onClick(View v) {
		// Every click, including the back arrow, first deselects all five tabs and hides all five
		// lists. Each tab case then selects one tab, shows its list and reloads it from page 0.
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
				// finish ends the screen. The lists were already hidden above.
				finish();
				break;
//编辑资料
				case R.id.am_bianjiziliao:
// After editing, the share list is shown again with its tab selected.
toEditInfo();
					am_list.setVisibility(View.VISIBLE);
					am_tv_fenxiang.setSelected(true);

					break;

			//分享
			case R.id.am_tv_fenxiang:
				hideAllListView();
				setAllTabFalse();
				am_tv_fenxiang.setSelected(true);
				am_list.setVisibility(View.VISIBLE);
				// initListView runs on every click of this tab. The list is wired again, and
				// load-more stays off until the reply decides.
				initListView(am_list,myShareAdapter,R.id.am_list);
				refresh(R.id.am_list);
				break;

			//日志
			case R.id.am_tv_rizhi:
				hideAllListView();
				setAllTabFalse();
				am_tv_rizhi.setSelected(true);
				am_list_rz.setVisibility(View.VISIBLE);
				initListView(am_list_rz,myDailyRecordAdapter,R.id.am_list_rz);
				refresh(R.id.am_list_rz);
				break;

			//指令
			case R.id.am_tv_zhiling:
				hideAllListView();
				setAllTabFalse();
				am_tv_zhiling.setSelected(true);
				am_list_zl.setVisibility(View.VISIBLE);
				initListView(am_list_zl,myOrderRecordAdapter,R.id.am_list_zl);
				refresh(R.id.am_list_zl);
				break;

			//审批
			case R.id.am_tv_shenpi:
				hideAllListView();
				setAllTabFalse();
				am_tv_shenpi.setSelected(true);
				am_list_sp.setVisibility(View.VISIBLE);
				initListView(am_list_sp,myApproveRecordAdapter,R.id.am_list_sp);
				refresh(R.id.am_list_sp);
				break;

			//公告
			case R.id.am_tv_gonggao:
				hideAllListView();
				setAllTabFalse();
				am_tv_gonggao.setSelected(true);
				am_list_gg.setVisibility(View.VISIBLE);
				initListView(am_list_gg,myAnnoucementAdapter,R.id.am_list_gg);
				refresh(R.id.am_list_gg);
				break;

			default:
				break;
		}

	}

	//获取工作日志
	private void getDailyList() {
		// A new entity is built on each call so that it carries the current page. Callers must set
		// page and isLoad first, as refresh and getmore do.
		findMyDailyRecordRequestEntity=new FindMyDailyRecordRequestEntity();
		findMyDailyRecordRequestEntity.setNextPage(page+"");
		findMyDailyRecordRequestEntity.setPageSize(pageSize + "");
		findMyDailyRecordRequestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		RequestFindMyDailyRecord requestFindMyDailyRecord=new RequestFindMyDailyRecord(new MyHandler() {
			@Override
			public void dispatchMessage(android.os.Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindMyDailyRecordResponseEntity responseEntity = (FindMyDailyRecordResponseEntity) msg.obj;
						List<UserDailyRecordVo> templist = responseEntity.getObject();
						// With pageSize 10, a reply of 7 rows turns pull-to-load-more off and a
						// reply of 10 turns it on. The size check must stay before the empty-page
						// check so that an empty reply also disables it.
						if (templist.size()<pageSize){
							am_list_rz.setPullLoadEnable(false);
						}else{
							am_list_rz.setPullLoadEnable(true);
						}
						// An empty page on load-more leaves the switch here and the rows already
						// shown are kept. An empty page on refresh goes on and clears them.
						if (templist.size()==0 && isLoad){
							am_list_rz.setPullLoadEnable(false);
							break;
						}
						// On refresh (isLoad false) the old rows are dropped before the new page
						// is added. On load-more the page is appended, so 10 rows shown plus a
						// reply of 4 gives 14.
						if (!isLoad){
							if (!list.isEmpty()){
								list.clear();
							}
						}
						list.addAll(templist);
						myDailyRecordAdapter.setData(list);
						myDailyRecordAdapter.notifyDataSetChanged();
						break;

					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;

				}
				// Both stop calls run after every reply that reaches here, so the pull header and
				// footer stop spinning whichever gesture started the request.
				am_list_rz.stopLoadMore();
				am_list_rz.stopRefresh();
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}


		},findMyDailyRecordRequestEntity);
		requestFindMyDailyRecord.start();
	}

	//获取指令
	private void getOrderList() {
		// Same flow as getDailyList, but against am_list_zl and listZl.
		findMyOrderRecordRequestEntity=new FindMyOrderRecordRequestEntity();
		findMyOrderRecordRequestEntity.setNextPage(page+"");
		findMyOrderRecordRequestEntity.setPageSize(pageSize + "");
		findMyOrderRecordRequestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		RequestFindMyOrderRecord requestFindMyOrderRecord=new RequestFindMyOrderRecord(new MyHandler() {
			@Override
			public void dispatchMessage(android.os.Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindMyOrderRecordResponseEntity responseEntity = (FindMyOrderRecordResponseEntity) msg.obj;
						List<UserOrderRecordVo> templist = responseEntity.getObject();
						// A full page turns pull-up load-more on, and a short page turns it off.
						if (templist.size()<pageSize){
							am_list_zl.setPullLoadEnable(false);
						}else{
							am_list_zl.setPullLoadEnable(true);
						}
						// An empty page, on refresh or load-more, returns here. The rows already
						// shown stay, and the stop calls and super.dispatchMessage below are not
						// reached.
						if (templist.size()==0){
							am_list_zl.setPullLoadEnable(false);
							return;
						}
						if (!isLoad){
							if (!listZl.isEmpty()){
								listZl.clear();
							}
						}
						listZl.addAll(templist);
						myOrderRecordAdapter.setData(listZl);
						myOrderRecordAdapter.notifyDataSetChanged();
						break;

					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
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


		},findMyOrderRecordRequestEntity);
		requestFindMyOrderRecord.start();
	}

	//获取审批资料
	private void getApproveList() {
		// Same flow as getOrderList, but against am_list_sp and listSp.
		findMyApproveRecordRequestEntity=new FindMyApproveRecordRequestEntity();
		findMyApproveRecordRequestEntity.setNextPage(page+"");
		findMyApproveRecordRequestEntity.setPageSize(pageSize + "");
		findMyApproveRecordRequestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		RequestFindMyApproveRecord requestFindMyApproveRecord=new RequestFindMyApproveRecord(new MyHandler() {
			@Override
			public void dispatchMessage(android.os.Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindMyApproveRecordResponseEntity responseEntity = (FindMyApproveRecordResponseEntity) msg.obj;
						List<UserApproveRecordVo> templist = responseEntity.getObject();
						if (templist.size()<pageSize){
							am_list_sp.setPullLoadEnable(false);
						}else{
							am_list_sp.setPullLoadEnable(true);
						}
						// As in getOrderList, an empty page keeps the current rows and returns
						// before the stop calls.
						if (templist.size()==0){
							am_list_sp.setPullLoadEnable(false);
							return;
						}
						if (!isLoad){
							if (!listSp.isEmpty()){
								listSp.clear();
							}
						}
						listSp.addAll(templist);
						myApproveRecordAdapter.setData(listSp);
						myApproveRecordAdapter.notifyDataSetChanged();
						break;

					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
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


		},findMyApproveRecordRequestEntity);
		requestFindMyApproveRecord.start();
	}

	//获取公告资料
	private void getAnnoucementList() {
		// Same flow as getOrderList, but against am_list_gg and listGg.
		findMyAnnoucementRequestEntity=new FindMyAnnoucementRequestEntity();
		findMyAnnoucementRequestEntity.setNextPage(page+"");
		findMyAnnoucementRequestEntity.setPageSize(pageSize + "");
		findMyAnnoucementRequestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		RequestFindMyAnnoucement requestFindMyAnnoucement=new RequestFindMyAnnoucement(new MyHandler() {
			@Override
			public void dispatchMessage(android.os.Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindMyAnnoucementResponseEntity responseEntity = (FindMyAnnoucementResponseEntity) msg.obj;
						List<UserAnnoucementVo> templist = responseEntity.getObject();
						if (templist.size()<pageSize){
							am_list_gg.setPullLoadEnable(false);
						}else{
							am_list_gg.setPullLoadEnable(true);
						}
						// An empty page returns here, leaving listGg unchanged and skipping the
						// stop calls below.
						if (templist.size()==0){
							am_list_gg.setPullLoadEnable(false);
							return;
						}
						if (!isLoad){
							if (!listGg.isEmpty()){
								listGg.clear();
							}
						}
						listGg.addAll(templist);
						myAnnoucementAdapter.setData(listGg);
						myAnnoucementAdapter.notifyDataSetChanged();
						break;

					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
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


		},findMyAnnoucementRequestEntity);
		requestFindMyAnnoucement.start();
	}

	//获取分享资料
	private void getShareList() {
		// Same flow as getOrderList, but against am_list and listShare. onCreate calls this
		// directly for the first share page.
		findMyShareRequestEntity=new FindMyShareRequestEntity();
		findMyShareRequestEntity.setNextPage(page+"");
		findMyShareRequestEntity.setPageSize(pageSize + "");
		findMyShareRequestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		RequestFindMyShare requestMyShare=new RequestFindMyShare(new MyHandler() {
			@Override
			public void dispatchMessage(android.os.Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindMyShareResponseEntity responseEntity = (FindMyShareResponseEntity) msg.obj;
						List<UserShareVo> templist = responseEntity.getObject();
						if (templist.size()<pageSize){
							am_list.setPullLoadEnable(false);
						}else{
							am_list.setPullLoadEnable(true);
						}
						// An empty page returns here, leaving listShare unchanged and skipping the
						// stop calls below.
						if (templist.size()==0){
							am_list.setPullLoadEnable(false);
							return;
						}
						if (!isLoad){
							if (!listShare.isEmpty()){
								listShare.clear();
							}
						}
						listShare.addAll(templist);
						myShareAdapter.setData(listShare);
						myShareAdapter.notifyDataSetChanged();
						break;

					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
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


		},findMyShareRequestEntity);
		requestMyShare.start();
	}

	private void toEditInfo() {
		// Opens EditInfoActivity. On return, onStart fetches the header again and onRestart
		// reloads the visible list.
		Intent intent=new Intent();
		intent.setClass(this, EditInfoActivity.class);
		startActivity(intent);
	}
	private  void initListView(XListView listView, final BaseAdapter adapter, final int id){
		// Wires one tab's list. Pull-down calls refresh and pull-up calls getmore with this list's
		// id, and that id picks the fetch method. Load-more starts off and only a full-page reply
		// turns it on.
		listView.initWithContext(this);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refresh(id);
			}

			@Override
			public void onLoadMore() {
				getmore(id);

			}
		},id);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's row id is cast to int and used as the index into the selected
				// tab's backing list. The selected tab, not the clicked view, picks the list.
				// Share, order and announcement rows pass only TID; daily rows also pass DISTYPE.
				if (am_tv_fenxiang.isSelected()){
					startActivity(new Intent(MyInfoActivity.this, ShareDetailActivity.class)
							.putExtra("TID",listShare.get((int) id).gettId()));

				}else if (am_tv_rizhi.isSelected()){
					startActivity(new Intent(MyInfoActivity.this, LogDetailActivity.class)
							.putExtra("TID",list.get((int) id).gettId())
							.putExtra("DISTYPE",list.get((int) id).getDisType()));
				}else if(am_tv_zhiling.isSelected()){
					startActivity(new Intent(MyInfoActivity.this,OrderDetailActivity.class)
							.putExtra("TID", listZl.get((int) id).gettId()));

				}else if (am_tv_shenpi.isSelected()){
// Approval rows whose disType is "21" open AddStarsActivity with TYPE 2, content, otherContent2
// and otherContent1 parsed as an int. parseInt throws NumberFormatException if otherContent1 is
// not a decimal integer. All other approval rows open CheckDetailActivity with the id passed as a
// string.
if ("21".equals(listSp.get((int) id).getDisType())){
	startActivity(new Intent(MyInfoActivity.this,AddStarsActivity.class)
			.putExtra("TID",listSp.get((int) id).gettId())
			.putExtra("TYPE",2)
			.putExtra("PROJECT",listSp.get((int) id).getContent())
			.putExtra("DESCRIBLE",listSp.get((int) id).getOtherContent2())
			.putExtra("STARS",Integer.parseInt(listSp.get((int) id).getOtherContent1()))

	);
}else{
	startActivity(new Intent(MyInfoActivity.this, CheckDetailActivity.class)
			.putExtra("TID", listSp.get((int) id).gettId()+"")
			.putExtra("DISTYPE", listSp.get((int) id).getDisType()));
}

				}else if(am_tv_gonggao.isSelected()){
					startActivity(new Intent(MyInfoActivity.this,GroupNoticeDeatailActivity.class)
							.putExtra("TID", listGg.get((int) id).gettId()));
				}

			}
		});
	}
		/**
		 * Restarts the given list from page 0 in replace mode. An id outside the five only resets
		 * the shared state.
		 */
		private  void refresh(int id){
			isLoad=false;
			page=0;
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
				}
		}
	/**
	 * Moves to the next page in append mode. After a refresh has loaded page 0, the first pull-up
	 * asks for page 1. page is shared across tabs, so this relies on the last refresh having run
	 * on the same list, which tab switching ensures.
	 */
	private void getmore(int id){
		isLoad=true;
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
		}
	}

	/**
	 * Hides all five lists. Callers then show the list for the chosen tab.
	 */
	private void hideAllListView() {
		am_list.setVisibility(View.GONE);
		am_list_gg.setVisibility(View.GONE);
		am_list_rz.setVisibility(View.GONE);
		am_list_sp.setVisibility(View.GONE);
		am_list_zl.setVisibility(View.GONE);
	}

	/**
	 * Clears the selected state of the five list views. The tab labels themselves are deselected
	 * at the top of onClick.
	 */
	private void setAllTabFalse(){
		am_list.setSelected(false);
		am_list_gg.setSelected(false);
		am_list_rz.setSelected(false);
		am_list_sp.setSelected(false);
		am_list_zl.setSelected(false);
	}

	/**
	 * On return to this screen, only the visible list is reloaded from its first page, checked in
	 * this order.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (am_list.getVisibility()== View.VISIBLE) {
			refresh(R.id.am_list);
		}else if (am_list_gg.getVisibility()== View.VISIBLE){
			refresh(R.id.am_list_gg);
		}else if (am_list_rz.getVisibility()== View.VISIBLE){
			refresh(R.id.am_list_rz);
		}else if (am_list_zl.getVisibility()== View.VISIBLE){
			refresh(R.id.am_list_zl);
		}else if (am_list_sp.getVisibility()== View.VISIBLE){
			refresh(R.id.am_list_sp);
		}
	}

	@Override
	protected void onDestroy() {
		// Closes any waiting dialog still open when the screen is destroyed.
		Utils.closeWaitingDialog();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFlag=false;
		// A back key press on ACTION_DOWN finishes the screen and returns true to mark the event
		// handled. All other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)){
			finish();
			isFlag=true;
		}else{
			isFlag=super.onKeyDown(keyCode, event);
		}
		return isFlag;
	}
}
