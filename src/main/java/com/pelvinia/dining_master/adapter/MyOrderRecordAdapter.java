/*
 * Shows a list of order records as rows, each with the sender's avatar and name, the executor, the
 * deadline, a status, the content, the send time, a like control and a reply count. getView builds
 * a row or reuses one through a ViewHolder stored in the view tag, fills it from the record, and
 * calls setItemINT to draw and wire the like toggle. A successful like or unlike request changes
 * the record in place and then calls notifyDataSetChanged, so rows are redrawn from the updated
 * list. Tapping the reply area calls initReplyDialog, which opens a bottom dialog; both of its
 * action options open OrderReplyActivity with the record's tId. setData only swaps the list
 * reference and does not refresh the view by itself.
 */
package com.pelvinia.dining_master.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UserOrderRecordVo;

import java.util.List;

public class MyOrderRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Backing list that getCount, getItem, getView and the dialog all read by position, so
     * positions always index into the current list.
     */
    private List<UserOrderRecordVo> listZl;
    /**
     * The most recently built reply dialog, kept in a field so the option listeners created in
     * initReplyDialog can cancel it.
     */
    private Dialog mDialog;

    public MyOrderRecordAdapter(Context context, List<UserOrderRecordVo> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listZl = list;

        // Sets up the shared image loader before getView uses ImageLoadUtil.imageLoader for
        // avatars.
        ImageLoadUtil.initImageLoader(context);
    }

    public int getCount() {
        return this.listZl.size();
    }

    public Object getItem(int position) {
        return this.listZl.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids change when setData supplies a list in a different
        // order.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; otherwise the holder is read back from the tag, which skips
        // the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the layout_ attributes on the inflated root are not applied
            // against the parent.
            convertView = this.layoutInflater.inflate(R.layout.my_zl_list_item,
                    null);
            holder.rzlist_item_iv_user_image = (ImageView) convertView
                    .findViewById(R.id.rzlist_item_iv_user_image);
            holder.rzlist_item_tv_username = (TextView) convertView
                    .findViewById(R.id.rzlist_item_tv_username);
            holder.rzlist_item_tv_sataus = (TextView) convertView
                    .findViewById(R.id.rzlist_item_tv_sataus);
            holder.rzlist_item_tv_text1 = (TextView) convertView
                    .findViewById(R.id.rzlist_item_tv_text1);
            holder.rzlist_item_tv_content = (TextView) convertView
                    .findViewById(R.id.rzlist_item_tv_content);
            holder.rzlist_item_tv_file_count = (TextView) convertView
                    .findViewById(R.id.rzlist_item_tv_file_count);
            holder.rzlist_item_tv_date = (TextView) convertView
                    .findViewById(R.id.rzlist_item_tv_date);

            holder.rzlist_item_ll_dianping = (LinearLayout) convertView
                    .findViewById(R.id.rzlist_item_ll_dianping);

            holder.rzlist_item_ll_zan = (LinearLayout) convertView
                    .findViewById(R.id.rzlist_item_ll_zan);

            holder.zan_count = (TextView) convertView.findViewById(R.id.zan_count);
            holder.iv_is_zan = (ImageView) convertView.findViewById(R.id.iv_is_zan);
            holder.iv_dianping = (ImageView) convertView.findViewById(R.id.iv_dianping);
            holder.dianping_count = (TextView) convertView.findViewById(R.id.dianping_count);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserOrderRecordVo order = this.listZl.get(position);
        // Like state and its listener are bound first, from the same record that the rest of
        // getView reads.
        setItemINT(holder, order);
        // A non-null avatar path is appended to SERVER_URL and loaded; otherwise the default image
        // is set, which also clears any avatar left on a recycled row.
        if (this.listZl.get(position).getComEmployeeVo().getEmployeeUrl() != null) {
            ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + this.listZl.get(position).getComEmployeeVo().getEmployeeUrl(),
                    holder.rzlist_item_iv_user_image);
        } else {
            holder.rzlist_item_iv_user_image.setImageResource(R.drawable.default_avatar);
        }

        holder.rzlist_item_tv_file_count.setVisibility(View.GONE);
        holder.rzlist_item_tv_sataus.setText("指令");
        String status;
        // Status "0" and "1" each pick their own label, and any other value gets the third label.
        if (this.listZl.get(position).getOrderStatus().equals("0")) {
            status = "执行中";
        } else if (this.listZl.get(position).getOrderStatus().equals("1")) {
            status = "已完成";
        } else {
            status = "已超时";
        }
        // One sentence built from the executor's name, the finish time and the status label chosen
        // above.
        holder.rzlist_item_tv_text1.setText("该指令由" + this.listZl.get(position).getExecutorEmployeeVo().getEmployeeName() + "执行，应于" + this.listZl.get(position).getFinishTime() + "前完成。" + status);
        holder.rzlist_item_tv_content.setText(this.listZl.get(position).getOrderContent());
        holder.rzlist_item_tv_username.setText(this.listZl.get(position).getComEmployeeVo().getEmployeeName());
        holder.rzlist_item_tv_date.setText(this.listZl.get(position).getSendTime());

        // The listener is set again on every bind, so a recycled row opens the dialog for its
        // current position and not an old one.
        holder.rzlist_item_ll_dianping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initReplyDialog(position);

            }
        });

        holder.iv_dianping.setImageResource(R.drawable.huifu);
        // With zero replies the row shows a text label; otherwise it shows the number, for example
        // 3 becomes "3". Both cases set the text, so a recycled row never keeps a stale count.
        if (listZl.get(position).getReplyNumbers() == 0) {
            holder.dianping_count.setText("回复");
        }

        if (listZl.get(position).getReplyNumbers() != 0) {
            holder.dianping_count.setText((listZl.get(position).getReplyNumbers()) + "");
        }

        return convertView;
    }


    public void setData(List<UserOrderRecordVo> list) {
        this.listZl = list;
    }

    public static class ViewHolder {
        TextView dianping_count;
        ImageView iv_dianping;
        TextView rzlist_item_tv_content;
        TextView rzlist_item_tv_date;
        TextView rzlist_item_tv_file_count;
        ImageView rzlist_item_iv_user_image;
        TextView rzlist_item_tv_sataus;
        TextView rzlist_item_tv_text1;
        TextView rzlist_item_tv_username;


        LinearLayout rzlist_item_ll_zan;
        LinearLayout rzlist_item_ll_dianping;
        TextView zan_count;
        ImageView iv_is_zan;

    }


    /**
     * Draws the like icon and count for one record and attaches a toggle that sends a cancel or
     * save request depending on getIsLike. The anonymous classes capture the record object itself,
     * so the changes made in the callbacks stay in listZl.
     */
    private void setItemINT(final ViewHolder vh, UserOrderRecordVo allTempVo) {
        final ViewHolder holder = vh;
        final UserOrderRecordVo alltempvo = allTempVo;
        // Zero likes shows the plain icon and text label; any positive count shows the liked icon
        // and the number.
        if (alltempvo.getLikeNumbers() == 0) {
            holder.iv_is_zan.setImageResource(R.drawable.zan);
            holder.zan_count.setText("赞");
        } else {
            holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
            holder.zan_count.setText((alltempvo.getLikeNumbers()) + "");
        }
        holder.rzlist_item_ll_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An isLike of 1 means the current user already likes the record, so the tap sends
                // a cancel; any other value sends a save.
                if (alltempvo.getIsLike() == 1) {


                    Utils.sendRequestCancelUserLike(alltempvo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "1", null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {


                            // The decrement only happens while the count is positive and the
                            // record is still marked liked, so a repeated success callback cannot
                            // push the count below zero. For example, 1 becomes 0 and the label
                            // returns, while 3 becomes 2 and "2" is shown.
                            if (alltempvo.getLikeNumbers() > 0 && alltempvo.getIsLike() == 1) {


                                alltempvo.setLikeNumbers(alltempvo.getLikeNumbers() - 1);
                                alltempvo.setIsLike(0);
                                if (alltempvo.getLikeNumbers() == 0) {
                                    holder.iv_is_zan.setImageResource(R.drawable.zan);
                                    holder.zan_count.setText("赞");
                                } else {
                                    holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
                                    holder.zan_count.setText((alltempvo.getLikeNumbers()) + "");
                                }
                                // Redraws every row from the updated records, so other rows bound
                                // to the same record match the change.
                                notifyDataSetChanged();
                            }
                        }

                        // A failure shows the message text in an error dialog, which requires the
                        // adapter's context to be a BaseActivity.
                        @Override
                        public void onFail(Message msg) {
                            ((BaseActivity) context).showErrorDialog(msg.obj.toString());
                        }
                    });
                } else {


                    Utils.sendRequestSaveUserLike(alltempvo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "1", null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {


                            // The increment only happens while the record is still unliked, so a
                            // repeated success callback cannot count the same like twice.
                            if (alltempvo.getIsLike() == 0) {


                                holder.iv_is_zan.setImageResource(R.drawable.icon_yizan);
                                alltempvo.setLikeNumbers(alltempvo.getLikeNumbers() + 1);
                                alltempvo.setIsLike(1);
                                holder.zan_count.setText((alltempvo.getLikeNumbers()) + "");
                                notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onFail(Message msg) {
                            ((BaseActivity) context).showErrorDialog(msg.obj.toString());
                        }
                    });
                }
            }
        });
    }


    /**
     * Builds a new bottom dialog for the row at position and shows it. A tap outside the dialog or
     * the cancel option closes it; the other two options open the reply screen.
     */
    private void initReplyDialog(final int position) {


        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_order_select, null);
        // 对话框
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(layout);
        // 点击外边可以关闭
        mDialog.setCanceledOnTouchOutside(true);
        // 设置宽度填充满屏幕
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the dialog to the bottom of the screen and sizes it to the full display width.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = (int) (Utils.getDisplayWidth() * 1); // 宽度
        dialogWindow.setAttributes(lp);

        TextView tv_report_results = (TextView) layout.findViewById(R.id.tv_report_results);
        TextView tv_reply = (TextView) layout.findViewById(R.id.tv_reply);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);


        // When the record's executor matches the logged-in user's employee count, only the
        // report-results option is shown; otherwise only the reply option is shown.
        if (listZl.get(position).getExecutor().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
            tv_report_results.setVisibility(View.VISIBLE);
            tv_reply.setVisibility(View.GONE);
        } else {
            tv_report_results.setVisibility(View.GONE);
            tv_reply.setVisibility(View.VISIBLE);

        }


        if (tv_report_results != null) {
            tv_report_results.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Passes the record's tId as the "TID" extra so OrderReplyActivity knows which
                    // order it is handling.
                    context.startActivity(new Intent(context, OrderReplyActivity.class)
                            .putExtra("TID", listZl.get(position).gettId()));
                    mDialog.cancel();
                }
            });
        }
        if (tv_reply != null) {
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    mDialog.cancel();
                    context.startActivity(new Intent(context, OrderReplyActivity.class)
                            .putExtra("TID", listZl.get(position).gettId()));


                    // 跳去回复页面---
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mDialog.cancel();

                }
            });
        }

        // Shows the dialog only after the content, window settings and listeners are all in place.
        mDialog.show();
    }
}
