/*
 * Supplies a list view with rows inflated from msg_list_item, each holding a left block and a
 * right block of contact, photo and message views, plus a send time. The constructor prepares the
 * shared image loader. getView inflates a row once, caches its child views in a ViewHolder stored
 * as the view's tag, and reuses that holder when the list recycles the row. No item data is bound,
 * so every row shows the layout as inflated.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.ImageLoadUtil;

/**
 * 消息列表
 * @ClassName: MessageListAdapter
 */
public class MessageListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater layoutInflater;

	public MessageListAdapter(Context context){
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		ImageLoadUtil.initImageLoader(context);
		
	}

	@Override
	public int getCount() {
		// The row count is fixed at three whatever the data; getItem has no backing item and
		// returns null.
		return 3;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			// Inflating with a null parent means the root's layout parameters from the XML are not
			// resolved against the list.
			convertView = layoutInflater.inflate(R.layout.msg_list_item, null);

			holder.ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
			holder.ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);


			holder.left_tv_tel = (TextView) convertView.findViewById(R.id.left_tv_tel);
			holder.left_iv_photo = (ImageView) convertView.findViewById(R.id.left_iv_photo);
			holder.left_iv_msg1 = (ImageView) convertView.findViewById(R.id.left_iv_msg1);
			holder.left_iv_msg2 = (ImageView) convertView.findViewById(R.id.left_iv_msg2);
			holder.left_iv_msg3 = (ImageView) convertView.findViewById(R.id.left_iv_msg3);
			holder.left_tv_msg = (TextView) convertView.findViewById(R.id.left_tv_msg);

			holder.right_tv_tel = (TextView) convertView.findViewById(R.id.right_tv_tel);
			holder.right_iv_photo = (ImageView) convertView.findViewById(R.id.right_iv_photo);
			holder.right_iv_msg = (ImageView) convertView.findViewById(R.id.right_iv_msg);
			holder.right_tv_msg = (TextView) convertView.findViewById(R.id.right_tv_msg);
			holder.tv_send_time = (TextView) convertView.findViewById(R.id.tv_send_time);


			// Storing the holder as the tag lets a recycled row skip the findViewById lookups and
			// take the else branch instead.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so each is looked up only once per inflated row; the left_ and
	 * right_ groups mirror the two blocks of the layout.
	 */
	public static class ViewHolder {
		LinearLayout ll_left;
		LinearLayout ll_right;
		TextView left_tv_tel;
		ImageView left_iv_photo;
		ImageView  left_iv_msg1;
		ImageView  left_iv_msg2;
		ImageView  left_iv_msg3;
		TextView left_tv_msg;

		TextView right_tv_tel;
		ImageView right_iv_photo;
		ImageView  right_iv_msg;
		TextView right_tv_msg;
		TextView tv_send_time;
	}
}
