/*
 * Binds a list of UserDailyRecordVo entries to list rows, each showing the author and avatar, a
 * type label, the reviewer line, the content, a timestamp, a like control and a comment control.
 * getView reuses or inflates a row through ViewHolder, fills it from the record at that position
 * and attaches a comment-area click that opens CommentLogActivity. setItemINT attaches a like-area
 * click that sends a like or cancel request through Utils and updates the record in place on
 * success. Rows compare the record's reviewer with DiningMasterApplication.userInfo, so that
 * static must be set before any row is drawn.
 */
package com.pelvinia.dining_master.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.CommentLogActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.MonthPlanDetailVo;
import com.pelvinia.dining_master.model.UserDailyRecordVo;
import com.pelvinia.dining_master.model.WeekPlanDetailVo;

import java.util.List;

public class MyDailyRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<UserDailyRecordVo> list;
    private UserDailyRecordVo udrv;
    private List<MonthPlanDetailVo> mlist;
    private List<WeekPlanDetailVo> wlist;
    private WeekPlanDetailVo wpdv;
    private MonthPlanDetailVo mpdv;

    /**
     * Keeps the caller's list reference as the backing data and prepares the shared image loader
     * before the first row requests an avatar.
     */
    public MyDailyRecordAdapter(Context context, List<UserDailyRecordVo> list) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        ImageLoadUtil.initImageLoader(context);

    }

    @Override
    public int getCount() {
        // The list given to the constructor or setData must be non-null, or this throws when the
        // list view asks for its size.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay attached to a record when the list is
        // replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int p = position;
        final ViewHolder holder;

        // Rows are inflated only when the list view has no recycled view to hand back; the
        // looked-up child views are kept in the tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.my_rz_list_item, null);
            holder.rzlist_item_iv_user_image = (ImageView) convertView.findViewById(R.id.rzlist_item_iv_user_image);
            holder.rzlist_item_tv_username = (TextView) convertView.findViewById(R.id.rzlist_item_tv_username);
            holder.rzlist_item_tv_sataus = (TextView) convertView.findViewById(R.id.rzlist_item_tv_sataus);
            holder.rzlist_item_tv_text1 = (TextView) convertView.findViewById(R.id.rzlist_item_tv_text1);
            holder.rzlist_item_tv_content = (TextView) convertView.findViewById(R.id.rzlist_item_tv_content);
            holder.rzlist_item_tv_file_count = (TextView) convertView.findViewById(R.id.rzlist_item_tv_file_count);
            holder.rzlist_item_tv_date = (TextView) convertView.findViewById(R.id.rzlist_item_tv_date);
            holder.rzlist_item_ll_dianping = (LinearLayout) convertView.findViewById(R.id.rzlist_item_ll_dianping);
            holder.rzlist_item_ll_zan = (LinearLayout) convertView.findViewById(R.id.rzlist_item_ll_zan);
            holder.zan_count = (TextView) convertView.findViewById(R.id.zan_count);
            holder.iv_is_zan = (ImageView) convertView.findViewById(R.id.iv_is_zan);
            holder.iv_dianping = (ImageView) convertView.findViewById(R.id.iv_dianping);
            holder.dianping_count = (TextView) convertView.findViewById(R.id.dianping_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final UserDailyRecordVo tempvo = list.get(position);
        // Like state and the like click handler are bound first, from the same record used for the
        // rest of the row.
        setItemINT(holder, tempvo);
        // The file count view is hidden on every row, whatever the record holds.
        holder.rzlist_item_tv_file_count.setVisibility(View.GONE);
        // disType "0" is labelled as a log, "9" as a month plan and "10" as a week plan; any other
        // value clears the label so a recycled row does not keep the previous record's text.
        if ("0".equals(list.get(position).getDisType())) {
            holder.rzlist_item_tv_sataus.setText("日志");
        } else if ("9".equals(list.get(position).getDisType())) {
            holder.rzlist_item_tv_sataus.setText("月计划");
        } else if ("10".equals(list.get(position).getDisType())) {
            holder.rzlist_item_tv_sataus.setText("周计划");
        } else {
            holder.rzlist_item_tv_sataus.setText("");
        }

        // Reads as "submitted, to be reviewed by" the reviewer's name, so getCommentEmployeeVo
        // must not return null for any record.
        holder.rzlist_item_tv_text1.setText("已提交，由" + list.get(position).getCommentEmployeeVo().getEmployeeName() + "点评");
        holder.rzlist_item_tv_content.setText(list.get(position).getDailyRecord());
        holder.rzlist_item_tv_username.setText(list.get(position).getComEmployeeVo().getEmployeeName());

        ImageLoadUtil.initImageLoader(context);
        // The avatar URL is the server base plus the record's relative path; with no path the
        // default avatar is set explicitly so a recycled row does not show another author's
        // picture.
        if (!TextUtils.isEmpty(list.get(position).getComEmployeeVo().getEmployeeUrl())) {
            ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + list.get(position).getComEmployeeVo().getEmployeeUrl(), holder.rzlist_item_iv_user_image, ImageLoadUtil.options);
        } else {
            holder.rzlist_item_iv_user_image.setImageResource(R.drawable.default_avatar);
        }
        holder.rzlist_item_tv_date.setText(list.get(position).getLogDateTime());

        // Each branch starts CommentLogActivity with the record id under USERDAILYRECORDVO and the
        // type under COMMENTTYPE; HUIFU=1 is added only when the current user is not the reviewer,
        // and a disType other than 0, 9 or 10 makes the click do nothing.
        holder.rzlist_item_ll_dianping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // p and position hold the same value, so both index the same record.
                if ("0".equals(list.get(p).getDisType())) {
                    if (list.get(position).getCommentEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
                        context.startActivity(new Intent(context, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", list.get(p).gettId()).putExtra("COMMENTTYPE", list.get(p).getDisType()));
                    } else {
                        context.startActivity(new Intent(context, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", list.get(p).gettId()).putExtra("COMMENTTYPE", list.get(p).getDisType()).putExtra("HUIFU", 1));
                    }
                } else if ("9".equals(list.get(p).getDisType())) {
                    if (list.get(position).getCommentEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
                        context.startActivity(new Intent(context, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", list.get(p).gettId()).putExtra("COMMENTTYPE", list.get(p).getDisType()));
                    } else {
                        context.startActivity(new Intent(context, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", list.get(p).gettId()).putExtra("COMMENTTYPE", list.get(p).getDisType()).putExtra("HUIFU", 1));
                    }
                } else if ("10".equals(list.get(p).getDisType())) {
                    if (list.get(position).getCommentEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
                        context.startActivity(new Intent(context, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", list.get(p).gettId()).putExtra("COMMENTTYPE", list.get(p).getDisType()));
                    } else {
                        context.startActivity(new Intent(context, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", list.get(p).gettId()).putExtra("COMMENTTYPE", list.get(p).getDisType()).putExtra("HUIFU", 1));
                    }
                }
            }
        });
        // When the current user is the reviewer the control reads as review ("点评"), otherwise as
        // reply ("回复"); with replies present the label becomes the count, e.g. 3 replies shows
        // "3".
        if (list.get(position).getCommentEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
            holder.iv_dianping.setImageResource(R.drawable.dianping);
            if (list.get(p).getReplyNumbers() == 0) {
                holder.dianping_count.setText("点评");
            } else {
                holder.dianping_count.setText("" + list.get(p).getReplyNumbers());
            }
        } else {
            holder.iv_dianping.setImageResource(R.drawable.huifu);
            if (list.get(p).getReplyNumbers() == 0) {
                holder.dianping_count.setText("回复");
            }
            // Covers the non-zero case separately, so every row overwrites the label and none
            // keeps a recycled value.
            if (list.get(p).getReplyNumbers() != 0) {
                holder.dianping_count.setText("" + list.get(p).getReplyNumbers());
            }
        }

        return convertView;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for rows to show the new
     * records.
     */
    public void setData(List<UserDailyRecordVo> dailyRecordVos) {
        this.list = dailyRecordVos;

    }

    /**
     * Zero likes shows the empty icon and the word "赞"; otherwise the filled icon and the count.
     * The click handler captures this holder and record, and on a successful request changes the
     * record itself, then notifyDataSetChanged makes getView redraw every visible row from the
     * updated records.
     */
    private void setItemINT(final ViewHolder vh, final UserDailyRecordVo alltemp) {
        if (alltemp.getLikeNumbers() == 0) {
            vh.iv_is_zan.setImageResource(R.drawable.zan);
            vh.zan_count.setText("赞");
        } else {
            vh.iv_is_zan.setImageResource(R.drawable.icon_yizan);

            vh.zan_count.setText("" + alltemp.getLikeNumbers());
        }

        vh.rzlist_item_ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLike 1 means the current user has already liked this record, so the click
                // sends a cancel; any other value sends a like.
                if (alltemp.getIsLike() == 1) {
                    //取消赞
                    Utils.sendRequestCancelUserLike(alltemp.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", alltemp.getDisType(), null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {
                            // The count is only lowered while it is positive and the record is
                            // still marked liked, so a repeated success callback cannot take it
                            // below zero; e.g. 1 like drops to 0 and the label returns to "赞".
                            if (alltemp.getLikeNumbers() > 0) {
                                if (alltemp.getIsLike() == 1) {
                                    alltemp.setLikeNumbers(alltemp.getLikeNumbers() - 1);
                                    alltemp.setIsLike(0);
                                    if (alltemp.getLikeNumbers() == 0) {
                                        vh.iv_is_zan.setImageResource(R.drawable.zan);
                                        vh.zan_count.setText("赞");
                                    } else {
                                        vh.iv_is_zan.setImageResource(R.drawable.icon_yizan);
                                        vh.zan_count.setText("" + alltemp.getLikeNumbers());
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }

                        // The context must be a BaseActivity, since the cast is needed to show the
                        // server's failure text from msg.obj.
                        @Override
                        public void onFail(Message msg) {
                            ((BaseActivity) context).showErrorDialog(msg.obj.toString());
                        }
                    });
                } else {
                    Utils.sendRequestSaveUserLike(alltemp.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", alltemp.getDisType(), null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {
                            // The increment only happens while the record is still marked unliked,
                            // so a second success for the same record does not count twice; e.g. 4
                            // likes becomes 5 and isLike becomes 1.
                            if (alltemp.getIsLike() == 0) {
                                vh.iv_is_zan.setImageResource(R.drawable.icon_yizan);
                                alltemp.setLikeNumbers(alltemp.getLikeNumbers() + 1);
                                alltemp.setIsLike(1);
                                vh.zan_count.setText("" + alltemp.getLikeNumbers());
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
     * Holds one row's child views and is stored as that row's tag, so the same holder is handed
     * back whenever the row view is reused.
     */
    public static class ViewHolder {

        ImageView rzlist_item_iv_user_image;

        TextView rzlist_item_tv_username; // 姓名
        TextView rzlist_item_tv_sataus; // 状态
        /**
         * Shows the reviewer line.
         */
        TextView rzlist_item_tv_text1;
        TextView rzlist_item_tv_content; // 日志内容
        TextView rzlist_item_tv_file_count; // 文件数
        TextView rzlist_item_tv_date;
        /**
         * Tapping this area opens the comment screen.
         */
        LinearLayout rzlist_item_ll_dianping;
        /**
         * Tapping this area toggles the like.
         */
        LinearLayout rzlist_item_ll_zan;
        TextView zan_count;
        TextView dianping_count;
        ImageView iv_is_zan;
        ImageView iv_dianping;
    }

}
