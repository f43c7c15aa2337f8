/*
 * Supplies an Android list view with one row per UserAnnoucementVo entry, through the BaseAdapter
 * callbacks. The context, the list and a single LayoutInflater are set up in the constructor.
 * getCount, getItem and getItemId read the list directly and use the position as the id. getView
 * turns a position into a row inflated from the branch_message_list_item layout. Because only the
 * reference is stored, any change the caller makes to the list is seen on the next getCount call.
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
import com.pelvinia.dining_master.model.UserAnnoucementVo;

import java.util.List;

/**
 * 天使圈的通告列表
 *
 */
public class AngelNoticeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must not be null, because getCount calls size() on it with no check.
     */
    private List<UserAnnoucementVo> list;
    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     *
     * @param mContext 上下文
     * @param list     集合
     */
    public AngelNoticeAdapter(Context mContext,
                              List<UserAnnoucementVo> list) {
        super();
        this.mContext = mContext;
        this.list = list;
        // Created once so that each new row reuses the same inflater.
        layoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return list.size();
    }


    public Object getItem(int position) {
        return list.get(position);
    }


    public long getItemId(int position) {
        // The position is the id, so ids are not stable across insertions or reordering.
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserAnnoucementVo vo = list.get(position);

        // A null convertView means no recycled row is available; a fresh row is inflated and its
        // widgets are looked up by id.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.branch_message_list_item, null);
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_bMessage);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_userName_bMessage);
            viewHolder.tvData = (TextView) convertView.findViewById(R.id.tv_date_bMessage);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_title_bMessage);
            // The id keeps its own spelling, tv_sataus_bMessage, and has to match the layout
            // exactly or the lookup fails.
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
     * Holds the ten widgets of one inflated row, set right after inflation in getView.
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
