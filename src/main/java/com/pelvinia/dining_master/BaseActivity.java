/*
 * Base screen for the app's activities: it sets a portrait, title-less window on the shared
 * activity_base layout and fills its title bar and content area on request. The title bar's
 * standard views are looked up by setContentViewWithDefaultTitle, and setTitle then shows or hides
 * each one from integer codes. It registers each instance with a shared ActivityManager from
 * onCreate until onDestroy, and reports resume/pause to analytics. It also offers helpers used
 * after login: the JPush alias, a reused error dialog, new-message notifications, and fetching the
 * colleague list before going home.
 */
package com.pelvinia.dining_master;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.activity.HomeActivity;
import com.pelvinia.dining_master.activity.LoginActivity;
import com.pelvinia.dining_master.activity.SplashActivity;
import com.pelvinia.dining_master.activity.WelcomeActivity;
import com.pelvinia.dining_master.common.ActivityManager;
import com.pelvinia.dining_master.common.Logger;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindComemployeeListRequestEntity;
import com.pelvinia.dining_master.model.FindComemployeeListResponseEntity;
import com.pelvinia.dining_master.model.LoginRequestEntity;
import com.pelvinia.dining_master.model.LoginResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComemployeeList;
import com.pelvinia.dining_master.utils.CommonUtils;
import com.pelvinia.dining_master.utils.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BaseActivity extends RootActivity {
	/**
	 * Height of the default display in pixels, read once in onCreate.
	 */
	protected int screenHeight = 0;
	private View main = null;
	protected LinearLayout titleLayout = null;
	private LinearLayout contentLayout = null;
	private TextView divider = null;
	/**
	 * Bound to the main looper in onCreate, so work posted to it runs on the UI thread.
	 */
	protected Handler baseHandler;
	private TextView tv_titleName, tv_left, tv_right;
	private ImageView left_iv;
	private ImageView right_iv;
	protected WifiManager manager;
	private AlertDialog mErrorDialog;
	/**
	 * 登陆请求实体
	 */
	private LoginRequestEntity reqEntity;
	/**
	 * 登陆成功响应实体
	 */
	private LoginResponseEntity responseEntity;
	/**
	 * Field initializer runs before onCreate; the activity is only added to the manager in
	 * onCreate and removed in onDestroy.
	 */
	private ActivityManager activityManager = ActivityManager.getActivityManager(this);
	/**
	 * 消息Manager 用户处理环信推送来的消息
	 */
	protected NotificationManager notificationManager;

	/**
	 * Accumulates colleagues across successful getAllColleges calls, because it is never cleared.
	 */
	private List<ComEmployeeVo> list = new ArrayList<ComEmployeeVo>();

	/**
	 * 1: 启动页, 2: 主页, 3: 欢迎页
	 */
	protected Handler handler = new Handler() {
		// Once the activity is finishing, queued messages are dropped and no navigation happens.
		// Otherwise each code starts its screen and finishes this one; code 2 goes through toHome.
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				removeCallbacksAndMessages(null);
				finish();
			} else {
				if (msg.what == 1) {
					startActivity(new Intent(BaseActivity.this, SplashActivity.class));
					finish();
				}
				if (msg.what == 2) {
					toHome();
				}
				if (msg.what == 3) {
					startActivity(new Intent(BaseActivity.this, WelcomeActivity.class));
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Utils.useSwitchAnimation = false;
		// The no-title feature must be requested before setContentView below, or the window
		// rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		Display mDisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics outmetrics = new DisplayMetrics();
		mDisplay.getMetrics(outmetrics);
		screenHeight = outmetrics.heightPixels;
		if (Utils.useSwitchAnimation) {
			overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		}

		// setContentView must run before the findViewById calls that follow, or they return null.
		baseHandler = new Handler(getMainLooper());
		setContentView(R.layout.activity_base);
		
		main = this.findViewById(R.id.main);
		titleLayout = (LinearLayout) this.findViewById(R.id.title);

		contentLayout = (LinearLayout) this.findViewById(R.id.content);

		divider = (TextView) this.findViewById(R.id.divider);
		divider.setVisibility(View.VISIBLE);
		manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		activityManager.putActivity(this);
		
	}

	/**
	 * 初始化极光
	 */
	protected void initJPush() {
		// Reads DiningMasterApplication.userInfo, so call only after login has filled it; e.g.
		// employee count "1001" gives alias "con_1001".
		String alias = "con_"
				+ DiningMasterApplication.userInfo.getEmployeeCount();
		JPushInterface.setAlias(getApplicationContext(), alias,
				new TagAliasCallback() {
					@Override
					public void gotResult(int responseCode, String alias, Set<String> tags) {
						Logger.i("jPush", alias);
					}
				});
		// Keeps at most 5 recent JPush notifications in the status bar.
		JPushInterface.setLatestNotifactionNumber(
				getApplicationContext(), 5); 
	}

	public void isShowDefaultTitle(boolean b) {
		if (b) {
			this.titleLayout.setVisibility(View.VISIBLE);
			this.divider.setVisibility(View.VISIBLE);
		} else {
			this.titleLayout.setVisibility(View.GONE);
			this.divider.setVisibility(View.GONE);
		}
	}

	/**
	 * A resource id of 0 or less means "none": for the title it hides the bar; for the content it
	 * leaves the current content untouched. Positive ids replace what was there before.
	 */
	public void setContentViewWithTitle(int layoutResId, int contentResId) {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v;
		if (layoutResId > 0) {
			this.titleLayout.removeAllViews();
			v = inflater.inflate(layoutResId, null);
			titleLayout.addView(v);
		} else {
			titleLayout.setVisibility(View.GONE);
		}

		if (contentResId > 0) {
			v = inflater.inflate(contentResId, null);
			this.contentLayout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			this.contentLayout.addView(v, params);
		}

	}

	/**
	 * Must run before setTitle, resetTitleView or the title getters, which otherwise meet null
	 * views. Unlike setContentViewWithTitle, it appends content without clearing the layout first.
	 */
	public void setContentViewWithDefaultTitle(int contentResId) {
		this.divider.setVisibility(View.VISIBLE);
		
		tv_titleName = (TextView) findViewById(R.id.midTitle); //配置默认的title部分
		tv_left = (TextView) findViewById(R.id.tv_title_left);
		tv_right = (TextView) findViewById(R.id.tv_title_right);
		left_iv = (ImageView) findViewById(R.id.left_iv);
		right_iv = (ImageView) findViewById(R.id.right_iv);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v;
		
		if (contentResId > 0) {
			v = inflater.inflate(contentResId, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			this.contentLayout.addView(v, params);
		}


	}
	
	/**
	 * INVISIBLE keeps the texts' space in the bar, while the setters below use GONE; listeners are
	 * cleared so hidden texts do nothing.
	 */
	public void resetTitleView(){
		tv_left.setVisibility(View.INVISIBLE);
		tv_left.setOnClickListener(null);
		tv_right.setVisibility(View.INVISIBLE);
		tv_right.setOnClickListener(null);
	}
	
	/**
	 * 设置左边文本
	 * @param type
	 */
	private void setLeftTV(int type){
		// Only code 4 shows text; every other code hides the left text.
		switch (type) {
		case 4:
			tv_left.setText("取消");
			tv_left.setVisibility(View.VISIBLE);
			break;
		default:
			tv_left.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 设置右边文本
	 * @param type
	 */
	public void setRightTV(int type){
		// Codes 8, 5, 11 and 9 each show a label; any other code hides the right text. Callers
		// attach the click handler themselves via getTv_right.
		switch (type) {
		case 8:
			tv_right.setText("创建");
			tv_right.setVisibility(View.VISIBLE);
			break;
		case 5:
			tv_right.setText("完成");
			tv_right.setVisibility(View.VISIBLE);
			break;
		case 11:
			tv_right.setText("确定");
			tv_right.setVisibility(View.VISIBLE);
			break;
		case 9:
			tv_right.setText("发送");
			tv_right.setVisibility(View.VISIBLE);
			break;
		default:
			tv_right.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 设置中间title
	 * @param titleName
	 */
	private void setTitleName(String titleName){
		tv_titleName.setText(titleName);
	}
	
	/**
	 * Each code is handled by its own setter; e.g. ("点评月计划", 4, 9, 0, 0) shows cancel and send and
	 * hides both icons.
	 */
	public void setTitle(String titleName, int type_left, int type_right, int type_iv_left, int type_iv_right){
		setTitleName(titleName);
		setLeftTV(type_left);
		setRightTV(type_right);
		setLeftIv(type_iv_left);
		setRightIv(type_iv_right);
	}
	
	/**
	 * 设置右边的图标
	 * @param type
	 */
	private void setRightIv(int type){
		// Codes 10, 10000, 12 and 13 show an icon with an accessibility description; others clear
		// it and hide the view.
		switch (type) {
		case 10:
			right_iv.setImageResource(R.drawable.menu);
			right_iv.setContentDescription("菜单");
			right_iv.setVisibility(View.VISIBLE);
			break;
		case 10000:
			right_iv.setImageResource(R.drawable.start_conversetion);
			right_iv.setContentDescription("新建");
			right_iv.setVisibility(View.VISIBLE);
			break;
		case 12:
			right_iv.setImageResource(R.drawable.chat_info);
			right_iv.setContentDescription("详情");
			right_iv.setVisibility(View.VISIBLE);
			break;
		case 13:
			right_iv.setImageResource(R.drawable.chat_info1);
			right_iv.setContentDescription("详情");
			right_iv.setVisibility(View.VISIBLE);
			break;
		default:
			right_iv.setContentDescription(null);
			right_iv.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 设置左边图标
	 * @param type
	 */
	private void setLeftIv(int type){
		// Only code 2 shows the back arrow, which finishes this activity; the listener is attached
		// only on that path.
		switch (type) {
		case 2:
			left_iv.setImageResource(R.drawable.left);
			left_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			left_iv.setVisibility(View.VISIBLE);
			break;
		default:
			left_iv.setVisibility(View.GONE);
			break;
		}
	}
	
	public LinearLayout getTitleLayout() {
		return titleLayout;
	}

	public TextView getTv_left() {
		return tv_left;
	}

	public TextView getTv_right() {
		return tv_right;
	}

	protected void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	/**
	 * A null bundle starts the screen with no extras; the string overloads below resolve the
	 * target by intent action instead of class.
	 */
	public void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	protected void openActivity(String pAction) {
		openActivity(pAction, null);
	}

	protected void openActivity(String pAction, Bundle pBundle) {
		Intent intent = new Intent(pAction);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	public void setShareInfo() {

	}

	public void getShareInfo() {

	}

	/**
	 * One dialog is built lazily and reused, with only its message replaced on each call; nothing
	 * is shown once the activity is finishing.
	 */
	public void showErrorDialog(String err) {
		if (!BaseActivity.this.isFinishing()) {
			if (mErrorDialog == null) {
				mErrorDialog = new AlertDialog.Builder(BaseActivity.this)

				.setCancelable(true).setTitle(R.string.notice)
						.setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
			}
			mErrorDialog.setMessage(err);
			mErrorDialog.show();
		}
	}

	public ImageView getRight_iv() {
		return right_iv;
	}

	protected void autoLogin() {
		
	}
	
	/**
	 * 跳转到主页
	 */
	protected void toHome() {
		// Starts home before finishing, so this screen leaves the back stack.
		openActivity(HomeActivity.class);
		Toast.makeText(BaseActivity.this, "登录成功", Toast.LENGTH_SHORT)
				.show();
		finish();
	}

	/**
	 * 得到左边图标
	 * @return
	 */
	public ImageView getLeft_iv() {
		return left_iv;
	}

	/**
	 * 退出应用
	 */
	public void exit() {
		activityManager.exit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityManager.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause for analytics session tracking.
		EMChatManager.getInstance().activityResumed();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Used as both the PendingIntent request code and the notification id.
	 */
	private static final int notifiId = 11;

	/**
	 * 处理有新消息通知栏的弹出
	 * 
	 * @param message
	 */
	protected void notifyNewMessage(EMMessage message) {
		// Does nothing unless the app is in the foreground.
		if (EasyUtils.isAppRunningForeground(this)) {
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this)
					.setSmallIcon(getApplicationInfo().icon)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true);

			String ticker = CommonUtils.getMessageDigest(message, this);
			String st = getResources().getString(R.string.expression);
			if (message.getType() == EMMessage.Type.TXT) {
				// For text messages, bracketed 2–3 character tokens become the expression string;
				// e.g. "hi[ab]" becomes "hi" followed by that string.
				ticker = ticker.replaceAll("\\[.{2,3}\\]", st);
			}
			mBuilder.setTicker(message.getFrom() + ": " + ticker);

			// Tapping opens LoginActivity in a new task; FLAG_ONE_SHOT lets the PendingIntent fire
			// once.
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 将intent封装成PendingIntent,交给系统来管理
			PendingIntent pendingIntent = PendingIntent.getActivity(this,
					notifiId, intent, PendingIntent.FLAG_ONE_SHOT);
			mBuilder.setContentIntent(pendingIntent);
			Notification notification = mBuilder.getNotification();
			notificationManager.notify(notifiId, notification);
			notificationManager.cancel(notifiId);
		}
	}

	/**
	 * 获取所有同事信息
	 */
	protected void getAllColleges() {
		FindComemployeeListRequestEntity requestEntity = new FindComemployeeListRequestEntity();
		// Page "0" with size "100000" asks for the whole company in one response.
		requestEntity.setNextPage("0");
		requestEntity.setPageSize("100000");
		requestEntity.setCompanyCount(DiningMasterApplication.userInfo.getOrganization().getCompanyAcount());

		RequestFindComemployeeList request = new RequestFindComemployeeList(
				new MyHandler() {
					@Override
					public void dispatchMessage(Message msg) {
						// The waiting dialog is closed for every result, including codes that fall
						// to default.
						Utils.closeWaitingDialog();
						switch (msg.what) {
						case ConnectionConfig.RETURN_SUCCESS:
							FindComemployeeListResponseEntity responseEntity = (FindComemployeeListResponseEntity) msg.obj;
							List<ComEmployeeVo> templist = responseEntity.getObject();
							if (templist != null && !templist.isEmpty()) {
								for (int i = 0; i < templist.size(); i++) {
									ComEmployeeVo coEmployeeVo = templist.get(i);
									// The employee name is used as the sort key.
									coEmployeeVo.setSortLetters(templist.get(i)
											.getEmployeeName());
									list.add(coEmployeeVo);
								}
								UserUtils.saveUserList(list);
							}
							// Home follows any success, even when the list comes back empty or
							// null.
							toHome();
							break;
						case ConnectionConfig.CONNECT_FAILURE:
						case ConnectionConfig.CONNECT_TIME_OUT:
						case ConnectionConfig.RETURN_FAILURE:
							// Failure messages carry their text in msg.obj.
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
				}, requestEntity);
		request.start();
	}
}
