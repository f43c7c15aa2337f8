/*
 * Binds UserDailyRecordVo records to rows of a pending log list: avatar, name, time, log kind,
 * review state, reply count, reviewer, text and a like toggle. getView inflates or recycles a row
 * with its views cached in a Holder, and initView fills it from the record at that position in
 * getData(), wrapping most fields in try/catch so a missing nested object only logs. The
 * lower-left action depends on the reply count and on whether the reviewer is the signed-in user,
 * and opens CommentLogActivity. Like taps send Utils requests, update the record in place and
 * repaint the row only if it still shows that record.
 */
package com.pelvinia.dining_master.adapter.daichuli;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.CommentLogActivity;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UserDailyRecordVo;

/**
 * 类的作用：待处理日志的Listview的Adapter
 */
public class RZListAdapter extends BaseListAdapter<UserDailyRecordVo> {

    /**
     * 转型布局
     */
    private LayoutInflater mInflater = null;
    /**
     * 图片加载控件
     */
    private ImageLoader imageLoader = null;

    /**
     * Initialises the singleton ImageLoader with a default configuration built from this adapter's
     * context, before any row asks it to display an image.
     */
    public RZListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);//转型布局
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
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
            holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_ild_zan);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_ild_zan);
            holder.tv_ild_yichaoshi = (TextView)convertView.findViewById(R.id.tv_ild_yichaoshi);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        initView(holder, position);
        return convertView;
    }


    /***
     * @param: [holder ：ViewHolder, position ：位置]
     * @return: void
     * 注释：初始化我的View
     */
    private void initView(Holder holder, int position) {
        // Expects position to be within getData(); holder.item is set to the record being bound so
        // the like callbacks below can tell whether this row has since been recycled for another
        // record.
        final UserDailyRecordVo data = getData().get(position);
        holder.item = data;
        // Hides every action area first so a recycled row keeps none of the previous record's
        // buttons; the lower-left block below then shows at most one of them.
        hideAllSelectLayout(holder);
        //图片
        imageLoader.cancelDisplayTask(holder.iv_pic);
        // With any pending load for the previous record cancelled, the default avatar shows until
        // the new image arrives; it stays if the URL is empty, or if getComEmployeeVo() is null,
        // which throws inside the try and is only logged.
        holder.iv_pic.setImageResource(R.drawable.default_avatar);
        try {
            // The image address is ConnectionType.SERVER_URL with the employee's relative path
            // appended.
            if (!TextUtils.isEmpty(data.getComEmployeeVo().getEmployeeUrl()))
                imageLoader.displayImage(ConnectionType.SERVER_URL + data.getComEmployeeVo().getEmployeeUrl
                        (), holder.iv_pic);
        } catch (Exception e) {
            Log.i("XXX", "头像加载出错");
        }
        //姓名
        try {
            holder.tv_name.setText(data.getComEmployeeVo().getEmployeeName());
        } catch (Exception e) {
            Log.i("XXX", "名字加载出错");
        }
        //时间
        try {
            holder.tv_time.setText(data.getLogDateTime());
        } catch (Exception e) {
            Log.i("XXX", "发送时间加载出错");
        }

        //默认为不显示 超时
        holder.tv_ild_yichaoshi.setVisibility(View.GONE);
        //类型
        try {
            //点评星级
            if(data.getUserCommentVo()!=null){
                // With a comment present the bar shows its getCommentStart value; without one the
                // bar is hidden.
                holder.rb_rate.setVisibility(View.VISIBLE);
                holder.rb_rate.setRating(data.getUserCommentVo().getCommentStart());
            }else{
                holder.rb_rate.setVisibility(View.GONE);
                holder.tv_type_state.setText("未点评");
            }
            //日志类型
            if ("0".equals(data.getDisType())){
                // The type is compared as a string: "0" gives 日志, "9" gives 月计划, "10" gives 周计划;
                // anything else, including null or "09", clears the label, and calling equals on
                // the literal keeps null from throwing.
                holder.tv_type.setText("日志");
            }else if("9".equals(data.getDisType())){
                holder.tv_type.setText("月计划");
            }else if("10".equals(data.getDisType())){
                holder.tv_type.setText("周计划");
            }else{
                holder.tv_type.setText("");
            }
            //未点评与已点评
            if(data.getUserCommentVo()==null){
                holder.tv_type_state.setText("未点评");
            }else{
                holder.tv_type_state.setText("已点评");
            }
        } catch (Exception e) {
            Log.i("XXX", "日志状态加载出错");
        }

        // A positive reply count, for example 3, is shown as "3" on the reply area.
        if(data.getReplyNumbers()>0){
            holder.tv_have.setText("" + data.getReplyNumbers());
        }

        //日志概况
        holder.tv_tag.setText("");
        // The tag is cleared before the try so a record without a reviewer, which throws and is
        // logged, does not keep the previous record's text in a recycled row.
        try {
            if (data.getCommentEmployeeVo().getEmployeeName() != null)
                holder.tv_tag.setText("该日志由" + data.getCommentEmployeeVo().getEmployeeName() + "点评");
        } catch (Exception e) {
            Log.i("XXX", "日志概况加载出错");
        }
        //日志详情
        try {
            holder.tv_content.setText(data.getDailyRecord());
        } catch (Exception e) {
            Log.i("XXX", "日志详情加载出错");
        }
        //左下角按钮初始化
        try {
            // Four cases: with replies and the reviewer being the signed-in user, ll_have opens
            // CommentLogActivity with the record id and type; with replies and another reviewer
            // the same launch adds HUIFU=1; with no replies and the user as reviewer, ll_rizhi is
            // shown for reviewing; otherwise ll_have is labelled 回复 and launches with HUIFU=1. A
            // null reviewer or employee count throws here, is logged, and leaves both areas
            // hidden.
            if (data.getReplyNumbers()>0){
                if(data.getCommentEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())){
                    //有回复的状态
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Integer.parseInt(data.getDisType());
                            } catch (Exception e) {
                            }
                            // USERDAILYRECORDVO carries the record id from gettId() and
                            // COMMENTTYPE the raw disType string.
                            mContext.startActivity(new Intent(mContext,CommentLogActivity.class).putExtra("USERDAILYRECORDVO", data
                                    .gettId()).putExtra("COMMENTTYPE", data.getDisType()));
                        }
                    });
                    holder.ll_rizhi.setVisibility(View.INVISIBLE);
                    holder.ll_have.setVisibility(View.VISIBLE);
                }else{
                    //有回复的状态
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Integer.parseInt(data.getDisType());
                            } catch (Exception e) {
                            }
                            mContext.startActivity(new Intent(mContext,CommentLogActivity.class).putExtra("USERDAILYRECORDVO", data
                                    .gettId()).putExtra("COMMENTTYPE", data.getDisType()).putExtra("HUIFU", 1));
                        }
                    });
                    holder.ll_rizhi.setVisibility(View.INVISIBLE);
                    holder.ll_have.setVisibility(View.VISIBLE);
                }
            }else{
                if(data.getCommentEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())){
                    //点评
                    holder.ll_have.setVisibility(View.INVISIBLE);
                    holder.ll_rizhi.setVisibility(View.VISIBLE);
                    holder.ll_rizhi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Integer.parseInt(data.getDisType());
                            } catch (Exception e) {
                            }
                            mContext.startActivity(new Intent(mContext, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", data
                                    .gettId()).putExtra("COMMENTTYPE", data.getDisType()));
                        }
                    });
                }else{
                    //没有回复
                    holder.ll_have.setVisibility(View.VISIBLE);
                    holder.ll_rizhi.setVisibility(View.INVISIBLE);
                    holder.tv_have.setText("回复");
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Integer.parseInt(data.getDisType());
                            } catch (Exception e) {
                            }
                            mContext.startActivity(new Intent(mContext,CommentLogActivity.class).putExtra("USERDAILYRECORDVO", data
                                    .gettId()).putExtra("COMMENTTYPE", data.getDisType()).putExtra("HUIFU", 1));
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.i("XXX", "左按钮初始化出错");
        }


        //点赞按钮
        if (data.getLikeNumbers() == 0) {//没赞
            // The icon and label follow the count alone: 0 shows the empty icon and 赞, while 4
            // shows the filled icon and "4".
            holder.iv_zan.setImageResource(R.drawable.zan);
            holder.tv_zan.setText("赞");
        } else {//已赞
            holder.iv_zan.setImageResource(R.drawable.icon_yizan);
            holder.tv_zan.setText("" + data.getLikeNumbers());
        }
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which request is sent depends on getIsLike, the user's own like flag, not on the
                // count; both calls pass the record id, the user's employee count, "0" and the
                // disType.
                if (data.getIsLike() == 1) {//点了赞
                    Utils.sendRequestCancelUserLike("" + data.gettId(), DiningMasterApplication.userInfo
                            .getEmployeeCount(), "0", data.getDisType(), null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {
                            Utils.showToast("取消点赞成功");
                            // The record is updated before the recycle check so the next bind of
                            // this record shows the new count and flag even if this row now shows
                            // another record; the return then stops the callback from painting
                            // over that other record.
                            data.setLikeNumbers(data.getLikeNumbers() - 1);//次数减一
                            data.setIsLike(0);
                            if (holder.item != data) return;
                            // After a cancel, for example 1 like becoming 0, the row reverts to
                            // the empty icon and 赞; 3 becoming 2 keeps the filled icon and shows
                            // "2".
                            if (data.getLikeNumbers() == 0) {
                                holder.iv_zan.setImageResource(R.drawable.zan);
                                holder.tv_zan.setText("赞");
                            } else {
                                holder.iv_zan.setImageResource(R.drawable.icon_yizan);
                                holder.tv_zan.setText("" + data.getLikeNumbers());
                            }
                        }
                        // Failures are shown through BaseActivity.showErrorDialog, so the
                        // adapter's context must be a BaseActivity or this cast throws a
                        // ClassCastException.
                        @Override
                        public void onFail(Message msg) {
                            ((BaseActivity) mContext).showErrorDialog(msg.obj.toString());
                        }
                    });

                } else {//没点赞
                    Utils.sendRequestSaveUserLike("" + data.gettId(), DiningMasterApplication.userInfo
                            .getEmployeeCount(), "0", data.getDisType(), null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {
                            Utils.showToast("点赞成功");
                            data.setLikeNumbers(data.getLikeNumbers() + 1);//次数加一
                            data.setIsLike(1);
                            if (holder.item != data) return;
                            holder.iv_zan.setImageResource(R.drawable.icon_yizan);
                            holder.tv_zan.setText("" + data.getLikeNumbers());
                        }
                        @Override
                        public void onFail(Message msg) {
                            ((BaseActivity) mContext).showErrorDialog(msg.obj.toString());
                        }
                    });
                }
            }
        });

    }


    /**
     * Uses INVISIBLE rather than GONE, so the hidden areas keep their space in the row layout.
     */
    private void hideAllSelectLayout(Holder holder) {
        holder.ll_rizhi.setVisibility(View.INVISIBLE);
        holder.ll_zhiling.setVisibility(View.INVISIBLE);
        holder.ll_shenpi.setVisibility(View.INVISIBLE);
        holder.ll_have.setVisibility(View.INVISIBLE);
    }



    /***
     * 注释：ViewHolder
     */
    private class Holder {
        public RelativeLayout rl_main;
        public ImageView iv_pic, iv_zan;
        public TextView tv_name, tv_time, tv_type, tv_type_state, tv_tag, tv_content, tv_have, tv_zan,tv_ild_yichaoshi;
        public LinearLayout ll_rizhi, ll_zhiling, ll_shenpi, ll_type, ll_have, ll_zan;
        public RatingBar rb_rate;
        /**
         * Record last bound to this row; the like callbacks compare it with their own record to
         * detect that the row was recycled.
         */
        public UserDailyRecordVo item;
    }
}
