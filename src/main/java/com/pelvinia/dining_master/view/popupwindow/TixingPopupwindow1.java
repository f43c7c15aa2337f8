/*
 * Shows an action sheet for a single reminder entry, passed in as a UserAlarmVo. The view-body row
 * and the cancel row only dismiss. The delete row sends a request built from the entry's tId
 * through RequestOperateUserAlarmById and handles the reply in a MyHandler callback. On success
 * the callback refreshes the owning TimeReminderActivity, removes the entry from that activity's
 * static list and notifies its static adapter. The Activity given to the constructor must
 * therefore be a TimeReminderActivity.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.TimeReminderActivity;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.OperateUserAlarmByIdRequestEntity;
import com.pelvinia.dining_master.model.OperateUserAlarmByIdResponseEntity;
import com.pelvinia.dining_master.model.UserAlarmVo;
import com.pelvinia.dining_master.request.RequestOperateUserAlarmById;

public class TixingPopupwindow1 extends PopupWindow {

    private View conentView;
    @SuppressLint("ResourceAsColor")
    public TixingPopupwindow1(final Activity context, final UserAlarmVo userAlarmVo) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.tixing_popupwindow1, null);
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
        TextView tv_chakanzhengwen = (TextView) conentView.findViewById(R.id.tv_chakanzhengwen);
        TextView tv_shanchu = (TextView) conentView.findViewById(R.id.tv_shanchu);
        TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        // Viewing the body only closes the sheet; no screen is opened from this row.
        tv_chakanzhengwen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_shanchu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the entry's tId is set on the request before it is sent.
                OperateUserAlarmByIdRequestEntity requestEntity = new OperateUserAlarmByIdRequestEntity();
                requestEntity.settId(userAlarmVo.gettId());
                // start() runs the request, and the outcome comes back through dispatchMessage,
                // with the result code in msg.what and the payload in msg.obj.
                new RequestOperateUserAlarmById(new MyHandler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        // The waiting dialog is closed before the switch, so it goes away for
                        // every result code, including ones the switch does not list.
                        Utils.closeWaitingDialog();
                        switch (msg.what) {
                            case ConnectionConfig.RETURN_SUCCESS:
                                // On success msg.obj holds the response entity whose message is
                                // toasted. The following cast throws ClassCastException if the
                                // popup was built from any Activity other than
                                // TimeReminderActivity.
                                OperateUserAlarmByIdResponseEntity responseEntity = (OperateUserAlarmByIdResponseEntity) msg.obj;
                                Utils.showToast(responseEntity.getMessage());
                                ((TimeReminderActivity) context).getData();
                                dismiss();
                                // List.remove matches by equals, so the object passed to the
                                // constructor must still be in the list for the row to vanish;
                                // notifyDataSetChanged then redraws the adapter's view.
                                TimeReminderActivity.list.remove(userAlarmVo);
                                TimeReminderActivity.timeReminderAdapter.notifyDataSetChanged();
                                break;
                            // All three failure codes share one branch, which shows msg.obj
                            // through toString and leaves the sheet open.
                            case ConnectionConfig.RETURN_FAILURE:
                            case ConnectionConfig.CONNECT_TIME_OUT:
                            case ConnectionConfig.CONNECT_FAILURE:
                                Utils.showToast(msg.obj.toString());
                                break;
                        }
                        // The base MyHandler dispatch still runs after the switch for every
                        // message.
                        super.dispatchMessage(msg);
                    }

                    @Override
                    public void onLoginTimeOut() {
                        super.onLoginTimeOut();
                    }
                }, requestEntity).start();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * A call while hidden shows the sheet at the bottom centre of the parent's window; a call
     * while it is showing dismisses it.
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
