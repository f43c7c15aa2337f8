/*
 * Binds each saved draft to a list row and wires two row actions. Rows show the logged-in user's
 * name and avatar, taken from the application-wide user info rather than from the draft. They also
 * show the draft's content, a label chosen by its numeric type, and its creation time. The delete
 * action sends a request keyed by the draft's tId and type, then asks the hosting DraftBoxActivity
 * to reload, which can hand a new list to setData. The re-edit action opens the send screen that
 * matches the draft's type and passes the draft's fields as intent extras.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.DraftBoxActivity;
import com.pelvinia.dining_master.activity.OrderSendActivity;
import com.pelvinia.dining_master.activity.PublishLogActivity;
import com.pelvinia.dining_master.activity.SendMonthPlanActivity;
import com.pelvinia.dining_master.activity.SendShareActivity;
import com.pelvinia.dining_master.activity.SendShenPiActivity;
import com.pelvinia.dining_master.activity.SendWeekPlanActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.EditDraftInfoRequestEntity;
import com.pelvinia.dining_master.model.EditDraftInfoResponseEntity;
import com.pelvinia.dining_master.request.RequestDeleteDraft;

import java.util.List;

public class DrafboxListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Public, so callers can read or replace it directly; setData is the path that also refreshes
	 * the list view.
	 */
	public List<AllTempVo> list;

	public DrafboxListAdapter(Context context, List<AllTempVo> list) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
		// Initialises the shared image loader before any row calls displayImage on it for the
		// avatar.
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
		// Ids are plain positions, so they do not stay attached to a draft when setData removes or
		// reorders entries.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated once and their child views cached in a ViewHolder on the tag; recycled
		// rows reuse that holder, so every shown field below is set again on each call.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.drafbox_list_item,
					null);
			holder.drafbox_list_item_iv_user_image = (ImageView) convertView
					.findViewById(R.id.drafbox_list_item_iv_user_image);
			holder.drafbox_list_item_tv_username = (TextView) convertView
					.findViewById(R.id.drafbox_list_item_tv_username);
			holder.drafbox_list_item_tv_sataus = (TextView) convertView
					.findViewById(R.id.drafbox_list_item_tv_sataus);
			holder.drafbox_list_item_tv_content = (TextView) convertView
					.findViewById(R.id.drafbox_list_item_tv_content);
			holder.drafbox_list_item_tv_file_count = (TextView) convertView
					.findViewById(R.id.drafbox_list_item_tv_file_count);
			holder.drafbox_list_item_tv_date = (TextView) convertView
					.findViewById(R.id.drafbox_list_item_tv_date);
			holder.drafbox_list_item_chongxinbianji = (LinearLayout) convertView
					.findViewById(R.id.drafbox_list_item_chongxinbianji);
			holder.drafbox_list_item_delete = (LinearLayout) convertView
					.findViewById(R.id.drafbox_list_item_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Name and avatar come from the current user, not from the draft, so every row shows the
		// same person.
		holder.drafbox_list_item_tv_username.setText(DiningMasterApplication.userInfo.getEmployeeName());
		holder.drafbox_list_item_tv_content.setText(list.get(position)
				.getContent());
		// The avatar is requested only when a URL is present; the stored relative path is appended
		// to the server base URL.
		if (!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeUrl())) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + DiningMasterApplication.userInfo.getEmployeeUrl(),
					holder.drafbox_list_item_iv_user_image,
					ImageLoadUtil.options);
		}
		// Maps the draft's type code to a label: for example type 10 gets the week-plan label, and
		// a code with no case, such as 4, falls to the unknown-type label.
		switch (list.get(position).getType()) {
		case 0:
			holder.drafbox_list_item_tv_sataus.setText("日志");
			break;
		case 1:
			holder.drafbox_list_item_tv_sataus.setText("指令");
			break;
		case 2:
			holder.drafbox_list_item_tv_sataus.setText("审批");
			break;
		case 3:
			holder.drafbox_list_item_tv_sataus.setText("分享");
			break;
		case 6:
			holder.drafbox_list_item_tv_sataus.setText("群通知");
			break;
		case 9:
			holder.drafbox_list_item_tv_sataus.setText("日志-月计划");
			break;
		case 10:
			holder.drafbox_list_item_tv_sataus.setText("日志-周计划");
			break;
		default:
			holder.drafbox_list_item_tv_sataus.setText("未知类型");
			break;
		}

		holder.drafbox_list_item_tv_date.setText(list.get(position)
				.getCreateTime());
		// Listeners are attached again on every bind so the captured position matches the draft
		// this recycled view now shows.
		holder.drafbox_list_item_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The draft is identified to the server only by its tId and type.
				EditDraftInfoRequestEntity re = new EditDraftInfoRequestEntity();
				re.settId(list.get(position).gettId());
				re.setType(list.get(position).getType());

				new RequestDeleteDraft(new MyHandler() {
					@Override
					public void dispatchMessage(Message msg) {
						// The waiting dialog is closed for every message before the result code is
						// examined.
						Utils.closeWaitingDialog();
						switch (msg.what) {
						// Code 1 shows the server's message and reloads through the activity;
						// other codes only close the dialog. The cast requires the adapter to have
						// been built with a DraftBoxActivity context, otherwise it throws
						// ClassCastException.
						case 1:
							EditDraftInfoResponseEntity responseEntity = (EditDraftInfoResponseEntity) msg.obj;
							Utils.showToast("删除草稿" + responseEntity.getMessage());
							((DraftBoxActivity)context).getData();
							break;

						default:
							break;
						}
						// Passing the message on lets MyHandler's own dispatch run after this
						// handling.
						super.dispatchMessage(msg);
					}
				}, re).start();
			}

		});

		holder.drafbox_list_item_chongxinbianji.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Each handled type opens its own screen with the same extras: CONTENT,
						// DRAFT set to 1, TID, DISTYPE carrying the type code, and POSITION. Types
						// without a branch here, such as 6, open nothing.
						if (list.get(position).getType() == 0) { // 日志
							context.startActivity(new Intent(context,
									PublishLogActivity.class).putExtra(
									"CONTENT", list.get(position).getContent())
									.putExtra("DRAFT", 1).putExtra("TID",list.get(position).gettId()).putExtra("DISTYPE", list.get(position).getType()).putExtra("POSITION", position));
						} else if (list.get(position).getType() == 1) { // 指令
							context.startActivity(new Intent(context,
									OrderSendActivity.class).putExtra(
									"CONTENT", list.get(position).getContent())
									.putExtra("DRAFT", 1).putExtra("TID",list.get(position).gettId()).putExtra("DISTYPE", list.get(position).getType()).putExtra("POSITION", position));
						} else if (list.get(position).getType() == 2) { // 审批
							context.startActivity(new Intent(context,
									SendShenPiActivity.class).putExtra(
									"CONTENT", list.get(position).getContent())
									.putExtra("DRAFT", 1).putExtra("TID",list.get(position).gettId()).putExtra("DISTYPE", list.get(position).getType()).putExtra("POSITION", position));
						} else if (list.get(position).getType() == 3) { // 分享
							context.startActivity(new Intent(context,
									SendShareActivity.class).putExtra("CONTENT",
									list.get(position).getContent())
									.putExtra("DRAFT", 1).putExtra("TID",list.get(position).gettId()).putExtra("DISTYPE", list.get(position).getType()).putExtra("POSITION", position));
						}else if (list.get(position).getType() == 9) { // 月计划
							context.startActivity(new Intent(context,
									SendMonthPlanActivity.class).putExtra(
									"CONTENT", list.get(position).getContent())
									.putExtra("DRAFT", 1).putExtra("TID",list.get(position).gettId()).putExtra("DISTYPE", list.get(position).getType()).putExtra("POSITION", position));
						}else if (list.get(position).getType() == 10) { // 周计划
							context.startActivity(new Intent(context,
									SendWeekPlanActivity.class).putExtra(
									"CONTENT", list.get(position).getContent())
									.putExtra("DRAFT", 1).putExtra("TID",list.get(position).gettId()).putExtra("DISTYPE", list.get(position).getType()).putExtra("POSITION", position));
						}
					}

				});

		return convertView;
	}

	/**
	 * Keeps the given list itself, not a copy, and notifies observers so the ListView redraws with
	 * it.
	 */
	public void setData(List<AllTempVo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Caches the child views of one inflated row so findViewById runs only when a row is first
	 * created.
	 */
	public static class ViewHolder {
		ImageView drafbox_list_item_iv_user_image;
		TextView drafbox_list_item_tv_username;// 用户名
		TextView drafbox_list_item_tv_sataus;// 状态
		TextView drafbox_list_item_tv_content;// 正文

		TextView drafbox_list_item_tv_file_count; // 文件数目
		TextView drafbox_list_item_tv_text1;
		TextView drafbox_list_item_tv_date; // 日期

		LinearLayout drafbox_list_item_chongxinbianji; // 重新编辑
		LinearLayout drafbox_list_item_delete; // 删除
	}

}
