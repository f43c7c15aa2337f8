/*
 * Shows a paged list of the logged-in employee's accident reports for one chosen date, with reply
 * and like controls on each row. onCreate binds the views, writes today's date into the date
 * label, builds the XListView and its adapter, wires the clicks, then loads the first page. The
 * date label is shared state: getData parses its text back into yyyy-MM-dd for the request, and
 * the date-wheel dialog rewrites it before reloading. The fields nextPage and list are shared by
 * refresh, load-more and the request callback. A nextPage of 0 clears the list before fetching,
 * while higher pages append to it.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserAccidentReportListresponseEntity;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.RequestFindUserAccidentReportListEntity;
import com.pelvinia.dining_master.model.UserAccidentReportVo;
import com.pelvinia.dining_master.request.RequestFindUserAccidentReportList;
import com.pelvinia.dining_master.view.AbWheelUtil;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccidentListActivity extends BaseActivity implements
		View.OnClickListener {

	private XListView accidentlist_xlist;
	private List<UserAccidentReportVo> list = new ArrayList<UserAccidentReportVo>();
	private MyAdapter accidentlist_adapter;
	private TextView accidentlist_date;
	private Dialog mDialog;
	/**
	 * Page index sent with each request. 0 means the first page and makes getData clear the list;
	 * getmore raises it by one before fetching.
	 */
	private int nextPage = 0;
	/**
	 * Page size sent with every request. The response handler separately treats fewer than 10
	 * returned rows as the last page.
	 */
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_punishlist);
		// Order matters here. findViews must come before init, which writes into
		// accidentlist_date. initXList must come before getData, which calls notifyDataSetChanged
		// on the adapter when nextPage is 0.
		findViews();
		init();
		initXList();
		setOnClickListener();
		getData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the add screen opened by the right icon, and 2 from a row's
		// reply screen. resultCode and data are not checked, so any return from either screen
		// reloads from the first page.
		switch (requestCode) {
		case 1:
		case 2:
			nextPage = 0;
			getData();
			break;
		}
	}

	/**
	 * 设置监听
	 */
	private void setOnClickListener() {
		getRight_iv().setOnClickListener(this);
		getLeft_iv().setOnClickListener(this);
		accidentlist_date.setOnClickListener(this);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The trailing space in this pattern does no harm: getData parses with the pattern that
		// has no space, and SimpleDateFormat.parse(String) ignores text after the parsed part.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 ");
		accidentlist_date.setText(format.format(new Date()));
		setTitle("事故上报单", 0, 0, 2, 10000);
	}

	/**
	 * Binds rows straight from the activity's list. The count tracks list.size() and each row's id
	 * is its position.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Nothing reads items through the adapter; the row click and getView index list
			// directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row layout is inflated only when no recycled view is offered. Its child views are
			// looked up once and kept in a ViewHolder tag, which is read back below for both new
			// and recycled rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(AccidentListActivity.this,
						R.layout.item_punishlist, null);
				holder.item_punishlist_icon = (ImageView) convertView
						.findViewById(R.id.item_punishlist_icon);
				holder.item_punishlist_name = (TextView) convertView
						.findViewById(R.id.item_punishlist_name);
				holder.item_punishlist_sortcontent = (TextView) convertView
						.findViewById(R.id.item_punishlist_sortcontent);
				holder.item_punishlist_result = (TextView) convertView
						.findViewById(R.id.item_punishlist_result);
				holder.item_punishlist_time = (TextView) convertView
						.findViewById(R.id.item_punishlist_time);
				holder.item_punishlist_state = (TextView) convertView
						.findViewById(R.id.item_punishlist_state);
				holder.item_punishlist_huifuitext = (TextView) convertView
						.findViewById(R.id.item_punishlist_huifuitext);
				holder.item_punishlist_zantext = (TextView) convertView
						.findViewById(R.id.item_punishlist_zantext);
				holder.item_punishlist_zanicon = (ImageView) convertView
						.findViewById(R.id.item_punishlist_zanicon);
				holder.item_punishlist_huifuicon = (ImageView) convertView
						.findViewById(R.id.item_punishlist_huifuicon);
				holder.item_punishlist_huifull = (LinearLayout) convertView
						.findViewById(R.id.item_punishlist_huifull);
				holder.item_punishlist_zan = (LinearLayout) convertView
						.findViewById(R.id.item_punishlist_zan);
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			final UserAccidentReportVo vo = list.get(position);
			// The employee image URL is relative and is joined to ConnectionType.SERVER_URL. The
			// image is requested only when an employee is present and the URL is non-empty.
			if (vo.getComEmployeeVo() != null
					&& !TextUtils.isEmpty(vo.getComEmployeeVo()
							.getEmployeeUrl())) {
				ImageLoadUtil.imageLoader.displayImage(
						ConnectionType.SERVER_URL
								+ vo.getComEmployeeVo().getEmployeeUrl(),
						holder.item_punishlist_icon);
			}
			// A report without an employee throws here. The exception is swallowed, so the name is
			// simply not set for that row.
			try {
				holder.item_punishlist_name.setText(vo.getComEmployeeVo()
						.getEmployeeName());
			} catch (Exception e) {
			}
			try {
				holder.item_punishlist_time.setText(vo.getAccidentTime());
			} catch (Exception e) {
			}
			try {
				holder.item_punishlist_sortcontent.setText("事故上报单-");
				// Reply state: a null or zero reply count shows the grey 未回复 label, and any other
				// count shows the blue 已回复 label. For example, 3 replies gives blue 已回复.
				if (vo.getReplyNumbers() == null
						|| vo.getReplyNumbers().intValue() == 0) {
					holder.item_punishlist_result.setTextColor(Color
							.parseColor("#999999"));
					holder.item_punishlist_result.setText("未回复");
				} else {
					holder.item_punishlist_result.setTextColor(Color
							.parseColor("#3597FA"));
					holder.item_punishlist_result.setText("已回复");
				}
			} catch (Exception e) {
			}
			// item_punishlist_huifull
			try {
				// The reply button shows the count when it is above zero (3 replies shows "3");
				// otherwise it shows the word 回复.
				if (vo.getReplyNumbers() != null
						&& vo.getReplyNumbers().intValue() > 0) {
					holder.item_punishlist_huifuitext.setText(""
							+ vo.getReplyNumbers());
				} else {
					holder.item_punishlist_huifuitext.setText("回复");
				}

				// The listener is set again on every bind, so it captures this row's vo rather
				// than whatever a recycled view showed before. It opens the reply screen with the
				// report id, its reply list and its like count as strings, using request code 2 so
				// that coming back reloads the list.
				holder.item_punishlist_huifull
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										AccidentListActivity.this,
										ReplyListActivity.class);
								ReplyListEntity requestEntity = new ReplyListEntity(
										13, vo.gettId() + "",
										vo.getReplyVos(), vo.getLikeNumbers()
												+ "");

								intent.putExtra("DATA", requestEntity);
								startActivityForResult(intent, 2);
							}
						});
			} catch (Exception e) {
				Log.i("XXX", "回复按钮出错");
			}

			try {
				final ImageView iv_zan = holder.item_punishlist_zanicon;
				final TextView tv_zan = holder.item_punishlist_zantext;
				// A liked report shows the liked icon plus its count when the count is not null.
				// An unliked report shows the plain icon and the word 赞.
				if (vo.getIsLike() == 1) {
					iv_zan.setImageResource(R.drawable.icon_yizan);
					if (vo.getLikeNumbers() != null) {
						holder.item_punishlist_zantext.setText(""
								+ vo.getLikeNumbers());
					}
				} else {
					iv_zan.setImageResource(R.drawable.zan);
					holder.item_punishlist_zantext.setText("赞");
				}

				// A click toggles the like: a liked report sends the cancel request, and any other
				// state sends the save request. Each success callback updates vo and the captured
				// views directly, then calls notifyDataSetChanged so the next bind reads the same
				// state from vo.
				holder.item_punishlist_zan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (vo.getIsLike() == 1) {
							Utils.sendRequestCancelUserLike(vo.gettId() + "",
									DiningMasterApplication.userInfo
											.getEmployeeCount(), "0", "19",
									null, new Utils.DoSomething() {
										@Override
										public void onSuccess(final Message msg) {
											// The count is lowered only while it is above zero and
											// the report is still marked liked, so a stale or
											// repeated success cannot push it below zero. For
											// example, a count of 3 becomes 2, and isLike becomes
											// 0.
											if (vo.getLikeNumbers() > 0
													&& vo.getIsLike() == 1) {
												vo.setLikeNumbers(vo
														.getLikeNumbers() - 1);
												vo.setIsLike(0);
												if (vo.getLikeNumbers() == 0) {
													iv_zan.setImageResource(R.drawable.zan);
													tv_zan.setText("赞");
												} else {
													iv_zan.setImageResource(R.drawable.icon_yizan);
													tv_zan.setText(vo
															.getLikeNumbers()
															+ "");
												}

												notifyDataSetChanged();
											}
										}

										@Override
										public void onFail(Message msg) {
											// Failure shows the text carried in msg.obj; vo and
											// the row are left unchanged.
											showErrorDialog(msg.obj.toString());
										}
									});
						} else {
							Utils.sendRequestSaveUserLike(vo.gettId() + "",
									DiningMasterApplication.userInfo
											.getEmployeeCount(), "0", "19",
									null, new Utils.DoSomething() {
										@Override
										public void onSuccess(final Message msg) {
											// The count is raised only if the report is still
											// unliked, so one like adds exactly one. For example,
											// 4 becomes 5, and isLike becomes 1.
											if (vo.getIsLike() == 0) {
												Utils.showToast("点赞成功");
												iv_zan.setImageResource(R.drawable.icon_yizan);
												vo.setLikeNumbers(vo
														.getLikeNumbers() + 1);
												vo.setIsLike(1);
												tv_zan.setText(vo
														.getLikeNumbers() + "");
												notifyDataSetChanged();
											}
										}

										@Override
										public void onFail(Message msg) {
											showErrorDialog(msg.obj.toString());
										}
									});
						}
					}
				});
			} catch (Exception e) {
				Log.i("XXX", "点赞按钮出错");
			}
			return convertView;
		}
	}

	/**
	 * Row view cache held in each row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	class ViewHolder {
		public ImageView item_punishlist_icon;
		public TextView item_punishlist_name;
		public TextView item_punishlist_sortcontent;
		public TextView item_punishlist_result;
		public TextView item_punishlist_time;
		public TextView item_punishlist_ivnum;
		public ImageView item_punishlist_iv;
		public TextView item_punishlist_state;
		public FrameLayout item_punishlist_fl;
		public ImageView item_punishlist_zanicon;
		public TextView item_punishlist_zantext;
		public ImageView item_punishlist_huifuicon;
		public TextView item_punishlist_huifuitext;
		public LinearLayout item_punishlist_huifull;
		public LinearLayout item_punishlist_zan;
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// 初始化
		if (nextPage == 0) {
			// A reload from the first page empties the list before the request goes out, and the
			// adapter is told at once so the list view stays in step with it.
			list.clear();
			accidentlist_adapter.notifyDataSetChanged();
		}
		// The label's display form is parsed with format1 and re-emitted with format, turning
		// yyyy年MM月dd日 text into the yyyy-MM-dd form sent to the server.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
		String time = "";
		try {
			time = format.format(format1.parse(accidentlist_date.getText()
					.toString()));
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure the method returns before any dialog or request. If nextPage was
			// 0, the list has already been cleared above.
			return;
		}

		// The request carries the page index, the page size, the logged-in employee from
		// DiningMasterApplication.userInfo, and the converted date.
		RequestFindUserAccidentReportListEntity requestEntity = new RequestFindUserAccidentReportListEntity();
		requestEntity.setNextPage(nextPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setAccidentMan(DiningMasterApplication.userInfo
				.getEmployeeCount());
		requestEntity.setAccidentTime(time);

		Utils.showWaitingDialog(AccidentListActivity.this, "", "正在加载数据");

		new RequestFindUserAccidentReportList(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog opened above is closed first, whatever the outcome.
				Utils.closeWaitingDialog();

				switch (msg.what) {
				case ConnectionConfig.RETURN_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.CONNECT_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				case ConnectionConfig.RETURN_SUCCESS:
					FindUserAccidentReportListresponseEntity ResponseEntity = (FindUserAccidentReportListresponseEntity) msg.obj;
					List<UserAccidentReportVo> sublist = ResponseEntity
							.getObject();
					// A page shorter than 10 rows is taken as the last page, so pull-to-load is
					// turned off. For example, 7 rows disables it and 10 rows enables it.
					if (sublist.size() < 10) {
						accidentlist_xlist.setPullLoadEnable(false);
					} else {
						accidentlist_xlist.setPullLoadEnable(true);
					}
					// New rows are always appended. On page 0 the list starts empty because of the
					// clear above; later pages go after the rows already shown.
					list.addAll(sublist);
					accidentlist_adapter.notifyDataSetChanged();
					break;
				}
				// Both the refresh and load-more indicators are stopped on every message, since
				// either gesture may have started this load.
				accidentlist_xlist.stopLoadMore();
				accidentlist_xlist.stopRefresh();
				super.dispatchMessage(msg);
			}

		}, requestEntity).start();
	}

	/**
	 * 弹出选择时间框
	 */
	@SuppressWarnings("deprecation")
	private void showSelectTime() {
		View main = getLayoutInflater().inflate(
				R.layout.date_and_time_show_data, null);
		// The dialog is kept in mDialog so the wheel's confirm and cancel buttons can dismiss it.
		// It sits at the bottom of the window at the full display width.
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(main);
		mDialog.setCanceledOnTouchOutside(false);
		Window window = mDialog.getWindow();
		window.setWindowAnimations(R.style.menushow);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = com.pelvinia.dining_master.common.Utils.getDisplayWidth();
		window.setAttributes(wl);
		initWheelDateAndTime(main);
		mDialog.show();
	}

	public void initWheelDateAndTime(View view) {
		final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		Calendar calendar = Calendar.getInstance(); // 获得一个日历的实例
		int year = calendar.get(Calendar.YEAR); // 获取年
		// Calendar.MONTH counts from zero, so adding 1 gives the usual 1 to 12.
		int month = calendar.get(Calendar.MONTH) + 1; // 获取月
		int day = calendar.get(Calendar.DAY_OF_MONTH); // 获取日
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		final AbWheelView mWheelView1 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime1);
		final AbWheelView mWheelView2 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime2);
		final AbWheelView mWheelView3 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime3);
		final AbWheelView mWheelView4 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime4);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelView3.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelView4.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));
		// Only wheels 1, 3 and 4 are filled, and the confirm handler reads them in that order as
		// year, month and day. Wheel 2 receives only the selection drawable.
		AbWheelUtil.initDateSettingKpiDay(AccidentListActivity.this,
				mWheelView1, mWheelView3, mWheelView4, year, month, day, 1900,
				year - 1900, false);
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index1 = mWheelView1.getCurrentItem();
				int index2 = mWheelView3.getCurrentItem();
				int index3 = mWheelView4.getCurrentItem();
				// Each wheel's displayed string is read at its current index. These strings are
				// assembled into the label text that getData later parses with the yyyy年MM月dd日
				// pattern.
				String year = mWheelView1.getAdapter().getItem(index1);
				String month = mWheelView3.getAdapter().getItem(index2);
				String day = mWheelView4.getAdapter().getItem(index3);
				accidentlist_date.setText(year + "年" + month + "月" + day + "日"
						+ "");
				// Resetting to page 0 makes the new date replace the list instead of appending to
				// it.
				nextPage = 0;
				getData();
				mDialog.dismiss();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

	/**
	 * 设置列表
	 */
	private void initXList() {
		accidentlist_adapter = new MyAdapter();
		accidentlist_xlist.initWithContext(this);
		// Pull-to-load stays off until a response returns a full page.
		accidentlist_xlist.setPullLoadEnable(false);
		accidentlist_xlist.setDivider(null);
		accidentlist_xlist.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				getmore();
			}
		}, 5000);
		accidentlist_xlist.setAdapter(accidentlist_adapter);

		accidentlist_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(AccidentListActivity.this,
						AccidentDetailActivity.class);
				// The clicked report is passed to the detail screen as a Serializable extra under
				// DATA.
				intent.putExtra("DATA", (Serializable) list.get(position - 2));
				startActivity(intent);
			}
		});
	}

	// 刷新
	private void refresh() {
		// Pull-to-refresh restarts from the first page, and getData clears the list.
		nextPage = 0;
		getData();
	}

	// 加载更多
	private void getmore() {
		// The page index is raised before the fetch, so the request asks for the page after the
		// last one loaded.
		nextPage++;
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.punishlist_date:
			showSelectTime();
			break;
		case R.id.left_iv:
			finish();
			break;
		// Adding a report uses request code 1, so onActivityResult reloads the list on return.
		case R.id.right_iv:
			Intent intentadd = new Intent(AccidentListActivity.this,
					AccidentAddActivity.class);
			startActivityForResult(intentadd, 1);
			break;
		}
	}

	/**
	 * 绑定控件
	 */
	private void findViews() {
		// The view ids are shared with the punishment-list layout this screen reuses.
		accidentlist_xlist = (XListView) findViewById(R.id.punishlist_xlist);
		accidentlist_date = (TextView) findViewById(R.id.punishlist_date);
	}

}
