/*
 * Builds five equal-width text tabs, each tagged with its key. Both clicks and direct calls go
 * through setCurrentTab, which restyles every child and then passes the chosen key to the
 * listener. The constructor selects tab 0 before any listener can be attached, so a listener first
 * hears from a later click or setCurrentTab call.
 */
package com.pelvinia.dining_master.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * HomeActivity 底部的五个标签：企信 qx / 工作 work / 报表 baobiao / 应用 application / 我 mine。
 * 选中的标签变蓝加粗；点标签或 setCurrentTab 都会把它的 tag 交给 OnTabChangeListener。
 */
public class TabView extends LinearLayout {

	public interface OnTabChangeListener {
		void onTabChange(String tag);
	}

	private static final String[] TAGS = {"qx", "work", "baobiao", "application", "mine"};
	private static final String[] NAMES = {"企信", "工作", "报表", "应用", "我"};
	private OnTabChangeListener listener;

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < TAGS.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(NAMES[i]);
			tab.setTag(TAGS[i]);
			tab.setTextSize(15);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, pad, 0, pad);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentTab(index);
				}
			});
			// Width 0 with weight 1 shares the row equally among the five tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		setCurrentTab(0);
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * index must lie in 0..4 because TAGS[index] is read; the listener is called even when that
	 * tab was already selected.
	 */
	public void setCurrentTab(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? 0xFF1E88E5 : Color.GRAY);
			tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
		}
		if (listener != null) {
			listener.onTabChange(TAGS[index]);
		}
	}
}
