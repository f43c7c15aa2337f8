/*
 * A full-screen action menu, shown from the bottom of the screen, for one UserMyWorkVo item, built
 * the same way as the other bottom menu. It inflates yiwancheng_popupwindow_1, wires five items
 * and shows or closes the window through showPopupWindow. Its two network items send requests
 * keyed by data.gettId(), and only on success do they call getData() on the
 * InteractiveAgentActivity context and close the menu. Unlike the other menu, it has no
 * tv_chakanyuanwen item, and its mark item sends the fixed work result "0" instead of "1".
 */
package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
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

/**
 * 已完成代办事项中的右面点击事件菜单1
 * 
 */
public class YiwanChengDaiBanMenuPopupwindow1 extends PopupWindow {

	private View conentView;

	/**
	 * The context must be an InteractiveAgentActivity, because both request success branches cast
	 * it. data is read when an item is clicked, not copied when the menu is built.
	 */
	public YiwanChengDaiBanMenuPopupwindow1(final Activity context,final UserMyWorkVo data) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(
				R.layout.yiwancheng_popupwindow_1, null);
		setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// Together with MATCH_PARENT width and height, this translucent colour dims the entire
		// screen behind the menu rows.
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_30));
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);

		this.setFocusable(true);
		// 设置可以点击外面关闭
		this.setOutsideTouchable(true);
		this.update();

		TextView tv_shezhitixing = (TextView) conentView
				.findViewById(R.id.tv_shezhitixing);
		TextView tv_biaojiweiweiwancheng = (TextView) conentView
				.findViewById(R.id.tv_biaojiweiweiwancheng);
		TextView tv_bianji = (TextView) conentView.findViewById(R.id.tv_bianji);
		TextView tv_shanchu = (TextView) conentView.findViewById(R.id.tv_shanchu);
		TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
		tv_shezhitixing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // The menu is dismissed first, and the reminder screen is started with no extras
                // about this item.
                YiwanChengDaiBanMenuPopupwindow1.this.dismiss();
				Intent intent = new Intent(context,
						NewTimeReminderActivity.class);
				context.startActivity(intent);
			}
		});

		tv_biaojiweiweiwancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                SignCompleteOrNotRequestEntity requestEntity = new SignCompleteOrNotRequestEntity();
                requestEntity.settId(data.gettId());
                // The value is a literal "0" here, while the other menu's mark item gets "1" from
                // workResult(); both send the item's tId.
                requestEntity.setWorkResult("0");
                // msg.what decides the outcome. Codes other than the four listed show no toast and
                // go straight on to super.
                new RequestSignCompleteOrNot(new MyHandler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        // Runs before any branch, so the waiting dialog closes on success and
                        // failure alike.
                        Utils.closeWaitingDialog();
                        switch (msg.what) {
                            case ConnectionConfig.RETURN_SUCCESS://success
                                SignCompleteOrNotResponseEntity responseEntity = (SignCompleteOrNotResponseEntity) msg.obj;
                                Utils.showToast(responseEntity.getMessage());
                                ((InteractiveAgentActivity) context).getData();
                                YiwanChengDaiBanMenuPopupwindow1.this.dismiss();
                                break;

                            case ConnectionConfig.CONNECT_FAILURE:
                            case ConnectionConfig.CONNECT_TIME_OUT:
                            case ConnectionConfig.RETURN_FAILURE:
                                // On a failure code the message is shown and the menu stays open,
                                // so the item can be tapped again.
                                Utils.showToast(msg.obj.toString());
                                break;
                        }
                        // Called after this class's own handling, so MyHandler's base processing
                        // still runs for every message.
                        super.dispatchMessage(msg);
                    }

                    @Override
                    public void onLoginTimeOut() {
                        super.onLoginTimeOut();
                    }
                }, requestEntity).start();
			}
		});
		
		tv_bianji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, EditInteractiveAgentActivity.class);
                // The whole item is passed under the key "userMyWorkVo"; the receiving screen must
                // use the same key.
                intent.putExtra("userMyWorkVo", data);
                context.startActivity(intent);
                YiwanChengDaiBanMenuPopupwindow1.this.dismiss();
			}
		});
		
		tv_shanchu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                OperateUserMyWorkByIdRequestEntity requestEntity = new OperateUserMyWorkByIdRequestEntity();
                // Sends the item's tId as modelId with status "3". Success toasts, reloads through
                // getData and dismisses; a failure code toasts and keeps the menu open.
                requestEntity.setModelId(data.gettId());
                requestEntity.setStatus("3");
                new RequestOperateUserMyWorkById(new MyHandler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        Utils.closeWaitingDialog();
                        switch (msg.what) {
                            case ConnectionConfig.RETURN_SUCCESS://success
                                OperateUserMyWorkByIdResponseEntity responseEntity = (OperateUserMyWorkByIdResponseEntity) msg.obj;
                                Utils.showToast(responseEntity.getMessage());
                                ((InteractiveAgentActivity) context).getData();
                                YiwanChengDaiBanMenuPopupwindow1.this.dismiss();
                                break;

                            case ConnectionConfig.CONNECT_FAILURE:
                            case ConnectionConfig.CONNECT_TIME_OUT:
                            case ConnectionConfig.RETURN_FAILURE:
                                Utils.showToast(msg.obj.toString());
                                break;
                        }
                        super.dispatchMessage(msg);
                    }

                    @Override
                    public void onLoginTimeOut() {
                        super.onLoginTimeOut();
                    }
                },
                        requestEntity).start();
			}
		});
	
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only closes the menu without sending anything.
				YiwanChengDaiBanMenuPopupwindow1.this.dismiss();
			}
		});
		
	}

	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// Anchored to the bottom centre of the parent's window with no offset. If the menu is
			// already open, the same call dismisses it.
			this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			this.dismiss();
		}
	}

}
