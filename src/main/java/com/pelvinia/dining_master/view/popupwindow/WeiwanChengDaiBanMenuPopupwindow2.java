/*
 * Builds a full-screen action menu, shown from the bottom of the screen, for one UserMyWorkVo
 * item, and expects its context to be an InteractiveAgentActivity. The constructor inflates
 * weiwancheng_popupwindow_2, sets up the window and wires each TextView. Some items start another
 * activity and close the menu at once. The two network items send a request built from
 * data.gettId(), and only on success do they ask the activity to reload with getData() and then
 * close the menu. showPopupWindow toggles the window, so a second call closes it.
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
 * 未完成代办事项三点中菜单
 * 
 */
public class WeiwanChengDaiBanMenuPopupwindow2 extends PopupWindow {

	private View conentView;

	/**
	 * The context must be an InteractiveAgentActivity, because the success branches of both
	 * request items cast it to that class. The listeners read data when they are clicked, so the
	 * tId sent is the one the item holds at that moment.
	 */
	public WeiwanChengDaiBanMenuPopupwindow2(final Activity context,final UserMyWorkVo data) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(
				R.layout.weiwancheng_popupwindow_2, null);
		setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// Together with MATCH_PARENT width and height, this translucent colour dims the whole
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
		TextView tv_biaojiweiyiwancheng = (TextView) conentView
				.findViewById(R.id.tv_biaojiweiyiwancheng);
		TextView tv_bianji = (TextView) conentView.findViewById(R.id.tv_bianji);

		TextView tv_shanchu = (TextView) conentView.findViewById(R.id.tv_shanchu);
		TextView tv_chakanyuanwen = (TextView) conentView.findViewById(R.id.tv_chakanyuanwen);

		TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
		tv_shezhitixing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The menu is dismissed first, and NewTimeReminderActivity is started with no
				// extras, so that screen gets nothing about this item.
				WeiwanChengDaiBanMenuPopupwindow2.this.dismiss();
				Intent intent = new Intent(context,
						NewTimeReminderActivity.class);
				context.startActivity(intent);
			}
		});
		
		
		tv_chakanyuanwen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                WeiwanChengDaiBanMenuPopupwindow2.this.dismiss();
			}
		});

		tv_biaojiweiyiwancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // Mark as completed: sends this item's id with work result workResult() ("1"). The
                // menu stays open until the server answers.
                SignCompleteOrNotRequestEntity requestEntity = new SignCompleteOrNotRequestEntity();
                requestEntity.settId(data.gettId());
                requestEntity.setWorkResult(workResult());
                // The handler receives the outcome: msg.what picks the branch, and any code other
                // than the four listed gets no toast and goes straight on to super.
                new RequestSignCompleteOrNot(new MyHandler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        // Runs before the switch, so the waiting dialog is closed for success and
                        // failure alike.
                        Utils.closeWaitingDialog();
                        switch (msg.what) {
                            case ConnectionConfig.RETURN_SUCCESS://success
                                // On RETURN_SUCCESS, msg.obj holds the parsed response. The list
                                // is reloaded before the menu is dismissed so the screen
                                // underneath shows the new state.
                                SignCompleteOrNotResponseEntity responseEntity = (SignCompleteOrNotResponseEntity) msg.obj;
                                Utils.showToast(responseEntity.getMessage());
                                ((InteractiveAgentActivity) context).getData();
                                WeiwanChengDaiBanMenuPopupwindow2.this.dismiss();
                                break;

                            case ConnectionConfig.CONNECT_FAILURE:
                            case ConnectionConfig.CONNECT_TIME_OUT:
                            case ConnectionConfig.RETURN_FAILURE:
                                // For all three failure codes the text of msg.obj is shown and the
                                // menu stays open, so the user can tap the item again.
                                Utils.showToast(msg.obj.toString());
                                break;
                        }
                        // Called after this class's own handling, so MyHandler's base processing
                        // still runs for every message.
                        super.dispatchMessage(msg);
                    }

                    @Override
                    public void onLoginTimeOut() {
                        // Only delegates to MyHandler and adds no behaviour.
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
                // The whole item is passed under the key "userMyWorkVo", and the receiving screen
                // must read that same key.
                intent.putExtra("userMyWorkVo", data);
                context.startActivity(intent);
                WeiwanChengDaiBanMenuPopupwindow2.this.dismiss();
			}
		});
		
		tv_shanchu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                OperateUserMyWorkByIdRequestEntity requestEntity = new OperateUserMyWorkByIdRequestEntity();
                // Sends the item's tId as modelId with status "3". The response is handled as for
                // the mark item: on success it toasts, reloads through getData and dismisses; on a
                // failure code it toasts and leaves the menu open.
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
                                WeiwanChengDaiBanMenuPopupwindow2.this.dismiss();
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
				// Only closes the menu; nothing is sent.
				WeiwanChengDaiBanMenuPopupwindow2.this.dismiss();
			}
		});
		
	}

	/** The work result that the mark item sends: "1", completed. */
	protected String workResult() {
		return "1";
	}

	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent) {
		// Shows the menu at the bottom centre of the parent's window with no offset, so the anchor
		// view's own position does not matter. If the menu is already showing, the same call
		// dismisses it instead.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			this.dismiss();
		}
	}

}
