/*
 * Builds the entry form for a check. Each outer row is one check kind (UserCheckKindVo), showing
 * its title and a nested ListView of that kind's items, and each item is rated with a RatingBar.
 * When the user picks a rating, it is turned into a whole number and written back into the item's
 * UserCheckItemVo, so the data objects end up holding the form's answers.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UserCheckItemVo;
import com.pelvinia.dining_master.model.UserCheckKindVo;
import com.pelvinia.dining_master.model.ViewHolder;

/**
 * 功能：新增餐前检查adapter服务
 *
 */
public class PreprandialListAddAdapter extends BaseListAdapter<UserCheckKindVo> {
	public PreprandialListAddAdapter(Context context) {
		super(context);
	}


	@Override
	public View getView(int position, View  convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = View.inflate(mContext, R.layout.item_lv_preprandialistadd, null);
		}
		
		TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
		ListView lv_item = ViewHolder.get(convertView, R.id.lv_item);
		
		UserCheckKindVo currentData = getData().get(position);
		if (currentData.getKindName()!=null) {
			tv_title.setText(currentData.getKindName());
		}
		
		// A new item adapter is built on every bind, so a reused outer row never shows the
		// previous kind's items; the height helper runs after setAdapter so it works on this
		// kind's items.
		ItemListAdapter itemAdapter = new ItemListAdapter(mContext);
		itemAdapter.addAll(currentData.getItems());
		
		lv_item.setAdapter(itemAdapter);
		Utils.setListViewHeightBasedOnChildren(lv_item);
		return convertView;
	}


	private class ItemListAdapter extends BaseListAdapter<UserCheckItemVo> {
		
		public ItemListAdapter(Context context) {
			super(context);
		}


		@Override
		public View getView(int position, View  convertView, ViewGroup parent) {
			if (convertView==null) {
				convertView = View.inflate(mContext, R.layout.item_preprandiallist, null);
			}
			
			TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
			RatingBar rb_rating = ViewHolder.get(convertView, R.id.rb_rating);
			TextView tv_rating = ViewHolder.get(convertView, R.id.tv_rating);
			
			UserCheckItemVo currentData = getData().get(position);
			
			if (currentData!=null) {
				if (currentData.getItemName() != null) {
					tv_title.setText(currentData.getItemName());
				}
				// The listener is replaced before setRating, so the reused star row reports to
				// this item. setRating reports fromUser false, which the listener ignores, so a
				// saved rating's label is drawn by calling onRatingChanged directly with true.
				MyRatingBarListener listener = new MyRatingBarListener(tv_rating,currentData);
				rb_rating.setOnRatingBarChangeListener(listener);
				rb_rating.setRating((float) currentData.getRating());
				// An unrated item (0) keeps an empty label.
				if (currentData.getRating() > 0) {
					listener.onRatingChanged(rb_rating, rb_rating.getRating(), true);
				} else {
					tv_rating.setText("");
				}
			}
			
			return convertView;
		}
		
		
		private class MyRatingBarListener implements RatingBar.OnRatingBarChangeListener {
			int i = 0;
			private UserCheckItemVo currentData;
			private TextView tv;
			
			public MyRatingBarListener(TextView tv,UserCheckItemVo currentData) {
				this.currentData = currentData;
				this.tv = tv;
			}

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
				// Only changes marked as coming from the user are handled. A fractional rating
				// rounds up to the next whole star, so 2.5 gives 3 and its label, while 0 and 1
				// share one label. The whole-number result is written to the item.
				if (fromUser) {
					if (rating<=0) {
						i = 0;tv.setText("严重批评");
					}else if (rating<=1) {
						i = 1;tv.setText("严重批评");
					}else if (rating<=2) {
						i = 2;tv.setText("不合格");
					}else if (rating<=3) {
						i = 3;tv.setText("符合要求");
					}else if (rating<=4) {
						i = 4;tv.setText("超出预期");
					}else {
						i = 5;tv.setText("非常满意");
					}
					currentData.setRating(i);
				}
			}
		}
	}
}
