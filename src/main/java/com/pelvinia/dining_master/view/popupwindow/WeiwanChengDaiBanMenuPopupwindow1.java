/*
 * Shows an action sheet for one pending work item, passed in as a UserMyWorkVo, offering set
 * reminder, mark as done, edit, delete and cancel. Set reminder and edit start activities from the
 * passed Activity, and edit passes the whole item as the extra userMyWorkVo. Mark as done and
 * delete each send a request built from the item's tId and read the reply in a MyHandler callback.
 * On success they toast the server message, call getData on the owning InteractiveAgentActivity
 * and dismiss; on failure they only toast. showPopupWindow switches the sheet between shown at the
 * bottom of the parent and dismissed.
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.pelvinia.dining_master.activity.EditInteractiveAgentActivity;
import com.pelvinia.dining_master.activity.InteractiveAgentActivity;
import com.pelvinia.dining_master.activity.NewTimeReminderActivity;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.OperateUserMyWorkByIdRequestEntity;
import com.pelvinia.dining_master.model.OperateUserMyWorkByIdResponseEntity;
import com.pelvinia.dining_master.model.SignCompleteOrNotRequestEntity;
import com.pelvinia.dining_master.model.SignCompleteOrNotResponseEntity;
import com.pelvinia.dining_master.model.UserMyWorkVo;
import com.pelvinia.dining_master.request.RequestOperateUserMyWorkById;
import com.pelvinia.dining_master.request.RequestSignCompleteOrNot;

public class WeiwanChengDaiBanMenuPopupwindow1 extends PopupWindow {

    private View conentView;
    @SuppressLint("ResourceAsColor")
    public WeiwanChengDaiBanMenuPopupwindow1(final Activity context, final UserMyWorkVo userMyWorkVo) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.weiwancheng_popupwindow_1, null);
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
        // The five rows are local lookups; a missing id in the layout makes the matching
        // setOnClickListener call throw.
        TextView tv_shezhitixing = (TextView) conentView.findViewById(R.id.tv_shezhitixing);
        TextView tv_biaojiweiyiwancheng = (TextView) conentView.findViewById(R.id.tv_biaojiweiyiwancheng);
        TextView tv_bianji = (TextView) conentView.findViewById(R.id.tv_bianji);
        TextView tv_shanchu = (TextView) conentView.findViewById(R.id.tv_shanchu);
        TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        tv_shezhitixing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the reminder screen starts. The intent carries no
                // extras, so nothing from this item reaches NewTimeReminderActivity.
                dismiss();
                Intent intent =
                        new Intent(context, NewTimeReminderActivity.class);
                context.startActivity(intent);
            }
        });
        tv_biaojiweiyiwancheng.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the item as done sends its tId with workResult "1" through
                // RequestSignCompleteOrNot.
                SignCompleteOrNotRequestEntity requestEntity = new SignCompleteOrNotRequestEntity();
                requestEntity.settId(userMyWorkVo.gettId());
                requestEntity.setWorkResult("1");
                // start() runs the request, and its outcome arrives in dispatchMessage, with the
                // result code in msg.what and the payload in msg.obj.
                new RequestSignCompleteOrNot(new MyHandler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        // Closing the waiting dialog before the switch covers every result code,
                        // whether or not it is listed.
                        Utils.closeWaitingDialog();
                        switch (msg.what) {
                            case ConnectionConfig.RETURN_SUCCESS:
                                // On success msg.obj is the response entity. The cast of context
                                // that follows requires the popup to have been built from an
                                // InteractiveAgentActivity, or it throws ClassCastException.
                                SignCompleteOrNotResponseEntity responseEntity = (SignCompleteOrNotResponseEntity) msg.obj;
                                Utils.showToast(responseEntity.getMessage());
                                ((InteractiveAgentActivity) context).getData();
                                // The sheet stays open while the request runs and closes only on
                                // success; on a failure code it remains open.
                                dismiss();
                                break;
                            // Any of the three failure codes shows msg.obj as text, and neither
                            // getData nor dismiss is called.
                            case ConnectionConfig.RETURN_FAILURE:
                            case ConnectionConfig.CONNECT_TIME_OUT:
                            case ConnectionConfig.CONNECT_FAILURE:
                                Utils.showToast(msg.obj.toString());
                                break;
                        }
                        // The base MyHandler dispatch runs after the switch for every message.
                        super.dispatchMessage(msg);
                    }

                    @Override
                    public void onLoginTimeOut() {
                        super.onLoginTimeOut();
                    }
                }, requestEntity).start();
            }
        });
        tv_bianji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, EditInteractiveAgentActivity.class);
                // The item travels as an Intent extra, so for this putExtra overload to compile,
                // UserMyWorkVo must be Serializable or Parcelable.
                intent.putExtra("userMyWorkVo", userMyWorkVo);
                context.startActivity(intent);
                dismiss();
            }
        });
        tv_shanchu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting is sent as an operation on the item: its tId goes in as modelId
                // together with status "3".
                OperateUserMyWorkByIdRequestEntity requestEntity = new OperateUserMyWorkByIdRequestEntity();
                requestEntity.setModelId(userMyWorkVo.gettId());
                requestEntity.setStatus("3");
                // This follows the same callback pattern as mark as done: close the dialog, toast,
                // and on success call getData on the owning InteractiveAgentActivity and dismiss.
                new RequestOperateUserMyWorkById(new MyHandler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        Utils.closeWaitingDialog();
                        switch (msg.what) {
                            case ConnectionConfig.RETURN_SUCCESS:
                                OperateUserMyWorkByIdResponseEntity responseEntity = (OperateUserMyWorkByIdResponseEntity) msg.obj;
                                Utils.showToast(responseEntity.getMessage());
                                ((InteractiveAgentActivity) context).getData();
                                dismiss();
                                break;
                            case ConnectionConfig.RETURN_FAILURE:
                            case ConnectionConfig.CONNECT_TIME_OUT:
                            case ConnectionConfig.CONNECT_FAILURE:
                                Utils.showToast(msg.obj.toString());
                                break;
                        }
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
                // Cancel closes the sheet without any request.
                dismiss();
            }
        });
    }

    /**
     * A call while hidden shows the sheet at the bottom centre of the parent's window with zero
     * offsets; a call while it is showing dismisses it.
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
