/*
 * Shows a small drop-down menu of four publishing choices and routes each tap to the next step.
 * The share and zhiling choices start an activity directly. The rizhi and shenpi choices open a
 * further popup anchored on the activity's fragment_work view. Every choice then dismisses this
 * menu. The constructor does all setup, and showPopupWindow toggles the window, so calling it
 * while the menu is visible closes it.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.OrderSendActivity;
import com.pelvinia.dining_master.activity.SendShareActivity;

/**
 * 类描述 选择发布类型的popupwindow
 */

public class ChooesSendPopupwindow extends PopupWindow {
    private View conentView;

    /**
     * The activity is final because the anonymous listeners capture it to start activities and to
     * look up the anchor view for the follow-up popups.
     */
    public ChooesSendPopupwindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.publish_popupwindow, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Popup width is half the display width plus 50 pixels; for example, a 1080-pixel-wide
        // display gives 540 + 50 = 590.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w / 2 + 50);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A fully transparent colour, so only the inflated layout is visible while the window
        // still has a background drawable set.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        TextView tv_send_share = (TextView) conentView.findViewById(R.id.tv_send_share);
        TextView tv_send_rizhi = (TextView) conentView.findViewById(R.id.tv_send_rizhi);
        TextView tv_send_zhiling = (TextView) conentView.findViewById(R.id.tv_send_zhiling);
        TextView tv_send_shenpi = (TextView) conentView.findViewById(R.id.tv_send_shenpi);
        // Starts SendShareActivity with a CONTENT extra, then closes the menu.
        tv_send_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("CONTENT", "");
                intent.setClass(context, SendShareActivity.class);
                context.startActivity(intent);
                dismiss();

            }
        });
        // Opens a PublishLogPopupwindow anchored on fragment_work and closes this menu after it is
        // shown; the hosting activity must contain a view with that id.
        tv_send_rizhi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PublishLogPopupwindow publishLogPopupwindow = new PublishLogPopupwindow(context);
                publishLogPopupwindow.showPopupWindow(context.findViewById(R.id.fragment_work));
                dismiss();
            }
        });
        tv_send_zhiling.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, OrderSendActivity.class);
                intent.putExtra("CONTENT", "");
                context.startActivity(intent);
                dismiss();

            }
        });
        // Same hand-off as the rizhi choice, but with SendShenPiPopupwindow.
        tv_send_shenpi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendShenPiPopupwindow sspp = new SendShenPiPopupwindow(context);
                sspp.showPopupWindow(context.findViewById(R.id.fragment_work));
                dismiss();
            }
        });
    }

    /**
     * Toggles the menu: it either shows it below the anchor with its top raised 19 pixels,
     * overlapping the anchor's bottom edge, or dismisses it when it is already visible.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, -19);
        } else {
            this.dismiss();
        }
    }

}
