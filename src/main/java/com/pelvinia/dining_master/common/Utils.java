/*
 * Static helpers shared by the screens: main-thread toasts, one shared progress dialog, and like
 * and follow requests whose replies come back through MyHandler to a DoSomething callback. They
 * also size a ListView to its rows, store the logged-in user as JSON in private preferences, name
 * weekdays and check connectivity. Most helpers read DiningMasterApplication.mContext; showToast
 * does nothing while it is null, but getDisplayWidth and prefs throw NullPointerException.
 */
package com.pelvinia.dining_master.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.model.CancelUserLikeRequestEntity;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.KpiContentIDVo;
import com.pelvinia.dining_master.model.SaveUserLikeRequestEntity;
import com.pelvinia.dining_master.request.RequestCancelUserLike;
import com.pelvinia.dining_master.request.RequestSaveUserLike;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 各页面共用的小工具：提示、等待框、点赞/关注请求、列表高度、登录用户的保存等。
 */
public class Utils {
	/** 未捕获异常时要关闭的页面 */
	public static Activity activity;
	/** 打开页面时是否使用切换动画 */
	public static boolean useSwitchAnimation = false;

	/**
	 * At most one waiting dialog is tracked; showWaitingDialog closes the previous one first.
	 */
	private static ProgressDialog waitingDialog;
	/**
	 * Lets background threads hand toasts to the UI thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final String PREF_USER = "user_info";

	/** 点赞/关注请求的结果：msg.what为1时onSuccess，否则onFail（msg.obj为错误信息） */
	public interface DoSomething {
		void onSuccess(Message msg);

		void onFail(Message msg);
	}

	/** 在主线程用应用上下文弹出提示，任何线程都可调用 */
	public static void showToast(final String text) {
		final Context context = DiningMasterApplication.mContext;
		if (context == null) {
			return;
		}
		// Toasts must be made on the main looper, so other threads go through mainHandler.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void showWaitingDialog(Context context, String title, String message) {
		closeWaitingDialog();
		// Showing a dialog over a finishing activity can fail, so none is shown and the field
		// stays null after the close above.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		// Indeterminate and cancelable by the back key; a dialog closed that way stays in the
		// field until closeWaitingDialog dismisses it again.
		waitingDialog = ProgressDialog.show(context, title, message, true, true);
	}

	/** 没有等待框时什么也不做 */
	public static void closeWaitingDialog() {
		if (waitingDialog != null) {
			try {
				waitingDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 所在页面已销毁
			}
			waitingDialog = null;
		}
	}

	/** 点赞(likeType "0")或关注(likeType "1") */
	public static void sendRequestSaveUserLike(String objectID, String employeeCount, String likeType,
			String likeKind, String userId, DoSomething doSomething) {
		SaveUserLikeRequestEntity entity = new SaveUserLikeRequestEntity();
		entity.setObjectID(objectID);
		entity.setEmployeeCount(employeeCount);
		entity.setLikeType(likeType);
		entity.setLikeKind(likeKind);
		entity.setUserId(userId);
		new RequestSaveUserLike(likeHandler(doSomething), entity).start();
	}

	/** 取消点赞/关注；请求实体没有userId，该参数不发送 */
	public static void sendRequestCancelUserLike(String objectID, String employeeCount, String likeType,
			String likeKind, String userId, DoSomething doSomething) {
		CancelUserLikeRequestEntity entity = new CancelUserLikeRequestEntity();
		entity.setObjectID(objectID);
		entity.setEmployeeCount(employeeCount);
		entity.setLikeType(likeType);
		entity.setLikeKind(likeKind);
		new RequestCancelUserLike(likeHandler(doSomething), entity).start();
	}

	/**
	 * what 1 calls onSuccess and any other value calls onFail; super then still applies
	 * MyHandler's LOGIN_TIMEOUT check after the callback has run.
	 */
	private static MyHandler likeHandler(final DoSomething doSomething) {
		return new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				if (msg.what == 1) {
					doSomething.onSuccess(msg);
				} else {
					doSomething.onFail(msg);
				}
				super.dispatchMessage(msg);
			}
		};
	}

	/** 屏幕宽度（像素） */
	public static int getDisplayWidth() {
		// Needs DiningMasterApplication.mContext to be set.
		return DiningMasterApplication.mContext.getResources().getDisplayMetrics().widthPixels;
	}

	/** 把ListView的高度设为所有行（加分隔线）的总高度，用于嵌在ScrollView里的列表 */
	public static void getTotalHeightofListView(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Before layout the list width is 0, so the screen width is used; AT_MOST lets rows wrap
		// to it while the UNSPECIFIED height lets each row report its full height.
		int width = listView.getWidth() > 0 ? listView.getWidth() : getDisplayWidth();
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every row is inflated fresh without a convert view and measured, so cost grows with
			// the adapter's count.
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, heightSpec);
			total += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// E.g. 3 rows of 100 px, a 2 px divider and 10 px top and bottom padding give 300 + 2 × 2
		// + 20 = 324; an empty adapter gives just the padding.
		int height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		if (params == null) {
			// A list without params gets new full-width ones.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}

	/**
	 * Same effect as getTotalHeightofListView.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		getTotalHeightofListView(listView);
	}

	/** 考核项：每项"id:星级"，逗号分隔，如 "3:4,5:2"；list为null时抛NullPointerException */
	public static String getKpiContentIDString(List<KpiContentIDVo> list) {
		StringBuilder sb = new StringBuilder();
		for (KpiContentIDVo vo : list) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(vo.getKpiContentID()).append(':').append(vo.getItemStar());
		}
		return sb.toString();
	}

	/** 检查项评分，格式同getKpiContentIDString */
	public static String getBFCheckString(List<KpiContentIDVo> list) {
		return getKpiContentIDString(list);
	}

	/** 保存登录用户（不含密码） */
	public static void SaveUserInfo(ComEmployeeVo user) {
		JsonObject json = new Gson().toJsonTree(user).getAsJsonObject();
		// Removing the key from the JSON tree leaves the caller's ComEmployeeVo unchanged.
		json.remove("password");
		// commit writes synchronously, so the user is stored before the method returns.
		prefs().edit().putString("user", json.toString()).commit();
	}

	/** 读出保存的登录用户，没有时为null */
	public static ComEmployeeVo ReadUserInfo() {
		String json = prefs().getString("user", null);
		try {
			// Malformed stored JSON makes Gson throw, which is treated like no saved user.
			return json == null ? null : new Gson().fromJson(json, ComEmployeeVo.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static SharedPreferences prefs() {
		return DiningMasterApplication.mContext.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
	}

	/** "yyyy-MM-dd"开头的日期是星期几，如"星期一"；无法解析时为"" */
	public static String getWeek(String date) {
		try {
			Calendar c = Calendar.getInstance();
			// parse reads the leading yyyy-MM-dd and ignores trailing text such as a time;
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 indexes the array
			// from 星期日.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			return new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }[c
					.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			return "";
		}
	}

	/** 无法判断时（context为null）当作可用，交给请求本身去失败 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return true;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 关闭所有页面并结束进程 */
	public static void shutDown() {
		// Pages are finished first, then the process ends.
		DiningMasterApplication.destoryActivity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
