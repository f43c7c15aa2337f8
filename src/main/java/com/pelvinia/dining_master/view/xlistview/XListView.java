/*
 * While the first row is at the top, downward drags grow a zero-height header; on release it
 * either snaps to full height and calls onRefresh or collapses. The caller ends a refresh with
 * stopRefresh, which also saves the time, and ends a load with stopLoadMore. Until then,
 * mRefreshing and mLoading block a second request. A load starts from a footer tap or from
 * scrolling to rest with the last row shown.
 */
package com.pelvinia.dining_master.view.xlistview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉（或点"查看更多"）加载更多的 ListView。
 * 构造时已调用一次 initWithContext，调用方照例再调一次，所以数据行之前有两个下拉头行
 * （调用方都用 position - 2 取数据）；只有最后加上的那个会被拉开。
 * "上次更新"时间按 setXListViewListener 的 timeKey 分别保存。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private IXListViewListener mListener;
	private int mTimeKey;
	private LinearLayout mHeader;
	private TextView mHeaderHint, mHeaderTime, mFooter;
	private final int mHeaderHeight;
	/**
	 * -1 means no drag in progress, so a move without a recorded down adds no height.
	 */
	private float mLastY = -1;
	private boolean mEnableRefresh = true, mRefreshing, mEnableLoad, mLoading;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Full header height, 60 dp in pixels: pulling past it arms a refresh, and the header
		// holds at this height while refreshing.
		mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
		setOnScrollListener(this);
		LinearLayout footerBox = new LinearLayout(context);
		mFooter = text(context, 15);
		int pad = mHeaderHeight / 4;
		mFooter.setPadding(0, pad, 0, pad);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerBox.addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addFooterView(footerBox, null, false);
		setPullLoadEnable(false);
		initWithContext(context);
	}

	private static TextView text(Context context, int sp) {
		TextView tv = new TextView(context);
		tv.setTextSize(sp);
		tv.setTextColor(Color.GRAY);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	/** 加一个下拉头（高度 0，下拉时展开）。 */
	public void initWithContext(Context context) {
		mHeader = new LinearLayout(context);
		mHeader.setOrientation(LinearLayout.VERTICAL);
		mHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		mHeader.setPadding(0, 0, 0, mHeaderHeight / 8);
		mHeaderHint = text(context, 15);
		mHeaderTime = text(context, 12);
		mHeader.addView(mHeaderHint);
		mHeader.addView(mHeaderTime);
		LinearLayout box = new LinearLayout(context);
		// Zero height hides the header; setHeaderHeight later edits this LayoutParams height in
		// place.
		box.addView(mHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(box, null, false);
	}

	public void setXListViewListener(IXListViewListener listener, int timeKey) {
		mListener = listener;
		mTimeKey = timeKey;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnableRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnableLoad = enable;
		stopLoadMore();
		mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 一次加载结束：收起下拉头，记下本列表的更新时间。 */
	public void stopRefresh() {
		mRefreshing = false;
		// Keyed as "t" plus the list's key, so key 3 is stored under t3 and each key keeps its own
		// time.
		prefs().edit().putLong("t" + mTimeKey, System.currentTimeMillis()).apply();
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooter.setText("查看更多");
	}

	private SharedPreferences prefs() {
		return getContext().getSharedPreferences("xlistview_time", Context.MODE_PRIVATE);
	}

	private int headerHeight() {
		return mHeader.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		mHeader.getLayoutParams().height = Math.max(0, height);
		mHeader.requestLayout();
		// The refreshing text wins; otherwise the hint depends on whether the pull has reached
		// full height.
		mHeaderHint.setText(mRefreshing ? "正在刷新..." : height >= mHeaderHeight ? "松开刷新数据" : "下拉刷新");
		long time = prefs().getLong("t" + mTimeKey, 0);
		// 0 is the default for a key never saved, and shows as never updated.
		mHeaderTime.setText(time == 0 ? "从未更新" : "上次更新：" + TIME.format(new Date(time)));
	}

	private void startLoadMore() {
		// Ignored while disabled, already loading or without a listener, so a tap and a scroll
		// stop arriving together start only one load.
		if (mEnableLoad && !mLoading && mListener != null) {
			mLoading = true;
			mFooter.setText("正在加载...");
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Once the header is open, upward moves shrink it too; otherwise only a downward
				// move starts the pull.
				if (mEnableRefresh && !mRefreshing && getFirstVisiblePosition() == 0
						&& (headerHeight() > 0 || dy > 0)) {
					// Travel is divided by 1.8 for resistance: at density 2 the full height is 120
					// px, reached after about 216 px of finger travel.
					setHeaderHeight(headerHeight() + (int) (dy / 1.8f));
					setSelection(0);
				}
				break;
			// Up, cancel and any other action end the pull.
			default:
				mLastY = -1;
				if (!mRefreshing && headerHeight() > 0) {
					if (headerHeight() >= mHeaderHeight && mListener != null) {
						mRefreshing = true;
						setHeaderHeight(mHeaderHeight);
						mListener.onRefresh();
					} else {
						setHeaderHeight(0);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚到了底（列表比屏幕长时）：自动加载更多；列表一屏放得下时点"查看更多"
		if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0 && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
