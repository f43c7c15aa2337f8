/*
 * Lists share posts (UserShareVo) for a ListView and lets the user like, unlike or reply to each
 * one. getView reuses rows through ViewHolder and fills in the author avatar, name, content and
 * send time. It then passes the holder and item to setItemINT, which draws the like state and sets
 * up the like button. Like and unlike requests go through Utils helpers, and their success
 * callbacks change the item's isLike and likeNumbers strings in place before calling
 * notifyDataSetChanged. Failures show an error dialog, so the context given to the constructor
 * must be a BaseActivity.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareReplyActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.UserShareVo;

import java.util.List;

public class MyShareAdapter extends BaseAdapter {
	private List<UserShareVo> list;
	private Context context;
	private LayoutInflater layoutInflater;
	private ComEmployeeVo userinfo;
	private ImageLoader imageLoader = null;//图片加载类
	private AllTempVo av;//所有内容布局模板
	/**
	 * initImageLoader runs here, before any getView call uses ImageLoadUtil.imageLoader to show
	 * avatars.
	 */
	public MyShareAdapter(Context context, List<UserShareVo> list) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
		imageLoader= ImageLoader.getInstance();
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
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if(view==null){
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.my_fx_list_item, null);
			holder.rzlist_item_iv_user_image = (ImageView) view.findViewById(R.id.rzlist_item_iv_user_image);
			holder.rzlist_item_tv_username = (TextView) view.findViewById(R.id.rzlist_item_tv_username);
			holder.rzlist_item_tv_sataus = (TextView) view.findViewById(R.id.rzlist_item_tv_sataus);
			holder.rzlist_item_tv_text1 = (TextView) view.findViewById(R.id.rzlist_item_tv_text1);
			holder.rzlist_item_tv_content = (TextView) view.findViewById(R.id.rzlist_item_tv_content);
			holder.rzlist_item_tv_file_count = (TextView) view.findViewById(R.id.rzlist_item_tv_file_count);
			holder.rzlist_item_tv_file_date = (TextView) view.findViewById(R.id.rzlist_item_tv_date);
			//点赞
			holder.rzlist_item_ll_dianping = (LinearLayout) view.findViewById(R.id.rzlist_item_ll_dianping);
			holder.rzlist_item_ll_zan = (LinearLayout) view.findViewById(R.id.rzlist_item_ll_zan);
			holder.zan_count = (TextView) view.findViewById(R.id.zan_count);
			holder.iv_is_zan = (ImageView) view.findViewById(R.id.iv_is_zan);
			holder.imageview_dianping = (ImageView) view.findViewById(R.id.imageview_dianping);
			holder.textview_dianping = (TextView) view.findViewById(R.id.textview_dianping);
			view.setTag(holder);	
		}else{
			holder = (ViewHolder) view.getTag();
		} 
		final UserShareVo av = list.get(i);
		setItemINT(holder,av);//设置点赞
		// A null employee URL shows default_avatar; otherwise the relative URL is added to the end
		// of ConnectionType.SERVER_URL. Either branch replaces a reused row's old picture.
		if(list.get(i).getComEmployeeVo().getEmployeeUrl()!=null){
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+list.get(i).getComEmployeeVo().getEmployeeUrl(), holder.rzlist_item_iv_user_image);
		}else{
			holder.rzlist_item_iv_user_image.setImageResource(R.drawable.default_avatar);
		}
		
		holder.rzlist_item_tv_username.setText(list.get(i).getComEmployeeVo().getEmployeeName());
		holder.rzlist_item_tv_file_count.setVisibility(View.GONE);
		holder.rzlist_item_tv_sataus.setText("分享");
		holder.rzlist_item_tv_text1.setText("");
		holder.rzlist_item_tv_content.setText(list.get(i).getContent());
		holder.rzlist_item_tv_username.setText(list.get(i).getComEmployeeVo().getEmployeeName());
		holder.rzlist_item_tv_file_date.setText(list.get(i).getSendTime());
		/*
		 *设置回复点击
		 */
		final int p = i;
		// Opens the reply screen for this post with its tId under the "tID" extra; p is the
		// position that was bound to this row.
		holder.rzlist_item_ll_dianping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ShareReplyActivity.class)
				.putExtra("tID", list.get(p).gettId()));
			}
		});
		holder.imageview_dianping.setImageResource(R.drawable.huifu);
		// getReplyNumbers must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException otherwise; zero shows the word label, and any other count shows as
		// its own text, so "4" shows "4".
		if(Integer.parseInt(list.get(p).getReplyNumbers())==0){
			holder.textview_dianping.setText("回复");
		}else{
			holder.textview_dianping.setText(list.get(p).getReplyNumbers());
		}
		
		return view;
	}
	
	/**
	 * Replaces the backing list without notifying; the caller must call notifyDataSetChanged so
	 * the ListView reads getCount and the rows again.
	 */
	public void setData(List<UserShareVo> list){
		this.list=list;
	}
	
	
	public static class ViewHolder {
		ImageView rzlist_item_iv_user_image;
		ImageView iv_is_zan,imageview_dianping;
		TextView rzlist_item_tv_username,
				 rzlist_item_tv_sataus,
				 rzlist_item_tv_text1,
				 rzlist_item_tv_content,
				 rzlist_item_tv_file_count,
				 rzlist_item_tv_file_date,zan_count,textview_dianping;
		//点赞
		LinearLayout 
					 rzlist_item_ll_dianping,
					 rzlist_item_ll_zan;
	}
	
	

	/**
	 * 设置点赞
	 */
	private void setItemINT(final ViewHolder vh, UserShareVo av) {
		// isLike "0" shows the unliked icon, with the word label for a zero count; any other
		// parsed value shows the liked icon and the raw count. The click handler reads the item's
		// state when clicked, not when bound.
		final ViewHolder holder = vh;
		final UserShareVo alltempvo= av;
		if (Integer.parseInt(alltempvo.getIsLike())==0) {
			holder.iv_is_zan.setImageResource(R.drawable.zan);
			if(Integer.parseInt(alltempvo.getLikeNumbers())==0){
				holder.zan_count.setText("赞");
			}else{
				holder.zan_count.setText(alltempvo.getLikeNumbers());	
			}
		} else {
			holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
			holder.zan_count.setText(""+alltempvo.getLikeNumbers());
		}
		// 点赞
		holder.rzlist_item_ll_zan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/*
				 * 取消赞日志
				 */
				if (Integer.parseInt(alltempvo.getIsLike())==1) {
					// Unlike path, taken when isLike parses to 1; DiningMasterApplication.userInfo
					// must already be set before any click, because its getEmployeeCount value is
					// sent.
					Utils.sendRequestCancelUserLike(alltempvo.gettId(),
							DiningMasterApplication.userInfo.getEmployeeCount(),
							"0", "3", null, new Utils.DoSomething() {
								
								@Override
								public void onSuccess(Message msg) {
									
									// Changes nothing unless the item is still liked with a
									// positive count; for example, "3" becomes "2", while "1" goes
									// back to the word label and "0".
									if (Integer.parseInt(alltempvo.getLikeNumbers())>0&&Integer.parseInt(alltempvo.getIsLike())==1) {
										if(Integer.parseInt(alltempvo.getLikeNumbers())==1){
											holder.iv_is_zan.setImageResource(R.drawable.zan);
											holder.zan_count.setText("赞");
											alltempvo.setIsLike("0");
											alltempvo.setLikeNumbers("0");
										}else if(Integer.parseInt(alltempvo.getLikeNumbers())>1){
											
											holder.iv_is_zan.setImageResource(R.drawable.zan);
											alltempvo.setLikeNumbers(""+(Integer.parseInt(alltempvo.getLikeNumbers())-1));
											holder.zan_count.setText(""+alltempvo.getLikeNumbers());
											alltempvo.setIsLike("0");
										}
										
										notifyDataSetChanged();
									}
									
								}
								
								// The context is cast to BaseActivity to show msg.obj's text, so
								// msg.obj must be non-null.
								@Override
								public void onFail(Message msg) {
									((BaseActivity)context).showErrorDialog(msg.obj.toString());
								}
							});
					
				}

				/*
				 * 点赞日志
				 */
				if (Integer.parseInt(alltempvo.getIsLike())==0) {
					// Like path, taken when isLike parses to 0, with the same arguments as the
					// unlike request.
					Utils.sendRequestSaveUserLike(alltempvo.gettId(),
							DiningMasterApplication.userInfo.getEmployeeCount(),
							"0", "3", null, new Utils.DoSomething() {
								
								@Override
								public void onSuccess(Message msg) {
									// Only an item still marked unliked changes: the count goes up
									// by one, for example "0" to "1", isLike becomes "1", and the
									// list redraws.
									if (Integer.parseInt(alltempvo.getIsLike())==0) {
										holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
										alltempvo.setLikeNumbers(""+ (Integer.parseInt(alltempvo.getLikeNumbers())+1));
										alltempvo.setIsLike("1");
										holder.zan_count.setText(""+alltempvo.getLikeNumbers());
										notifyDataSetChanged();
									}
								}
								
								@Override
								public void onFail(Message msg) {
									((BaseActivity)context).showErrorDialog(msg.obj.toString());
								}
							});
					
				}
			}
		});
	}
}
