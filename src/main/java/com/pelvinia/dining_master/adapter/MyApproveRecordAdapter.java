/*
 * Binds a list of approval records to rows that show the sender's avatar, a type label, the
 * approver line, the content, the date, and like and reply counters. getView reuses each row's
 * child views through a ViewHolder kept in the view tag, then setItemINT attaches a like toggle
 * that calls the save or cancel request and updates the record's counts on success. The reply area
 * depends on whether the logged-in user is the approver: the approver is sent to the appeal log,
 * the star screen or a bottom dialog whose agree and disagree buttons call sendCheckRequest, and
 * anyone else opens the reply check screen. setData swaps the backing list, and callers must call
 * notifyDataSetChanged afterwards for the rows to redraw.
 */
package com.pelvinia.dining_master.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckReplyActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ReplyOrderRecordRequestEntity;
import com.pelvinia.dining_master.model.UserApproveRecordVo;
import com.pelvinia.dining_master.request.RequestReplyOrderRecord1;

import java.util.List;

public class MyApproveRecordAdapter extends BaseAdapter {
	/**
	 * Backing records, indexed directly by row position. The caller's list is held as given, so
	 * the caller's later changes appear at the next redraw.
	 */
	private List<UserApproveRecordVo> list;
	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Holds the most recently built approval dialog; its three button listeners cancel it through
	 * this field.
	 */
	private Dialog mDialog;

	public MyApproveRecordAdapter(Context context, List<UserApproveRecordVo> list) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		// Runs once per adapter, before any getView call uses ImageLoadUtil.imageLoader.
		ImageLoadUtil.initImageLoader(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it moves with the row whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int pos = position;
		final ViewHolder holder;
		// Inflates and looks up children only for a new row; a recycled row takes the cached views
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.my_sp_list_item, null);
			holder.rzlist_item_iv_user_image = (ImageView) convertView.findViewById(R.id.rzlist_item_iv_user_image);
			holder.rzlist_item_tv_username = (TextView) convertView.findViewById(R.id.rzlist_item_tv_username);
			holder.rzlist_item_tv_sataus = (TextView) convertView.findViewById(R.id.rzlist_item_tv_sataus);
			holder.rzlist_item_tv_text1 = (TextView) convertView.findViewById(R.id.rzlist_item_tv_text1);
			holder.rzlist_item_tv_content = (TextView) convertView.findViewById(R.id.rzlist_item_tv_content);
			holder.rzlist_item_tv_file_count = (TextView) convertView.findViewById(R.id.rzlist_item_tv_file_count);
			holder.rzlist_item_tv_date = (TextView) convertView.findViewById(R.id.rzlist_item_tv_date);
			holder.rzlist_item_ll_dianping = (LinearLayout) convertView.findViewById(R.id.rzlist_item_ll_dianping);

			//点赞ll
			holder.rzlist_item_ll_zan = (LinearLayout) convertView.findViewById(R.id.rzlist_item_ll_zan);
			//点赞text
			holder.zan_count = (TextView) convertView.findViewById(R.id.zan_count);
			//点赞的icon
			holder.iv_is_zan = (ImageView) convertView.findViewById(R.id.iv_is_zan);
			//点评的icon
			holder.iv_dianping = (ImageView) convertView.findViewById(R.id.iv_dianping);
			//点评的text
			holder.dianping_count = (TextView) convertView.findViewById(R.id.dianping_count);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Kept final so the click listeners created below can read this row's record.
		final UserApproveRecordVo av = list.get(position);
		//加载点赞和点评的信息
		setItemINT(holder, av);

		// The file count view is hidden on every row.
		holder.rzlist_item_tv_file_count.setVisibility(View.GONE);
		// The avatar path is relative and gets SERVER_URL in front. The null branch sets the
		// default image so a recycled row does not keep the previous avatar.
		if (list.get(position).getComEmployeeVo().getEmployeeUrl() != null) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + list.get(position).getComEmployeeVo().getEmployeeUrl(), holder.rzlist_item_iv_user_image);
		} else {
			holder.rzlist_item_iv_user_image.setImageResource(R.drawable.default_avatar);
		}
		// Only these four type codes set a label; for any other code the text view is cleared.
		if ("2".equals(list.get(position).getDisType())) {
			holder.rzlist_item_tv_sataus.setText("审批");
		} else if ("11".equals(list.get(position).getDisType())) {
			holder.rzlist_item_tv_sataus.setText("请假单");
		} else if ("14".equals(list.get(position).getDisType())) {
			holder.rzlist_item_tv_sataus.setText("申述处理");
		} else if ("21".equals(list.get(position).getDisType())) {
			holder.rzlist_item_tv_sataus.setText("综合加星");
		} else {
			holder.rzlist_item_tv_sataus.setText("");
		}

		holder.rzlist_item_tv_text1.setText("已提交，由" + list.get(position).getApproveEmployeeVo().getEmployeeName() + "审批");
		holder.rzlist_item_tv_content.setText(list.get(position).getContent());
		holder.rzlist_item_tv_username.setText(list.get(position).getComEmployeeVo().getEmployeeName());
		holder.rzlist_item_tv_date.setText(list.get(position).getSendTime());
		// Matches the record's approver against the logged-in user's employee count. Both branches
		// set a new listener, so a recycled row never keeps the previous row's action.
		if(av.getApproveEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())){
			holder.iv_dianping.setImageResource(R.drawable.pifu);
			holder.rzlist_item_ll_dianping.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//如果是申述处理
					if ("14".equals(list.get(pos).getDisType())) {
						context.startActivity(new Intent(context, ShenShuOperateLogActivity.class).putExtra("TYPE", 2).putExtra("APPEALID", av.gettId()));
					} else if ("21".equals(list.get(pos).getDisType())) {
						// otherContent1 must hold integer text, since it is parsed into the STARS
						// extra.
						context.startActivity(new Intent(context, AddStarsActivity.class).putExtra("TID", list.get(pos).gettId()).putExtra("TYPE", 2).putExtra("PROJECT", list.get(pos).getContent()).putExtra("DESCRIBLE", list.get(pos).getOtherContent2()).putExtra("STARS", Integer.parseInt(list.get(pos).getOtherContent1())));
					} else {
						// Every type code other than 14 and 21, including 2 and 11, opens the
						// agree or disagree dialog.
						initShenPiDialog(position);
					}
				}
			});
		}else{
			holder.iv_dianping.setImageResource(R.drawable.huifu);
			holder.rzlist_item_ll_dianping.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// TID is sent here as a string, while the appeal and star screens receive the
					// raw value.
					context.startActivity(new Intent(context, CheckReplyActivity.class).putExtra("TID", list.get(pos).gettId()+"").putExtra("DISTYPE", list.get(pos).getDisType()));
				}
			});
		}

		// Together with the next check, this shows the label "回复" for zero replies and the count
		// otherwise; for example, 3 replies shows "3".
		if(list.get(pos).getReplyNumbers().equals(0)){
			holder.dianping_count.setText("回复");
		}

		if (!list.get(pos).getReplyNumbers().equals(0)) {
			holder.dianping_count.setText(list.get(pos).getReplyNumbers()+"");
		}
		return convertView;
	}

	/**
	 * Replaces the reference only, with no redraw.
	 */
	public void setData(List<UserApproveRecordVo> listSp) {
		list = listSp;
	}

	public static class ViewHolder {
		ImageView rzlist_item_iv_user_image;
		LinearLayout rzlist_item_ll_dianping, rzlist_item_ll_zan, item_workxlist_pifull, item_workxlist_huifull;
		TextView rzlist_item_tv_username, rzlist_item_tv_sataus, rzlist_item_tv_text1, rzlist_item_tv_content, rzlist_item_tv_file_count, rzlist_item_tv_date;
		ImageView item_workxlist_pifuicon, item_workxlist_huifuicon, iv_is_zan, iv_dianping;
		TextView item_workxlist_pifutext, item_workxlist_huifuitext, zan_count,dianping_count;

	}
	//加载点赞和点评的信息
	private void setItemINT(ViewHolder vh, UserApproveRecordVo av) {
		final ViewHolder holder = vh;
		final UserApproveRecordVo alltempvo = av;
		// Zero likes shows the plain icon and the label "赞"; for example, 4 likes shows the liked
		// icon and "4".
		if (alltempvo.getLikeNumbers() == 0) {
			//如果点赞次数为零，显示这个
			holder.iv_is_zan.setImageResource(R.drawable.zan);
			holder.zan_count.setText("赞");
		} else {
			//如果点赞次数不为零，显示这个
			holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
			holder.zan_count.setText(alltempvo.getLikeNumbers() + "");
		}

		holder.rzlist_item_ll_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A value of 1 means the current user has already liked the record, so the click
				// cancels the like; any other value saves a new one.
				if (alltempvo.getIsLike() == 1) {
					Utils.sendRequestCancelUserLike(alltempvo.gettId().toString(), DiningMasterApplication.userInfo.getEmployeeCount()
							, "0", alltempvo.getDisType(), null, new Utils.DoSomething() {
								@Override
								public void onSuccess(Message msg) {
									// The state is checked again so a late or repeated success
									// cannot decrement twice or go below zero. For example, 1 like
									// with isLike 1 becomes 0 likes, isLike 0 and the "赞" label.
									if (alltempvo.getLikeNumbers() > 0 && alltempvo.getIsLike() == 1) {
										alltempvo.setLikeNumbers(alltempvo.getLikeNumbers() - 1);
										alltempvo.setIsLike(0);
										if (alltempvo.getLikeNumbers() == 0) {
											holder.iv_is_zan.setImageResource(R.drawable.zan);
											holder.zan_count.setText("赞");
										} else {
											holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
											holder.zan_count.setText(alltempvo.getLikeNumbers() + "");
										}
										// Redraws every row, rebinding each one from its updated
										// record.
										notifyDataSetChanged();
									}

								}

								@Override
								public void onFail(Message msg) {
									((BaseActivity) context).showErrorDialog(msg.obj.toString());
								}
							});
				} else {
					Utils.sendRequestSaveUserLike(alltempvo.gettId().toString(), DiningMasterApplication.userInfo.getEmployeeCount(),
							"0", alltempvo.getDisType(), null, new Utils.DoSomething() {
								@Override
								public void onSuccess(Message msg) {

									// The state is checked again so a repeated success cannot add
									// a second like.
									if (alltempvo.getIsLike() == 0) {
										holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
										alltempvo.setLikeNumbers(alltempvo.getLikeNumbers() + 1);
										alltempvo.setIsLike(1);
										holder.zan_count.setText(alltempvo.getLikeNumbers() + "");
										notifyDataSetChanged();
									}

								}

								@Override
								public void onFail(Message msg) {
									((BaseActivity) context).showErrorDialog(msg.obj.toString());
								}
							});
				}
			}
		});
	}

	private void initShenPiDialog(final int position){
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_shenpi, null);
		// Builds a new dialog on every call, replacing the one held in mDialog.
		mDialog = new Dialog(context, R.style.MyDialog);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Anchors the dialog at the bottom of the screen and sizes it to the full display width.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);
		TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
		TextView tv_not_sure = (TextView) layout.findViewById(R.id.tv_not_sure);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		// Each button is wired only if the layout contains it.
		if(tv_sure != null){
			tv_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Closes the dialog before the request is sent, so the reply can only be sent
					// once per dialog.
					mDialog.cancel();
					sendCheckRequest("同意",position);
				}
			});
		}

		if(tv_not_sure != null){
			tv_not_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDialog.cancel();
					sendCheckRequest("不同意",position);
				}
			});
		}

		if(tv_cancel != null){
			tv_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
		}
		mDialog.show();
	}
	//发送回复审批的请求
	private void sendCheckRequest(String comment,int position){
		// The reply code is the record's tId and the type is the record's disType as text.
		ReplyOrderRecordRequestEntity re = new ReplyOrderRecordRequestEntity();
		// If any getter here throws, for example on a null tId, only a log line is written and the
		// request is still sent with whatever fields were set.
		try {
			re.setReplyText(comment);
			re.setReplyEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			re.setReplyCode(list.get(position).gettId().toString());
			re.setDisType(list.get(position).getDisType()+"");
		} catch (Exception e) {
			Log.i("XXX", "必选参数出错");
		}
		// Starts the request at once; the result comes back through this handler's
		// dispatchMessage, which only shows a toast and leaves the list unchanged.
		new RequestReplyOrderRecord1(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				// what == 1 reports success; any other result reports failure.
				switch (msg.what) {
					case 1:
						Utils.showToast("审批成功");
						break;

					default:
						Utils.showToast("审批失败");
						break;
				}
			}


		}, re).start();
	}
}
