/*
 * Shows the same bottom-sheet request menu as the larger variant, but inflated from a second
 * layout. Click handlers go only to the ShenShu, ordinary ShenPi, leave and cancel rows. Each
 * action row starts its activity from the passed Activity and then dismisses; cancel only
 * dismisses. showPopupWindow switches between showing the sheet at the bottom of the parent and
 * dismissing it.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.SendLeaveActivity;
import com.pelvinia.dining_master.activity.SendShenPiActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;

public class SendShenPiPopupwindow2 extends PopupWindow {
	
	private View conentView;
	/**
	 * The constructor fills these static fields from this layout but gives them no click handler.
	 * Each new instance of this class overwrites them, and the same-named fields of the first menu
	 * class are separate.
	 */
	public static  TextView tv_send_kpijixiao,tv_send_zhonghejiaxing;
	@SuppressLint("ResourceAsColor")
	public SendShenPiPopupwindow2(final Activity context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must contain the four ids that get listeners below; if one is missing,
		// findViewById yields null and the matching setOnClickListener call throws.
		conentView = inflater.inflate(R.layout.send_shenpi_popupwindow2, null);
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
		tv_send_kpijixiao = (TextView) conentView.findViewById(R.id.tv_send_kpijixiao);
		tv_send_zhonghejiaxing = (TextView) conentView.findViewById(R.id.tv_send_zhonghejiaxing);
		TextView tv_send_shenshuchuli = (TextView) conentView.findViewById(R.id.tv_send_shenshuchuli);
		TextView tv_send_putongshenpi = (TextView) conentView.findViewById(R.id.tv_send_putongshenpi);
		TextView tv_send_qingjiadan = (TextView) conentView.findViewById(R.id.tv_send_qingjiadan);
		TextView tv_nothing_cancel = (TextView) conentView.findViewById(R.id.tv_nothing_cancel);
		tv_send_shenshuchuli.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShenShuOperateLogActivity.class);
				// TYPE 1 matches what the first menu sends for this same row.
				intent.putExtra("TYPE", 1);
				context.startActivity(intent);
				dismiss();
			}
		});
		tv_send_putongshenpi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SendShenPiActivity.class);
				context.startActivity(intent);
				dismiss();
			}
		});
		tv_send_qingjiadan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SendLeaveActivity.class);
				context.startActivity(intent);
				dismiss();
			}
		});
		tv_nothing_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closes the sheet without starting anything.
				dismiss();
			}
		});
	}
	
	/**
	 * A call while hidden shows the sheet at the bottom centre of the parent's window with zero
	 * offsets; a call while it is showing dismisses it.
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
