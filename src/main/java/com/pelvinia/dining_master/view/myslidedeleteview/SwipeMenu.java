/*
 * Items keep insertion order; SwipeMenuListView reads the package-visible list directly when it
 * builds a row.
 */
package com.pelvinia.dining_master.view.myslidedeleteview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：SwipeMenuCreator 往里加 SwipeMenuItem，下标即 onMenuItemClick 的 index。
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
