/*
 * Keeps the parent's touch tracking and drawing but redirects both hooks to the
 * LetterTouchListener; with none set, touches still highlight letters but report nothing.
 */
package com.pelvinia.dining_master.view.viewflow;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvinia.dining_master.model.LetterTouchListener;
import com.pelvinia.dining_master.view.MyLetterListView;

/**
 * 选人界面的 # A–Z 字母条：回调 LetterTouchListener.onLetterTouch(字母, 下标，"#" 为 0)，松手时 onActionUp。
 */
public class SliderView extends MyLetterListView {
	private LetterTouchListener listener;

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLetterTouchListener(LetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLetter(int index) {
		if (listener != null) {
			// index is the position in LETTERS, so A is 1 and Z is 26.
			listener.onLetterTouch(LETTERS[index], index);
		}
	}

	@Override
	protected void onRelease() {
		if (listener != null) {
			listener.onActionUp();
		}
	}
}
