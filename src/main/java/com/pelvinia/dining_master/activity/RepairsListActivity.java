/*
 * Shows the current user's repair orders for one chosen day as a paged pull-to-refresh list, with
 * reply and like controls on each row. Every load goes through getData, which reads the day back
 * from the date label, sends a page request and appends the returned rows to the shared list that
 * the adapter draws. nextPage decides whether that list is cleared first. Refresh, the date picker
 * and returns from the add and reply screens reset nextPage to 0, while pulling up increments it.
 * The like buttons change the row's UserRepairVo in place only after the server confirms, then
 * redraw.
 */
package com.pelvinia.dining_master.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.pelvinia.dining_master.model.FindUserRepairListRequestEntity;
import com.pelvinia.dining_master.model.FindUserRepairResponseEntity;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.UserRepairVo;
import com.pelvinia.dining_master.request.RequestFindUserRepairList;
import com.pelvinia.dining_master.view.AbWheelUtil;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 维修列表
 * 
 */
public class RepairsListActivity extends BaseActivity implements
		View.OnClickListener{
	protected static final String TAG = "RepairsListActivity";
	private XListView repairslist_xlist;
	private TextView repairslist_date;
	private MyAdapter repairslist_adapter;
	/**
	 * Zero-based page index sent with the next request; 0 also tells getData to clear the list
	 * before loading.
	 */
	private int nextPage = 0;// 请求的页数
	/**
	 * Rows asked for per page; the handler's full-page check uses the same count of 10, so the two
	 * must change together.
	 */
	private int pageSize = 10;// 每页几个数据
	/**
	 * Date picker dialog, kept so its sure and cancel buttons can dismiss it.
	 */
	private Dialog mDialog;
	/**
	 * Rows of every page loaded so far, in arrival order; read by the adapter and by the item
	 * click handler.
	 */
	private List<UserRepairVo> list = new ArrayList<UserRepairVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_punishlist);
		setTitle("报修单", 0, 0, 2, 10000);

		findViews();

		initXList();

		setOnClickListener();

		// init runs last because it writes the date label and starts the first load, which needs
		// the views and adapter set up above.
		init();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the add screen and 2 from the reply list; either return
		// reloads from page 0 whatever the result code, so new repairs and reply counts show.
		if(requestCode==1||requestCode==2){
			nextPage = 0;
			getData();
		}
	}

	/**
	 * 控件的点击事件
	 */
	private void setOnClickListener() {
		getRight_iv().setOnClickListener(this);
		getLeft_iv().setOnClickListener(this);
		repairslist_date.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// The label is the only store of the chosen day; getData parses it back with the same
		// year-month-day pattern, and parsing stops before the trailing space.
		repairslist_date.setText(new SimpleDateFormat("yyyy年MM月dd日 ")
				.format(new Date()));
		getData();
	}

	/**
	 * 初始化XListView
	 */
	private void initXList() {

		repairslist_adapter = new MyAdapter();

		repairslist_xlist.initWithContext(this);
		// Load-more stays off until a response returns a full page.
		repairslist_xlist.setPullLoadEnable(false);
		repairslist_xlist.setDivider(null);
		repairslist_xlist.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				getmore();
			}
		}, 5000);

		repairslist_xlist.setAdapter(repairslist_adapter);
		repairslist_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(RepairsListActivity.this, RepairsDetailActivity.class);
				// Clicked positions run two ahead of list indexes, so position 2 opens
				// list.get(0); the row is passed whole as a Serializable extra.
				intent.putExtra("DATA", (Serializable)list.get(position-2));
				startActivity(intent);
				
			}
		});
	}

	/**
	 * 下拉的请求
	 */
	private void refresh() {
		nextPage = 0;
		getData();
	}

	/**
	 * 上啦的请求
	 */
	private void getmore() {
		// Advanced before the request; the failure branch of getData steps it back so the same
		// page is tried again.
		nextPage++;
		getData();
	}

	/**
	 * 获取网络请求的数据
	 */
	private void getData() {

		// Clearing before the response arrives empties the screen at once and keeps page 0 results
		// from being added after old rows.
		if (nextPage == 0) {
			list.clear();
			repairslist_adapter.notifyDataSetChanged();
		}
		// Captured so the failure branch can tell whether nextPage has since moved on because of
		// another request.
		final int requestPage = nextPage;
		String Date;
		try {
			// Turns the label text, year, month and day joined by 年, 月 and 日, into a
			// dash-separated year-month-day string for the server; if the label cannot be parsed
			// nothing is sent.
			Date = new SimpleDateFormat("yyyy-MM-dd")
					.format(new SimpleDateFormat("yyyy年MM月dd日")
							.parse(repairslist_date.getText().toString()));
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}

		// 显示等待dialog
		Utils.showWaitingDialog(RepairsListActivity.this, "", "正在加载数据");

		FindUserRepairListRequestEntity requestEntity = new FindUserRepairListRequestEntity();
		requestEntity.setNextPage(nextPage);
		requestEntity.setPageSize(pageSize);
		// Results are limited to repairs of the logged-in employee on the selected day.
		requestEntity.setRepairMan(DiningMasterApplication.userInfo.getEmployeeCount());
		requestEntity.setRepairTime(Date);

		new RequestFindUserRepairList(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog is closed first for every outcome, including unknown message
				// codes.
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					FindUserRepairResponseEntity ResponseEntity = (FindUserRepairResponseEntity) msg.obj;
					List<UserRepairVo> sublist = ResponseEntity.getObject();
					// A short page means nothing more remains: 7 rows turns load-more off, while
					// 10 rows turns it on so the next pull asks for the following page.
					if(sublist.size() < 10){
						repairslist_xlist.setPullLoadEnable(false);
					}else{
						repairslist_xlist.setPullLoadEnable(true);
					}
					// Rows are appended, so a page 0 load relies on the earlier clear to avoid
					// duplicates.
					list.addAll(sublist);
					repairslist_adapter.notifyDataSetChanged();
					break;
				case ConnectionConfig.RETURN_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.CONNECT_FAILURE:
					// Rolls back only a failed load-more whose page is still current: if getmore
					// set nextPage to 3 and page 3 fails, it goes back to 2 so the next pull asks
					// for 3 again; a failed page 0, or one overtaken by a refresh that set
					// nextPage to 0, is left alone.
					if (requestPage > 0 && nextPage == requestPage) {
						nextPage--;
					}
					showErrorDialog(msg.obj.toString());
					break;
				default:
					break;
				}
				// Both indicators stop whichever way the request ended, so the list does not stay
				// in a loading state after a response.
				repairslist_xlist.stopLoadMore();
				repairslist_xlist.stopRefresh();
				super.dispatchMessage(msg);
			}
		}, requestEntity).start();
	}

	/**
	 * 显示错误对话框  
	 * @param message      错误对话框上显示的文本
	 */
	@Override
	public void showErrorDialog(String message) {
		// Replaces the base dialog with a cancelable one whose single button only dismisses it;
		// the list keeps the rows it already had.
		AlertDialog mErrorDialog= new AlertDialog.Builder(this)
		.setCancelable(true)
		.setTitle(R.string.notice)
		.setPositiveButton(R.string.enter,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		mErrorDialog.setMessage(message);
		mErrorDialog.show();
	}

	/**
	 * 设置选择时间的 
	 */
	private void showSelectTime() {
		View main = getLayoutInflater().inflate(
				R.layout.date_and_time_show_data, null);
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(main);
		mDialog.setCanceledOnTouchOutside(false);
		Window window = mDialog.getWindow();
		window.setWindowAnimations(R.style.menushow); // 添加动画
		// Anchored to the bottom edge, and stretched to the full display width below.
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 此处可以设置dialog显示的位置
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = Utils.getDisplayWidth(); // 设置宽度
		window.setAttributes(wl);
		initWheelDateAndTime(main);
		mDialog.show();
	}

	/**
	 * 时间
	 * 
	 * @param view
	 */
	public void initWheelDateAndTime(View view) {
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		final AbWheelView mWheelView1 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime1);
		final AbWheelView mWheelView2 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime2);
		final AbWheelView mWheelView3 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime3);
		final AbWheelView mWheelView4 = (AbWheelView) view
				.findViewById(R.id.wheelViewDateAndTime4);

		mWheelView1.setCenterSelectDrawable(this.getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelView2.setCenterSelectDrawable(this.getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelView3.setCenterSelectDrawable(this.getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelView4.setCenterSelectDrawable(this.getResources().getDrawable(
				R.drawable.wheel_select));

		// Only wheels 1, 3 and 4 are filled, as year, month and day; wheel 2 gets the selection
		// drawable but no data. Today's year, month and day are passed in, and the year range
		// starts at 1900 with year - 1900 entries.
		AbWheelUtil.initDateSettingKpiDay(this, mWheelView1, mWheelView3,
				mWheelView4, year, month, day, 1900, year - 1900, false);

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the shown text of each wheel's current item rather than a computed date,
				// so the label gets exactly what the wheels display.
				int index1 = mWheelView1.getCurrentItem();
				int index2 = mWheelView3.getCurrentItem();
				int index3 = mWheelView4.getCurrentItem();

				String year = mWheelView1.getAdapter().getItem(index1);
				String month = mWheelView3.getAdapter()
						.getItem(index2);
				String day = mWheelView4.getAdapter().getItem(index3);

				// Written in the label format that getData parses, then the list reloads from page
				// 0 for the new day.
				repairslist_date.setText(year + "年" + month + "月" + day + "日");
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

	@Override
	public void onClick(View v) {
		// The date label, back arrow and add icon share this handler, dispatched by view id.
		switch (v.getId()) {
		
		case R.id.punishlist_date:
			showSelectTime();
			break;
		case R.id.left_iv:
			finish();
			break;
		case R.id.right_iv:
			Intent intentadd = new Intent(this,RepairsAddActivity.class);
			// Request code 1 makes onActivityResult reload the list when the add screen closes.
			startActivityForResult(intentadd,1);
			break;
		default:
			break;
		}

	}

	/**
	 * 申请列表的ViewHolder
	 * 
	 */
	class ViewHolder {
		// 头像
		public ImageView item_punishlist_icon;
		// 名字
		public TextView item_punishlist_name;
		// 分类
		public TextView item_punishlist_sortcontent;
		// 结果
		public TextView item_punishlist_result;
		// 时间
		public TextView item_punishlist_time;
		
		//是否查看
		public TextView item_punishlist_state;
		//回复和赞的理由“回复、赞”
		public TextView item_punishlist_huifuitext;
		public TextView item_punishlist_zantext;
		//赞这个是一个icon
		public ImageView item_punishlist_zanicon;
		public ImageView item_punishlist_huifuicon;
		//回复和点赞的布局
		public LinearLayout item_punishlist_huifull;
		public LinearLayout item_punishlist_zan;

		public ImageView item_punishlist_iv;
		public TextView item_punishlist_ivnum;

		public FrameLayout item_punishlist_fl;

	}

	/**
	 * 申请列表的数据适配
	 * 
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows the shared list, so every change to it must be followed by
			// notifyDataSetChanged.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are looked up once when a row is inflated and cached in the tag; recycled rows
			// reuse that holder.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = View.inflate(RepairsListActivity.this, R.layout.item_punishlist,
						null);
				// 头像
				holder.item_punishlist_icon = (ImageView) convertView
						.findViewById(R.id.item_punishlist_icon);
				// 名字
				holder.item_punishlist_name = (TextView) convertView
						.findViewById(R.id.item_punishlist_name);
				// 分类
				holder.item_punishlist_sortcontent = (TextView) convertView
						.findViewById(R.id.item_punishlist_sortcontent);
				// 结果
				holder.item_punishlist_result = (TextView) convertView
						.findViewById(R.id.item_punishlist_result);
				// 时间
				holder.item_punishlist_time = (TextView) convertView
						.findViewById(R.id.item_punishlist_time);
				//是否查看
				holder.item_punishlist_state = (TextView) convertView
						.findViewById(R.id.item_punishlist_state);

				
				holder.item_punishlist_huifuitext = (TextView)convertView.findViewById(R.id.item_punishlist_huifuitext);
				holder.item_punishlist_zantext = (TextView)convertView.findViewById(R.id.item_punishlist_zantext);
				holder.item_punishlist_zanicon = (ImageView)convertView.findViewById(R.id.item_punishlist_zanicon);
				holder.item_punishlist_huifuicon = (ImageView)convertView.findViewById(R.id.item_punishlist_huifuicon);
				
				
				//回复和点赞的布局
				holder.item_punishlist_huifull =(LinearLayout) convertView.findViewById(R.id.item_punishlist_huifull);
				holder.item_punishlist_zan = (LinearLayout) convertView.findViewById(R.id.item_punishlist_zan);
				
				
				convertView.setTag(holder);
			}
			final ViewHolder holder = (ViewHolder) convertView.getTag();

			// Everything below is set on each bind, click listeners included, because a recycled
			// row may show a different repair.
			final UserRepairVo vo = list.get(position);

			// 获取头像图片
			if (vo.getComEmployeeVo() != null
					&& !TextUtils.isEmpty(vo.getComEmployeeVo()
							.getEmployeeUrl())) {
				// Avatar paths are relative and get the server address as a prefix; with no
				// employee or no path the default avatar is set, which also replaces a recycled
				// row's image.
				ImageLoadUtil.imageLoader.displayImage(
						ConnectionType.SERVER_URL
								+ vo.getComEmployeeVo().getEmployeeUrl(),
						holder.item_punishlist_icon);
			} else {
				holder.item_punishlist_icon.setImageResource(R.drawable.default_avatar);
			}

			// 设置名字
			try {
				// A missing employee throws here, and the name is blanked instead.
				holder.item_punishlist_name.setText(vo.getComEmployeeVo().getEmployeeName());
			} catch (Exception e) {
				holder.item_punishlist_name.setText("");

			}
			// 设置时间
			try {
				holder.item_punishlist_time.setText(vo.getRepairTime());
			} catch (Exception e) {

			}

			// 申请类别--结果
			try {
				holder.item_punishlist_sortcontent.setText("报修单—");
				// A null or zero reply count shows as unreplied in grey; any other count shows as
				// replied in blue.
				if(vo.getReplyNumbers()==null||vo.getReplyNumbers()==0){
					holder.item_punishlist_result.setTextColor(Color.parseColor("#999999"));
					holder.item_punishlist_result.setText("未回复");
				}else{
					holder.item_punishlist_result.setTextColor(Color.parseColor("#3597FA"));
					holder.item_punishlist_result.setText("已回复");
				}
			} catch (Exception e) {
			}
			
			try{
				// A positive count replaces the reply label with the number, so 3 replies show as
				// 3.
				if(vo.getReplyNumbers()!=null&&vo.getReplyNumbers()>0){
					//把回复改为回复的数量
					holder.item_punishlist_huifuitext.setText(""+vo.getReplyNumbers());
				}else{
					holder.item_punishlist_huifuitext.setText("回复");
				}
				//1.回复按钮点击事件，点击回复跳入查看回复
				holder.item_punishlist_huifull.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(RepairsListActivity.this, ReplyListActivity.class);
						// Opens the reply list with 20, the repair id, its replies and its like
						// count; request code 2 reloads this list on return so new counts appear.
						intent.putExtra("DATA", new ReplyListEntity(20,""+vo.gettId(),vo.getReplyVos(),""+vo.getLikeNumbers()));
						startActivityForResult(intent,2);
					}
				});
			}catch(Exception e){
				Log.i("XXX", "回复按钮出错");
			}
			try{
				final ImageView iv_zan = holder.item_punishlist_zanicon;
				final TextView tv_zan = holder.item_punishlist_zantext;
				//是否点过赞
					if(vo.getIsLike() == 1){
						//vo标志1  点过赞，设置点过赞的图标
						iv_zan.setImageResource(R.drawable.icon_yizan);
						// The count text is set only when the count is known.
						if(vo.getLikeNumbers()!=null){
						holder.item_punishlist_zantext.setText(""+vo.getLikeNumbers());
						}
					}else{
						//没有点过赞，设置未赞图标
						iv_zan.setImageResource(R.drawable.zan);
						holder.item_punishlist_zantext.setText("赞");
					}
				//2.点赞按钮点击事件，点击点赞把赞数量变为+1
					holder.item_punishlist_zan.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//如果点过赞
							if(vo.getIsLike()== 1){
								//发送取消点赞请求
								Utils.sendRequestCancelUserLike(vo.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(),
										"0","19",null,new Utils.DoSomething() {
											@Override
											public void onSuccess(Message msg) {
									//点赞按钮显示问题   已赞，赞
									if(vo.getLikeNumbers()>0&&vo.getIsLike()==1){
										// Decremented only while still liked and above zero, so a
										// repeated success cannot push it negative: 3 becomes 2
										// and shows 2, while 1 becomes 0 and the text goes back to
										// the plain label.
										vo.setLikeNumbers(vo.getLikeNumbers()-1);
										vo.setIsLike(0);
										if(vo.getLikeNumbers()==0){
											iv_zan.setImageResource(R.drawable.zan);
											tv_zan.setText("赞");
										}else{
											iv_zan.setImageResource(R.drawable.icon_yizan);
											tv_zan.setText(""+vo.getLikeNumbers());
										}
										// Redraws every row from the updated vo, so the shown
										// state follows its fields.
										notifyDataSetChanged();
									}
											}

										@Override
										public void onFail(Message msg) {
											// A failure leaves vo unchanged and shows the server's
											// message.
											showErrorDialog(msg.obj.toString());
										}
										});
							//如果没有点过赞
							}else{
							Utils.sendRequestSaveUserLike(vo.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), 
									"0","19", null, new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
												// Checking isLike again makes a second success for
												// the same row do nothing, so the count rises only
												// once: 4 becomes 5.
												if(vo.getIsLike()==0){
													Utils.showToast("点赞成功");
													iv_zan.setImageResource(R.drawable.icon_yizan);
													vo.setLikeNumbers(vo.getLikeNumbers()+1);
													vo.setIsLike(1);
													tv_zan.setText(""+vo.getLikeNumbers());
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
			}catch(Exception e){
				// Any exception while wiring the like controls is logged, and the row is still
				// returned.
				Log.i("XXX", "点赞按钮出错");
			}
			return convertView;
		}
	}

	private void findViews() {
		// The screen reuses the ids of the shared list layout.
		repairslist_xlist = (XListView) findViewById(R.id.punishlist_xlist);

		repairslist_date = (TextView) findViewById(R.id.punishlist_date);
	}
}
