/*
 * Feeds a list of announcement records into list rows, each showing the poster's avatar and name,
 * the content, the send time, a reply count and a like count. getView inflates or recycles a row
 * through a ViewHolder, fills it from the record at that position, and wires the reply area to
 * open NoticeReplyActivity for that record. setItemINT draws the like state and makes the like
 * area send a like or unlike request through Utils. On success it updates the record itself and
 * refreshes the list; on failure it shows an error dialog on the hosting activity.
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
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.NoticeReplyActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UserAnnoucementVo;

import java.util.List;

/**
 * 公告适配器初始化
 */
public class MyAnnoucementAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;

	/**
	 * Backing list read by every adapter method; the list passed in is kept as is, not copied, so
	 * its size and order set the rows.
	 */
	private List<UserAnnoucementVo> listGg;
	private Context context;


	public MyAnnoucementAdapter(Context context,

			List<UserAnnoucementVo> list) {
		this.context = context;
		layoutInflater =LayoutInflater.from(context);
		this.listGg = list;
		// Prepares the shared image loader used for the avatars in getView.
		ImageLoadUtil.initImageLoader(context);

	}

	@Override
	public int getCount() {
		return listGg.size();
	}

	@Override
	public Object getItem(int position) {
		return listGg.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final   ViewHolder holder;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.my_gg_list_item,
					null);
			// 头像
			holder.rzlist_item_iv_user_image = (ImageView) convertView
					.findViewById(R.id.rzlist_item_iv_user_image);
			// 用户名
			holder.rzlist_item_tv_username = (TextView) convertView
					.findViewById(R.id.rzlist_item_tv_username);
			// 状态
			holder.rzlist_item_tv_sataus = (TextView) convertView
					.findViewById(R.id.rzlist_item_tv_sataus);
			// 文本
			holder.rzlist_item_tv_text1 = (TextView) convertView
					.findViewById(R.id.rzlist_item_tv_text1);
			// 内容
			holder.rzlist_item_tv_content = (TextView) convertView
					.findViewById(R.id.rzlist_item_tv_content);
			// 文件数
			holder.rzlist_item_tv_file_count = (TextView) convertView
					.findViewById(R.id.rzlist_item_tv_file_count);
			// 时间
			holder.rzlist_item_tv_date = (TextView) convertView
					.findViewById(R.id.rzlist_item_tv_date);
			//评论
			holder.rzlist_item_ll_dianping=(LinearLayout)convertView.findViewById(R.id.rzlist_item_ll_dianping);
			holder.rzlist_item_ll_zan=(LinearLayout)convertView.findViewById(R.id.rzlist_item_ll_zan);
			holder.zan_count=(TextView)convertView.findViewById(R.id.zan_count);
			holder.iv_is_zan=(ImageView)convertView.findViewById(R.id.iv_is_zan);
			holder.iv_dianping=(ImageView)convertView.findViewById(R.id.iv_dianping);
			holder.dianping_count=(TextView)convertView.findViewById(R.id.dianping_count);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Every view is rebound on each call, because a recycled row may still show another
		// record's values.
		final UserAnnoucementVo av = listGg.get(position);
		setItemINT(holder,av);
		// A null avatar path falls back to the bundled default image; otherwise the path is
		// appended to the server base URL.
		if (listGg.get(position).getComEmployeeVo().getEmployeeUrl() != null) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL
							+ listGg.get(position).getComEmployeeVo().getEmployeeUrl(),
					holder.rzlist_item_iv_user_image);
		} else {
			holder.rzlist_item_iv_user_image
					.setImageResource(R.drawable.default_avatar);
		}
		// The file count is always hidden and the status label is fixed, since every row here is
		// an announcement.
		holder.rzlist_item_tv_file_count.setVisibility(View.GONE);
		holder.rzlist_item_tv_sataus
				.setText("公告");
		holder.rzlist_item_tv_text1.setText("");
		holder.rzlist_item_tv_content
				.setText(listGg.get(position).getContent());
		holder.rzlist_item_tv_date.setText(listGg.get(position).getSendTime());
		holder.rzlist_item_tv_username.setText(listGg.get(position).getComEmployeeVo().getEmployeeName());
		//点击评论跳转到评论
		holder.rzlist_item_ll_dianping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				context.startActivity(new Intent(context, NoticeReplyActivity.class).putExtra("tID", listGg.get(position).gettId()));
			}
		});
		//图标
		holder.iv_dianping.setImageResource(R.drawable.huifu);
		// Zero replies shows the word label instead of a number; for example, 4 replies shows 4.
		if (listGg.get(position).getReplyNumbers()==0){
			holder.dianping_count.setText("回复");
		}
		if (listGg.get(position).getReplyNumbers()!=0){
			holder.dianping_count.setText(listGg.get(position).getReplyNumbers()+"");
		}
		return convertView;

	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the caller must refresh
	 * the list afterwards.
	 */
	public void setData(List<UserAnnoucementVo> listGg) {
		this.listGg = listGg;

	}

	public static class ViewHolder {
		ImageView rzlist_item_iv_user_image;
		TextView rzlist_item_tv_username;
		TextView rzlist_item_tv_sataus;
		TextView rzlist_item_tv_text1;
		TextView rzlist_item_tv_content;
		TextView rzlist_item_tv_file_count;
		TextView rzlist_item_tv_date;
		LinearLayout rzlist_item_ll_dianping;
		LinearLayout rzlist_item_ll_zan;
		TextView zan_count;
		ImageView iv_is_zan;
		ImageView iv_dianping;
		TextView dianping_count;

	}


	/**
	 * 初始化点赞数量
	 */
	private void setItemINT(final   ViewHolder vh,final UserAnnoucementVo av){
		final ViewHolder holder = vh;
		final UserAnnoucementVo alltempvo=av;
		// The icon follows the count, not getIsLike: any nonzero count shows the filled icon and
		// the number, and zero shows the plain icon and the label.
		if (alltempvo.getLikeNumbers()==0){
			holder.iv_is_zan.setImageResource(R.drawable.zan);
			holder.zan_count.setText("赞");
		}
		else {
			holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
			holder.zan_count.setText(alltempvo.getLikeNumbers()+"");
		}

		// A tap branches on the record's getIsLike flag: 1 sends the cancel request and any other
		// value sends the save request. Both pass the record's id, the logged-in employee's count
		// and the same fixed string arguments.
		holder.rzlist_item_ll_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alltempvo.getIsLike() == 1) {
					Utils.sendRequestCancelUserLike(alltempvo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "6", null, new Utils.DoSomething() {
						@Override
						public void onSuccess(Message msg) {
							// The guards stop a repeated success from pushing the count below zero
							// or toggling twice. For example, a count of 3 that is liked becomes
							// 2, unliked, and shows 2; a count of 1 becomes 0 and shows the label
							// again.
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
								// Refreshing makes getView redraw every visible row from the
								// updated records.
								notifyDataSetChanged();
							}
						
						}

						@Override
						public void onFail(Message msg) {

								((BaseActivity) context).showErrorDialog(msg.obj.toString());
						
						}
					});
				} else {
						Utils.sendRequestSaveUserLike(alltempvo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "6", null, new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								// Applies only while the record is still unliked, so the count
								// rises by exactly one; for example, 0 becomes 1 and the filled
								// icon replaces the label.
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

}
