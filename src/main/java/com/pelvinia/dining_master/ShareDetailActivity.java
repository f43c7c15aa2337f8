/*
 * Shows the detail screen of one shared post, whose id comes from the "TID" intent extra. onCreate
 * wires the views and listeners, then sendRequest fetches the post in the background; the handler
 * stores it in data, fills the header through updataView and redraws the reply or like tab that
 * isLikeList selects. Like, unlike and reply-like actions go through Utils and call sendRequest
 * again on success, so the screen is redrawn from a fresh server copy, and onRestart does the same
 * when the user returns. Two bottom dialogs share mDialog: one turns a chosen reminder time into a
 * SaveUserAlarm request, and the other lets the user follow the post. updataView, ReplyList and
 * LikeList read data, so they rely on a successful detail response having arrived first.
 */
package com.pelvinia.dining_master;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.activity.NewInteractiveAgentActivity;
import com.pelvinia.dining_master.activity.NewTimeReminderActivity;
import com.pelvinia.dining_master.adapter.GridViewAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.common.Utils.DoSomething;
import com.pelvinia.dining_master.model.FindUserShareDetailRequestEntity;
import com.pelvinia.dining_master.model.FindUserShareDetailResponseEntity;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.SaveUserAlarmRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAlarmResponseEntity;
import com.pelvinia.dining_master.model.ShareDetailVo;
import com.pelvinia.dining_master.model.UserLikeVo;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.request.RequestFindUserShareDetail;
import com.pelvinia.dining_master.request.RequestSaveUserAlarm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener itself, so the action and tab views registered in initListener are
 * all routed through the switch in onClick.
 */
public class ShareDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Both bottom dialogs are stored here. Opening one replaces the reference, and every button
	 * callback cancels whichever dialog the field points to at that moment.
	 */
	private Dialog mDialog = null;
	private ImageLoader imageLoader = null;
	private LayoutInflater inflater = null;
	/**
	 * Post detail from the latest successful detail response. It is null until the first response
	 * arrives and is replaced on each refresh.
	 */
	private ShareDetailVo data = null;
	private RelativeLayout rl_main, rl_shenpiren_huifu, rl_tag;
	private ImageView iv_pic, iv_shenpiren_huifu_pic, iv_tag;
	private TextView tv_name, tv_time, tv_type, tv_type_state, tv_caosongfanwei,
			tv_check_state, tv_content, tv_num_huifu, tv_tag_huifu,
			tv_num_zan, tv_tag_zan, tv_shenpi, tv_daiban, tv_zan,
			tv_shenpiren_huifu_title, tv_shenpiren_huifu_name,
			tv_shenpiren_huifu_content, tv_shenpiren_huifu_time, tv_tixing,
			tv_tag;
	private LinearLayout ll_tag;
	/**
	 * Post id from the "TID" extra. It is sent in every detail request and passed to the reply
	 * screen as "tID"; it is null when the extra is absent.
	 */
	private String tid;
	private Calendar calendar;
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;
	/**
	 * Rows for the like avatar grid, one map per liker with the avatar path under "head". LikeList
	 * replaces the whole list each time it runs.
	 */
	private List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
	private GridViewAdapter adapter;
	/**
	 * Selects the tab shown under the post: 0 for replies, 1 for likes. The detail handler reads
	 * it after every refresh, so the user stays on the same tab.
	 */
	private int isLikeList = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. getExtra must set tid before sendRequest uses it, initUtils must
		// create imageLoader and inflater before updataView uses them, and findView must run
		// before any listener or text is set.
		setContentViewWithDefaultTitle(R.layout.activity_order_detail);
		initTitle();
		getExtra();
		initUtils();
		findView();
		initListener();
		initView();
		// The request is asynchronous. rl_main becomes visible and the fields are filled only when
		// its handler runs.
		sendRequest();
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;// 0~11表示一月~十二月
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		// The year-to-second fields hold the time of creation, with month stored as 1 to 12 after
		// the +1 above.
		second = calendar.get(Calendar.SECOND);
	}

	private void initTitle() {
		setTitle("分享", 0, 0, 2, 10);
		// The title's right icon opens the follow menu built in initMeauDialog.
		getRight_iv().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initMeauDialog();
			}
		});
	}

	// 初始化工具类
	private void initUtils() {
		// 初始化ImageLoader
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton. It is initialised here with the default
		// configuration on each creation of this screen and is then used for the poster's avatar
		// and reply avatars.
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		imageLoader.init(configuration);
		inflater = LayoutInflater.from(this);
	}

	// 获取上一页面传入的参数
	private void getExtra() {
		// getStringExtra returns null when the extra is missing, and that null is then sent as the
		// post id.
		tid = getIntent().getStringExtra("TID");
	}

	// 捕获所有控件
	private void findView() {
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type_state = (TextView) findViewById(R.id.tv_type_state);
		tv_caosongfanwei = (TextView) findViewById(R.id.tv_caosongfanwei);
		tv_check_state = (TextView) findViewById(R.id.tv_order_state);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_num_huifu = (TextView) findViewById(R.id.tv_num_huifu);
		tv_tag_huifu = (TextView) findViewById(R.id.tv_tag_huifu);
		tv_num_zan = (TextView) findViewById(R.id.tv_num_zan);
		tv_tag_zan = (TextView) findViewById(R.id.tv_tag_zan);
		tv_shenpi = (TextView) findViewById(R.id.tv_huifu);
		tv_daiban = (TextView) findViewById(R.id.tv_daiban);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		tv_tixing = (TextView) findViewById(R.id.tv_tixing);
		rl_shenpiren_huifu = (RelativeLayout) findViewById(R.id.rl_zhixingren_huifu);
		tv_shenpiren_huifu_title = (TextView) findViewById(R.id.tv_zhixingren_huifu_title);
		iv_shenpiren_huifu_pic = (ImageView) findViewById(R.id.iv_zhixingren_huifu_pic);
		tv_shenpiren_huifu_name = (TextView) findViewById(R.id.tv_zhixingren_huifu_name);
		tv_shenpiren_huifu_content = (TextView) findViewById(R.id.tv_zhixingren_huifu_content);
		tv_shenpiren_huifu_time = (TextView) findViewById(R.id.tv_zhixingren_huifu_time);
		ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
		rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
		iv_tag = (ImageView) findViewById(R.id.iv_tag);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
	}

	private void initListener() {
		// tv_zan is registered here but has no case in onClick. updataView later replaces this
		// listener with the like or unlike action.
		tv_shenpi.setOnClickListener(this);
		tv_daiban.setOnClickListener(this);
		tv_tixing.setOnClickListener(this);
		tv_tag_huifu.setOnClickListener(this);
		tv_num_huifu.setOnClickListener(this);
		tv_tag_zan.setOnClickListener(this);
		tv_num_zan.setOnClickListener(this);
		tv_zan.setOnClickListener(this);
	}

	// 初始化控件
	private void initView() {
		tv_type.setText("分享");
		// tv_zan starts in the selected state.
		tv_zan.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		// The reply count and reply label both open the reply tab, and the like count and like
		// label both open the like tab. Each sets isLikeList first, so the next refresh redraws
		// the same tab.
		switch (v.getId()) {
		case R.id.tv_huifu:
			// Passes only "tID", so this is a reply to the post itself. Reply rows also pass "rID"
			// and "rName" to answer a specific reply.
			startActivity(new Intent(this, ShareReplyActivity.class)
					.putExtra("tID", tid));
			break;
		case R.id.tv_daiban:
			openActivity(NewInteractiveAgentActivity.class);
			break;
		case R.id.tv_tixing: // 打开提醒内容
			initTiXingDialog();
			break;
		case R.id.tv_tag_huifu:
			isLikeList = 0;
			ReplyList();
			break;
		case R.id.tv_num_huifu:
			isLikeList = 0;
			ReplyList();
			break;
		case R.id.tv_num_zan:
			isLikeList = 1;
			LikeList();
			break;
		case R.id.tv_tag_zan:
			isLikeList = 1;
			LikeList();
			break;
		default:
			break;
		}
	}

	// 初始化提醒内容
	private void initTiXingDialog() {
		// Builds the reminder sheet: a full-width dialog anchored to the bottom of the screen that
		// closes when the user touches outside it.
		View layout = LayoutInflater.from(this).inflate(
				R.layout.dialog_tixing, null);
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// Multiplying by 1 leaves the display width unchanged, so the sheet spans the screen.
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);
		TextView tv_one_hour = (TextView) layout.findViewById(R.id.tv_one_hour);
		TextView tv_three_hour = (TextView) layout
				.findViewById(R.id.tv_three_hour);
		TextView tv_five_hour = (TextView) layout
				.findViewById(R.id.tv_five_hour);
		TextView tv_create_tixing = (TextView) layout
				.findViewById(R.id.tv_create_tixing);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		if (tv_one_hour != null) {
			tv_one_hour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Builds the alarm time as now plus one hour: 3600000 ms is 60 × 60 × 1000.
					// The result is formatted as "yyyy-MM-dd HH:mm:ss" text for the request.
					Date date = new Date();
					SimpleDateFormat df = (SimpleDateFormat) DateFormat
							.getDateInstance();
					df.applyPattern("yyyy-MM-dd HH:mm:ss"); // 取得当前时间并按格式转换

					// The dialog is cancelled right after the request is started, without waiting
					// for its result. sendRemindRequest sends nothing if data is still null.
					sendRemindRequest(df.format(date.getTime() + 3600000));
					mDialog.cancel();
				}
			});
		}
		if (tv_three_hour != null) {
			tv_three_hour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Date date = new Date();
					SimpleDateFormat df = (SimpleDateFormat) DateFormat
							.getDateInstance();
					df.applyPattern("yyyy-MM-dd HH:mm:ss");
					// 3600000 * 3 gives 10800000 ms, which is three hours. The int product stays
					// well within range, as does 18000000 for five hours.
					sendRemindRequest(df.format(date.getTime() + 3600000 * 3));
					mDialog.cancel();
				}
			});
		}
		if (tv_five_hour != null) {
			tv_five_hour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Date date = new Date();
					SimpleDateFormat df = (SimpleDateFormat) DateFormat
							.getDateInstance();
					df.applyPattern("yyyy-MM-dd HH:mm:ss");
					sendRemindRequest(df.format(date.getTime() + 3600000 * 5));
					mDialog.cancel();
				}
			});
		}
		if (tv_create_tixing != null) {
			tv_create_tixing.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A custom reminder opens a separate screen instead of sending a request from
					// here.
					openActivity(NewTimeReminderActivity.class);
					mDialog.cancel();
				}
			});
		}
		if (tv_cancel != null) {
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
		}
		mDialog.show();
	}

	/**
	 * 初始化右上角菜单
	 * */
	private void initMeauDialog() {
		View layout = LayoutInflater.from(this).inflate(
				R.layout.dialog_shenpi_meau, null);
		// Same bottom-sheet setup as the reminder dialog, but it inflates the menu layout and
		// reuses the mDialog field.
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);
		TextView tv_check_cancel = (TextView) layout
				.findViewById(R.id.tv_check_cancel);
		TextView tv_focus = (TextView) layout.findViewById(R.id.tv_focus);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		// The menu layout also contains a cancel-check option, which is hidden here so only follow
		// and cancel remain.
		tv_check_cancel.setVisibility(View.GONE);
		if (tv_focus != null) {
			tv_focus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Before the detail has loaded there is no post id to follow, so the menu only
					// closes.
					if (data == null) {
						mDialog.cancel();
						return;
					}
					// Sends the follow through the like-save call, passing the post id, the
					// current user's count and the flags "1" and "3" as they stand. Success only
					// shows a toast, and failure shows the returned text.
					Utils.sendRequestSaveUserLike("" + data.gettId(),
							DiningMasterApplication.userInfo.getEmployeeCount(),
							"1", "3", null, new DoSomething() {

								@Override
								public void onSuccess(Message msg) {
									Utils.showToast("关注成功");
								}

								@Override
								public void onFail(Message msg) {
									showErrorDialog(msg.obj.toString());
								}
							});
					mDialog.cancel();
				}
			});
		}
		if (tv_cancel != null) {
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
		}
		mDialog.show();
	}

	// 发送请求
	private void sendRequest() {
		// The waiting dialog opened here is closed by the handler after any message, or on either
		// early return below.
		Utils.showWaitingDialog(this, "", "");
		FindUserShareDetailRequestEntity re = new FindUserShareDetailRequestEntity();
		// Each setter is wrapped so that a failure aborts before any request is sent. A failure on
		// the employee count, for example when userInfo is null, shows a toast instead.
		try {
			re.settId(tid);
		} catch (Exception e) {
			Log.i("XXX", "审批ID参数异常");
			Utils.closeWaitingDialog();
			return;
		}
		try {
			re.setEmployeeCount(DiningMasterApplication.userInfo
					.getEmployeeCount());
		} catch (Exception e) {
			Utils.showToast("用户ID异常");
			Utils.closeWaitingDialog();
			return;
		}
		// On success the handler stores the new detail, redraws the header and shows rl_main. On
		// any of the three failure codes it shows the message text and keeps the previous data.
		new RequestFindUserShareDetail(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					FindUserShareDetailResponseEntity re = (FindUserShareDetailResponseEntity) msg.obj;
					data = re.getObject();
					updataView();
					rl_main.setVisibility(View.VISIBLE);
					// updataView always fills ll_tag with reply rows, so this call then replaces
					// them with the tab the user last chose.
					if (isLikeList == 1) {
						LikeList();
						break;
					}
					if (isLikeList == 0) {
						ReplyList();
						break;
					}

					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				default:
					break;
				}
				// Runs for every message code, including unexpected ones, so the waiting dialog
				// never stays open after a response.
				Utils.closeWaitingDialog();
			}

		}, re).start();
	}

	// 刷新控件
	private void updataView() {
		// Chooses the post's like button state. A value of 1 shows the liked icon and makes a
		// click cancel the like; any other value shows the plain icon and makes a click save a
		// like. This replaces the listener set in initListener.
		if (data.getIsLike() == 1) {
			Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
			da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
			tv_zan.setCompoundDrawables(da, null, null, null);
			tv_zan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.sendRequestCancelUserLike("" + data.gettId(),
							DiningMasterApplication.userInfo.getEmployeeCount(),
							"0", "3", null, new DoSomething() {

								@Override
								public void onSuccess(Message msg) {
									// On success the icon is swapped at once, then sendRequest
									// reloads so isLike, the counts and this listener match the
									// server again.
									Utils.showToast("取消点赞成功");
									Drawable da = getResources().getDrawable(
											R.drawable.daichuli_zan);
									da.setBounds(0, 0, da.getMinimumWidth(),
											da.getMinimumHeight());
									tv_zan.setCompoundDrawables(da, null, null,
											null);
									sendRequest();
								}

								@Override
								public void onFail(Message msg) {
									showErrorDialog(msg.obj.toString());
								}
							});
				}
			});
		} else {
			Drawable da = getResources().getDrawable(R.drawable.daichuli_zan);
			da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
			tv_zan.setCompoundDrawables(da, null, null, null);
			tv_zan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.sendRequestSaveUserLike("" + data.gettId(),
							DiningMasterApplication.userInfo.getEmployeeCount(),
							"0", "3", null, new DoSomething() {

								@Override
								public void onSuccess(Message msg) {
									Utils.showToast("点赞成功");
									Drawable da = getResources().getDrawable(
											R.drawable.icon_yizan);
									da.setBounds(0, 0, da.getMinimumWidth(),
											da.getMinimumHeight());
									tv_zan.setCompoundDrawables(da, null, null,
											null);
									sendRequest();
								}

								@Override
								public void onFail(Message msg) {
									showErrorDialog(msg.obj.toString());
								}
							});
				}
			});
		}
		try {
			// Each field sits in its own try block. A missing sub-object, such as a null employee,
			// only logs and leaves that view unchanged while the other fields are still filled.
			if (!TextUtils.isEmpty(data.getComEmployeeVo().getEmployeeUrl())) {
				imageLoader.displayImage(ConnectionType.SERVER_URL
						+ data.getComEmployeeVo().getEmployeeUrl(), iv_pic);
			} else {
				iv_pic.setImageResource(R.drawable.default_avatar);
			}
		} catch (Exception e) {
			Log.i("XXX", "头像加载出错");
		}
		try {
			// Names longer than 7 characters are cut. For example, a 10-character name shows its
			// first 7 characters plus "...", which is 10 visible characters in total.
			if (data.getComEmployeeVo().getEmployeeName().length() > 7) {
				tv_name.setText(data.getComEmployeeVo().getEmployeeName()
						.substring(0, 7)
						+ "...");
			} else {
				tv_name.setText(data.getComEmployeeVo().getEmployeeName());
			}
		} catch (Exception e) {
			Log.i("XXX", "名字加载出错");
		}
		try {
			tv_time.setText(data.getSendTime());
		} catch (Exception e) {
			Log.i("XXX", "时间加载出错");
		}
		try {
			tv_type.setText("分享");
		} catch (Exception e) {
			Log.i("XXX", "审批状态加载出错");
		}
		try {
			String range = "";
			// Each recipient name is followed by three spaces. For example, recipients A and B
			// give "A   B   ".
			for (RangeEmployeeVo ce : data.getRangVos()) {
				range = range + ce.getObjectName() + "   ";
			}
			tv_caosongfanwei.setText(range);
		} catch (Exception e) {
			Log.i("XXX", "抄送范围加载出错");
		}
		try {
			tv_content.setText(data.getContent());
		} catch (Exception e) {
			Log.i("XXX", "审批内容加载出错");
		}
		try {
			tv_num_huifu.setText("" + data.getReplyNumbers());
		} catch (Exception e) {
			Log.i("XXX", "回复数量加载出错");
		}
		try {
			tv_num_zan.setText("" + data.getLikeNumbers());
		} catch (Exception e) {
			Log.i("XXX", "赞数量加载出错");
		}
		// 回复列表
		if (data.getReplyVos() == null || data.getReplyVos().size() == 0) {
			// 没有载入数据
			ll_tag.removeAllViews();
			// For an empty reply list, ll_tag is cleared and the shared placeholder rl_tag is
			// re-added as its only child. Clearing first matters because a view that still has a
			// parent cannot be added again.
			iv_tag.setImageResource(R.drawable.bg_huifu_kong);
			tv_tag.setText("还没有回复，\n快来回复吧！");
			ll_tag.addView(rl_tag);
			System.out.println("回复列表为空");
		} else {
			try {
				if (data.getReplyVos().size() > 0) {
					// Rows are rebuilt from scratch on every refresh, so removing the old children
					// first prevents duplicate rows.
					ll_tag.removeAllViews();
					for (final UserReplyVo urv : data.getReplyVos()) {
						View v = inflater.inflate(R.layout.view_huifu,
								ll_tag, false);
						// The avatar is loaded only when the author object exists and its path is
						// non-empty. Otherwise the row keeps whatever image the layout defines.
						if (urv.getReplyComEmployeeVo() != null
								&& !TextUtils.isEmpty(urv.getReplyComEmployeeVo()
								.getEmployeeUrl())) {
							ImageLoadUtil.imageLoader.displayImage(
									ConnectionType.SERVER_URL
											+ urv.getReplyComEmployeeVo()
													.getEmployeeUrl(),
									(ImageView) v
											.findViewById(R.id.iv_huifu_pic),
									ImageLoadUtil.options);
						}
						// The name is set only when the reply's employee count is present, using
						// the same 7-character cut as the header.
						if (urv.getReplyEmployeeCount() != null) {
							if (urv.getReplyComEmployeeVo().getEmployeeName()
									.length() > 7) {
								((TextView) v.findViewById(R.id.tv_huifu_name))
										.setText(urv.getReplyComEmployeeVo()
												.getEmployeeName()
												.substring(0, 7)
												+ "...");
							} else {
								((TextView) v.findViewById(R.id.tv_huifu_name))
										.setText(urv.getReplyComEmployeeVo()
												.getEmployeeName());
							}
						}
						if (urv.getReplyText() != null) {
							((TextView) v.findViewById(R.id.tv_huifu_content))
									.setText(urv.getReplyText());
						}
						// A reply with no target object is shown as plain text. A reply to another
						// reply gets a "回复@name:" prefix.
						if (urv.getReplyObjectID() == null) {
							((TextView) v.findViewById(R.id.tv_huifu_content))
									.setText(urv.getReplyText());
						} else {
							String huifu = "回复@"
									+ urv.getReplyComEmployeeRVo()
											.getEmployeeName() + ":";
							// For example, a target name "AB" gives "回复@AB:", which is 6
							// characters, so end is 5. The span covering characters 2 to 5 colours
							// "@AB" and leaves the colon uncoloured. The reply text is appended
							// after end is taken, so it is never coloured.
							int end = huifu.length() - 1;
							huifu += urv.getReplyText();
							SpannableStringBuilder builder = new SpannableStringBuilder(
									huifu);
							// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
							ForegroundColorSpan blueSpan = new ForegroundColorSpan(
									Color.parseColor("#3496FB"));
							builder.setSpan(blueSpan, 2, end,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							((TextView) v.findViewById(R.id.tv_huifu_content))
									.setText(builder);
						}
						((TextView) v.findViewById(R.id.tv_huifu_text))
								.setVisibility(View.GONE);
						((TextView) v.findViewById(R.id.tv_huifu_time))
								.setText(urv.getReplyTime());
						((TextView) v.findViewById(R.id.tv_huifu_huifu))
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										startActivity(new Intent(
												ShareDetailActivity.this,
												ShareReplyActivity.class)
												.putExtra("tID", data.gettId())
												.putExtra("rID",
														"" + urv.gettId())
												.putExtra(
														"rName",
														urv.getReplyComEmployeeVo()
																.getEmployeeName()));
									}
								});
						// Each row has its own like button, bound to that row's reply through the
						// captured urv.
						TextView tv = (TextView) v
								.findViewById(R.id.tv_huifu_zan);
						// Calling equals on the literal means a null isLike falls to the else
						// branch. That branch sets only a click handler and keeps the layout's
						// icon.
						if ("1".equals(urv.getIsLike())) {
							Drawable da = getResources().getDrawable(
									R.drawable.icon_yizan);
							da.setBounds(0, 0, da.getMinimumWidth(),
									da.getMinimumHeight());
							tv.setCompoundDrawables(da, null, null, null);
							tv.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Cancels the like on this reply, passing the reply id, the
									// current user's count, the flags "0" and "5" as they stand,
									// and the reply author's count. Success reloads the whole
									// detail.
									Utils.sendRequestCancelUserLike(
											"" + urv.gettId(),
											DiningMasterApplication.userInfo
													.getEmployeeCount(), "0",
											"5",
											urv.getReplyEmployeeCount(),
											new DoSomething() {

												@Override
												public void onSuccess(
														Message msg) {
													Utils.showToast("取消点赞成功");
													sendRequest();
												}

												@Override
												public void onFail(Message msg) {
													showErrorDialog(msg.obj
															.toString());
												}
											});
								}
							});
						} else {
							tv.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Utils.sendRequestSaveUserLike(
											"" + urv.gettId(),
											DiningMasterApplication.userInfo
													.getEmployeeCount(), "0",
											"5",
											urv.getReplyEmployeeCount(),
											new DoSomething() {

												@Override
												public void onSuccess(
														Message msg) {
													Utils.showToast("点赞成功");
													sendRequest();
												}

												@Override
												public void onFail(Message msg) {
													showErrorDialog(msg.obj
															.toString());
												}
											});
								}
							});
						}
						// Rows are appended in the order the server returned them.
						ll_tag.addView(v);
					}
				} else {
					iv_tag.setImageResource(R.drawable.bg_huifu_kong);
					tv_tag.setText("还没有回复，\n快来回复吧！");
				}
			} catch (Exception e) {
				// An exception stops the loop. Rows added before it stay, and the rest are
				// skipped.
				Log.i("XXX", "回复列表加载出错");
			}
		}
	}

	// 返回当前页面时自动刷新数据
	@Override
	protected void onRestart() {
		// Returning from the reply screen or any other screen reloads the detail, so new replies
		// and likes appear.
		super.onRestart();
		sendRequest();
	}

	// 发送提醒请求
	private void sendRemindRequest(final String alarmtime) {
		// Without loaded detail there is no content for the alarm, so nothing is sent.
		if (data == null) {
			return;
		}
		final SaveUserAlarmRequestEntity requestEntity = new SaveUserAlarmRequestEntity();
		requestEntity.setAlarmContent(data.getContent());
		requestEntity.setAlarmStatus(0);
		requestEntity.setAlarmTime(alarmtime);
		// The send range is the current user's tId followed by "-1".
		requestEntity.setSendrange(DiningMasterApplication.userInfo.gettId()
				+ "-1");
		new RequestSaveUserAlarm(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					Utils.showToast(msg.obj.toString());
					break;
				// On success the server's message is shown as a toast and this detail screen is
				// closed.
				case ConnectionConfig.RETURN_SUCCESS:
					SaveUserAlarmResponseEntity re1 = (SaveUserAlarmResponseEntity) msg.obj;
					re1.getObject();
					Utils.showToast(re1.getMessage());
					finish();
					break;
				default:
					break;
				}
				// After the local handling, the message is passed on to MyHandler's own dispatch.
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}
		}, requestEntity).start();

	}

	/**
	 * Draws the reply tab, both from tab clicks and after each refresh when isLikeList is 0. It
	 * uses the view_huifu2 row layout and expects data to be loaded. The lint suppression covers
	 * setBackground(Drawable), which exists only from API 16.
	 */
	@SuppressLint("NewApi")
	private void ReplyList() {
		ll_tag.setBackground(getResources().getDrawable(
				R.drawable.huifu_dianping));
		// 回复列表
		if (data.getReplyVos() == null || data.getReplyVos().size() == 0) {
			// 没有载入数据
			ll_tag.removeAllViews();
			iv_tag.setImageResource(R.drawable.bg_huifu_kong);
			tv_tag.setText("还没有回复，\n快来回复吧！");
			ll_tag.addView(rl_tag);
			System.out.println("回复列表为空");
		} else {
			if (data.getReplyVos().size() > 0) {
				ll_tag.removeAllViews();
				for (final UserReplyVo urv : data.getReplyVos()) {
					View v = inflater.inflate(R.layout.view_huifu2, ll_tag,
							false);
					// With a non-null path this loads through the activity's imageLoader. If the
					// path is also non-empty, it loads again through ImageLoadUtil with its
					// options, and both target the same ImageView.
					if (urv.getReplyComEmployeeVo().getEmployeeUrl() != null) {
						imageLoader.displayImage(ConnectionType.SERVER_URL
								+ urv.getReplyComEmployeeVo().getEmployeeUrl(),
								(ImageView) v.findViewById(R.id.iv_huifu_pic));
						if (!TextUtils.isEmpty(urv.getReplyComEmployeeVo()
								.getEmployeeUrl())) {
							ImageLoadUtil.imageLoader
									.displayImage(
											ConnectionType.SERVER_URL
													+ urv.getReplyComEmployeeVo()
															.getEmployeeUrl(),
											(ImageView) v
													.findViewById(R.id.iv_huifu_pic),
											ImageLoadUtil.options);
						}
					}
					if (urv.getReplyEmployeeCount() != null) {
						if (urv.getReplyComEmployeeVo().getEmployeeName()
								.length() > 7) {
							((TextView) v.findViewById(R.id.tv_huifu_name))
									.setText(urv.getReplyComEmployeeVo()
											.getEmployeeName().substring(0, 7)
											+ "...");
						} else {
							((TextView) v.findViewById(R.id.tv_huifu_name))
									.setText(urv.getReplyComEmployeeVo()
											.getEmployeeName());
						}
					}
					if (urv.getReplyText() != null) {
						((TextView) v.findViewById(R.id.tv_huifu_content))
								.setText(urv.getReplyText());
					}
					if (urv.getReplyObjectID() == null) {
						((TextView) v.findViewById(R.id.tv_huifu_content))
								.setText(urv.getReplyText());
					} else {
						// Builds the same "回复@name:" prefix and span range as in updataView, with
						// the same trace.
						String huifu = "回复@"
								+ urv.getReplyComEmployeeRVo().getEmployeeName()
								+ ":";
						int end = huifu.length() - 1;
						huifu += urv.getReplyText();
						SpannableStringBuilder builder = new SpannableStringBuilder(
								huifu);
						// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(
								Color.parseColor("#3496FB"));
						builder.setSpan(blueSpan, 2, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView) v.findViewById(R.id.tv_huifu_content))
								.setText(builder);
					}

					((TextView) v.findViewById(R.id.tv_huifu_time))
							.setText(urv.getReplyTime());
					((TextView) v.findViewById(R.id.tv_huifu_huifu))
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									startActivity(new Intent(
											ShareDetailActivity.this,
											ShareReplyActivity.class).putExtra(
											"tID", data.gettId()).putExtra(
											"rID", "" + urv.gettId()).putExtra(
											"rName",
											urv.getReplyComEmployeeVo()
													.getEmployeeName()));
								}
							});
					// The like button logic matches updataView: "1" binds unlike, anything else
					// binds like, and both reload the detail on success.
					TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
					if ("1".equals(urv.getIsLike())) {
						Drawable da = getResources().getDrawable(
								R.drawable.icon_yizan);
						da.setBounds(0, 0, da.getMinimumWidth(),
								da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						tv.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Utils.sendRequestCancelUserLike("" + urv.gettId(),
										DiningMasterApplication.userInfo
												.getEmployeeCount(),
										"0",
										"5",
										urv.getReplyEmployeeCount(),
										new DoSomething() {

											@Override
											public void onSuccess(Message msg) {
												Utils.showToast("取消点赞成功");
												sendRequest();
											}

											@Override
											public void onFail(Message msg) {
												showErrorDialog(msg.obj
														.toString());
											}
										});
							}
						});
					} else {
						tv.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Utils.sendRequestSaveUserLike("" + urv.gettId(),
										DiningMasterApplication.userInfo
												.getEmployeeCount(),
										"0",
										"5",
										urv.getReplyEmployeeCount(),
										new DoSomething() {

											@Override
											public void onSuccess(Message msg) {
												Utils.showToast("点赞成功");
												sendRequest();
											}

											@Override
											public void onFail(Message msg) {
												showErrorDialog(msg.obj
														.toString());
											}
										});
							}
						});
					}
					ll_tag.addView(v);
				}
			} else {
				ll_tag.removeAllViews();
			}
		}
	}

	@SuppressLint("NewApi")
	private void LikeList() {
		// Switches ll_tag to the like-tab background before filling it.
		ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_zan));
		if (data.getLikeVos() == null || data.getLikeVos().size() == 0) {
			// 没有载入数据
			ll_tag.removeAllViews();
			// For an empty like list, the shared placeholder gets a like-specific picture and
			// prompt before it is re-added.
			iv_tag.setImageResource(R.drawable.bg_zan_kong);
			tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
			ll_tag.addView(rl_tag);
		} else {
			if (data.getLikeVos().size() > 0) {
				ll_tag.removeAllViews();
				// The like tab is a header view followed by a grid of liker avatars, and both are
				// added to ll_tag.
				View v = inflater.inflate(R.layout.zhexietongshijuedehenzan,
						ll_tag, false);
				ll_tag.addView(v);
				View gl = inflater.inflate(R.layout.grid_listview, ll_tag, false);
				for (UserLikeVo urv : data.getLikeVos()) {
					// The local map named data hides the field inside this loop. The loop appends
					// one map per liker to datas.
					Map<String, Object> data = new HashMap<String, Object>();
					data.put("head", urv.getEmployeeUrl());
					datas.add(data);
				}
				// datas is then replaced by a list built fresh from the field, so the grid gets
				// exactly one entry per like. For example, 3 likes give 3 cells.
				datas = getListItems();
				// A new adapter is created on every call, so the grid always reflects the latest
				// datas.
				adapter = new GridViewAdapter(this, datas);
				GridView lv = (GridView) gl
						.findViewById(R.id.grid_listview);
				lv.setAdapter(adapter);
				ll_tag.addView(gl);
			} else {
				ll_tag.removeAllViews();
			}
		}
	}

	/**
	 * Builds one map per like, in server order, with the avatar path under "head"; that path may
	 * be null. It reads the field data, so data must already be loaded.
	 */
	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < data.getLikeVos().size(); i++) {
			Map<String, Object> d = new HashMap<String, Object>();
			d.put("head", data.getLikeVos().get(i).getEmployeeUrl());
			listItems.add(d);
		}
		return listItems;
	}
}
