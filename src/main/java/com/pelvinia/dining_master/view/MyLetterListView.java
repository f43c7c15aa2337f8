/*
 * Splits the view's height into 27 equal bands, one per label, and maps each touch's y position to
 * a band. choose holds the highlighted band between touches and drawing, with -1 meaning none.
 * onLetter fires only when the band changes, so sliding within one letter reports it once. Lifting
 * or cancelling clears the highlight and calls onRelease, and subclasses override both hooks.
 */
package com.pelvinia.dining_master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的 # A–Z 索引条：手指按下或滑过某个字母时回调 onTouchingLetterChanged。
 */
public class MyLetterListView extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	protected static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private int choose = -1;

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? 0xFF3399FF : 0xFF666666);
			// Centres the baseline in each band: in a 540 px view a band is 20 px, so label 2 with
			// 12 px text sits at 40 + 16 = 56.
			canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			onRelease();
		} else {
			// Clamped to 0..26 so dragging past either end keeps the first or last label; e.g. y =
			// 300 in 540 px gives 15, the O.
			int i = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
			if (i != choose) {
				choose = i;
				onLetter(i);
			}
		}
		invalidate();
		return true;
	}

	protected void onLetter(int index) {
		if (listener != null) {
			listener.onTouchingLetterChanged(LETTERS[index]);
		}
	}

	protected void onRelease() {
	}
}
