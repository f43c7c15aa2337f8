// Local stand-in for the SlidingMenu library (com.slidingmenu.lib), which no registry serves: a plain side menu without sliding.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** attachToActivity 把界面内容和菜单放进同一布局; toggle() 显示/隐藏菜单 */
public class SlidingMenu extends RelativeLayout {
	/** 0 左侧, 1 右侧 */
	private int mode;
	private int behindWidth = LayoutParams.MATCH_PARENT;
	private View menu;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Empty here, while SlidingMenu uses the touch mode to decide where a swipe opens the menu.
	 */
	public void setTouchModeAbove(int touchMode) {
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
	}

	public void setFadeDegree(float degree) {
	}

	/**
	 * Ignores slideStyle, which SlidingMenu uses to slide either the whole window or only the
	 * content.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		if (menu != null) {
			removeView(menu);
		}
		menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		if (menu.getBackground() == null) {
			menu.setBackgroundColor(Color.WHITE);
		}
		menu.setClickable(true);
		menu.setVisibility(GONE);
		LayoutParams lp = new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT);
		lp.addRule(mode == 0 ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
		addView(menu, lp);
	}

	public void toggle() {
		if (menu != null) {
			menu.setVisibility(menu.getVisibility() == VISIBLE ? GONE : VISIBLE);
		}
	}
}
