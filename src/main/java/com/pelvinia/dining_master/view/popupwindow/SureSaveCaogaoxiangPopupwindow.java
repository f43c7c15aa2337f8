/*
 * Shows a confirmation sheet for leaving an editor, with three choices: discard, save as a draft,
 * or stay. The constructor stores the Activity and configures the window, then init finds the
 * three rows and setListener wires them. Saving branches on WorkFragment.DraftType to a static
 * draft method of one of five editor activities. It then reads that activity's static isNull flag
 * to decide whether to finish the current Activity.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.OrderSendActivity;
import com.pelvinia.dining_master.activity.PublishLogActivity;
import com.pelvinia.dining_master.activity.SendMonthPlanActivity;
import com.pelvinia.dining_master.activity.SendShareActivity;
import com.pelvinia.dining_master.activity.SendWeekPlanActivity;
import com.pelvinia.dining_master.activity.fragment.WorkFragment;

public class SureSaveCaogaoxiangPopupwindow extends PopupWindow {
	private View conentView;
	private TextView tv_no_save,tv_save,tv_cancel;
	/**
	 * The Activity is kept so the handlers can finish the editor that opened the sheet.
	 */
	private Activity context;

	@SuppressLint("ResourceAsColor")
	public SureSaveCaogaoxiangPopupwindow(final Activity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.save_caogaoxiang_popupwindow, null);
		setContentView(conentView);
		//设置弹出窗体的宽
		this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_30));
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// The order matters: setListener dereferences the views that init assigns, so calling it
		// first would throw.
		init();
		setListener();
	}

	private void init() {
		tv_no_save = (TextView) conentView.findViewById(R.id.tv_no_save);
		tv_save = (TextView) conentView.findViewById(R.id.tv_save);
		tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
	}

	private void setListener() {
		//取消保存草稿箱
        tv_no_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The sheet is dismissed first, then the Activity is finished without any draft
				// being saved.
				dismiss();
				context.finish();
			}
		});
		//保存草稿
		tv_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//保存共享
				if(WorkFragment.DraftType==1){
					SendShareActivity.ShareDraft();
					// The Activity is finished only when isNull equals 1 after the draft call; for
					// 0 or any other value the editor stays open.
					if(SendShareActivity.isNull!=0&&SendShareActivity.isNull==1) {
						context.finish();
					}
				//保存日志
				}else if(WorkFragment.DraftType==2){
					PublishLogActivity.LogDraft();
					if(PublishLogActivity.isNull!=0&&PublishLogActivity.isNull==1) {
						context.finish();
					}
				//保存周计划
				}else if(WorkFragment.DraftType==3){
					SendWeekPlanActivity.WeekPlanDraft();
					if(SendWeekPlanActivity.isNull!=0&&SendWeekPlanActivity.isNull==1) {
						context.finish();
					}
				//保存月计划
				}else if(WorkFragment.DraftType==4){
					SendMonthPlanActivity.MonthPlanDraft();
					if(SendMonthPlanActivity.isNull!=0&&SendMonthPlanActivity.isNull==1) {
						context.finish();
					}
				}else if(WorkFragment.DraftType==5){
					// Order drafts follow the same call-then-check pattern, using
					// OrderSendActivity's method and flag.
					OrderSendActivity.OrderDraft();
					if (OrderSendActivity.isNull != 0 && OrderSendActivity.isNull == 1) {
						context.finish();
					}
				}
			}
		});
		//取消
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel keeps the editor open and just closes the sheet.
				dismiss();
			}
		});
	}

	/**
	 * A call while hidden shows the sheet at the bottom centre of the parent's window; a call
	 * while it is showing dismisses it.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			//表示从底部弹出
			this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			this.dismiss();
		}
	}

}
