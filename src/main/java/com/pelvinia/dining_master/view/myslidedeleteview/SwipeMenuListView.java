/*
 * Wraps the caller's adapter so each row becomes a Row frame, with the caller's view drawn over a
 * right-aligned menu from the SwipeMenuCreator. A touch-down records its point and closes any open
 * row it misses. Once a mostly horizontal move passes the touch slop, the row under the down point
 * opens on a leftward move or closes on a rightward one, and the list's own handling of that
 * gesture is cancelled. mOpen names the single open row and is kept consistent by Row.show.
 */
package com.pelvinia.dining_master.view.myslidedeleteview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑出菜单的 ListView：每行由 SwipeMenuCreator 建菜单；向左滑或长按一行露出菜单，向右滑收起；
 * 点菜单项回调 onMenuItemClick(行, 菜单, 下标)，返回 false 时菜单收起。同一时间只开一行。
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator mCreator;
	private OnMenuItemClickListener mListener;
	private final int mSlop;
	private float mDownX, mDownY;
	private boolean mSwiping;
	/**
	 * The row whose menu shows, or null; only Row.show assigns it.
	 */
	private Row mOpen;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (view instanceof Row) {
					((Row) view).show(true);
					return true;
				}
				return false;
			}
		});
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		mCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new Wrapper(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			// A touch on the open row itself leaves it open, so its menu buttons can still be
			// tapped.
			if (mOpen != null && mOpen != rowAt(mDownX, mDownY)) {
				mOpen.show(false);
			}
		}
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	private View rowAt(float x, float y) {
		// pointToPosition gives an adapter position or -1, and subtracting the first visible
		// position turns it into a child index. getChildAt returns null when that index is out of
		// range, hence the instanceof checks by callers.
		return getChildAt(pointToPosition((int) x, (int) y) - getFirstVisiblePosition());
	}

	/** 横向滑动超过 touch slop 时开/关按下的那一行，并吞掉这次手势。 */
	private boolean swipe(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !mSwiping) {
			float dx = ev.getX() - mDownX;
			// Needs horizontal travel above the slop and greater than the vertical: with a 16 px
			// slop, dx = -30, dy = 10 opens the row, while dx = -30, dy = 40 is left to scrolling.
			// mSwiping then stays true until the next down.
			if (Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				mSwiping = true;
				View row = rowAt(mDownX, mDownY);
				if (row instanceof Row) {
					((Row) row).show(dx < 0);
				}
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
		}
		return mSwiping;
	}

	/** 一行：菜单在右侧底下，打开时内容左移菜单宽度。 */
	private class Row extends FrameLayout {
		final View content;
		final LinearLayout menuView;
		int position;

		Row(View content, SwipeMenu menu) {
			super(SwipeMenuListView.this.getContext());
			this.content = content;
			menuView = new LinearLayout(getContext());
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				ImageView iv = new ImageView(getContext());
				iv.setScaleType(ImageView.ScaleType.CENTER);
				if (item.background != 0) {
					iv.setBackgroundResource(item.background);
				}
				if (item.icon != 0) {
					iv.setImageResource(item.icon);
				}
				final int index = i;
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no listener set, a tap on a button just closes the menu.
						if (mListener == null || !mListener.onMenuItemClick(position, menu, index)) {
							show(false);
						}
					}
				});
				menuView.addView(iv, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
			// Hidden until opened, and added before the content so the content draws on top of it.
			menuView.setVisibility(INVISIBLE);
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			addView(content);
		}

		void show(boolean open) {
			if (open && mOpen != null && mOpen != this) {
				mOpen.show(false);
			}
			menuView.setVisibility(open ? VISIBLE : INVISIBLE);
			content.setTranslationX(open ? -menuView.getWidth() : 0);
			// Opening makes this the open row; closing clears mOpen only if it was this row,
			// leaving another open row alone.
			mOpen = open ? this : mOpen == this ? null : mOpen;
		}
	}

	/** 把调用方的 adapter 的每一行包进 Row；数据变化通知直接注册到调用方的 adapter 上。 */
	private class Wrapper extends BaseAdapter {
		final ListAdapter inner;

		Wrapper(ListAdapter inner) {
			this.inner = inner;
		}

		@Override
		public int getCount() {
			return inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return inner.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return inner.getItemId(position);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return inner.getItemViewType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = convertView instanceof Row ? (Row) convertView : null;
			View content = inner.getView(position, row == null ? null : row.content, parent);
			// A new Row is built when nothing was recycled, or when the caller returned a
			// different view than the one offered, since a Row's content and menu are fixed at
			// construction.
			if (row == null || row.content != content) {
				SwipeMenu menu = new SwipeMenu();
				if (mCreator != null) {
					mCreator.create(menu);
				}
				row = new Row(content, menu);
			}
			row.position = position;
			// A recycled row may have been left open; closing here also clears mOpen if it pointed
			// at this row.
			row.show(false);
			return row;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			inner.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			inner.unregisterDataSetObserver(observer);
		}
	}
}
