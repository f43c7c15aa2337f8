/*
 * Plain holder read by SwipeMenuListView rows: width becomes the button's layout width, and a
 * background or icon left at 0 is skipped.
 */
package com.pelvinia.dining_master.view.myslidedeleteview;

import android.content.Context;

/**
 * 侧滑菜单里的一个按钮：宽度（像素）、背景（颜色或图片资源）、图标资源。
 */
public class SwipeMenuItem {
	int width, background, icon;

	public SwipeMenuItem(Context context) {
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setBackground(int resId) {
		this.background = resId;
	}

	public void setIcon(int resId) {
		this.icon = resId;
	}
}
