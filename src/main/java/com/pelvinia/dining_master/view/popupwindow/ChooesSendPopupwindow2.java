/*
 * Displays a drop-down menu with four ways to publish and sends each tap onward. Share and zhiling
 * launch SendShareActivity or OrderSendActivity. Rizhi and shenpi open PublishLogPopupwindow or
 * SendShenPiPopupwindow2, anchored on the activity's fragment_work view. Each tap closes this menu
 * afterwards. All wiring happens in the constructor; showPopupWindow shows the menu, or hides it
 * if it is already up.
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

public class ChooesSendPopupwindow2 extends PopupWindow {
    private View conentView;

    /**
     * The activity parameter is final so every listener can use it as the Intent context, call
     * startActivity and look up the follow-up anchor.
     */
    public ChooesSendPopupwindow2(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.publish_popupwindow, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        // The width depends only on the display width: half of it plus 50 pixels, so a 720-pixel
        // display yields 360 + 50 = 410.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w / 2 + 50);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Transparent background drawable; the layout itself supplies all visible styling.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        TextView tv_send_share = (TextView) conentView.findViewById(R.id.tv_send_share);
        TextView tv_send_rizhi = (TextView) conentView.findViewById(R.id.tv_send_rizhi);
        TextView tv_send_zhiling = (TextView) conentView.findViewById(R.id.tv_send_zhiling);
        TextView tv_send_shenpi = (TextView) conentView.findViewById(R.id.tv_send_shenpi);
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
        // The next popup is shown first and this one is dismissed afterwards.
        // findViewById(R.id.fragment_work) must find a view in the activity for the anchor to be
        // valid.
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
        // Opens SendShenPiPopupwindow2 in the same way as the rizhi branch.
        tv_send_shenpi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendShenPiPopupwindow2 sspp = new SendShenPiPopupwindow2(context);
                sspp.showPopupWindow(context.findViewById(R.id.fragment_work));
                dismiss();
            }
        });
    }

    /**
     * A first call drops the menu below the anchor, raised 19 pixels; a call while it is showing
     * dismisses it instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, -19);
        } else {
            this.dismiss();
        }
    }

}
