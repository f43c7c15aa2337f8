/*
 * Shows one confirmation dialog at a time, closing the previous one first.
 */
package com.pelvinia.dining_master.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
	/** 最近一次showDialog显示的对话框，按钮回调里用它关闭 */
	public static Dialog showMessageDialog;

	public static void showDialog(Context context, String message, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		if (showMessageDialog != null && showMessageDialog.isShowing()) {
			showMessageDialog.dismiss();
		}
		// Not cancelable, so only the two buttons close it; AlertDialog dismisses itself after
		// either button, with or without a listener.
		showMessageDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setCancelable(false).setPositiveButton("确定", okListener)
				.setNegativeButton("取消", cancelListener).create();
		showMessageDialog.show();
	}
}
