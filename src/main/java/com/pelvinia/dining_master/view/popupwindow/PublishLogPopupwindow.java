/*
 * Full-screen bottom sheet offering three ways to publish, plus a cancel button, over a
 * translucent backdrop. Rizhi, zhoujihua and yuejihua start PublishLogActivity,
 * SendWeekPlanActivity or SendMonthPlanActivity respectively, each with a CONTENT extra, then
 * dismiss the sheet. Cancel only dismisses. showPopupWindow toggles the sheet at the bottom of the
 * anchor's window, and other popups call it after they close themselves.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.PublishLogActivity;
import com.pelvinia.dining_master.activity.SendMonthPlanActivity;
import com.pelvinia.dining_master.activity.SendWeekPlanActivity;

/**
 * 类描述 发布日志的popupwindow
 */

public class PublishLogPopupwindow extends PopupWindow {
    private View conentView;

    /**
     * The activity is final because the listeners capture it as the Intent's source context and to
     * call startActivity.
     */
    public PublishLogPopupwindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.publish_log_popupwindow, null);
        setContentView(conentView);
        // Fill-parent width and height let the transparent_30 background cover the whole screen,
        // so the buttons appear over a tinted backdrop.
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_30));
        setBackgroundDrawable(dw);

        // AnimBottom gives the sheet its enter and exit animation style.
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        TextView tv_send_rizhi = (TextView) conentView.findViewById(R.id.tv_send_rizhi);
        TextView tv_send_zhoujihua = (TextView) conentView.findViewById(R.id.tv_send_zhoujihua);
        TextView tv_send_yuejihua = (TextView) conentView.findViewById(R.id.tv_send_yuejihua);
        TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        tv_send_rizhi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // startActivity is called before dismiss, so the new screen is requested while the
                // sheet is still open; the context stays valid because it is the hosting activity.
                Intent intent = new Intent();
                intent.putExtra("CONTENT", "");
                intent.setClass(context, PublishLogActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        tv_send_zhoujihua.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Week and month plans use the two-argument Intent constructor instead of
                // setClass; both forms target the named activity class.
                Intent intent = new Intent(context, SendWeekPlanActivity.class);
                intent.putExtra("CONTENT", "");
                context.startActivity(intent);
                dismiss();

            }
        });
        tv_send_yuejihua.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendMonthPlanActivity.class);
                intent.putExtra("CONTENT", "");
                context.startActivity(intent);
                dismiss();

            }
        });
        // Cancel closes the sheet without starting anything.
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    /**
     * Shows the sheet at the bottom centre with zero offsets, or dismisses it when it is already
     * visible.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
