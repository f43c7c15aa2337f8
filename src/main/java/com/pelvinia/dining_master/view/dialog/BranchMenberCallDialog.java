/*
 * Shows a bottom-anchored dialog of contact actions for one employee: open a chat, open the
 * dialer, write a text message, or add the employee to the device contacts. The constructor
 * inflates the layout and looks up its text views once. Each call to showDialog builds a new
 * Dialog around that same layout, fills in the labels and listeners through initDialog, then shows
 * it. One shared click listener dismisses the dialog and then starts the intent for the tapped
 * view, built from the employee's phone, name, email and department.
 */
package com.pelvinia.dining_master.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.ChatActivity;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;

public class BranchMenberCallDialog {

	private Dialog dialog;
	Context mContext;
	private LayoutInflater mInflater;
	private View layout;
	private TextView tvAdd,tvCancel,tvSendQiXin,tvCall,tvSendMessage,tvCallName;
	/**
	 * Kept for the dialog's whole life; when null, the labels keep their layout text and any tap
	 * only dismisses the dialog.
	 */
	private ComEmployeeVo mComEmployeeVo;

	public BranchMenberCallDialog(Context context,ComEmployeeVo mComEmployeeVo) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		layout =  mInflater.inflate(R.layout.branch_menber_call_dialog, null);
		this.mComEmployeeVo = mComEmployeeVo;
		initView();
	}

	/**
	 * findViewById returns null for an id not in the inflated layout, which is why initDialog
	 * null-checks before use.
	 */
	private void initView() {
		tvAdd = (TextView) layout.findViewById(R.id.tv_add_bMItemDialog);
		tvCancel = (TextView) layout.findViewById(R.id.tv_cancel_bMDialog);
		tvSendQiXin = (TextView) layout.findViewById(R.id.tv_sendQiXin_bMItemDialog);
		tvCall = (TextView) layout.findViewById(R.id.tv_call_bMItemDialog);
		tvSendMessage = (TextView) layout.findViewById(R.id.tv_sendMessage_bMItemDialog);
		tvCallName= (TextView) layout.findViewById(R.id.tv_callName_bMItemDialog);
	}

	private void initDialog() {
		if(tvAdd != null){
			tvAdd.setOnClickListener(mClickListener);
		}

		if(tvCancel != null ){
			tvCancel.setOnClickListener(mClickListener);
		}

		if(tvSendQiXin != null){
			tvSendQiXin.setOnClickListener(mClickListener);
		}

		if(tvCall != null){
			tvSendMessage.setOnClickListener(mClickListener);
		}

		if(tvSendMessage != null){
			tvCall.setOnClickListener(mClickListener);
		}

		// Runs on every show, so the labels always reflect the current employee: fixed text
		// prefixed to the name and to the cell phone number.
		if (mComEmployeeVo != null){
			tvCallName.setText("联系"+mComEmployeeVo.getEmployeeName());
			tvCall.setText("打电话"+mComEmployeeVo.getEmployeeCellPhone());
			tvSendMessage.setText("发短信"+mComEmployeeVo.getEmployeeCellPhone());
		}
	}

	public void showDialog() {
		dialog = new Dialog(mContext, R.style.MyDialog);
		// The layout view is reused across shows and a view can have only one parent, so it is
		// detached from the earlier dialog's content first; otherwise setContentView would throw
		// IllegalStateException.
		if (layout.getParent() != null) {
			((ViewGroup) layout.getParent()).removeView(layout);
		}
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Anchored to the bottom and given the full display width so it appears as a sheet across
		// the screen.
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

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every tap dismisses the dialog first, then runs the action for the tapped view
			// when an employee is set.
			cancelDialog();
			if (mComEmployeeVo == null) {
				return;
			}
			switch (v.getId()) {
				case R.id.tv_sendQiXin_bMItemDialog:
					Utils.showToast("发企信");
					toChatActivity();
					break;
				case R.id.tv_call_bMItemDialog:
					// ACTION_DIAL only opens the dialer with the number filled in and places no
					// call; FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
					// Activity.
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+mComEmployeeVo.getEmployeeCellPhone()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
					break;
				case R.id.tv_sendMessage_bMItemDialog:
					// The smsto: URI opens a messaging app already addressed to the employee's
					// cell phone.
					Intent it = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+mComEmployeeVo.getEmployeeCellPhone()));
					mContext.startActivity(it);
					//发送短信逻辑  indent 意思要做的事情，目的
					break;
				case R.id.tv_add_bMItemDialog:
					// Opens the contacts app's insert screen with name, company, email and phone
					// pre-filled; the company comes from getComDepartment(), which is dereferenced
					// directly, so the employee needs a department set.
					Intent intent1 = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
					intent1.setType("vnd.android.cursor.dir/person");//筛选过滤
					intent1.putExtra("name", mComEmployeeVo.getEmployeeName());
					intent1.putExtra("company", mComEmployeeVo.getComDepartment().getDepartmentName());
					intent1.putExtra("email", mComEmployeeVo.getEmployeeEmail());
					intent1.putExtra("phone", mComEmployeeVo.getEmployeeCellPhone());
					mContext.startActivity(intent1);
					break;
				case R.id.tv_cancel_bMDialog://取消添加联系人

					cancelDialog();
					break;
			}
		}

		// Opens ChatActivity, passing the employee's getEmployeeCount value as "userId" and
		// chatType 1.
		private void toChatActivity(){
			Intent intent = new Intent();
			intent.setClass(mContext,ChatActivity.class);
			//传入到聊天室
			intent.putExtra("userId",mComEmployeeVo.getEmployeeCount());
			intent.putExtra("chatType",1);
			mContext.startActivity(intent);
		}
	};


}
