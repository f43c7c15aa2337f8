/*
 * Shows a drop-down menu of seven items, each of which starts its own list activity and then
 * closes the menu. The constructor inflates work_more_menu_popupwindow and wires one listener per
 * TextView. showPopupWindow measures the content itself so it can line the menu's right edge up
 * with the anchor view's right edge. If the menu is already open, the same call closes it.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.AccidentListActivity;
import com.pelvinia.dining_master.activity.KitchenCheckListActivity;
import com.pelvinia.dining_master.activity.LeaveShopListActivity;
import com.pelvinia.dining_master.activity.PreprandialListActivity;
import com.pelvinia.dining_master.activity.PropertyLoseListActivity;
import com.pelvinia.dining_master.activity.PunishListActivity;
import com.pelvinia.dining_master.activity.RepairsListActivity;

public class WorkMorePopupwindow extends PopupWindow {

    private Context mcontext;
    private View conentView;

    /**
     * Every listener builds its Intent from this context, and each Intent carries only the target
     * class, never any data.
     */
    public WorkMorePopupwindow(Activity context) {
        mcontext = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.work_more_menu_popupwindow, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Colour 0x00 is fully transparent, so the menu shows no backdrop of its own.
        ColorDrawable dw = new ColorDrawable(0x00);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        TextView tv_chufadan = (TextView) conentView.findViewById(R.id.tv_chufadan);
        TextView tv_baoxiudan = (TextView) conentView.findViewById(R.id.tv_baoxiudan);
        TextView tv_shigushangbaodan = (TextView) conentView.findViewById(R.id.tv_shigushangbaodan);
        TextView tv_caiwubeiqiedan = (TextView) conentView.findViewById(R.id.tv_caiwubeiqiedan);
        TextView tv_canqianjianchabiao = (TextView) conentView.findViewById(R.id.tv_canqianjianchabiao);
        TextView tv_chufangjianchabiao = (TextView) conentView.findViewById(R.id.tv_chufangjianchabiao);
        // All seven ids must exist in work_more_menu_popupwindow. A missing id returns null, and
        // the setOnClickListener call below would then throw.
        TextView tv_lidianbaogaodan = (TextView) conentView.findViewById(R.id.tv_lidianbaogaodan);


        // 惩罚单
        tv_chufadan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PunishListActivity.class);
                context.startActivity(intent);
                // Calls this PopupWindow's own dismiss() from inside the anonymous listener, after
                // the activity start has been requested; the other six items follow the same
                // order.
                dismiss();
            }
        });
        // 报修单
        tv_baoxiudan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RepairsListActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        // 事故上报单
        tv_shigushangbaodan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccidentListActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        // 财物被窃单
        tv_caiwubeiqiedan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PropertyLoseListActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        // 餐前检查表
        tv_canqianjianchabiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreprandialListActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        // 厨房检查表
        tv_chufangjianchabiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KitchenCheckListActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        // 离店报告单
        tv_lidianbaogaodan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LeaveShopListActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            conentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The x offset puts the menu's right edge at the anchor's right edge. For a 200 px
            // anchor and a 350 px menu it is −150, so the menu reaches 150 px left of the anchor.
            // A y offset of −19 overlaps the anchor by 19 px.
            this.showAsDropDown(parent,parent.getWidth() - conentView.getMeasuredWidth(), -19);

        } else {
            // Toggling: a call while the menu is open only closes it.
            this.dismiss();
        }
    }

}
