/*
 * Drop-down picker of two departments. It writes the chosen department name into an edit field
 * held statically by ShenShuReasonFragment, then closes itself. The constructor performs all
 * setup, and showPopupWindow toggles visibility below an anchor.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.ShenShuReasonFragment;

/**
 * 类描述 选择部门的popupwindow
 */

public class DepartmentPopupWindow extends PopupWindow {
    private View conentView;

    public DepartmentPopupWindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.department_popupwindow, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Popup width is half the display width plus 50 pixels; on a 720-pixel-wide display that
        // is 360 + 50 = 410.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w / 2 + 50);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Transparent background, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        TextView tv_houchubu = (TextView) conentView.findViewById(R.id.tv_houchubu);
        TextView tv_qiantingbu = (TextView) conentView.findViewById(R.id.tv_qiantingbu);


        // Both choices write through the static field et_shenshuoperate_department. That fragment
        // must have assigned the field before either choice is tapped, or the click throws a
        // NullPointerException.
        tv_houchubu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ShenShuReasonFragment.et_shenshuoperate_department.setText("后厨部");
                dismiss();
            }
        });
        tv_qiantingbu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ShenShuReasonFragment.et_shenshuoperate_department.setText("前厅部");
                dismiss();
            }
        });
    }

    /**
     * Opens below the anchor raised by 19 pixels, or closes the popup when it is already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, -19);
        } else {
            this.dismiss();
        }
    }

}
