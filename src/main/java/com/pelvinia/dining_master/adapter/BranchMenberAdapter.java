/*
 * Lists the employees of a department from a list of ComEmployeeVo under letter headers, and lets
 * the user open a call dialog from each row. The constructor sets up ImageLoadUtil's loader.
 * getView later uses that loader to fetch each avatar from ConnectionType.SERVER_URL joined to the
 * employee's relative path, and shows a default drawable when there is no path. Row views are
 * reused through a ViewHolder kept as the tag. A letter header appears only where the sort letter
 * changes from the row above, and a divider appears in its place otherwise. Every bind reattaches
 * the click listeners, so a recycled row acts on the employee it currently shows.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.view.dialog.BranchMenberCallDialog;

import java.util.List;

/**
 * 分公司->部门->成员列表
 *
 */
public class BranchMenberAdapter extends BaseAdapter {
    private Context mContext;
    private List<ComEmployeeVo> list;
    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     *
     * @param mContext 上下文
     * @param list     集合
     */
    public BranchMenberAdapter(Context mContext,
                               List<ComEmployeeVo> list) {
        super();
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
        // Must run before the first getView, which calls displayImage on the shared loader.
        ImageLoadUtil.initImageLoader(mContext);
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


    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final ComEmployeeVo mContent = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_branch_menber, null);

            viewHolder.tvPost = (TextView) convertView.findViewById(R.id.tv_department_bMItem);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_firstLetter_bMItem);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_firstletter_bMItem);
            viewHolder.ivContracts = (ImageView) convertView.findViewById(R.id.iv_contracts_bMItem);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name_bMItem);
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_bMItem);
            viewHolder.cut_bMItem = convertView.findViewById(R.id.cut_bMItem);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        //当前字母
        String curentFistWord = "" + mContent.getSortLetters();

        // Concatenating with "" above turns a null sort letter into the text "null", so this
        // comparison never meets null and two null letters count as one group.
        if (position > 0) {
            String lastFirstWord = "" + list.get(position - 1).getSortLetters();
            // Header and divider are exclusive: with letters A, A, B, row 0 shows the A header,
            // row 1 hides it and shows the divider cut_bMItem, and row 2 shows the B header and
            // hides the divider.
            if (curentFistWord.equals(lastFirstWord)) {
                viewHolder.layout.setVisibility(View.GONE);
                viewHolder.cut_bMItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.cut_bMItem.setVisibility(View.GONE);
            }
        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.cut_bMItem.setVisibility(View.GONE);
        }
        viewHolder.tvLetter.setText(curentFistWord);
        // An empty or null name clears the text view.
        if (!TextUtils.isEmpty(mContent.getEmployeeName())) {
            viewHolder.tvName.setText(mContent.getEmployeeName());
        } else {
            viewHolder.tvName.setText("");
        }
        // Both parts are needed: department Sales and position Manager give "Sales-Manager"; if
        // either is null the text is cleared, so a recycled row keeps no old value.
        if (mContent.getComDepartment() != null && mContent.getComEmployeePosition() != null) {
            viewHolder.tvPost.setText(mContent.getComDepartment().getDepartmentName() + "-" + mContent.getComEmployeePosition().getPositionName());

        } else {
            viewHolder.tvPost.setText("");
        }
        // The address is the server base joined directly to the stored relative path, with no
        // separator added between them.
        if (mContent.getEmployeeUrl() != null) {
            //设置图片地址
            ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + mContent.getEmployeeUrl(), viewHolder.ivPhoto);
        } else {
            //设置图片相对地址 但是 为空
            viewHolder.ivPhoto.setImageResource(R.drawable.default_avatar);
        }
        viewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // mContent is final, so this listener captures the employee bound on this call, and
        // replacing the listener on each bind stops a recycled row from opening the dialog for the
        // previous employee.
        viewHolder.ivContracts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new BranchMenberCallDialog(mContext, mContent).showDialog();
            }
        });
        return convertView;
    }

    /**
     * Swaps the list reference only; the caller must call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void setData(List<ComEmployeeVo> mList) {
        list = mList;
    }


    /**
     * Child views of one item_branch_menber row, found once when the row is inflated and reached
     * again through the view's tag.
     */
    static class ViewHolder {
        public TextView tvName;
        public TextView tvPost;
        public TextView tvLetter;
        public ImageView ivPhoto;
        public LinearLayout layout;
        public ImageView ivContracts;
        public View cut_bMItem;
    }

}
