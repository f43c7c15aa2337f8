/*
 * Lets the user pick between two registration paths from a sheet at the bottom of the screen, then
 * opens RegisterActivity or LoginActivity to match. The constructor inflates a full-screen layout
 * over a translucent backdrop. Next, init finds the three text views and relabels two of them, and
 * setListener wires the taps. Every button, including cancel, dismisses the window.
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
import com.pelvinia.dining_master.activity.LoginActivity;
import com.pelvinia.dining_master.activity.RegisterActivity;

/**
 * 类描述 注册的时候选择的注册方式，新公司还是已有公司
 */
public class ChooseRegisterWayPopupwindow extends PopupWindow {
    private View conentView;
    /**
     * Held as a field so the listeners built later in setListener can start activities from it.
     */
    private Activity context;

    private TextView tv_no_save;
    private TextView tv_save;
    private TextView tv_cancel;

    public ChooseRegisterWayPopupwindow(Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.register_popupwindow, null);
        setContentView(conentView);
        // Filling the screen lets the transparent_30 background cover everything behind the
        // buttons.
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_30));
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // init must run before setListener, because setListener attaches listeners to the fields
        // that init assigns; in the other order those fields are still null and the calls throw a
        // NullPointerException.
        init();
        setListener();
    }

    /**
     * The views reuse the layout ids tv_no_save and tv_save, but their texts are replaced here
     * with the two registration labels, so the layout's own texts are not what the user sees.
     */
    private void init() {
        tv_no_save = (TextView) conentView.findViewById(R.id.tv_no_save);
        tv_save = (TextView) conentView.findViewById(R.id.tv_save);
        tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        tv_no_save.setText("创建一个新企业，全新注册");
        tv_save.setText("企业管理员给我开通账号，我加入");
    }

    private void setListener() {
        tv_no_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Starts registration of a new company and closes the sheet.
                Intent intent = new Intent();
                intent.setClass(context, RegisterActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        tv_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining an existing company goes to LoginActivity rather than to a registration
                // screen.
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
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
     * Pins the sheet to the bottom centre of the anchor's window with zero offsets, or dismisses
     * it when it is already visible; the anchor view only supplies that window.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {

            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
