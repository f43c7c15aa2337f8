/*
 * Shows departments from a list of ComDepartmentVo as rows grouped under letter headers. getView
 * inflates item_department rows and stores their child views in a ViewHolder kept as the view's
 * tag. On every bind it sets the department name and letter. A row's header appears only when its
 * sort letter differs from the row above, so the list must already be sorted by that letter for
 * each letter to get a single header. setData only swaps the list, and the caller then has to call
 * notifyDataSetChanged for the view to refresh.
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
import com.pelvinia.dining_master.model.ComDepartmentVo;

import java.util.List;

/**
 * 分公司 -> 部门的列表
 *
 */
public class BranchCompanyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null; getCount and getView index into it without a check.
     */
    private List<ComDepartmentVo> list;
    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     *
     * @param mContext 上下文
     * @param list 集合
     */
    public BranchCompanyAdapter(Context mContext, List<ComDepartmentVo> list) {
        super();
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return list.size();
    }


    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ComDepartmentVo mContent = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_department, null);

            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_department);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_firstLetter);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.linearLayout_firstletter);
            viewHolder.ivContracts = (ImageView) convertView.findViewById(R.id.iv_contracts);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        //当前字母
        String curentFistWord = mContent.getSortLetters();

        // Example: letters A, A, B give a header on row 0 (the first row always has one), none on
        // row 1 and one on row 2. Each branch sets visibility, so a recycled row never keeps the
        // header state of the row it showed before.
        if (position > 0) {
            String lastFirstWord = list.get(position - 1).getSortLetters();
            // The current sort letter must not be null here, since equals is called on it.
            if (curentFistWord.equals(lastFirstWord)) {
                viewHolder.layout.setVisibility(View.GONE);
            } else {
                viewHolder.layout.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
        }
        viewHolder.tvLetter.setText(curentFistWord);
        viewHolder.tvTitle.setText(mContent.getDepartmentName());


        return convertView;
    }


    static class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        LinearLayout layout;
        ImageView ivContracts;
    }

    /**
     * Keeps the given list by reference and does not call notifyDataSetChanged.
     */
    public void setData(List<ComDepartmentVo> mlist){
        list = mlist;
    }

}
