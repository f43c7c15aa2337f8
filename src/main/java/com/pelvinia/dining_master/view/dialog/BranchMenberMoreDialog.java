/*
 * Shows a bottom-anchored, full-width dialog with an action entry and a cancel entry, whose click
 * handlers come from the caller. The action entry's text is the content string given to the
 * constructor. Listeners must be set through setDialogTvAdd and setDialogTvCancel before
 * showDialog, because initDialog attaches them only while showing. A listener set after that takes
 * effect on the next show.
 */
package com.pelvinia.dining_master.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.Utils;

public class BranchMenberMoreDialog {

	private Dialog dialog;
	Context mContext;
	private LayoutInflater mInflater;
	private View layout;
	private TextView tvAdd,tvCancel;
	private View.OnClickListener tvAddClickListener;
	private View.OnClickListener tvCancelClickListener;
	/**
	 * Stays null with the one-argument constructor, and then setText(null) shows an empty label.
	 */
	private String content;

	public BranchMenberMoreDialog(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		layout =  mInflater.inflate(R.layout.branch_menber_more_dialog, null);
		initView();
	}

	public BranchMenberMoreDialog(Context context,String content) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		layout =  mInflater.inflate(R.layout.branch_menber_more_dialog, null);
		this.content = content;
		initView();
	}

	private void initView() {
		tvAdd = (TextView) layout.findViewById(R.id.tv_add_bMDialog);
		tvAdd.setText(content);
		tvCancel = (TextView) layout.findViewById(R.id.tv_cancel_bMDialog);
	}

	private void initDialog() {
		if(tvAdd != null){
			tvAdd.setOnClickListener(tvAddClickListener);
		}

		if(tvCancel != null ){
			tvCancel.setOnClickListener(tvCancelClickListener);
		}

	}

	public void showDialog() {
		// The previous dialog is dismissed before it is replaced, so repeated showDialog calls do
		// not leave stacked windows open.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (layout.getParent() != null) {
			((ViewGroup) layout.getParent()).removeView(layout);
		}
		dialog = new Dialog(mContext, R.style.MyDialog);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);

		initDialog();
		dialog.show();
	}

	public void cancelDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void setDialogTvAdd(View.OnClickListener l) {
		this.tvAddClickListener = l;
	}

	public void setDialogTvCancel(View.OnClickListener l) {
		this.tvCancelClickListener = l;
	}

}
