/*
 * Feeds an Android list view with rows built from a list of UserDailyRecordVo records, through the
 * BaseAdapter callbacks. The constructor stores the context and the list and builds one
 * LayoutInflater. getCount, getItem and getItemId answer straight from that list, with the
 * position serving as the id. getView maps a position to a row inflated from
 * branch_message_list_item. The list is kept by reference, so the caller owns it and getCount
 * reports its size at the moment of each call.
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
import com.pelvinia.dining_master.model.UserDailyRecordVo;

import java.util.List;

/**
 * 天使圈的日志列表
 *
 */
public class AngelLogAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null before the list view asks for rows, since getCount and getItem call it
     * directly.
     */
    private List<UserDailyRecordVo> list;
    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     *
     * @param mContext 上下文
     * @param list     集合
     */
    public AngelLogAdapter(Context mContext,
                           List<UserDailyRecordVo> list) {
        super();
        this.mContext = mContext;
        this.list = list;
        // Built once here and reused for every row that getView inflates.
        layoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return list.size();
    }


    public Object getItem(int position) {
        return list.get(position);
    }


    public long getItemId(int position) {
        // Ids equal positions, so a record's id changes if the list is reordered or an earlier
        // item is removed.
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserDailyRecordVo vo = list.get(position);

        // The list view passes null when it has no recycled row to hand back; only then is a new
        // row inflated and its child views looked up.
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
     * References to the ten child views of one branch_message_list_item row, filled in right after
     * that row is inflated.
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
        /**
         * Holds a TextView, found by tv_file_bMessage, whatever its prefix suggests.
         */
        public TextView ivfile_bMessage;
        public TextView tvSignIn;
    }


}
