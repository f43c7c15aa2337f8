/*
 * Drop-down filter of six categories for AddStarsActivity. Each choice writes a fixed label into
 * the TextView passed to the constructor, calls refresh on the activity with a category index from
 * 1 to 6, and dismisses the popup. The activity field is assigned only when the context is an
 * AddStarsActivity, and every listener calls refresh on it. showPopupWindow centres the popup
 * horizontally under its anchor and toggles it off when it is already visible.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.AddStarsActivity;

public  class ProjectsPopupWindow extends PopupWindow {
    private View conentView;
    /**
     * The caller's label view; each choice overwrites its text with the chosen category.
     */
    private TextView tv;
    private ImageView iv;

    /**
     * Null unless the constructor received an AddStarsActivity; refresh is called on it with the
     * chosen index.
     */
    private AddStarsActivity workactivity;

    public ProjectsPopupWindow(final Activity context, TextView textview) {
        if(context instanceof  AddStarsActivity){
            workactivity = (AddStarsActivity) context;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.projects_popupwindow, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // Keeps the caller's view so the listeners can update it after the constructor returns.
        tv = textview;

        setContentView(conentView);
        // Exactly half the display width, for example 1080 / 2 = 540. Because it is set before
        // showing, getWidth in showPopupWindow returns it for the centring offset.
        setWidth(w / 2 );
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        TextView tv_all= (TextView) conentView.findViewById(R.id.tv_all);
        TextView tv_share= (TextView) conentView.findViewById(R.id.tv_share);
        TextView tv_log= (TextView) conentView.findViewById(R.id.tv_log);
        TextView tv_zhiling= (TextView) conentView.findViewById(R.id.tv_zhiling);
        TextView tv_shenpi= (TextView) conentView.findViewById(R.id.tv_shenpi);
        TextView tv_gonggao= (TextView) conentView.findViewById(R.id.tv_gonggao);
        // Index mapping: tv_all gives 1, tv_share 2, tv_log 3, tv_zhiling 4, tv_shenpi 5 and
        // tv_gonggao 6. Each index goes with the label text written just before it.
        tv_all.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dismiss();
                tv.setText("发现隐患");
                workactivity.refresh(1);
                dismiss();
            }
        });
        tv_share.setOnClickListener(new OnClickListener() {

            // Label text is set before refresh, so the caller's view already shows the new
            // category while the activity reloads.
            @Override
            public void onClick(View v) {
                tv.setText("个性服务");
                workactivity.refresh(2);
                dismiss();

            }
        });
        tv_log.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                tv.setText("创造发明");
                workactivity.refresh(3);
                dismiss();

            }
        });
        tv_zhiling.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                tv.setText("顾客表扬");
                workactivity.refresh(4);
                dismiss();

            }
        });
        tv_shenpi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tv.setText("拾金不昧");
                workactivity.refresh(5);
                dismiss();

            }
        });
        tv_gonggao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tv.setText("帮助员工");
                workactivity.refresh(6);
                dismiss();

            }
        });
    }

    /**
     * The x offset is half the anchor width minus half the popup width. A 400-pixel anchor and a
     * 540-pixel popup give 200 − 270 = −70, shifting the popup 70 pixels left so both centres line
     * up. The y offset of −19 raises it onto the anchor's bottom edge.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // These Log calls write the popup width, the anchor width, half the content width and
            // the anchor's screen position under the "location" tag; they do not affect placement.
            Log.i("location", "" + getWidth());
            Log.i("location", "" + parent.getWidth());
            Log.i("location", "" + conentView.getWidth()/2);
            int[] location = new int[2];
            // getLocationOnScreen fills index 0 with the x position and index 1 with the y
            // position.
            parent.getLocationOnScreen(location);
            Log.i("location", location[0] + ":" + location[1]);
            // centre the popup horizontally under the anchor view
            this.showAsDropDown(parent, parent.getWidth()/2-getWidth()/2, -19);
        } else {
            // A call while the popup is visible closes it instead of repositioning it.
            this.dismiss();
        }
    }

}
