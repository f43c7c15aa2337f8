/*
 * Full-screen bottom sheet with a follow button and a cancel button over a translucent backdrop.
 * Both buttons only dismiss the window. It is opened through showPopupWindow, which also closes it
 * on a repeat call.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.R;

/**
 * 类描述 关注的popupwindow
 */
public class GuanZhuPopupwindow extends PopupWindow {
    private View conentView;
    /**
     * Stored as a field.
     */
    private Context context;

    public GuanZhuPopupwindow(final Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.guanzhu_popupwindow, null);
        setContentView(conentView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);

        // The backdrop colour comes from the transparent_30 resource and, with the full-screen
        // size, tints the whole screen behind the buttons.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_30));
        setBackgroundDrawable(dw);

        // AnimBottom supplies the window's enter and exit animation style.
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        TextView tv_guanzhu = (TextView) conentView.findViewById(R.id.tv_guanzhu);
        TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        // Tapping follow closes the sheet, exactly as cancel does.
        tv_guanzhu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();

            }
        });
    }

    /**
     * Pins the sheet to the bottom centre of the parent's window, or dismisses it when it is
     * already visible.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
