/*
 * Shows a pop-up list with take-photo, choose-image and cancel entries, each with a click handler
 * registered by the caller. The three setters store the handlers, and showDialog attaches them in
 * initDialog before showing. Every showDialog creates a new Dialog around the same inflated
 * layout, and cancelDialog dismisses only the most recent one. No gravity or width is set, so the
 * window keeps the position and size given by its style.
 */
package com.pelvinia.dining_master.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvinia.dining_master.R;

/**
 * 拍照、上传图像、关闭按钮 点击列表弹窗
 */

public class TakePhotoDialog {

	/**
	 * Holds only the dialog created by the latest showDialog call; earlier instances are no longer
	 * referenced.
	 */
	private Dialog dialog;
	Context mContext;
	private LayoutInflater mInflater;
	private View layout;
	private TextView tvTakePhoto,tvImage,tvCancel;
	/**
	 * Any of these may still be null at show time, in which case tapping that entry runs no
	 * handler.
	 */
	private View.OnClickListener tvTakePhotoClickListener;
	private View.OnClickListener tvChooseImageClickListener;
	private View.OnClickListener tvCancelClickListener;

	public TakePhotoDialog(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		layout =  mInflater.inflate(R.layout.choose_dialog, null);
		initView();

	}
	private void initView() {
		tvTakePhoto = (TextView)layout.findViewById(R.id.dialog_tv_take_photo);
		tvImage = (TextView)layout.findViewById(R.id.dialog_tv_image);
		tvCancel = (TextView)layout.findViewById(R.id.dialog_tv_cancel);
	}

	private void initDialog() {
		if(tvTakePhoto != null){
			tvTakePhoto.setOnClickListener(tvTakePhotoClickListener);
		}
		if(tvImage != null){
			tvImage.setOnClickListener(tvChooseImageClickListener);
		}
		if(tvCancel != null ){
			tvCancel.setOnClickListener(tvCancelClickListener);
		}
	}

	public void showDialog() {
		dialog = new Dialog(mContext, R.style.MyDialog);
		// The layout view is shared across shows, so it is detached from any previous parent
		// before setContentView.
		if (layout.getParent() != null) {
			((ViewGroup) layout.getParent()).removeView(layout);
		}
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);
		initDialog();
		dialog.show();
	}

	public void cancelDialog() {
		if (dialog != null ) {
			dialog.dismiss();
		}
	}

	/**
	 * Must be called before showDialog to take effect, since listeners are attached only while
	 * showing.
	 */
	public void setDialogTvTakePhoto(View.OnClickListener l){
		this.tvTakePhotoClickListener = l;
	}
	public void setDialogTvChooseImage(View.OnClickListener l){
		this.tvChooseImageClickListener = l;
	}
	public void setDialogTvCancel(View.OnClickListener l){
		this.tvCancelClickListener = l;
	}


}
