/*
 * Reuses the parent popup unchanged except for two things: the mark entry's label, set after the
 * parent constructor has built the view, and the overridden workResult, which returns "0".
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.UserMyWorkVo;

/**
 * 已完成代办事项的三点菜单（别人发来的事项）：和未完成的 WeiwanChengDaiBanMenuPopupwindow2 相同，
 * 只是"标记"一项改为标记为未完成（workResult "0"）。
 */
public class YiwanChengDaiBanMenuPopupwindow2 extends WeiwanChengDaiBanMenuPopupwindow2 {

	public YiwanChengDaiBanMenuPopupwindow2(final Activity context, final UserMyWorkVo data) {
		super(context, data);
		((TextView) getContentView().findViewById(R.id.tv_biaojiweiyiwancheng)).setText("标记为未完成");
	}

	@Override
	protected String workResult() {
		return "0";
	}
}
