// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 画出当前项和上下各两项, 当前项右边画 label.
 * 上下拖动、快速滑动或点击上/下方的项都会改变 getCurrentItem(), 每次改变通知 AbOnWheelChangedListener.
 */
public class AbWheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private AbWheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label;
	private int valueTextSize = 32;
	private int labelTextSize = 30;
	private int labelTextColor = 0xFF333333;
	private Drawable centerSelectDrawable;
	private final List<AbOnWheelChangedListener> listeners = new ArrayList<AbOnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private VelocityTracker velocityTracker;
	private float downY, lastY, offset;

	public AbWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(AbWheelAdapter adapter) {
		this.adapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	public AbWheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 越界时: 循环则折回, 否则忽略 */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (AbOnWheelChangedListener l : listeners) {
				l.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void setValueTextSize(int size) {
		valueTextSize = size;
		requestLayout();
	}

	public void setLabelTextSize(int size) {
		labelTextSize = size;
		requestLayout();
	}

	public void setLabelTextColor(int color) {
		labelTextColor = color;
		invalidate();
	}

	public void setCenterSelectDrawable(Drawable drawable) {
		centerSelectDrawable = drawable;
		invalidate();
	}

	public void addChangingListener(AbOnWheelChangedListener listener) {
		listeners.add(listener);
	}

	private int itemHeight() {
		return valueTextSize * 2;
	}

	/** 第 i 项在适配器中的位置, 不存在时为 -1 */
	private int index(int i) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return -1;
		}
		if (cyclic) {
			return (i % count + count) % count;
		}
		return i >= 0 && i < count ? i : -1;
	}

	private void moveBy(int steps) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (steps != 0 && count > 0) {
			setCurrentItem(cyclic ? currentItem + steps : Math.max(0, Math.min(count - 1, currentItem + steps)));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(valueTextSize);
		float width = paint.measureText("0") * (adapter == null ? 0 : adapter.getMaximumLength()) + valueTextSize;
		if (label != null && label.length() > 0) {
			paint.setTextSize(labelTextSize);
			width += paint.measureText(label) + valueTextSize / 2;
		}
		int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int ih = itemHeight();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		if (centerSelectDrawable != null) {
			centerSelectDrawable.setBounds(0, (int) (cy - ih / 2f), getWidth(), (int) (cy + ih / 2f));
			centerSelectDrawable.draw(canvas);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(valueTextSize);
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = index(currentItem + i);
			String text = index < 0 ? null : adapter.getItem(index);
			if (text != null) {
				paint.setColor(i == 0 ? 0xFF000000 : Math.abs(i) == 1 ? 0xFF777777 : 0xFFBBBBBB);
				canvas.drawText(text, cx, cy + i * ih + offset - (paint.ascent() + paint.descent()) / 2, paint);
			}
		}
		String current = index(currentItem) < 0 ? null : adapter.getItem(currentItem);
		if (label != null && label.length() > 0 && current != null) {
			float x = cx + paint.measureText(current) / 2 + valueTextSize / 4f;
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setTextSize(labelTextSize);
			paint.setColor(labelTextColor);
			canvas.drawText(label, x, cy - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int ih = itemHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 手指下移, 上面的项移到中间(当前项减小)
			offset += event.getY() - lastY;
			lastY = event.getY();
			while (offset > ih / 2f && index(currentItem - 1) >= 0) {
				offset -= ih;
				moveBy(-1);
			}
			while (offset < -ih / 2f && index(currentItem + 1) >= 0) {
				offset += ih;
				moveBy(1);
			}
			offset = Math.max(-ih / 2f, Math.min(ih / 2f, offset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			ViewConfiguration vc = ViewConfiguration.get(getContext());
			velocityTracker.computeCurrentVelocity(1000);
			float vy = velocityTracker.getYVelocity();
			if (Math.abs(event.getY() - downY) < vc.getScaledTouchSlop()) {
				// 点击上/下方的项
				moveBy(Math.round((event.getY() - getHeight() / 2f) / ih));
			} else if (Math.abs(vy) > vc.getScaledMinimumFlingVelocity()) {
				moveBy(-(int) (vy / (ih * 4f)));
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			velocityTracker.recycle();
			velocityTracker = null;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
