/*
 * Binds mixed work items (AllTempVo) to recycled list rows: getView inflates or reuses a row with
 * its cached Holder, then initView fills it for one position. Each item's integer type (0, 1, 2, 3
 * or 6) picks the type label, status text, summary line and which left-hand button is shown.
 * initLeftButton wires that button to a log screen, a reply activity or a bottom dialog. A like
 * button sends a request through Utils and updates both the item and the row on success. The two
 * dialog builders share the mDialog field, which their buttons cancel.
 */
package com.pelvinia.dining_master.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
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
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.NoticeReplyActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareReplyActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.CommentLogActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.UserDailyRecordVo;

/**
 * 类说明：全部作业类型-适配类
 */

public class MyLikeWorksAdapter extends BaseListAdapter<AllTempVo> {

    /**
     * Built once from mContext in the constructor and reused by getView for every newly inflated
     * row.
     */
    private LayoutInflater mInflater = null;
    /**
     * Singleton from ImageLoader.getInstance(), initialised in the constructor with the library's
     * default configuration for mContext.
     */
    private ImageLoader imageLoader = null;
    /**
     * Holds the dialog most recently built by either initShenPiDialog or initReplyDialog; each
     * build overwrites it, and the button handlers read the field at click time, so they cancel
     * whichever dialog was built last.
     */
    private Dialog mDialog;

    /**
     * mContext is read right after super(context), so it must already be available from the base
     * class by then.
     */
    public MyLikeWorksAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    /**
     * Uses the view-holder pattern: a new row is inflated and its child views are looked up once,
     * then the Holder is stored in the row's tag; a recycled convertView skips inflation and
     * reuses that Holder. Either way initView rebinds the row for this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied at inflation time.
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
            // tv_separator is shown for types 0 to 3 and removed for type 6 in initView.
            holder.tv_separator = (TextView) convertView.findViewById(R.id.tv___);

            // The tag is what lets the else branch recover these lookups without calling
            // findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        initView(holder, position);
        return convertView;
    }

    /**
     * Binds one item in independent steps, each in its own try/catch, so an exception in one step
     * (for example a null status or executor) is logged under tag XXX and stops only that step;
     * the later steps still run. A step that fails partway keeps whatever its views held before,
     * which on a recycled row is the previous item's content.
     */
    private void initView(final Holder holder, int position) {

        // position comes from getView and indexes the data list directly, so it must be within
        // getData().size().
        final AllTempVo data = getData().get(position);

        // Runs first so that initLeftButton makes at most one left-hand layout visible; for a type
        // outside 0, 1, 2, 3 and 6 all four stay invisible.
        hideAllSelectLayout(holder);

        try {
            // The picture is built from the application-wide userInfo, not from data: its employee
            // URL is appended to SERVER_URL, so every row loads the same address. The load is
            // skipped when that URL is null or empty.
            if (!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeUrl())) {
                ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + DiningMasterApplication.userInfo.getEmployeeUrl(), holder.iv_pic, ImageLoadUtil.options);

            }
        } catch (Exception e) {
            Log.i("XXX", "头像加载出错");
        }
        try {
            // Name, time and content are put on the row exactly as the item returns them, with no
            // formatting.
            holder.tv_name.setText(data.getEmployeeName());
        } catch (Exception e) {
            Log.i("XXX", "名字加载出错");
        }
        try {
            holder.tv_time.setText(data.getCreateTime());
        } catch (Exception e) {
            Log.i("XXX", "发送时间加载出错");
        }
        try {
            // The labels give the type codes: 0 log, 1 instruction, 2 approval, 3 share, 6 notice.
            // Any other type matches no case and leaves tv_type, tv_type_state and tv_separator as
            // they were. The type label is set before the status is read, so a null status still
            // updates the label and then falls into the catch.
            switch (data.getType()) {
                case 0:
                    holder.tv_type.setText("日志");
                    // trim() is applied before comparing, so a status of " 0" still counts as
                    // pending; any other value, such as "1" or "5", reads as reviewed.
                    if (data.getStatus().trim().equals("0")) {
                        holder.tv_type_state.setText("未点评");
                    } else {
                        holder.tv_type_state.setText("已点评");
                    }
                    holder.tv_separator.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.tv_type.setText("指令");
                    // Instructions have four known statuses; a value outside "0" to "3" sets no
                    // status text and keeps the previous one, while the label and separator are
                    // still updated.
                    if (data.getStatus().trim().equals("0")) {
                        holder.tv_type_state.setText("执行中");
                    } else if (data.getStatus().trim().equals("1")) {
                        holder.tv_type_state.setText("已完成");
                    } else if (data.getStatus().trim().equals("2")) {
                        holder.tv_type_state.setText("已超时");
                    } else if (data.getStatus().trim().equals("3")) {
                        holder.tv_type_state.setText("已取消");
                    }
                    holder.tv_separator.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tv_type.setText("审批");
                    if (data.getStatus().trim().equals("0")) {
                        holder.tv_type_state.setText("未审批");
                    } else {
                        holder.tv_type_state.setText("已审批");
                    }
                    holder.tv_separator.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tv_type.setText("分享");
                    if (data.getStatus().trim().equals("0")) {
                        holder.tv_type_state.setText("未分享");
                    } else {
                        holder.tv_type_state.setText("已分享");
                    }
                    holder.tv_separator.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // Notices have no status: the text is cleared and the separator set to GONE so
                    // it takes no space.
                    holder.tv_type.setText("公告");
                    holder.tv_type_state.setText("");
                    holder.tv_separator.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            Log.i("XXX", "状态加载出错");
        }
        try {
            // Second pass over the same type builds the summary line; it has its own try so a
            // failure here cannot undo the labels set above. Types 0, 1 and 2 name the executor,
            // so a null executor throws here and leaves tv_tag unchanged.
            switch (data.getType()) {
                case 0:
                    if (data.getStatus().trim().equals("0")) {
                        holder.tv_tag.setText("该日志待" + data.getExecutor().getEmployeeName() + "点评");
                    } else {
                        holder.tv_tag.setText("该日志由" + data.getExecutor().getEmployeeName() + "点评");
                    }
                    holder.tv_tag.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (data.getStatus().trim().equals("0")) {
                        // Only a pending instruction (status "0") appends getFinishTime as
                        // returned; finished, timed-out and cancelled ones all share the second
                        // text.
                        holder.tv_tag.setText("该指令待" + data.getExecutor().getEmployeeName() + "执行，应于" + data.getFinishTime() + "前完成");
                    } else {
                        holder.tv_tag.setText("该指令由" + data.getExecutor().getEmployeeName() + "执行");
                    }
                    holder.tv_tag.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (data.getStatus().trim().equals("0")) {
                        holder.tv_tag.setText("已提交，待" + data.getExecutor().getEmployeeName() + "审批");
                    } else {
                        holder.tv_tag.setText("已提交，由" + data.getExecutor().getEmployeeName() + "审批");
                    }
                    holder.tv_tag.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Shares name no executor here, so only a null status can make this case fail.
                    if (data.getStatus().trim().equals("0")) {
                        holder.tv_tag.setText("未分享");
                    } else {
                        holder.tv_tag.setText("已分享");
                    }
                    holder.tv_tag.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // Notices clear the summary and then hide it with GONE.
                    holder.tv_tag.setText("");
                    holder.tv_tag.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            Log.i("XXX", "概述加载出错");
        }
        try {
            holder.tv_content.setText(data.getContent());
        } catch (Exception e) {
            Log.i("XXX", "详情加载出错");
        }
        try {
            // Depends on hideAllSelectLayout having run: it only makes one layout visible and
            // hides its counterpart, leaving the rest as they were.
            initLeftButton(holder, data);
        } catch (Exception e) {
            Log.i("XXX", "左按钮初始化出错");
        }
        try {
            // Only islike == 1 counts as liked; any other value, not just 0, shows the unliked
            // icon and installs the click handler.
            if (data.getIslike() == 1) {
                holder.iv_zan.setImageResource(R.drawable.icon_yizan);
                holder.tv_zan.setText(data.getLikeNumbers() + "");
                // Clearing the listener matters on a recycled row, which may still carry the
                // handler installed for an earlier unliked item.
                holder.ll_zan.setOnClickListener(null);
            } else {
                holder.iv_zan.setImageResource(R.drawable.zan);
                holder.tv_zan.setText(data.getLikeNumbers() + "");
                // The handler captures this row's holder and this item, which the callback below
                // updates.
                holder.ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like is sent with the item id, the current user's employee count, a
                        // literal "0" and the type code as strings. The first success marks data
                        // liked and raises its count by one (e.g. 4 becomes 5), so a rebind shows
                        // the same; further taps are blocked.
                        Utils.sendRequestSaveUserLike("" + data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", data.getType() + "", null, new Utils.DoSomething() {
                            @Override
                            public void onSuccess(Message msg) {
                                Utils.showToast("点赞成功");
                                if (data.getIslike() == 0) {
                                    data.setIslike(1);
                                    data.setLikeNumbers(data.getLikeNumbers() + 1);
                                }
                                // The row is redrawn from data right away rather than waiting for
                                // the next rebind.
                                holder.iv_zan.setImageResource(R.drawable.icon_yizan);
                                holder.tv_zan.setText(data.getLikeNumbers() + "");
                                holder.ll_zan.setOnClickListener(null);
                            }

                            // mContext is cast to BaseActivity, so the adapter must be built with
                            // a BaseActivity context for this path; msg.obj must be non-null for
                            // toString to succeed.
                            @Override
                            public void onFail(Message msg) {
                                ((BaseActivity) mContext).showErrorDialog(msg.obj.toString());
                            }
                        });
                    }
                });
            }

        } catch (Exception e) {
            Log.i("XXX", "右按钮初始化出错");
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each layout's space, so the row does not shift when a
     * different button is shown.
     */
    private void hideAllSelectLayout(Holder holder) {
        holder.ll_rizhi.setVisibility(View.INVISIBLE);
        holder.ll_zhiling.setVisibility(View.INVISIBLE);
        holder.ll_shenpi.setVisibility(View.INVISIBLE);
        holder.ll_have.setVisibility(View.INVISIBLE);
    }

    /**
     * Caches each row's child views so a recycled row does not look them up again; getView fills
     * it once per inflated row.
     */
    private class Holder {
        public RelativeLayout rl_main;
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_time;

        public LinearLayout ll_type;
        public TextView tv_type;
        public TextView tv_type_state;
        public RatingBar rb_rate;
        public TextView tv_tag;
        public TextView tv_content;

        public LinearLayout ll_rizhi;
        public LinearLayout ll_zhiling;
        public LinearLayout ll_shenpi;
        public LinearLayout ll_have;
        public TextView tv_have;

        public LinearLayout ll_zan;
        public ImageView iv_zan;
        public TextView tv_zan;

        public LinearLayout ll_share;
        public LinearLayout ll_notice;
        public TextView tv_separator;

    }


    /**
     * Chooses the left-hand button per type: when replyNumbers is above zero the shared ll_have
     * shows the count (e.g. 3 replies show "3"); otherwise the type's own layout is shown without
     * a count. Both branches open the same target for that type. setOnClickListener replaces any
     * handler left from a recycled row, and types 3 and 6 reuse ll_zhiling as their no-reply
     * button.
     */
    private void initLeftButton(Holder holder, final AllTempVo data) {
        switch (data.getType()) {
            case 0:
                // A replyNumbers of 0 or below falls to the else branch, so a negative count is
                // treated like no replies.
                if (data.getReplyNumbers() > 0) {
                    holder.tv_have.setText(data.getReplyNumbers() + "");
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转日志详情
                            toLogDetail(data);
                        }
                    });
                    holder.ll_rizhi.setVisibility(View.INVISIBLE);
                    holder.ll_have.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_rizhi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转日志详情
                            toLogDetail(data);
                        }
                    });
                    holder.ll_have.setVisibility(View.INVISIBLE);
                    holder.ll_rizhi.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (data.getReplyNumbers() > 0) {
                    holder.tv_have.setText(data.getReplyNumbers() + "");
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initReplyDialog(data);
                        }
                    });
                    holder.ll_zhiling.setVisibility(View.INVISIBLE);
                    holder.ll_have.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_zhiling.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initReplyDialog(data);
                        }
                    });
                    holder.ll_have.setVisibility(View.INVISIBLE);
                    holder.ll_zhiling.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (data.getReplyNumbers() > 0) {
                    holder.tv_have.setText(data.getReplyNumbers() + "");
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The approval dialog receives the id converted to a string.
                            initShenPiDialog(data.gettId() + "");
                        }
                    });
                    holder.ll_shenpi.setVisibility(View.INVISIBLE);
                    holder.ll_have.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_shenpi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initShenPiDialog(data.gettId() + "");
                        }
                    });
                    holder.ll_have.setVisibility(View.INVISIBLE);
                    holder.ll_shenpi.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Share and notice replies go straight to their activities with the id under key
                // "tID", while initReplyDialog uses "TID"; each target activity must read its own
                // spelling.
                if (data.getReplyNumbers() > 0) {
                    holder.tv_have.setText(data.getReplyNumbers() + "");
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转分享回复
                            mContext.startActivity(new Intent(mContext, ShareReplyActivity.class).putExtra("tID", data.gettId()));
                        }
                    });
                    holder.ll_zhiling.setVisibility(View.INVISIBLE);
                    holder.ll_have.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_zhiling.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转分享回复
                            mContext.startActivity(new Intent(mContext, ShareReplyActivity.class).putExtra("tID", data.gettId()));
                        }
                    });
                    holder.ll_have.setVisibility(View.INVISIBLE);
                    holder.ll_zhiling.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (data.getReplyNumbers() > 0) {
                    holder.tv_have.setText(data.getReplyNumbers() + "");
                    holder.ll_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转公告回复
                            mContext.startActivity(new Intent(mContext, NoticeReplyActivity.class).putExtra("tID", data.gettId()));
                        }
                    });
                    holder.ll_zhiling.setVisibility(View.INVISIBLE);
                    holder.ll_have.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_zhiling.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转公告回复
                            mContext.startActivity(new Intent(mContext, NoticeReplyActivity.class).putExtra("tID", data.gettId()));
                        }
                    });
                    holder.ll_have.setVisibility(View.INVISIBLE);
                    holder.ll_zhiling.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Starts CommentLogActivity with a new UserDailyRecordVo that carries only the id, as a
     * string, plus the type as a string; since only case 0 calls this, COMMENTTYPE is always "0"
     * here. Putting the object as an extra requires UserDailyRecordVo to be Serializable or
     * Parcelable.
     */
    private void toLogDetail(AllTempVo data) {
        UserDailyRecordVo userDailyRecordVo = new UserDailyRecordVo();
        userDailyRecordVo.settId(data.gettId() + "");
        mContext.startActivity(new Intent(mContext, CommentLogActivity.class).putExtra("USERDAILYRECORDVO", userDailyRecordVo).putExtra("COMMENTTYPE", data.getType() + ""));
    }


    /**
     * Builds a bottom-anchored, full-width dialog from dialog_shenpi with the menushow animation
     * style and shows it; each of its three buttons only cancels the dialog, and a touch outside
     * also closes it. Each button is null-checked, so a layout lacking one still works.
     */
    private void initShenPiDialog(String tid) {
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_shenpi, null);
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);    //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Width is the full display width from Utils; the multiplier of 1 leaves it unchanged.
        lp.width = Utils.getDisplayWidth() * 1; // 宽度
        // setAttributes must follow the change to lp for the new width and gravity to take effect
        // on the window.
        dialogWindow.setAttributes(lp);

        TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
        TextView tv_not_sure = (TextView) layout.findViewById(R.id.tv_not_sure);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        if (tv_sure != null) {
            tv_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        if (tv_not_sure != null) {
            tv_not_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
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
     * Builds the same bottom dialog from dialog_order_select and shows one of two actions
     * depending on who is viewing; both open OrderReplyActivity with the id under "TID" and then
     * cancel the dialog.
     */
    private void initReplyDialog(final AllTempVo data) {
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_order_select, null);
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);    //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = Utils.getDisplayWidth() * 1; // 宽度
        dialogWindow.setAttributes(lp);

        TextView tv_report_results = (TextView) layout.findViewById(R.id.tv_report_results);
        TextView tv_reply = (TextView) layout.findViewById(R.id.tv_reply);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        // When the executor's employee count equals the current user's, the report-results action
        // is made visible; otherwise the reply action is. With a null executor or null executor
        // count neither visibility is changed, so both keep the layout's own setting.
        if (data.getExecutor() != null && data.getExecutor().getEmployeeCount() != null) {
            if (data.getExecutor().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
                tv_report_results.setVisibility(View.VISIBLE);
            } else {
                tv_reply.setVisibility(View.VISIBLE);
            }
        }
        if (tv_report_results != null) {
            tv_report_results.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // gettId() is put unconverted here, whereas toLogDetail and initShenPiDialog
                    // turn it into a string first.
                    mContext.startActivity(new Intent(mContext, OrderReplyActivity.class).putExtra("TID", data.gettId()));
                    mDialog.cancel();
                }
            });
        }
        if (tv_reply != null) {
            tv_reply.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, OrderReplyActivity.class).putExtra("TID", data.gettId()));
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

        // show() comes after every handler is set, so no button can be pressed before it is wired.
        mDialog.show();
    }
}
