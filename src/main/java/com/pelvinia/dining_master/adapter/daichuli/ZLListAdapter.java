/*
 * Binds a list of UserOrderRecordVo records to recycled row views. getView reuses or inflates a
 * row and caches its child views in a Holder, then initView fills it from the record at that
 * position. Each row shows the sender's avatar, name and time, a status label and summary built
 * from the order status code, the content, a reply control and a like control. The reply controls
 * open a bottom dialog from initReplyDialog that starts OrderReplyActivity with the record's id.
 * The like control sends a save or cancel request through Utils and updates the record, and the
 * row if it still shows that record.
 */
package com.pelvinia.dining_master.adapter.daichuli;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UserOrderRecordVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ZLListAdapter extends BaseListAdapter<UserOrderRecordVo> {

	private LayoutInflater mInflater = null;
	private ImageLoader imageLoader = null;

	/**
	 * mContext is set by the BaseListAdapter constructor, so the inflater and the image loader's
	 * default configuration can only be built after super(context).
	 */
	public ZLListAdapter(Context context) {
		super(context);

		mInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Child views are looked up only when a row is first inflated; a reused row brings its
		// Holder through the view tag, so every inflated row must carry this tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_lv_dachuli, null);
			holder = new Holder();
			
			holder.rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_ild_main);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_ild_pic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_ild_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_ild_time);

			holder.ll_type = (LinearLayout) convertView.findViewById(R.id.ll_ild_type);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_ild_type);
			holder.tv_type_state = (TextView) convertView.findViewById(R.id.tv_ild_type_state);
			holder.rb_rate = (RatingBar) convertView.findViewById(R.id.rb_ild_rate);
			
			holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_ild_tag);
			holder.tv_tag_yichaoshi = (TextView) convertView.findViewById(R.id.tv_ild_yichaoshi);
			
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_ild_content);
			
			holder.ll_rizhi = (LinearLayout) convertView.findViewById(R.id.ll_ild_rizhi);
			holder.ll_zhiling = (LinearLayout) convertView.findViewById(R.id.ll_ild_zhiling);
			holder.ll_shenpi = (LinearLayout) convertView.findViewById(R.id.ll_ild_shenpi);
			holder.ll_have = (LinearLayout) convertView.findViewById(R.id.ll_ild_have);
			holder.tv_have = (TextView) convertView.findViewById(R.id.tv_ild_have);
			
			holder.ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_ild_zan);
			holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_ild_zan);
			holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_ild_zan);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		initView(holder, position);
		return convertView;
	}

	/**
	 * Each section has its own try block, so a null nested object such as a missing employee
	 * record only skips that section and logs it, and the rest of the row still binds.
	 */
	private void initView(final Holder holder, final int position) {
		final UserOrderRecordVo data = getData().get(position);
		// Overwritten on every bind, so it holds the id of the most recently bound record, not of
		// any particular row.
		id = data.gettId();
		// Recycled rows keep the visibility set for their previous record, so every optional
		// control is reset before this record decides what to show.
		hideAllSelectLayout(holder);
		
		try {
			// The image URL is SERVER_URL followed by the record's relative path; nothing is
			// loaded when that path is empty.
			if (!TextUtils.isEmpty(data.getComEmployeeVo().getEmployeeUrl())) {
				imageLoader.displayImage(ConnectionType.SERVER_URL + data.getComEmployeeVo().getEmployeeUrl(), holder.iv_pic);
			}
		} catch (Exception e) {
			Log.i("XXX", "头像加载出错");
		}
		try {
			holder.tv_name.setText(data.getComEmployeeVo().getEmployeeName());
		} catch (Exception e) {
			Log.i("XXX", "名字加载出错");
		}
		try {
			holder.tv_time.setText(data.getSendTime());
		} catch (Exception e) {
			Log.i("XXX", "发送时间加载出错");
		}
		try {
			holder.tv_type.setText("指令");
			// Spaces are removed before parsing, so " 1 " reads as 1. Text that is not a number
			// throws and is logged. Values other than 0, 1 and 2 leave the label blank.
			holder.tv_type_state.setText("");
			switch (Integer.parseInt(data.getOrderStatus().trim().replace(" ", ""))) {
			case 0:
				holder.tv_type_state.setText("执行中");
				break;
			case 1:
				// The span covers characters 0 to 2 of the three-character label, so only the
				// first two characters take the colour and the third keeps the view's default.
				SpannableStringBuilder spannable1 = new SpannableStringBuilder("已完成");
				spannable1.setSpan(
						new ForegroundColorSpan(Color.parseColor("#3595F9")), 0, 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.tv_type_state.setText(spannable1);
				break;
			case 2:
				SpannableStringBuilder spannable2 = new SpannableStringBuilder("已超时");
				spannable2.setSpan(
						new ForegroundColorSpan(Color.parseColor("#F95657")), 0, 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.tv_type_state.setText(spannable2);
				break;
			}
		} catch (Exception e) {
			Log.i("XXX", "指令状态加载出错");
		}
		try {
			// Cleared first so that a recycled row shows no summary when the executor name or
			// finish time is null.
			holder.tv_tag.setText("");
			if (data.getExecutorEmployeeVo().getEmployeeName() != null && data.getFinishTime() != null) {
				String text = "该指令由" + data.getExecutorEmployeeVo().getEmployeeName() + "执行，应于" + data.getFinishTime() + "前完成,";
				// spanlength marks where the status suffix begins. For status 2 with a
				// 20-character prefix, the red span runs from 20 to 26 and covers only the
				// six-character suffix.
				int spanlength = text.length();
				// The status is parsed again here. If it is not numeric, the exception comes after
				// the prefix is built but before setText, so the tag stays empty.
				switch (Integer.parseInt(data.getOrderStatus().trim().replace(" ", ""))) {
				case 0:
					text += "指令正在执行中";
					holder.tv_tag.setText(text);
					break;
				case 1:
					text += "该指令已完成";
					holder.tv_tag.setText(text);
					break;
				case 2:
					text += "该指令已超时";
					SpannableStringBuilder spannable = new SpannableStringBuilder(text);
					spannable.setSpan(
							new ForegroundColorSpan(Color.parseColor("#F95657")), spanlength,
							text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_tag.setText(spannable);
					break;
				}
			}
			
		} catch (Exception e) {
			Log.i("XXX", "指令概述加载出错");
		}
		try {
			holder.tv_content.setText(data.getOrderContent());
		} catch (Exception e) {
			Log.i("XXX", "指令详情加载出错");
		}
		try {
			// With replies, ll_have shows the count; without, ll_zhiling is shown instead. Both
			// open the same dialog. The listener is set again on each bind so that it captures
			// this row's current record rather than a recycled one.
			if (data.getReplyNumbers() > 0) {
				holder.tv_have.setText(""+getData().get(position).getReplyNumbers());
				holder.ll_have.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						initReplyDialog(data);
					}
				});
				holder.ll_zhiling.setVisibility(View.INVISIBLE);
				holder.ll_have.setVisibility(View.VISIBLE);
			}else {
				holder.ll_zhiling.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						initReplyDialog(data);
					}
				});
				holder.ll_have.setVisibility(View.INVISIBLE);
				holder.ll_zhiling.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Log.i("XXX", "左按钮初始化出错");
		}
		// The icon and label follow the like count, not getIsLike: a count of 0 shows the plain
		// icon and label, and any other count shows the filled icon with the number.
		if (data.getLikeNumbers() == 0) {
			holder.iv_zan.setImageResource(R.drawable.zan);
			holder.tv_zan.setText("赞");
		} else {
			holder.iv_zan.setImageResource(R.drawable.icon_yizan);
			holder.tv_zan.setText(data.getLikeNumbers() + "");
		}
		// The tag records which item the row shows, so the asynchronous like callbacks can tell
		// whether the row has since been recycled for another record.
		holder.ll_zan.setTag(data);
		holder.ll_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getIsLike() == 1 sends a cancel request; any other value sends a save request.
				// Both pass the record id, the current user's employee count and the constants "0"
				// and "1".
				if (data.getIsLike() == 1) {
					Utils.sendRequestCancelUserLike(data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "1", null, new Utils.DoSomething() {
						@Override
						public void onSuccess(Message msg) {
							Utils.showToast("取消点赞成功");
							// The record is always updated, so the new count appears on the next
							// bind. The view is changed only if its tag is still this same record,
							// compared by identity.
							data.setLikeNumbers(data.getLikeNumbers()-1);
							data.setIsLike(0);
							if (holder.ll_zan.getTag() != data) {
								return;
							}
							if (data.getLikeNumbers() == 0) {
								holder.iv_zan.setImageResource(R.drawable.zan);
								holder.tv_zan.setText("赞");
							} else {
								holder.iv_zan.setImageResource(R.drawable.icon_yizan);
								holder.tv_zan.setText(data.getLikeNumbers() + "");
							}
						}
						// The failure message comes from msg.obj and is shown by casting mContext,
						// so this adapter must be built with a BaseActivity.
						@Override
						public void onFail(Message msg) {
							((BaseActivity)mContext).showErrorDialog(msg.obj.toString());
						}
					});
				}else {
					Utils.sendRequestSaveUserLike(data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0","1",null,new Utils.DoSomething() {
						@Override
						public void onSuccess(Message msg) {
							Utils.showToast("点赞成功");
							data.setLikeNumbers(data.getLikeNumbers()+1);
							data.setIsLike(1);
							if (holder.ll_zan.getTag() != data) {
								return;
							}
							holder.iv_zan.setImageResource(R.drawable.icon_yizan);
							holder.tv_zan.setText(data.getLikeNumbers() + "");
						}
						@Override
						public void onFail(Message msg) {
							((BaseActivity)mContext).showErrorDialog(msg.obj.toString());
						}
					});
				}
			}
		});
		
		//判断指令的时间是否超时
		if (!TextUtils.isEmpty(data.getFinishTime())) {
			// If parsing fails, datereq keeps the current time it was created with.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年mm月dd日HH:mm");
			Date datereq = new Date();
			try {
				datereq = sdf.parse(data.getFinishTime());
			} catch (ParseException e2) {
				Log.e("ZLAdapter", "时间转换失败");
				e2.printStackTrace();
			}
			Date dateNow = new Date();
			if (dateNow.after(datereq)) {
			}
		}
	}

	/**
	 * INVISIBLE keeps each control's space in the layout, while GONE removes tv_tag_yichaoshi
	 * entirely. In this adapter only ll_zhiling and ll_have are ever made visible again.
	 */
	private void hideAllSelectLayout(Holder holder) {
		holder.ll_rizhi.setVisibility(View.INVISIBLE);
		holder.ll_zhiling.setVisibility(View.INVISIBLE);
		holder.ll_shenpi.setVisibility(View.INVISIBLE);
		holder.ll_have.setVisibility(View.INVISIBLE);
		
		holder.tv_tag_yichaoshi.setVisibility(View.GONE);
	}

	/**
	 * Caches the child views of one row. It is stored as the row's tag so that a reused row skips
	 * findViewById.
	 */
	private class Holder {
		public RelativeLayout rl_main;
		public ImageView iv_pic;
		public TextView tv_name;
		public TextView tv_time;
		public LinearLayout ll_type;
		public TextView tv_type;
		public TextView tv_type_state;
		public RatingBar rb_rate;
		
		public TextView tv_tag;
		public TextView tv_tag_yichaoshi;
		
		public TextView tv_content;
		
		public LinearLayout ll_rizhi;
		public LinearLayout ll_zhiling;
		public LinearLayout ll_shenpi;
		public LinearLayout ll_have;
		public TextView tv_have;
		
		public LinearLayout ll_zan;
		public ImageView iv_zan;
		public TextView tv_zan;
	}
	
	
	/**
	 * Builds a new dialog on each call and stores it in mDialog. The button listeners cancel
	 * mDialog, which is the dialog most recently opened. The window sits at the bottom and spans
	 * the full display width.
	 */
	private void initReplyDialog(final UserOrderRecordVo data) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_select, null);
		mDialog = new Dialog(mContext, R.style.MyDialog);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);

		TextView tv_report_results = (TextView) view.findViewById(R.id.tv_report_results);
		TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		

		// Compares the current user's employee count with the record's executor: the executor sees
		// the report-results button, and anyone else sees the reply button. Both buttons start
		// OrderReplyActivity with the record id under the "TID" extra. The button not chosen keeps
		// the visibility set in the layout.
		if (DiningMasterApplication.userInfo.getEmployeeCount().equals(data.getExecutor())) {
			tv_report_results.setVisibility(View.VISIBLE);
			if (tv_report_results != null) {
				tv_report_results.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mContext.startActivity(new Intent(mContext, OrderReplyActivity.class).putExtra("TID", data.gettId()));
						mDialog.cancel();
					}
				});
			}
		} else {
			tv_reply.setVisibility(View.VISIBLE);
		}
		if (tv_reply != null) {
			tv_reply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
					mContext.startActivity(new Intent(mContext,OrderReplyActivity.class).putExtra("TID", data.gettId()));
				}
			});
		}
		if (tv_cancel != null) {
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
		}
		mDialog.show();
	}
	/**
	 * Shared by initReplyDialog and its listeners. It holds only the last dialog built.
	 */
	private Dialog mDialog;
	private String id ;
	
	@SuppressWarnings("unused")
	private Calendar calendar;
	@SuppressWarnings("unused")
	private int year;
	@SuppressWarnings("unused")
	private int month;
	@SuppressWarnings("unused")
	private int day;
	@SuppressWarnings("unused")
	private int hour;
	@SuppressWarnings("unused")
	private int minute;
	
}
