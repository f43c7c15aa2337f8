/*
 * Builds a full-screen bottom sheet, drawn over a semi-transparent background, from which the user
 * picks which kind of request to start. The constructor inflates the layout and configures the
 * window, then wires each row. Each of the five action rows starts one activity through the passed
 * Activity and then dismisses the popup, while the cancel row only dismisses. Callers then use
 * showPopupWindow with a parent view, which switches between showing the sheet at the bottom and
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
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.KPIPerformanceActivity;
import com.pelvinia.dining_master.activity.SendLeaveActivity;
import com.pelvinia.dining_master.activity.SendShenPiActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;

public class SendShenPiPopupwindow extends PopupWindow {
	
	private View conentView;
	/**
	 * These are static, so every construction overwrites them with the views of the newest popup,
	 * and code can reach those two rows through the class without holding an instance.
	 */
	public static  TextView tv_send_kpijixiao,tv_send_zhonghejiaxing;
	@SuppressLint("ResourceAsColor")
	public SendShenPiPopupwindow(final Activity context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent, so the root's layout params are not applied;
		// the window width and height set below decide the size instead.
		conentView = inflater.inflate(R.layout.send_shenpi_popupwindow, null);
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
		// With the non-null background drawable set above, this lets a touch outside the content
		// dismiss the window.
		this.setOutsideTouchable(true);
		// This applies the settings above only if the window is already showing; on a freshly
		// built instance it returns without effect.
		this.update();
		tv_send_kpijixiao = (TextView) conentView.findViewById(R.id.tv_send_kpijixiao);
		tv_send_zhonghejiaxing = (TextView) conentView.findViewById(R.id.tv_send_zhonghejiaxing);
		TextView tv_send_shenshuchuli = (TextView) conentView.findViewById(R.id.tv_send_shenshuchuli);
		TextView tv_send_putongshenpi = (TextView) conentView.findViewById(R.id.tv_send_putongshenpi);
		TextView tv_send_qingjiadan = (TextView) conentView.findViewById(R.id.tv_send_qingjiadan);
		TextView tv_nothing_cancel = (TextView) conentView.findViewById(R.id.tv_nothing_cancel);
		tv_send_kpijixiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// KPIPerformanceActivity gets TYPE 0 here, while the AddStars and ShenShu rows
				// below pass TYPE 1.
				Intent intent = new Intent(context, KPIPerformanceActivity.class).putExtra("TYPE", 0);
				context.startActivity(intent);
				// dismiss here resolves to this PopupWindow, not the Activity, so the sheet closes
				// once the new screen has been requested.
				dismiss();
			}
		});
		tv_send_zhonghejiaxing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AddStarsActivity.class);
				// Empty strings are sent for PROJECT, STARS and DESCRIBLE, so the extras are
				// present but carry no content.
				intent.putExtra("PROJECT", "");
				intent.putExtra("STARS", "");
				intent.putExtra("DESCRIBLE", "");
				intent.putExtra("TYPE",1);
				context.startActivity(intent);
				dismiss();
			}
		});
		tv_send_shenshuchuli.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShenShuOperateLogActivity.class);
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
				// Cancel only closes the sheet and starts nothing.
				dismiss();
			}
		});
	}
	
	/**
	 * The first call shows the popup at the bottom centre of the parent's window with zero
	 * offsets; a call while it is already showing dismisses it instead.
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
