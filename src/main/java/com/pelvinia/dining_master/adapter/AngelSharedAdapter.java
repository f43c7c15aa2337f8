/*
 * Supplies an Android list view with one row per UserShareVo entry, through the BaseAdapter
 * callbacks. getCount treats a null list as empty. The adapter can therefore be built before data
 * arrives and filled later through setData, which swaps in a new list and tells the view to
 * redraw. getItem and getItemId read the current list, with the position as id. getView inflates
 * rows from branch_message_list_item.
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
import com.pelvinia.dining_master.model.UserShareVo;

import java.util.List;

/**
 * 天使圈的分享列表
 *
 */
public class AngelSharedAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then reports zero rows, so getItem and getView are not asked for any
     * position.
     */
    private List<UserShareVo> list;
    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     *
     * @param mContext 上下文
     * @param list     集合
     */
    public AngelSharedAdapter(Context mContext,
                              List<UserShareVo> list) {
        super();
        this.mContext = mContext;
        this.list = list;
        // Built once and shared by every row getView inflates.
        layoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        // Example: a null list or an empty list both give 0, while a list of three shares gives 3.
        return list == null ? 0 : list.size();
    }


    public Object getItem(int position) {
        return list.get(position);
    }


    public long getItemId(int position) {
        // Ids are positions, so they shift when the list is replaced or reordered.
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserShareVo vo = list.get(position);

        // Only when the list view offers no recycled row is a new one inflated and its widgets
        // found by id.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.branch_message_list_item, null);
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_bMessage);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_userName_bMessage);
            viewHolder.tvData = (TextView) convertView.findViewById(R.id.tv_date_bMessage);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_title_bMessage);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_sataus_bMessage);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content_bMessage);
            viewHolder.tvSignIn = (TextView) convertView.findViewById(R.id.tv_signIn_bMessage);
            viewHolder.ivfile_bMessage = (TextView) convertView.findViewById(R.id.tv_file_bMessage);
            viewHolder.ll_reply_bMessage = (LinearLayout) convertView.findViewById(R.id.ll_reply_bMessage);
            viewHolder.ll_zan_bMessage = (LinearLayout) convertView.findViewById(R.id.ll_zan_bMessage);

        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        }
        return convertView;
    }

    /**
     * Stores the given reference without copying it, then notifyDataSetChanged makes the list view
     * call getCount again and rebuild its visible rows; passing null leaves the list empty.
     */
    public void setData(List<UserShareVo> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Widgets of one inflated row, looked up once when that row is created.
     */
    static class ViewHolder {
        public ImageView ivPhoto;
        public TextView userName;
        public TextView tvData;
        public TextView tvAddress;
        public TextView tvStatus;
        public TextView tvContent;
        public LinearLayout ll_reply_bMessage;
        public LinearLayout ll_zan_bMessage;
        public TextView ivfile_bMessage;
        public TextView tvSignIn;
    }
}
