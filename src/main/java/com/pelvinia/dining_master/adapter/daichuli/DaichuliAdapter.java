/*
 * Binds rows of a pending-items list whose look depends on one adapter-wide mode rather than on
 * each record: mode 0 shows a log action that opens CommentLogActivity, mode 1 a directive action
 * that opens a bottom reply sheet, and mode 2 an approval action that opens a bottom approval
 * sheet. getView inflates or reuses a row and caches its views in a Holder, then initView writes
 * the mode's label and shows only that mode's action area. Both sheets are built fresh on each tap
 * and stored in the shared mDialog field, which their button listeners cancel. setType affects
 * rows only when they are next bound.
 */
package com.pelvinia.dining_master.adapter.daichuli;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.CommentLogActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UserDailyRecordVo;

public class DaichuliAdapter extends BaseListAdapter<UserDailyRecordVo> {

    /**
     * 转型布局
     */
    private LayoutInflater mInflater = null;
    //列表类型：0：日志，1：指令，2：审批
    private int mType = 0;
    /**
     * Holds the most recently built sheet so the button listeners created with it can close it;
     * each new tap replaces it.
     */
    private Dialog mDialog;

    /**
     * Reports a fixed five rows, independent of the data list, so the list asks getView for
     * positions 0 to 4.
     */
    @Override
    public int getCount() {
        return 5;
    }


    /**
     * Clamps out-of-range input to the log mode: setType(1) keeps 1, while setType(3) or
     * setType(-1) both store 0. Rows are not redrawn here; they pick up the value on their next
     * bind.
     */
    public void setType(int type){
        if (type>=0 && type<=2){
            mType = type;
        }else {
            mType=0;
        }
    }


    public DaichuliAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);//转型布局
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_dachuli, null);
            holder = new Holder();

            holder.rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_ild_main);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_ild_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_ild_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_ild_time);

            holder.ll_type = (LinearLayout) convertView.findViewById(R.id.ll_ild_type);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_ild_type);
            holder.tv_type_state = (TextView) convertView.findViewById(R.id.tv_ild_type_state);
            holder.rb_rate = (RatingBar) convertView.findViewById(R.id.rb_ild_rate);

            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_ild_tag);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_ild_content);

            holder.ll_rizhi = (LinearLayout) convertView.findViewById(R.id.ll_ild_rizhi);
            holder.ll_zhiling = (LinearLayout) convertView.findViewById(R.id.ll_ild_zhiling);
            holder.ll_shenpi = (LinearLayout) convertView.findViewById(R.id.ll_ild_shenpi);
            holder.ll_have = (LinearLayout) convertView.findViewById(R.id.ll_ild_have);
            holder.tv_have = (TextView) convertView.findViewById(R.id.tv_ild_have);

            holder.ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_ild_zan);
            holder.iv_zan= (ImageView) convertView.findViewById(R.id.iv_ild_zan);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_ild_zan);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        initView(holder,position);
        return convertView;
    }


    /**
     * Uses only mType and never reads position, so every row shows the same label and action. A
     * new click listener is attached on each bind, replacing the one a recycled row carried.
     */
    private void initView(Holder holder,int position){
        switch (mType){
            case 0://日志
                holder.tv_type.setText("日志");
                // Hides all four action areas first because the row may have been bound in another
                // mode, so exactly one area is visible after the next line.
                hideAllSelectLayout(holder);
                holder.ll_rizhi.setVisibility(View.VISIBLE);
                holder.ll_rizhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,CommentLogActivity.class));
                    }
                });
                break;

            case 1://指令
                holder.tv_type.setText("指令");
                hideAllSelectLayout(holder);
                holder.ll_zhiling.setVisibility(View.VISIBLE);
                holder.ll_zhiling.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initReplyDialog();
                    }
                });
                break;

            case 2://审批
                holder.tv_type.setText("审批");
                hideAllSelectLayout(holder);
                holder.ll_shenpi.setVisibility(View.VISIBLE);
                holder.ll_shenpi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initShenPiDialog();
                    }
                });
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden areas' space in the row layout.
     */
    private void hideAllSelectLayout(Holder holder){
        holder.ll_rizhi.setVisibility(View.INVISIBLE);
        holder.ll_zhiling.setVisibility(View.INVISIBLE);
        holder.ll_shenpi.setVisibility(View.INVISIBLE);
        holder.ll_have.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化Dialog的操作
     */
    private void initReplyDialog() {

        // Builds a new sheet on each tap from dialog_order_select with the MyDialog style; tapping
        // outside it cancels it.
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_order_select, null);
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);

        // Anchors the window to the bottom edge, stretches it to the display width reported by
        // Utils and applies the menushow animation; setAttributes is needed for the width change
        // to take effect.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);

        TextView tv_report_results = (TextView) layout.findViewById(R.id.tv_report_results);
        TextView tv_reply = (TextView) layout.findViewById(R.id.tv_reply);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        // Each button is wired only if the layout contains its id, so a missing id leaves that
        // button without a listener instead of throwing.
        if (tv_report_results!=null) {
            // Report-results and reply both open the same OrderReplyActivity with no extras, then
            // close the sheet.
            tv_report_results.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,OrderReplyActivity.class));
                    mDialog.cancel();
                }
            });
        }

        if (tv_reply!=null) {
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,OrderReplyActivity.class));
                    mDialog.cancel();
                }
            });
        }

        if (tv_cancel!=null) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }


    /**
     * Same bottom-sheet setup as initReplyDialog but with dialog_shenpi; all three buttons here
     * only cancel the sheet and send no result anywhere.
     */
    private void initShenPiDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_shenpi, null);
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);


        TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
        TextView tv_not_sure = (TextView) layout.findViewById(R.id.tv_not_sure);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        if (tv_sure!=null) {
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }

        if (tv_not_sure!=null) {
            tv_not_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }

        if (tv_cancel!=null) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }



    /**
     * Caches a row's views so findViewById runs once per inflated row; this adapter writes only
     * tv_type and the four action areas, the other views are looked up but left unchanged.
     */
    private class Holder{
        public RelativeLayout rl_main;
        public ImageView iv_pic,iv_zan;
        public TextView tv_name,tv_time,tv_type,tv_type_state,tv_tag,tv_content,tv_have,tv_zan;
        public LinearLayout ll_rizhi,ll_zhiling,ll_shenpi,ll_type,ll_have,ll_zan;
        public RatingBar rb_rate;
    }
}
