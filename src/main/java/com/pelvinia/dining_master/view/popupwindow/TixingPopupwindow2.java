/*
 * Shows a minimal two-row bottom sheet in which both the delete row and the cancel row only
 * dismiss the popup. Neither row sends a request or opens a screen. The constructor inflates its
 * own layout and sets a full-size window with a semi-transparent background and the bottom
 * animation. showPopupWindow switches between showing and hiding it.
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

public class TixingPopupwindow2 extends PopupWindow {

    private View conentView;
    @SuppressLint("ResourceAsColor")
    public TixingPopupwindow2(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.tixing_popupwindow2, null);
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
        // Both rows are looked up as locals; if the layout lacks either id, the setOnClickListener
        // call below throws.
        TextView tv_shanchu = (TextView) conentView.findViewById(R.id.tv_shanchu);
        TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        tv_shanchu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this row closes the sheet and nothing else happens.
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet in the same way as the row above.
                dismiss();
            }
        });
    }

    /**
     * A call while the popup is visible hides it instead of showing it a second time; otherwise
     * the sheet appears at the bottom centre of the parent's window.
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
