/*
 * A drop-down filter menu, half the screen wide, that lets a HomeActivity switch between six
 * categories. Each item writes its label into the TextView passed in, calls HomeActivity.refresh
 * with a code from 1 to 6 and closes the menu. dismiss() is overridden to reset the passed
 * ImageView to all_down, so every way of closing restores that image.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.HomeActivity;

/**
 * 分类PopupWindow
 * 
 */
public class WorkCategoryPopupwindow extends PopupWindow {

	private View conentView;
	private ImageView iv;
	private TextView tv;
	/**
	 * Set only when the context is a HomeActivity, and every item listener calls it, so callers
	 * must pass a HomeActivity.
	 */
	private HomeActivity workactivity;

	public WorkCategoryPopupwindow(Activity context, ImageView image,
			TextView textview) {
		if (context instanceof HomeActivity) {
			workactivity = (HomeActivity) context;
		}

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.work_category_popupwindow, null);
		context.getWindowManager().getDefaultDisplay().getHeight();
		// w is the screen width in pixels and the menu takes half of it; for example, a 1080 px
		// screen gives a 540 px menu.
		int w = context.getWindowManager().getDefaultDisplay().getWidth();

		iv = image;
		tv = textview;

		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w / 2);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// Colour 0x00 is fully transparent, so only the layout's own drawing is visible.
		ColorDrawable dw = new ColorDrawable(0x00);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		TextView tv_all = (TextView) conentView.findViewById(R.id.tv_all);
		TextView tv_share = (TextView) conentView.findViewById(R.id.tv_share);
		TextView tv_log = (TextView) conentView.findViewById(R.id.tv_log);
		TextView tv_zhiling = (TextView) conentView.findViewById(R.id.tv_zhiling);
		TextView tv_shenpi = (TextView) conentView.findViewById(R.id.tv_shenpi);
		TextView tv_gonggao = (TextView) conentView.findViewById(R.id.tv_gonggao);
		
		// Each item pairs a label with a refresh code: 全部 1, 分享 2, 日志 3, 指令 4, 审批 5, 公告 6. The
		// text and the code in each listener must be changed together.
		tv_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WorkCategoryPopupwindow.this.dismiss();
				tv.setText("全部");
				workactivity.refresh(1);

			}
		});
		
		tv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				workactivity.refresh(2);
				tv.setText("分享");
				WorkCategoryPopupwindow.this.dismiss();

			}
		});
		
		tv_log.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
               tv.setText("日志");
               workactivity.refresh(3);
               WorkCategoryPopupwindow.this.dismiss();
			}
		});
		
		tv_zhiling.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv.setText("指令");
				workactivity.refresh(4);
				WorkCategoryPopupwindow.this.dismiss();
			}
		});
		
		tv_shenpi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv.setText("审批");
				workactivity.refresh(5);
				WorkCategoryPopupwindow.this.dismiss();
				
			}
		});
		
		tv_gonggao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv.setText("公告");
				workactivity.refresh(6);
				WorkCategoryPopupwindow.this.dismiss();
			}
		});
		
		
	}

	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			Log.i("location", "" + this.getWidth());
			Log.i("location", "" + parent.getWidth());
			Log.i("location", "" + conentView.getWidth() / 2);
			
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			Log.i("location", location[0]+":"+location[1]);
			// The x offset centres the menu under the anchor. For a 300 px anchor and a 540 px
			// menu it is 150 − 270 = −120 px. A y offset of −19 lifts the menu 19 px over the
			// anchor's bottom edge.
			this.showAsDropDown(parent, 
					parent.getWidth() / 2 -this.getWidth()/2, -19);
		} else {
			this.dismiss();
		}
	}
	@Override
	public void dismiss() {
		// Outside taps, item clicks and the toggle all go through this override, so the arrow
		// image is reset whichever way the menu closes.
		iv.setImageResource(R.drawable.all_down);
		super.dismiss();
	}
}
