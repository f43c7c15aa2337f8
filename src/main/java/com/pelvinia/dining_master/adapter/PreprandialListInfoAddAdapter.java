/*
 * Shows a finished check as read-only rows. Each row is one UserBFCheckVo with its kind heading,
 * item name, rating text and stars. A heading and its divider line appear only where the kind name
 * differs from the row before, so rows of the same kind must be next to each other to share one
 * heading.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.UserBFCheckVo;

import java.util.List;

/**
 * 功能：餐前检查type adapter
 */
public class PreprandialListInfoAddAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserBFCheckVo> list;
    private LayoutInflater layoutInflater;

    public PreprandialListInfoAddAdapter(Context mContext, List<UserBFCheckVo> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_lv_preprandialist, null);
            viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            viewHolder.tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
            viewHolder.tv_rating = (TextView) view.findViewById(R.id.tv_rating);
            viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            viewHolder.rb_rating = (RatingBar) view.findViewById(R.id.rb_rating);
            viewHolder.line_1 = view.findViewById(R.id.line_1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //设置上半部的类别标题
        viewHolder.tv_type.setText(list.get(i).getCheckKindName());
        //设置项目描叙
        viewHolder.tv_item_title.setText(list.get(i).getCheckItemName());
        //设置评分描叙
        viewHolder.tv_rating.setText(list.get(i).getStarClass());
        // intValue drops any fraction, so an itemStar of 3.7 draws 3 stars; a null itemStar throws
        // NullPointerException here.
        viewHolder.rb_rating.setRating(list.get(i).getItemStar().intValue());

        //是否显示类别标题
        if (i > 0) {
            String curentFistWord = list.get(i).getCheckKindName();// 当前类别名
            String lastFirstWord = list.get(i - 1).getCheckKindName();// 上一个类别名
            if (curentFistWord.equals(lastFirstWord)) {
                viewHolder.tv_type.setVisibility(View.GONE);
                viewHolder.line_1.setVisibility(View.GONE);
            } else {
                viewHolder.tv_type.setVisibility(View.VISIBLE);
                viewHolder.line_1.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tv_type.setVisibility(View.VISIBLE);
            viewHolder.line_1.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Views are looked up once per inflated row and kept on its tag.
     */
    static class ViewHolder {
        public TextView tv_item_title, // 项目描叙tv
                tv_rating, // 评分描叙tv
                tv_type; // 类别标题
        public RatingBar rb_rating; // 问题评分星星
        public LinearLayout ll_item; // 内容
        public View line_1; // 分割线
    }

}
