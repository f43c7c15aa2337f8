/*
 * Binds a list of branch messages (logs, instructions, approvals, shares and monthly or weekly
 * plans) into rows that show the author, time, content, a type label, and reply and like counts.
 * getView fills the recycled ViewHolder and then sets the remaining text. Before that, setItemINT
 * attaches the like toggle and the click on the row's top area. Taps open a detail or reply screen
 * chosen by the item's numeric type. A successful like or unlike changes the AllTempVo in the list
 * and calls notifyDataSetChanged, so the next bind redraws from that item state.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.LogReplyActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareDetailActivity;
import com.pelvinia.dining_master.activity.GroupNoticeDeatailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.LogDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckReplyActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;

import java.util.List;

/**
 * 支部--->消息-介绍适配器
 */
public class BranchMessageAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater layoutInflater;
	/**
	 * Rows are read from this list by position. setData swaps it without a redraw, so callers need
	 * to call notifyDataSetChanged afterwards.
	 */
	private List<AllTempVo> list;


	/**
	 * The image loader is initialised here, so ImageLoadUtil.imageLoader is ready before the first
	 * getView displays an avatar.
	 */
	public BranchMessageAdapter(Context context, List<AllTempVo> list) {
		this.mContext = context;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(context);
		ImageLoadUtil.initImageLoader(this.mContext);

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
		// Positions double as ids, so an id points to a different item once the list is replaced
		// or reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHodler;
		final AllTempVo mContent =  list.get(position);
		// Inflation and the findViewById lookups run only for a new row. Recycled rows reuse the
		// ViewHolder kept in the tag, which is why every field below is set again on each bind.
		if (convertView == null) {
			viewHodler = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.branch_message_list_item, null);						
			viewHodler.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_bMessage);
			viewHodler.userName = (TextView) convertView.findViewById(R.id.tv_userName_bMessage);
			viewHodler.tvData = (TextView) convertView.findViewById(R.id.tv_date_bMessage);
			viewHodler.tvTitle = (TextView) convertView.findViewById(R.id.tv_title_bMessage);
			viewHodler.tvStatus = (TextView) convertView.findViewById(R.id.tv_sataus_bMessage);
			viewHodler.tvContent = (TextView) convertView.findViewById(R.id.tv_content_bMessage);
			viewHodler.tvSignIn = (TextView) convertView.findViewById(R.id.tv_signIn_bMessage);
			viewHodler.ivfile_bMessage = (TextView) convertView.findViewById(R.id.tv_file_bMessage);
			viewHodler.ll_reply_bMessage = (LinearLayout) convertView.findViewById(R.id.ll_reply_bMessage);//回复布局
			viewHodler.ll_zan_bMessage = (LinearLayout) convertView.findViewById(R.id.ll_zan_bMessage);//点赞布局
			viewHodler.iv_dianping = (ImageView) convertView.findViewById(R.id.iv_dianping);//点评
			viewHodler.huifu_count = (TextView) convertView.findViewById(R.id.huifu_count);//回复数	
			
			viewHodler.is_zan = (ImageView) convertView.findViewById(R.id.iv_is_zan);
			viewHodler.zan_count = (TextView) convertView.findViewById(R.id.zan_count);
			viewHodler.rl_top_bMessage = (RelativeLayout) convertView.findViewById(R.id.rl_top_bMessage2);
			
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHolder) convertView.getTag();
		}
		
		final AllTempVo  av = list.get(position);

		
		// setItemINT attaches the like and top-area click listeners and sets a first like icon.
		// The like block further down runs later, so its icon and count are what the row finally
		// shows.
		setItemINT(viewHodler, av);
			
		// Avatar paths are relative and get SERVER_URL prefixed. A null path falls back to the
		// default avatar.
		if (mContent.getEmployeeUrl() != null) {
		    	ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + mContent.getEmployeeUrl(), viewHodler.ivPhoto);
		   } else {
		    	viewHodler.ivPhoto.setImageResource(R.drawable.default_avatar);
		}
		if (list.get(position) != null && list.get(position).getEmployeeName() != null) {			
			viewHodler.userName.setText(list.get(position).getEmployeeName());
		} else {
			viewHodler.userName.setText("");
		}
		viewHodler.tvData.setText(mContent.getCreateTime());
		viewHodler.tvContent.setText("");
		// Content over 250 characters is cut. For example, 300 characters become the first 250
		// plus "...", and null content leaves the field blank.
		if (mContent.getContent() != null) {
			if (mContent.getContent().length() > 250) {
				viewHodler.tvContent.setText(mContent.getContent().substring(0,250)+"...");			
			}else {
				viewHodler.tvContent.setText(mContent.getContent());			
			}		
		}
		
		// The title and status are reset first because the row may be recycled. A type with no
		// branch below, such as 6, shows an empty label and a visible but blank title.
		viewHodler.tvTitle.setVisibility(View.VISIBLE);
		viewHodler.tvStatus.setText("");
		viewHodler.tvTitle.setText("");
		// Types 0, 1, 2, 9 and 10 read getExecutor().getEmployeeName(), so items of those types
		// need an executor set.
		if (mContent.getType() == 0) {
			viewHodler.tvStatus.setText("日志");
			viewHodler.tvTitle.setText("该日志由"+mContent.getExecutor().getEmployeeName()+"点评");					
		}else if (mContent.getType() == 1) {
			viewHodler.tvStatus.setText("指令");
			viewHodler.tvTitle.setText("该指令由"+mContent.getExecutor().getEmployeeName()+"执行");				
		}else if (mContent.getType() == 2) {
			viewHodler.tvStatus.setText("审批");
			viewHodler.tvTitle.setText("已提交，待"+mContent.getExecutor().getEmployeeName()+"审批");			
		}else if (mContent.getType() == 3) {
			viewHodler.tvStatus.setText("分享");
			viewHodler.tvTitle.setVisibility(View.GONE);			
		}else if (mContent.getType() == 9) {
			viewHodler.tvStatus.setText("月计划");
			viewHodler.tvTitle.setText("该日志由"+mContent.getExecutor().getEmployeeName()+"点评");					
		}else if (mContent.getType() == 10) {
			viewHodler.tvStatus.setText("周计划");
			viewHodler.tvTitle.setText("该日志由"+mContent.getExecutor().getEmployeeName()+"点评");					
		}
		// Log-like types 0, 9 and 10 pass the whole item and its type as a string. Instructions
		// and approvals pass only the id. Shares (type 3) and any other type open nothing here.
		viewHodler.ll_reply_bMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mContent.getType() == 0||mContent.getType() == 9||mContent.getType() == 10) {
					mContext.startActivity(new Intent(mContext, LogReplyActivity.class).putExtra("UserDailyRecordVo", mContent).putExtra("type", mContent.getType()+""));
				}else if (mContent.getType() == 1) {	
					mContext.startActivity(new Intent(mContext, OrderReplyActivity.class).putExtra("TID", mContent.gettId()));
				}else if (mContent.getType() == 2) {//审批
					mContext.startActivity(new Intent(mContext, CheckReplyActivity.class).putExtra("TID", mContent.gettId()).putExtra("DISTYPE", mContent.getType()+""));
				}
			}
		});		
		viewHodler.iv_dianping.setImageResource(R.drawable.huifu);
		// With zero replies the label reads "回复" instead of a number.
		if (av.getReplyNumbers() == 0) {
			viewHodler.huifu_count.setText("回复");
		}else {
			viewHodler.huifu_count.setText(av.getReplyNumbers()+"");
		}		
		
		// The icon here follows whether the current user liked the item; the count shows all likes.
		if (mContent.getLikeNumbers() != 0) {
			// Worked cases: likeNumbers 3 with islike 1 shows the liked icon and "3". likeNumbers
			// 0 shows the plain icon and "0", whatever islike holds.
			viewHodler.is_zan.setImageResource(mContent.getIslike() == 1 ? R.drawable.icon_yizan : R.drawable.zan);
			viewHodler.zan_count.setText(mContent.getLikeNumbers()+"");
		}else {
			viewHodler.is_zan.setImageResource(R.drawable.zan);
			viewHodler.zan_count.setText("0");
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public ImageView ivPhoto;//头像
		public TextView userName;//名字
		public TextView tvData;//时间
		public TextView tvStatus;//类型
		public TextView ivfile_bMessage;//附件		
		public TextView tvContent;//内容
		public TextView tvTitle;//日志标题
		public TextView tvSignIn;
		
		public LinearLayout ll_reply_bMessage;//回复
		public ImageView iv_dianping;//点评
		public TextView huifu_count;//回复条数
		
		public LinearLayout ll_zan_bMessage;//点赞	
		public ImageView is_zan;//　点赞
		public TextView zan_count;//　点赞数
		
		public RelativeLayout rl_top_bMessage;//最上面
	}

	public void setData(List<AllTempVo> mList) {
		list = mList;
	}
	
	/**
	 * Gives the item's own state to a like toggle that sends a save request or a cancel request.
	 * It also gives the top area a click that opens the item's detail screen.
	 */
	private void setItemINT(final ViewHolder holder,final AllTempVo item) {
		final ViewHolder viewHolder = holder;
		final AllTempVo  tempVo = item;
		if (tempVo.getIslike()==1) {
			viewHolder.is_zan.setImageResource(R.drawable.icon_yizan);
			viewHolder.zan_count.setText(tempVo.getLikeNumbers()+"");			
			// A liked item gets no like listener. Clearing it also removes any listener left on a
			// recycled row from an earlier item.
			viewHolder.ll_zan_bMessage.setOnClickListener(null);
		}else{
			viewHolder.ll_zan_bMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点赞
					if (tempVo.getIslike() == 1) {
						// Islike is read again at click time, so the branch follows the item's
						// state when tapped, not when bound.
						Utils.sendRequestCancelUserLike(tempVo.gettId(),
								DiningMasterApplication.userInfo.getEmployeeCount(),
								"0", tempVo.getType()+"",null,
								new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										// The guard applies the change only if the item is still
										// liked with a positive count, so it is not decremented
										// twice. For example, a count of 1 becomes 0, and the row
										// then shows the plain icon and "赞".
										if (tempVo.getLikeNumbers()>0&&tempVo.getIslike()==1) {
												Utils.showToast("取消点赞成功");
												tempVo.setLikeNumbers(
														tempVo.getLikeNumbers() - 1);
												tempVo.setIslike(0);
												if (tempVo.getLikeNumbers() == 0) {
													viewHolder.is_zan.setImageResource(R.drawable.zan);
													viewHolder.zan_count.setText("赞");
												}else{
													viewHolder.is_zan.setImageResource(R.drawable.icon_yizan);
													viewHolder.zan_count.setText(tempVo.getLikeNumbers()+"");
												}
												// Rebinding every row makes getView and setItemINT
												// reapply the new state, including which like
												// listener the row carries.
												notifyDataSetChanged();
										}
										
									}

									// The error text comes from msg.obj. The cast requires the
									// adapter's context to be a BaseActivity.
									@Override
									public void onFail(Message msg) {
										((BaseActivity) mContext).showErrorDialog(msg.obj.toString());
									}
								});
						
					} else {
						Utils.sendRequestSaveUserLike(tempVo.gettId(),
								DiningMasterApplication.userInfo.getEmployeeCount(),
								"0", tempVo.getType() +"",null,
								new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										// Only an item that is still unliked is counted. For
										// example, 4 likes become 5 and islike becomes 1, after
										// which the rebind removes the like listener.
										if (tempVo.getIslike() == 0) {
											Utils.showToast("点赞成功");
											viewHolder.is_zan.setImageResource(R.drawable.icon_yizan);
											tempVo.setLikeNumbers(
													tempVo.getLikeNumbers() + 1);
											tempVo.setIslike(1);
											viewHolder.zan_count.setText(tempVo.getLikeNumbers()+"");
											notifyDataSetChanged();
										}
										
									}

									@Override
									public void onFail(Message msg) {
										((BaseActivity) mContext).showErrorDialog(msg.obj.toString());
									}
								});
					} 
				}
			});	
		}
		
		// Log-like types pass DISTYPE as their own type and approvals pass "2". Group notices
		// (type 6) open their own detail screen. Any type not listed opens nothing.
		viewHolder.rl_top_bMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tempVo.getType() == 0||tempVo.getType() == 9||tempVo.getType() == 10) {
					mContext.startActivity(new Intent(mContext, LogDetailActivity.class).putExtra("TID", tempVo.gettId()).putExtra("DISTYPE", tempVo.getType()+""));
				}else if (tempVo.getType() == 1) {//指令
					mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("TID", tempVo.gettId()));
				}else if (tempVo.getType() == 2) {//审批
					mContext.startActivity(new Intent(mContext, CheckDetailActivity.class).putExtra("TID", tempVo.gettId()).putExtra("DISTYPE", "2"));
				}else if (tempVo.getType() == 3) {//分享
					mContext.startActivity(new Intent(mContext, ShareDetailActivity.class).putExtra("TID", tempVo.gettId()));
				}else if (tempVo.getType() == 6) {//群公告
					mContext.startActivity(new Intent(mContext, GroupNoticeDeatailActivity.class).putExtra("TID", tempVo.gettId()));
				}
			}
		});
	}

	

}
