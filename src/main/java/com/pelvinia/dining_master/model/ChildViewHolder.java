/*
 * Caches the four widgets of a child row in the workmate list: the select checkbox, the icon, the
 * name and the department. The constructor looks each one up once from the row view, so an adapter
 * can reuse them without calling findViewById again.
 */
package com.pelvinia.dining_master.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.R;

/** 联系人 部门Listview 里的profession Adapter 里子菜单VIEWHOLDER*/
public class ChildViewHolder
{
    public CheckBox childviewselectim;
    public ImageView childviewicon;
    public TextView childviewname;
    public TextView childviewdepartment;

    public ChildViewHolder(View v)
    {
        /** 联系人  部门Listview 里的profession  Adapter 里子菜单里控件的赋值*/
        childviewselectim = (CheckBox) v.findViewById(R.id.item_workmate_childview_im_select);
        childviewicon = (ImageView) v.findViewById(R.id.item_workmate_childview_im_icon);
        childviewname = (TextView) v.findViewById(R.id.item_workmate_childview_tv_name);
        childviewdepartment = (TextView) v.findViewById(R.id.item_workmate_childview_tv_department);
    }
}
