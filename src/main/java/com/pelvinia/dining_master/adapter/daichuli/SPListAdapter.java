/*
 * Shows approval records as list rows. Each row has an avatar, name, send time, approval state,
 * summary, content, a reply or approval button, and a like toggle. getView inflates or reuses a
 * row, caches its views in Holder, and then has initView fill them from the record at that
 * position. Tapping the reply or approval button opens ShenShuOperateLogActivity when disType is
 * "14"; otherwise it shows a bottom dialog whose agree and disagree buttons post a reply through
 * sendCheckRequest. The like button sends a save or cancel request, and on success it updates the
 * record in place and refreshes the list.
 */
package com.pelvinia.dining_master.adapter.daichuli;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ReplyOrderRecordRequestEntity;
import com.pelvinia.dining_master.model.UserApproveRecordVo;
import com.pelvinia.dining_master.request.RequestReplyOrderRecord1;

/**
 * Records come from BaseListAdapter's getData(). mContext must be a BaseActivity, because a failed
 * like request casts it to one to show the error dialog.
 */
public class SPListAdapter extends BaseListAdapter<UserApproveRecordVo> {
    private LayoutInflater mInflater = null;

    /**
     * Holds only the most recently opened approval dialog. Each call to initShenPiDialog replaces
     * it, and the dialog's buttons cancel whatever this field refers to when they are clicked.
     */
    private Dialog mDialog;
    private ImageLoader imageLoader = null;

    public SPListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        imageLoader = ImageLoader.getInstance();
        // Each new adapter calls init on the shared ImageLoader singleton with a default
        // configuration built from the current context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied against the ListView.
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
            // 初始化按钮控件对象
            holder.ll_rizhi = (LinearLayout) convertView.findViewById(R.id.ll_ild_rizhi);
            holder.ll_zhiling = (LinearLayout) convertView.findViewById(R.id.ll_ild_zhiling);
            holder.ll_shenpi = (LinearLayout) convertView.findViewById(R.id.ll_ild_shenpi);
            holder.ll_have = (LinearLayout) convertView.findViewById(R.id.ll_ild_have);
            // 初始化按钮名字
            holder.tv_have = (TextView) convertView.findViewById(R.id.tv_ild_have);
            holder.ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_ild_zan);
            holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_ild_zan);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_ild_zan);
            // The holder is stored on the row so a recycled row skips the findViewById lookups.
            // Because rows are reused, initView must reset every view it touches.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Binding is done on every call, both for new and recycled rows, so listeners and texts
        // always match the record at this position.
        initView(holder, position);
        return convertView;
    }

    /**
     * 初始化 View
     */
    private void initView(final Holder holder, int position) {
        final UserApproveRecordVo data = getData().get(position);

        // A recycled row may still show the buttons of its previous record, so all four button
        // layouts start hidden before one is chosen below.
        hideAllSelectLayout(holder);
        //头像
        try {
            // The employee URL is relative and gets SERVER_URL prefixed. A null employee object
            // throws here, is caught and logged, and the rest of the row still binds.
            if (!TextUtils.isEmpty(data.getComEmployeeVo().getEmployeeUrl())) {
                imageLoader.displayImage(
                        ConnectionType.SERVER_URL + data.getComEmployeeVo().getEmployeeUrl(),
                        holder.iv_pic);
            }
        } catch (Exception e) {
            Log.i("XXX", "头像加载出错");
        }
        //呈请人
        try {
            holder.tv_name.setText(data.getComEmployeeVo().getEmployeeName());
        } catch (Exception e) {
            Log.i("XXX", "名字加载出错");
        }
        // An empty or null time is written as "" so a recycled row does not keep the previous
        // record's time.
        if (!TextUtils.isEmpty(data.getSendTime())) {
            holder.tv_time.setText(data.getSendTime());
        } else {
            holder.tv_time.setText("");
        }
        //审批状态
        try {
            holder.tv_type.setText("审批");
            // All spaces are stripped before parsing, so " 2 " becomes "2" and takes case 2. A
            // null or non-numeric type throws and is logged. Any other number leaves the state
            // text unchanged.
            switch (Integer.parseInt(
                    data.getApproveType().trim().replace(" ", ""))) {
                case 0:
                    holder.tv_type_state.setText("未审批");
                    break;
                case 1:
                    holder.tv_type_state.setText("审批中");
                    break;
                case 2:
                    SpannableStringBuilder builder = new SpannableStringBuilder("已审批");
                    // The span covers indexes 0 to 2, which colors only the first two of the three
                    // characters.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3595F9")), 0, 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_type_state.setText(builder);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.i("XXX", "审批状态加载出错");
        }

        //审批概述
        holder.tv_tag.setText("");
        try {
            // A null approver object throws and is caught, so the summary stays empty.
            if (data.getApproveType() != null && data.getApproveEmployeeVo()
                    .getEmployeeName() != null) {
                // Types 0 and 1 both read as waiting for the approver named in the record, and
                // type 2 reads as already approved by that person.
                switch (Integer.parseInt(data.getApproveType().trim().replace(" ", ""))) {
                    case 0:
                    case 1:
                        holder.tv_tag.setText(
                                "已提交,待" + data.getApproveEmployeeVo().getEmployeeName() + "审批");
                        break;
                    case 2:
                        holder.tv_tag.setText(
                                "已提交,已由" + data.getApproveEmployeeVo().getEmployeeName() + "审批");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.i("XXX", "审批概述加载出错");
        }

        //审批详情
        try {
            // A null record's content is not guarded here beyond the catch, which only logs the
            // failure.
            holder.tv_content.setText(data.getContent());
        } catch (Exception e) {
            Log.i("XXX", "审批详情加载出错");
        }

        //第四个按钮
        if (data.getReplyNumbers().intValue() > 0) {
            holder.tv_have.setText(
                    "" + getData().get(position).getReplyNumbers());
        } else if (DiningMasterApplication.userInfo.getEmployeeCount()
                .equals(data.getApproveEmployeeCount())) {
            holder.tv_have.setText("批复");

        } else {
            holder.tv_have.setText("回复");
        }
        try {
            // When replies exist, only ll_have is shown; otherwise only ll_shenpi is shown. Both
            // get the same click behavior, and the listener is set on every bind so it captures
            // this row's current record.
            if (data.getReplyNumbers().intValue() > 0) {
                holder.ll_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calling equals on the literal keeps this comparison from throwing when
                        // disType is null.
                        if ("14".equals(data.getDisType())) {
                            mContext.startActivity(
                                    new Intent(mContext, ShenShuOperateLogActivity.class).putExtra(
                                            "TYPE", 2).putExtra("APPEALID", data.gettId()));
                        } else {
                            initShenPiDialog(data);
                        }
                    }
                });
                holder.ll_shenpi.setVisibility(View.INVISIBLE);
                holder.ll_have.setVisibility(View.VISIBLE);
            } else {
                holder.ll_shenpi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("14".equals(data.getDisType())) {
                            mContext.startActivity(
                                    new Intent(mContext, ShenShuOperateLogActivity.class).putExtra(
                                            "TYPE", 2).putExtra("APPEALID", data.gettId()));
                        } else {
                            initShenPiDialog(data);
                        }
                    }
                });
                holder.ll_have.setVisibility(View.INVISIBLE);
                holder.ll_shenpi.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.i("XXX", "左按钮初始化出错");
        }
        //赞
        if (data.getLikeNumbers().intValue() == 0) {
            holder.iv_zan.setImageResource(R.drawable.zan);
            holder.tv_zan.setText("赞");
        } else {
            holder.iv_zan.setImageResource(R.drawable.icon_yizan);
            holder.tv_zan.setText(data.getLikeNumbers() + "");
        }

        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An isLike value of 1 means the current user has already liked the record, so the
                // tap cancels the like. Any other value sends a new like.
                if (data.getIsLike().intValue() == 1) {
                    //取消赞
                    Utils.sendRequestCancelUserLike("" + data.gettId(),
                            DiningMasterApplication.userInfo.getEmployeeCount(), "0",
                            data.getDisType(), null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    Utils.showToast("取消点赞成功");
                                    // The count and flag are changed on the record itself, so
                                    // later rebinds read the new values. For example, cancelling
                                    // the only like drops the count to 0 and the row goes back to
                                    // the plain thumb and "赞".
                                    data.setLikeNumbers(data.getLikeNumbers() - 1);
                                    data.setIsLike(0);
                                    if (data.getLikeNumbers().intValue() == 0) {
                                        holder.iv_zan.setImageResource(R.drawable.zan);
                                        holder.tv_zan.setText("赞");
                                    } else {
                                        holder.iv_zan.setImageResource(R.drawable.icon_yizan);
                                        holder.tv_zan.setText(data.getLikeNumbers() + "");
                                    }

                                    // notifyDataSetChanged rebinds every visible row, which also
                                    // refreshes this row if its holder has since been reused for
                                    // another position.
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFail(Message msg) {
                                    ((BaseActivity) mContext).showErrorDialog(msg.obj.toString());
                                }
                            });
                } else {
                    Utils.sendRequestSaveUserLike("" + data.gettId(),
                            DiningMasterApplication.userInfo.getEmployeeCount(), "0",
                            data.getDisType(), null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    Utils.showToast("点赞成功");
                                    holder.iv_zan.setImageResource(R.drawable.icon_yizan);
                                    // The holder views are updated right away, and
                                    // notifyDataSetChanged then redraws from the changed record.
                                    data.setLikeNumbers(data.getLikeNumbers() + 1);
                                    data.setIsLike(1);
                                    holder.tv_zan.setText(data.getLikeNumbers() + "");

                                    notifyDataSetChanged();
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
     * Caches one row's child views so recycled rows can be rebound without new lookups. Each field
     * is filled once in getView.
     */
    private class Holder {
        /**
         * 总布局
         */
        public RelativeLayout rl_main;
        /**
         * 头像
         */
        public ImageView iv_pic;
        /**
         * 名字
         */
        public TextView tv_name;
        /**
         * 时间
         */
        public TextView tv_time;
        /**
         * 类型布局
         */
        public LinearLayout ll_type;
        /**
         * 类型
         */
        public TextView tv_type;
        /**
         * 类型状态
         */
        public TextView tv_type_state;
        public RatingBar rb_rate;

        /**
         * 标签
         */
        public TextView tv_tag;
        /**
         * 内容
         */
        public TextView tv_content;
        /**
         * 日志布局
         */
        public LinearLayout ll_rizhi;
        /**
         * 指令布局
         */
        public LinearLayout ll_zhiling;
        /**
         * 审批布局
         */
        public LinearLayout ll_shenpi;
        /**
         * 批复布局
         */
        public LinearLayout ll_have;
        /**
         * 按钮
         */
        public TextView tv_have;
        /**
         * 点赞布局
         */
        public LinearLayout ll_zan;
        /**
         * 拇指图片
         */
        public ImageView iv_zan;
        /**
         * 点赞
         */
        public TextView tv_zan;


    }

    /**
     * 隐藏所有按钮布局
     */
    private void hideAllSelectLayout(Holder holder) {
        // INVISIBLE keeps each layout's space, so the row's size does not change between records.
        // ll_rizhi and ll_zhiling are never made visible again in this adapter.
        holder.ll_rizhi.setVisibility(View.INVISIBLE);
        holder.ll_zhiling.setVisibility(View.INVISIBLE);
        holder.ll_shenpi.setVisibility(View.INVISIBLE);
        holder.ll_have.setVisibility(View.INVISIBLE);
    }

    private void initShenPiDialog(final UserApproveRecordVo data) {
        // Builds a fresh dialog on every call, with the record captured by the button listeners.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_shenpi, null);
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);
        // 得到加载view的布局参数
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is anchored to the bottom of the screen and centered horizontally, using the
        // menushow animation style.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 设置宽度
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);

        TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
        TextView tv_not_sure = (TextView) layout.findViewById(R.id.tv_not_sure);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        // Each button is wired only if the dialog layout contains it, so a layout without one of
        // these ids does not crash.
        if (tv_sure != null) {
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply text sent is "同意" for agree and "不同意" for disagree. The dialog is
                    // cancelled right after the request starts, without waiting for the result.
                    sendCheckRequest("同意", data);
                    mDialog.cancel();
                }
            });
        }
        if (tv_not_sure != null) {
            tv_not_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCheckRequest("不同意", data);
                    mDialog.cancel();
                }
            });
        }
        if (tv_cancel != null) {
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
     * Builds the reply request from the current user and the record's id and disType. If filling
     * any field throws, for example because userInfo is null, the failure is logged and no request
     * is sent.
     */
    private void sendCheckRequest(String replyText, final UserApproveRecordVo data) {
        ReplyOrderRecordRequestEntity re = new ReplyOrderRecordRequestEntity();
        try {
            re.setReplyText(replyText);
            re.setReplyEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
            // The record id is turned into a string by appending "", so a null id becomes the text
            // "null" instead of throwing.
            re.setReplyCode(data.gettId() + "");
            re.setDisType(data.getDisType());
        } catch (Exception e) {
            Log.i("XXX", "必选参数出错");
            return;
        }

        // The request is handed a MyHandler and started. Results come back through dispatchMessage
        // as ConnectionConfig codes.
        new RequestReplyOrderRecord1(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        // On success, only a toast is shown; the list row's reply count and button
                        // are not changed here.
                        Utils.showToast("回复成功");
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        // The three failure codes share one branch that shows msg.obj as text. Any
                        // code not listed falls through the switch and is ignored.
                        Utils.showToast(msg.obj.toString());
                        break;
                }
            }
        }, re).start();
    }
}
