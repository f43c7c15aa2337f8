/*
 * Shows one work record, picked by the DISTYPE extra as a daily log ("0"), a month plan ("9") or a
 * week plan ("10"). It displays the record's author, copy range, reviewer, replies and likes, and
 * offers review, reply, like, follow and reminder actions. sendRequest fetches the record and
 * stores it in vo, mvo or wvo. Its handler then calls updataView for the header, then ReplyList or
 * LikeList, chosen by isLikeList, to fill the shared ll_tag panel. Every method branches on the
 * same type string, so each reads only the field that sendRequest filled. Successful likes,
 * onResume and DIANPING results all call sendRequest again, rebuilding the screen from fresh data.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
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
import com.pelvinia.dining_master.activity.NewInteractiveAgentActivity;
import com.pelvinia.dining_master.activity.NewTimeReminderActivity;
import com.pelvinia.dining_master.adapter.GridViewAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserDailyRecordRequestEntity;
import com.pelvinia.dining_master.model.FindUserDailyRecordResponseEntity;
import com.pelvinia.dining_master.model.FindUserMonthPlanDetailRequestEntity;
import com.pelvinia.dining_master.model.FindUserMonthPlanDetailResponseEntity;
import com.pelvinia.dining_master.model.FindUserWeekPlanDetailResponseEntity;
import com.pelvinia.dining_master.model.FindUserWeekPlanRequestEntity;
import com.pelvinia.dining_master.model.MonthPlanDetailVo;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.SaveUserAlarmRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAlarmResponseEntity;
import com.pelvinia.dining_master.model.UserCommentVo;
import com.pelvinia.dining_master.model.UserDailyRecordVo;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.model.WeekPlanDetailVo;
import com.pelvinia.dining_master.request.RequestFindUserDailyRecord;
import com.pelvinia.dining_master.request.RequestFindUserMonthPlanDetail;
import com.pelvinia.dining_master.request.RequestFindUserWeekPlanDetail;
import com.pelvinia.dining_master.request.RequestSaveUserAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：
 * 日志详情
 */
public class LogDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * The one dialog reference shared by the reminder sheet and the title menu. Opening either
     * sheet replaces it, and the buttons inside call cancel on whatever mDialog holds at click
     * time, which is the sheet opened last.
     */
    private Dialog mDialog;
    private ImageView iv_pic;
    /**
     * tv_dianping and tv_huifu act as a pair. init hides tv_dianping. updataView shows it and
     * hides tv_huifu when the current user is the record's designated reviewer, and swaps them
     * back once that reviewer's own comment is found in a log's comment list. tv_zan starts with
     * this activity as its listener, but updataView replaces that with a like or unlike listener
     * on each load.
     */
    private TextView tv_name, tv_time, tv_type, tv_content, tv_num_huifu,
            tv_num_zan, tv_dianping, tv_huifu, tv_daiban, tv_zan, tv_tixing,
            tv_dianping_title, tv_dianping_name, tv_dianping_content,
            tv_dianping_time, tv_tag, tv_type_state, tv_caosongfanwei,
            tv_tag_huifu, tv_tag_zan, tv_log_dianping;
    private ImageView iv_dianping_pic, iv_tag;
    /**
     * rl_tag is the placeholder block, with icon iv_tag and text tv_tag, that the empty reply and
     * like cases put into ll_tag. ll_tag is the container that ReplyList, LikeList and the end of
     * updataView all clear and refill. rl_dianping_detail is the panel for the reviewer's own
     * comment, and only the daily-log branches fill it.
     */
    private RelativeLayout rl_tag, rl_dianping_detail, rl_main;
    private LinearLayout ll_tag, ll_type;
    private RatingBar rb_rate;
    // 图片下载的imageLoader类
    private ImageLoader imageLoader = null;
    /**
     * Inflates the reply rows, the likes header and the likes grid. It is set in init, so any row
     * building must happen after init has run.
     */
    private LayoutInflater inflater = null;
    /**
     * tid is the record id sent with every request and passed to CommentLogActivity. type is the
     * record kind that every method branches on, and the title and inline labels pair "0" with
     * logs, "9" with month plans and "10" with week plans. getExtra sets both, and nothing in this
     * class writes them afterwards.
     */
    private String tid = null, type = null;
    /**
     * Only the field matching type is set, and only by the sendRequest handler, so the other two
     * stay null. Each read of these fields is guarded by the same type branch. Before the first
     * successful response all three are null, so ReplyList, LikeList, sendRemindRequest and
     * updataView depend on a load having completed.
     */
    private UserDailyRecordVo vo;
    private MonthPlanDetailVo mvo;
    private WeekPlanDetailVo wvo;
    /**
     * LikeList rebuilds adapter and datas on every call rather than updating them in place.
     */
    private GridViewAdapter adapter;
    /**
     * Starts as an empty list. Each time LikeList draws the like grid, it replaces this with a
     * fresh list from getListItems.
     */
    private List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
    /**
     * Request code for the review and reply screens. onActivityResult reloads on it.
     */
    private static final int DIANPING = 1;
    /**
     * Remembers the tab the user last picked, 0 for replies and 1 for likes, so each reload in
     * sendRequest redraws that same tab. It starts at 0, so the first load shows replies.
     */
    private int isLikeList = 0;
    private Calendar calendar;
    private int year, month, day, hour, minute;
    /**
     * Set by initTitle from type. It stays null when type is none of the three known values, and
     * setTitle then receives null.
     */
    private String title;

    /**
     * The order in onCreate matters. getExtra must run before initTitle and sendRequest, which
     * both branch on type. init must run before sendRequest because the response handler writes to
     * the bound views and uses imageLoader and inflater. The date fields are read from the device
     * clock after the request has been started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_log_detail);
        getExtra();
        initTitle();
        init();
        // init has already called findView, so this second call looks up the same ids again and
        // leaves each field pointing at the same view.
        findView();
        // onResume also runs right after onCreate and calls sendRequest too, so the first launch
        // issues the detail request twice.
        sendRequest();
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 stores the calendar month: March reads as 2
        // and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    private void initTitle() {
        // Any other type leaves title null. The later type branches in this class then skip too,
        // so nothing is loaded.
        if ("0".equals(type)) {
            title = "日志";
        } else if ("9".equals(type)) {
            title = "月计划";
        } else if ("10".equals(type)) {
            title = "周计划";
        }
        setTitle(title, 0, 0, 2, 10);
        // The right-hand title icon opens the follow menu. That menu sends tid and type, so
        // getExtra must already have run, which onCreate ensures.
        getRight_iv().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initMeauDialog();
            }
        });
    }

    private void init() {
        // Initialises the shared ImageLoader singleton with its default configuration, using this
        // activity as context. All avatar loads in this class go through this instance.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        inflater = LayoutInflater.from(this);
        // findView runs before initListener because initListener calls setOnClickListener on the
        // bound views, which would be null otherwise.
        findView();
        initListener();
        // The review button starts hidden. Only updataView can show it, and only when the current
        // user is the record's reviewer.
        tv_dianping.setVisibility(View.GONE);
    }

    private void getExtra() {
        // getStringExtra returns null for a missing extra. A null type then matches no branch
        // anywhere, and a null tid makes parseInt throw in the log branch of sendRequest, where
        // the catch handles it.
        tid = getIntent().getStringExtra("TID");
        type = getIntent().getStringExtra("DISTYPE");
    }

    /**
     * Binds every view field once by id. rl_tag, iv_tag and tv_tag are reused by every empty-state
     * branch, which refills iv_tag and tv_tag and moves rl_tag back into ll_tag.
     */
    private void findView() {
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type_state = (TextView) findViewById(R.id.tv_type_state);
        rb_rate = (RatingBar) findViewById(R.id.rb_rate);
        tv_caosongfanwei = (TextView) findViewById(R.id.tv_caosongfanwei);
        tv_log_dianping = (TextView) findViewById(R.id.tv_log_dianping);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_num_huifu = (TextView) findViewById(R.id.tv_num_huifu);
        tv_tag_huifu = (TextView) findViewById(R.id.tv_tag_huifu);
        tv_num_zan = (TextView) findViewById(R.id.tv_num_zan);
        tv_tag_zan = (TextView) findViewById(R.id.tv_tag_zan);
        tv_dianping = (TextView) findViewById(R.id.tv_dianping);
        tv_huifu = (TextView) findViewById(R.id.tv_huifu);
        tv_daiban = (TextView) findViewById(R.id.tv_daiban);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_tixing = (TextView) findViewById(R.id.tv_tixing);
        rl_dianping_detail = (RelativeLayout) findViewById(R.id.rl_dianping_detail);
        tv_dianping_title = (TextView) findViewById(R.id.tv_dianping_title);
        iv_dianping_pic = (ImageView) findViewById(R.id.iv_dianping_pic);
        tv_dianping_name = (TextView) findViewById(R.id.tv_dianping_name);
        tv_dianping_content = (TextView) findViewById(R.id.tv_dianping_content);
        tv_dianping_time = (TextView) findViewById(R.id.tv_dianping_time);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
    }

    private void initListener() {
        // Routes these buttons to onClick. tv_zan is registered here too, but onClick has no case
        // for it, and updataView installs the real like listener on each load.
        tv_dianping.setOnClickListener(this);
        tv_huifu.setOnClickListener(this);
        tv_daiban.setOnClickListener(this);
        tv_tixing.setOnClickListener(this);
        tv_tag_huifu.setOnClickListener(this);
        tv_num_huifu.setOnClickListener(this);
        tv_tag_zan.setOnClickListener(this);
        tv_num_zan.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reply opens the comment screen with the record id, its kind and HUIFU set to 1. The
            // review case further down sends the same extras without HUIFU. All three type
            // branches pass identical extras, so only a type outside "0", "9" and "10" skips the
            // launch. Request code DIANPING makes onActivityResult reload the record.
            case R.id.tv_huifu: // 回复
                if ("0".equals(type)) { // 日志
                    startActivityForResult(new Intent(this,
                                    CommentLogActivity.class).putExtra("USERDAILYRECORDVO", tid)
                                    .putExtra("COMMENTTYPE", type).putExtra("HUIFU", 1),
                            DIANPING);
                } else if ("9".equals(type)) { // 月计划
                    startActivityForResult(new Intent(this,
                                    CommentLogActivity.class).putExtra("USERDAILYRECORDVO", tid)
                                    .putExtra("COMMENTTYPE", type).putExtra("HUIFU", 1),
                            DIANPING);
                } else if ("10".equals(type)) { // 周计划
                    startActivityForResult(new Intent(this,
                                    CommentLogActivity.class).putExtra("USERDAILYRECORDVO", tid)
                                    .putExtra("COMMENTTYPE", type).putExtra("HUIFU", 1),
                            DIANPING);
                }
                break;
            case R.id.tv_daiban: // 代办
                // Opens the new-agent screen with no extras, so nothing about this record is
                // carried over to it.
                openActivity(NewInteractiveAgentActivity.class);
                break;
            case R.id.tv_tixing: // 提醒
                // Opens the reminder sheet. Its quick choices call sendRemindRequest, which reads
                // the loaded record, so these choices depend on a completed load.
                initTiXingDialog();
                break;
            case R.id.tv_tag_huifu: // 回复列表
                // Setting isLikeList before drawing makes later reloads in sendRequest stay on the
                // reply tab. tv_tag_huifu and tv_num_huifu have the same effect.
                isLikeList = 0;
                ReplyList();
                break;
            case R.id.tv_num_huifu: // 回复列表
                isLikeList = 0;
                ReplyList();
                break;
            case R.id.tv_num_zan: // 赞列表
                // Value 1 keeps later reloads on the like tab. The count and the label behave
                // identically.
                isLikeList = 1;
                LikeList();
                break;
            case R.id.tv_tag_zan: // 赞列表
                isLikeList = 1;
                LikeList();
                break;
            case R.id.tv_dianping: // 点评
                // Opens CommentLogActivity for a review, with request code DIANPING so the record
                // reloads when that screen returns.
                if ("0".equals(type)) { // 日志
                    startActivityForResult(new Intent(this,
                                    CommentLogActivity.class).putExtra("USERDAILYRECORDVO", tid)
                                    .putExtra("COMMENTTYPE", type),
                            DIANPING);
                } else if ("9".equals(type)) { // 月计划
                    startActivityForResult(new Intent(this,
                                    CommentLogActivity.class).putExtra("USERDAILYRECORDVO", tid)
                                    .putExtra("COMMENTTYPE", type),
                            DIANPING);
                } else if ("10".equals(type)) { // 周计划
                    startActivityForResult(new Intent(this,
                                    CommentLogActivity.class).putExtra("USERDAILYRECORDVO", tid)
                                    .putExtra("COMMENTTYPE", type),
                            DIANPING);
                }
                break;

        }
    }

    private void initTiXingDialog() {// 选择提醒弹框
        // Builds a bottom sheet with three quick reminders, a link to the full reminder screen and
        // a cancel button. Each view is null-checked, so the dialog layout may omit any of them
        // without a crash. Each quick choice adds an hour offset to the current time, formats the
        // result and passes it to sendRemindRequest, then cancels the sheet.
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.dialog_tixing, null);
        // Uses the MyDialog style and the menushow window animation, the same as the follow menu
        // in initMeauDialog.
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        // Touching outside the sheet cancels it without sending a reminder.
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Multiplying by 1 keeps the full width reported by Utils.getDisplayWidth. The gravity set
        // above pins the sheet to the bottom centre.
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);
        TextView tv_one_hour, tv_three_hour, tv_five_hour, tv_create_tixing, tv_cancel;
        tv_one_hour = (TextView) layout.findViewById(R.id.tv_one_hour);
        tv_three_hour = (TextView) layout.findViewById(R.id.tv_three_hour);
        tv_five_hour = (TextView) layout.findViewById(R.id.tv_five_hour);
        tv_create_tixing = (TextView) layout.findViewById(R.id.tv_create_tixing);
        tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        if (tv_one_hour != null) {
            tv_one_hour.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date date = new Date();
                    // getDateInstance returns the default-locale date format. The cast and
                    // applyPattern replace its pattern, so the string always has the fixed
                    // year-month-day hour:minute:second layout in the device's default time zone.
                    SimpleDateFormat dd = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                    dd.applyPattern("yyyy-MM-dd HH:mm:ss");
                    // 3,600,000 ms is one hour. A tap at 14:20:05 gives 15:20:05 on the same day.
                    // The offset is added to epoch millis before formatting, so the date rolls
                    // forward when the result passes midnight.
                    sendRemindRequest(dd.format(date.getTime() + 3600000));
                    mDialog.cancel();
                }
            });
        }
        if (tv_three_hour != null) {
            tv_three_hour.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date date = new Date();
                    SimpleDateFormat dd = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                    dd.applyPattern("yyyy-MM-dd HH:mm:ss");
                    // 10,800,000 ms is three hours, that is 3 × 3,600,000. A tap at 23:00:00 gives
                    // 02:00:00 on the next day's date.
                    sendRemindRequest(dd.format(date.getTime() + 10800000));
                    mDialog.cancel();
                }
            });
        }
        if (tv_five_hour != null) {
            tv_five_hour.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date date = new Date();
                    SimpleDateFormat dd = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                    dd.applyPattern("yyyy-MM-dd HH:mm:ss");
                    // 18,000,000 ms is five hours, that is 5 × 3,600,000. A tap at 22:30:00 gives
                    // 03:30:00 on the following day.
                    sendRemindRequest(dd.format(date.getTime() + 18000000));
                    mDialog.cancel();
                }
            });
        }
        if (tv_create_tixing != null) {
            tv_create_tixing.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full reminder screen with no extras and closes the sheet, whether
                    // or not a reminder is later saved there.
                    openActivity(NewTimeReminderActivity.class);
                    mDialog.cancel();
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        // Shown only after every listener is attached, so a tap can't reach a button before it has
        // its action.
        mDialog.show();
    }

    private void initMeauDialog() {
        // Builds the follow menu from the title icon, sized and placed exactly like the reminder
        // sheet, with a follow action and a cancel button.
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.dialog_rizhi, null);
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);
        TextView tv_guangzhu, tv_cancel;
        tv_guangzhu = (TextView) layout.findViewById(R.id.tv_guangzhu);
        tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        if (tv_guangzhu != null) {
            tv_guangzhu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the record through the same save-like call the like button uses. It
                    // passes "1" instead of "0" as the third argument and the page's own type as
                    // the fourth. Success shows a toast, and failure shows the message object's
                    // text in an error dialog.
                    Utils.sendRequestSaveUserLike(
                            tid, DiningMasterApplication.userInfo
                                    .getEmployeeCount(), "1", type, null,
                            new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    Utils.showToast("关注成功");
                                }

                                @Override
                                public void onFail(Message msg) {
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                    // The sheet is cancelled right after the call is made, whatever its outcome.
                    mDialog.cancel();
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }

    // 请求日志详情
    private void sendRequest() {
        // Each branch shows a waiting dialog, fills its kind's request entity with tid and the
        // user's employee count, and starts the request. Its handler stores the result, redraws
        // the header, makes rl_main visible, redraws the last chosen tab, and then closes the
        // waiting dialog. Only the log request takes tid as an int.
        if ("0".equals(type)) { // 日志
            Utils.showWaitingDialog(this, "", "");
            FindUserDailyRecordRequestEntity requestEntity = new FindUserDailyRecordRequestEntity();
            try {
                // parseInt throws NumberFormatException for a null or non-numeric tid such as
                // "12a". The catch closes the waiting dialog, shows a toast and returns without
                // sending anything.
                requestEntity.settId(Integer.parseInt(tid));
            } catch (Exception e) {
                Utils.closeWaitingDialog();
                Utils.showToast("日志ID异常");
                return;
            }
            try {
                // Throws NullPointerException if DiningMasterApplication.userInfo is null. The
                // catch closes the waiting dialog and aborts the request.
                requestEntity.setEmployeeCount(DiningMasterApplication
                        .userInfo.getEmployeeCount());
            } catch (Exception e) {
                Utils.closeWaitingDialog();
                Utils.showToast("用户ID异常");
                return;
            }
            // The handler receives one message per request. Its what field selects success or one
            // of the three failure kinds, and obj carries the response entity or the failure text.
            new RequestFindUserDailyRecord(new MyHandler() {
                public void dispatchMessage(Message msg) {
                    switch (msg.what) {
                        case ConnectionConfig.RETURN_SUCCESS:
                            // The cast relies on RETURN_SUCCESS carrying this response entity
                            // type. vo must be set before updataView runs, because every log
                            // branch of updataView reads it.
                            FindUserDailyRecordResponseEntity responseEntity = (FindUserDailyRecordResponseEntity) msg.obj;
                            vo = responseEntity.getObject();
                            // updataView runs before ReplyList or LikeList. Both of those clear
                            // ll_tag and rebuild it, so they replace the reply rows updataView
                            // draws into it straight away.
                            updataView();
                            // rl_main is made visible only after a successful load. A failed load
                            // leaves its visibility as the layout set it.
                            rl_main.setVisibility(View.VISIBLE);
                            // Redraws the tab the user last picked, so a like or reply reload does
                            // not jump back to the reply tab.
                            if (isLikeList == 0) {
                                ReplyList();
                            } else if (isLikeList == 1) {
                                LikeList();
                            }
                            break;

                        case ConnectionConfig.CONNECT_FAILURE:
                        case ConnectionConfig.CONNECT_TIME_OUT:
                        case ConnectionConfig.RETURN_FAILURE:
                            // The error text is the message object's toString, so each failure
                            // message needs a non-null obj.
                            showErrorDialog(msg.obj.toString());
                            break;
                    }
                    // Runs after every message, including a what value that no case matches, so
                    // the waiting dialog closes whichever message arrives.
                    Utils.closeWaitingDialog();
                }
            }, requestEntity).start();
        } else if ("9".equals(type)) { // 月计划
            Utils.showWaitingDialog(this, "", "");
            FindUserMonthPlanDetailRequestEntity mrequestEntity = new FindUserMonthPlanDetailRequestEntity();
            try {
                // Month and week plans send tid as a string without parsing it, so a non-numeric
                // id is passed to the server as it is.
                mrequestEntity.settId(tid);
            } catch (Exception e) {
                Utils.showToast("日志ID异常");
                return;
            }
            try {
                mrequestEntity.setEmployeeCount(DiningMasterApplication
                        .userInfo.getEmployeeCount());
            } catch (Exception e) {
                Utils.closeWaitingDialog();
                Utils.showToast("用户ID异常");
                return;
            }
            // Same handler flow as the log branch, but the result is stored into mvo and the
            // month-plan branches of updataView read it.
            new RequestFindUserMonthPlanDetail(new MyHandler() {
                public void dispatchMessage(Message msg) {
                    switch (msg.what) {
                        case ConnectionConfig.RETURN_SUCCESS:
                            FindUserMonthPlanDetailResponseEntity responseEntity = (FindUserMonthPlanDetailResponseEntity) msg.obj;
                            mvo = responseEntity.getObject();
                            updataView();
                            rl_main.setVisibility(View.VISIBLE);
                            if (isLikeList == 0) {
                                ReplyList();
                            } else if (isLikeList == 1) {
                                LikeList();
                            }
                            break;

                        case ConnectionConfig.CONNECT_FAILURE:
                        case ConnectionConfig.CONNECT_TIME_OUT:
                        case ConnectionConfig.RETURN_FAILURE:
                            showErrorDialog(msg.obj.toString());
                            break;
                    }
                    Utils.closeWaitingDialog();
                }
            }, mrequestEntity).start();
        } else if ("10".equals(type)) { // 周计划
            Utils.showWaitingDialog(this, "", "");
            FindUserWeekPlanRequestEntity wrequestEntity = new FindUserWeekPlanRequestEntity();
            try {
                wrequestEntity.settId(tid);
            } catch (Exception e) {
                Utils.showToast("日志ID异常");
                return;
            }
            try {
                wrequestEntity.setEmployeeCount(DiningMasterApplication
                        .userInfo.getEmployeeCount());
            } catch (Exception e) {
                Utils.closeWaitingDialog();
                Utils.showToast("用户ID异常");
                return;
            }
            // Same handler flow again, storing into wvo for the week-plan branches.
            new RequestFindUserWeekPlanDetail(new MyHandler() {
                public void dispatchMessage(Message msg) {
                    switch (msg.what) {
                        case ConnectionConfig.RETURN_SUCCESS:
                            FindUserWeekPlanDetailResponseEntity responseEntity = (FindUserWeekPlanDetailResponseEntity) msg.obj;
                            wvo = responseEntity.getObject();
                            updataView();
                            rl_main.setVisibility(View.VISIBLE);
                            if (isLikeList == 0) {
                                ReplyList();
                            } else if (isLikeList == 1) {
                                LikeList();
                            }
                            break;

                        case ConnectionConfig.CONNECT_FAILURE:
                        case ConnectionConfig.CONNECT_TIME_OUT:
                        case ConnectionConfig.RETURN_FAILURE:
                            showErrorDialog(msg.obj.toString());
                            break;
                    }
                    Utils.closeWaitingDialog();
                }
            }, wrequestEntity).start();
        }
    }

    // 更新UI
    private void updataView() {
        // Redraws the header from the loaded record in this order: like button state and action,
        // avatar, name, time, kind and review state, copy range, reviewer line, content, reply and
        // like counts, and then the comment rows. Each section sits in its own try, so a missing
        // part of the response, such as a null employee object, logs one line and leaves only that
        // section as it was. The like block and the null-list check are outside any try.
        if ("0".equals(type)) {// 日志
            // getIsLike is compared as an int, and 1 marks a record the current user already
            // likes. The listener installed here is the only one on tv_zan until the next reload
            // installs another.
            if (vo.getIsLike() == 1) {
                Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
                da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                tv_zan.setCompoundDrawables(da, null, null, null);
                tv_zan.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike sends the record id, the user's count, "0" and the type "0". On
                        // success the icon flips at once and sendRequest reloads, so isLike and
                        // the listener match the server again.
                        Utils.sendRequestCancelUserLike(vo.gettId(),
                                DiningMasterApplication.userInfo
                                        .getEmployeeCount(), "0", "0", null,
                                new Utils.DoSomething() {
                                    @Override
                                    public void onSuccess(Message msg) {
                                        Utils.showToast("取消点赞成功");
                                        // The icon is swapped before the reload starts, so the
                                        // button changes straight away even if the reload then
                                        // fails.
                                        Drawable da = getResources()
                                                .getDrawable(R.drawable.daichuli_zan);
                                        da.setBounds(0, 0,
                                                da.getMinimumWidth(),
                                                da.getMinimumHeight());
                                        tv_zan.setCompoundDrawables(da, null, null,
                                                null);
                                        sendRequest();
                                    }

                                    @Override
                                    public void onFail(Message msg) {
                                        showErrorDialog(msg.obj.toString());
                                    }
                                });
                    }
                });
            } else {
                // Records the user has not liked get the plain icon and a listener that calls save
                // instead of cancel, flipping to the liked icon on success.
                Drawable da = getResources().getDrawable(
                        R.drawable.daichuli_zan);
                da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                tv_zan.setCompoundDrawables(da, null, null, null);
                tv_zan.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.sendRequestSaveUserLike(vo.gettId(),
                                DiningMasterApplication.userInfo
                                        .getEmployeeCount(), "0", "0", null,
                                new Utils.DoSomething() {
                                    @Override
                                    public void onSuccess(Message msg) {
                                        Utils.showToast("点赞成功");
                                        Drawable da = getResources()
                                                .getDrawable(R.drawable.icon_yizan);
                                        da.setBounds(0, 0,
                                                da.getMinimumWidth(),
                                                da.getMinimumHeight());
                                        tv_zan.setCompoundDrawables(da, null, null,
                                                null);
                                        sendRequest();
                                    }

                                    @Override
                                    public void onFail(Message msg) {
                                        showErrorDialog(msg.obj.toString());
                                    }
                                });
                    }
                });
            }
        } else if ("9".equals(type)) {// 月计划
            // Month-plan version of the toggle above. The request differs only in the type
            // argument "9" and in reading the id from mvo.
            if (mvo.getIsLike() == 1) {
                Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
                da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                tv_zan.setCompoundDrawables(da, null, null, null);
                tv_zan.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.sendRequestCancelUserLike(mvo.gettId(),
                                DiningMasterApplication.userInfo
                                        .getEmployeeCount(), "0", "9", null,
                                new Utils.DoSomething() {
                                    @Override
                                    public void onSuccess(Message msg) {
                                        Utils.showToast("取消点赞成功");
                                        Drawable da = getResources()
                                                .getDrawable(R.drawable.daichuli_zan);
                                        da.setBounds(0, 0,
                                                da.getMinimumWidth(),
                                                da.getMinimumHeight());
                                        tv_zan.setCompoundDrawables(da, null, null,
                                                null);
                                        sendRequest();
                                    }

                                    @Override
                                    public void onFail(Message msg) {
                                        showErrorDialog(msg.obj.toString());
                                    }
                                });
                    }
                });
            } else {
                Drawable da = getResources().getDrawable(
                        R.drawable.daichuli_zan);
                da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                tv_zan.setCompoundDrawables(da, null, null, null);
                tv_zan.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.sendRequestSaveUserLike(mvo.gettId(),
                                DiningMasterApplication.userInfo
                                        .getEmployeeCount(), "0", "9", null,
                                new Utils.DoSomething() {
                                    @Override
                                    public void onSuccess(Message msg) {
                                        Utils.showToast("点赞成功");
                                        Drawable da = getResources()
                                                .getDrawable(R.drawable.icon_yizan);
                                        da.setBounds(0, 0,
                                                da.getMinimumWidth(),
                                                da.getMinimumHeight());
                                        tv_zan.setCompoundDrawables(da, null, null,
                                                null);
                                        sendRequest();
                                    }

                                    @Override
                                    public void onFail(Message msg) {
                                        showErrorDialog(msg.obj.toString());
                                    }
                                });
                    }
                });
            }
        } else if ("10".equals(type)) {// 周计划
            // Week-plan version of the toggle, with type argument "10" and the id read from wvo.
            if (wvo.getIsLike() == 1) {
                Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
                da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                tv_zan.setCompoundDrawables(da, null, null, null);
                tv_zan.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.sendRequestCancelUserLike(wvo.gettId(),
                                DiningMasterApplication.userInfo
                                        .getEmployeeCount(), "0", "10", null,
                                new Utils.DoSomething() {
                                    @Override
                                    public void onSuccess(Message msg) {
                                        Utils.showToast("取消点赞成功");
                                        Drawable da = getResources()
                                                .getDrawable(R.drawable.daichuli_zan);
                                        da.setBounds(0, 0,
                                                da.getMinimumWidth(),
                                                da.getMinimumHeight());
                                        tv_zan.setCompoundDrawables(da, null, null,
                                                null);
                                        sendRequest();
                                    }

                                    @Override
                                    public void onFail(Message msg) {
                                        showErrorDialog(msg.obj.toString());
                                    }
                                });
                    }
                });
            } else {
                Drawable da = getResources().getDrawable(
                        R.drawable.daichuli_zan);
                da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                tv_zan.setCompoundDrawables(da, null, null, null);
                tv_zan.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.sendRequestSaveUserLike(wvo.gettId(),
                                DiningMasterApplication.userInfo
                                        .getEmployeeCount(), "0", "10", null,
                                new Utils.DoSomething() {
                                    @Override
                                    public void onSuccess(Message msg) {
                                        Utils.showToast("点赞成功");
                                        Drawable da = getResources()
                                                .getDrawable(R.drawable.icon_yizan);
                                        da.setBounds(0, 0,
                                                da.getMinimumWidth(),
                                                da.getMinimumHeight());
                                        tv_zan.setCompoundDrawables(da, null, null,
                                                null);
                                        sendRequest();
                                    }

                                    @Override
                                    public void onFail(Message msg) {
                                        showErrorDialog(msg.obj.toString());
                                    }
                                });
                    }
                });
            }
        }
        // 更新UI
        try {
            if ("0".equals(type)) { // 日志
                // A non-empty relative avatar URL is appended to ConnectionType.SERVER_URL and
                // loaded by ImageLoader. An empty or null URL shows the default avatar. A null
                // employee object throws, and the catch leaves the previous image in place.
                if (!TextUtils.isEmpty(vo.getComEmployeeVo().getEmployeeUrl())) {
                    imageLoader.displayImage(ConnectionType.SERVER_URL
                            + vo.getComEmployeeVo().getEmployeeUrl(), iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.default_avatar);
                }
            } else if ("9".equals(type)) { // 月计划
                if (!TextUtils.isEmpty(mvo.getPlanEmp().getEmployeeUrl())) {
                    imageLoader.displayImage(ConnectionType.SERVER_URL
                            + mvo.getPlanEmp().getEmployeeUrl(), iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.default_avatar);
                }
            } else if ("10".equals(type)) { // 周计划
                if (!TextUtils.isEmpty(wvo.getPlanEmp().getEmployeeUrl())) {
                    imageLoader.displayImage(ConnectionType.SERVER_URL
                            + wvo.getPlanEmp().getEmployeeUrl(), iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.default_avatar);
                }
            }
        } catch (Exception e) {
            Log.i("XXX", "头像加载出错");
        }
        try {
            if ("0".equals(type)) { // 日志
                // Names longer than seven characters are cut to their first seven plus "...", so
                // the ten-character "ABCDEFGHIJ" shows as "ABCDEFG...". Every reply row in this
                // class applies the same rule.
                if (vo.getComEmployeeVo().getEmployeeName().length() > 7) {
                    tv_name.setText(vo.getComEmployeeVo().getEmployeeName()
                            .substring(0, 7) + "...");
                } else {
                    tv_name.setText(vo.getComEmployeeVo().getEmployeeName());
                }
            } else if ("9".equals(type)) { // 月计划
                if (mvo.getPlanEmp().getEmployeeName().length() > 7) {
                    tv_name.setText(mvo.getPlanEmp().getEmployeeName()
                            .substring(0, 7) + "...");
                } else {
                    tv_name.setText(mvo.getPlanEmp().getEmployeeName());
                }
            } else if ("10".equals(type)) { // 周计划
                if (wvo.getPlanEmp().getEmployeeName().length() > 7) {
                    tv_name.setText(wvo.getPlanEmp().getEmployeeName()
                            .substring(0, 7) + "...");
                } else {
                    tv_name.setText(wvo.getPlanEmp().getEmployeeName());
                }
            }
        } catch (Exception e) {
            Log.i("XXX", "名字加载出错");
        }
        try {
            if ("0".equals(type)) {
                // Each kind supplies its own time field, and the text is shown exactly as the
                // server sent it.
                tv_time.setText(vo.getLogDateTime());
            } else if ("9".equals(type)) {
                tv_time.setText(mvo.getMonthPlanTime());
            } else if ("10".equals(type)) {
                tv_time.setText(wvo.getWeekPlanTime());
            }
        } catch (Exception e) {
            Log.i("XXX", "时间加载出错");
        }
        try {
            if ("0".equals(type)) {
                tv_type.setText("日志");
                // For logs, zero replies gives "未点评". Otherwise the comments are scanned: the
                // first whose author count equals the designated reviewer's sets "已点评" and stops,
                // and each non-matching comment before it writes "未点评". A nonzero count with an
                // empty list leaves the text unchanged. A null list throws, and the catch hides
                // the whole type row.
                if (vo.getReplyNumbers() == 0) {
                    tv_type_state.setText("未点评");
                } else {
                    for (UserCommentVo ucv : vo.getUserCommentVos()) {
                        if ((vo.getCommentEmployee()).equals(ucv
                                .getEmployeeCount())) {
                            tv_type_state.setText("已点评");
                            break;
                        } else {
                            tv_type_state.setText("未点评");
                        }
                    }
                }
            } else if ("9".equals(type)) {
                tv_type.setText("月计划");
                // Plan kinds return getReplyNumbers as a string, so zero is tested against "0".
                // The reviewer is matched through getCommentEmp().getEmployeeCount() on both the
                // plan and each reply.
                if ("0".equals(mvo.getReplyNumbers())) {
                    tv_type_state.setText("未点评");
                } else {
                    for (UserReplyVo ucv : mvo.getReplyVos()) {
                        if ((mvo.getCommentEmp().getEmployeeCount()).equals(ucv
                                .getCommentEmp().getEmployeeCount())) {
                            tv_type_state.setText("已点评");
                            break;
                        } else {
                            tv_type_state.setText("未点评");
                        }
                    }
                }
            } else if ("10".equals(type)) {
                tv_type.setText("周计划");
                if ("0".equals(wvo.getReplyNumbers())) {
                    tv_type_state.setText("未点评");
                } else {
                    for (UserReplyVo ucv : wvo.getReplyVos()) {
                        if ((wvo.getCommentEmp().getEmployeeCount()).equals(ucv
                                .getCommentEmp().getEmployeeCount())) {
                            tv_type_state.setText("已点评");
                            break;
                        } else {
                            tv_type_state.setText("未点评");
                        }
                    }
                }
            }
            // The rating bar is hidden either way. ll_type shows only if this whole block finishes
            // without throwing, and otherwise it becomes invisible.
            rb_rate.setVisibility(View.INVISIBLE);
            ll_type.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ll_type.setVisibility(View.INVISIBLE);
            rb_rate.setVisibility(View.INVISIBLE);
            Log.i("XXX", "日志状态加载出错");
        }
        try {
            // Each copy-range name is followed by three spaces, the last one included, so ["A",
            // "B"] gives "A   B   ". An empty list gives "" and clears the text. A null list
            // throws and keeps the old text.
            String range = "";
            if ("0".equals(type)) {
                for (RangeEmployeeVo ce : vo.getRangVos()) {
                    range += ce.getObjectName() + "   ";
                }
            } else if ("9".equals(type)) {
                for (RangeEmployeeVo ce : mvo.getRangVos()) {
                    range += ce.getObjectName() + "   ";
                }
            } else if ("10".equals(type)) {
                for (RangeEmployeeVo ce : wvo.getRangVos()) {
                    range += ce.getObjectName() + "   ";
                }
            }
            tv_caosongfanwei.setText(range);
        } catch (Exception e) {
            Log.i("XXX", "抄送范围加载出错");
        }
        try {
            if ("0".equals(type)) {
                // Puts the reviewer's name into a kind-specific sentence. If the logged-in user is
                // the designated reviewer, the review button replaces the reply button; logs
                // compare getCommentEmployee and plans compare getCommentMan. A null reviewer
                // object throws before the comparison, so the buttons then stay as they were.
                tv_log_dianping.setText("该日志由"
                        + vo.getCommentEmployeeVo().getEmployeeName() + "点评");
                if ((vo.getCommentEmployee()).equals(DiningMasterApplication
                        .userInfo.getEmployeeCount())) {
                    tv_dianping.setVisibility(View.VISIBLE);
                    tv_huifu.setVisibility(View.GONE);
                }
            } else if ("9".equals(type)) {
                tv_log_dianping.setText("该月计划由"
                        + mvo.getCommentEmp().getEmployeeName() + "点评");
                if ((mvo.getCommentMan()).equals(DiningMasterApplication
                        .userInfo.getEmployeeCount())) {
                    tv_dianping.setVisibility(View.VISIBLE);
                    tv_huifu.setVisibility(View.GONE);
                }
            } else if ("10".equals(type)) {
                tv_log_dianping.setText("该周计划由"
                        + wvo.getCommentEmp().getEmployeeName() + "点评");
                if ((wvo.getCommentMan()).equals(DiningMasterApplication
                        .userInfo.getEmployeeCount())) {
                    tv_dianping.setVisibility(View.VISIBLE);
                    tv_huifu.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.i("XXX", "点评人加载出错");
        }
        try {
            if ("0".equals(type)) {
                // Each kind keeps its body text in a different field: the daily record, the
                // monthly text or the weekly text.
                tv_content.setText(vo.getDailyRecord());
            } else if ("9".equals(type)) {
                tv_content.setText(mvo.getMonthly());
            } else if ("10".equals(type)) {
                tv_content.setText(wvo.getWeekly());
            }
        } catch (Exception e) {
            Log.i("XXX", "日志内容加载出错");
        }
        try {
            if ("0".equals(type)) {
                // Prefixing "" turns the count into a string. Passing a bare int to setText would
                // be read as a string resource id.
                tv_num_huifu.setText("" + vo.getReplyNumbers());
            } else if ("9".equals(type)) {
                tv_num_huifu.setText("" + mvo.getReplyNumbers());
            } else if ("10".equals(type)) {
                tv_num_huifu.setText("" + wvo.getReplyNumbers());
            }
        } catch (Exception e) {
            Log.i("XXX", "回复数量加载出错");
        }
        try {
            if ("0".equals(type)) {
                // Same string conversion for the like count, so a count of 3 shows as "3".
                tv_num_zan.setText("" + vo.getLikeNumbers());
            } else if ("9".equals(type)) {
                tv_num_zan.setText("" + mvo.getLikeNumbers());
            } else if ("10".equals(type)) {
                tv_num_zan.setText("" + wvo.getLikeNumbers());
            }
        } catch (Exception e) {
            Log.i("XXX", "赞数量加载出错");
        }
        // A null reply list shows the empty placeholder. ll_tag is cleared, rl_tag is added back
        // with the empty-review icon and text, and the method returns before the row-building
        // block.
        if ("0".equals(type)) {
            if (vo.getUserCommentVos() == null) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                tv_tag.setText("还没有点评，\n快来点评吧！");
                ll_tag.addView(rl_tag);
                return;
            }
        } else if ("9".equals(type)) {
            if (mvo.getReplyVos() == null) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                tv_tag.setText("还没有点评，\n快来点评吧！");
                ll_tag.addView(rl_tag);
                return;
            }
        } else if ("10".equals(type)) {
            if (wvo.getReplyVos() == null) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                tv_tag.setText("还没有点评，\n快来点评吧！");
                ll_tag.addView(rl_tag);
                return;
            }
        }
        try {
            if ("0".equals(type)) {
                // Builds log comment rows. A comment whose author is the designated reviewer fills
                // and shows the detail panel, and the reply button then replaces the review
                // button. Every comment, the reviewer's included, also gets a row. Each row is
                // inflated with rl_tag only as the source of layout params (attachToRoot is false)
                // and then added to ll_tag.
                if (vo.getUserCommentVos().size() > 0) {
                    ll_tag.removeAllViews();
                    for (final UserCommentVo ucv : vo.getUserCommentVos()) {
                        if ((vo.getCommentEmployee()).equals(ucv
                                .getEmployeeCount())) {
                            rl_dianping_detail.setVisibility(View.VISIBLE);
                            // Each detail-panel part is set only when its value is non-null, so a
                            // missing field leaves that part's earlier text or image as it was.
                            if (ucv.getCommentEmp().getEmployeeName() != null) {
                                tv_dianping_title.setText("以下为"
                                        + ucv.getCommentEmp().getEmployeeName()
                                        + "的点评：");
                            }
                            if (ucv.getCommentEmp().getEmployeeUrl() != null) {
                                imageLoader
                                        .displayImage(
                                                ConnectionType.SERVER_URL
                                                        + ucv.getCommentEmp()
                                                        .getEmployeeUrl(),
                                                iv_dianping_pic);
                            }
                            if (ucv.getCommentEmp().getEmployeeName() != null) {
                                tv_dianping_name.setText(ucv.getCommentEmp()
                                        .getEmployeeName());
                            }
                            if (ucv.getContent() != null) {
                                tv_dianping_content.setText(ucv.getContent());
                            }
                            if (ucv.getCommentTime() != null) {
                                tv_dianping_time.setText(ucv.getCommentTime());
                            }
                            tv_huifu.setVisibility(View.VISIBLE);
                            tv_dianping.setVisibility(View.GONE);
                        }
                        // Uses the view_huifu row layout. ReplyList uses view_huifu2, and its rows
                        // replace these as soon as the handler calls it.
                        View v = inflater.inflate(R.layout.view_huifu, rl_tag,
                                false);
                        if (ucv.getCommentEmp().getEmployeeUrl() != null) {
                            imageLoader.displayImage(
                                    ConnectionType.SERVER_URL
                                            + ucv.getCommentEmp()
                                            .getEmployeeUrl(),
                                    (ImageView) v
                                            .findViewById(R.id.iv_huifu_pic));
                        }
                        if (ucv.getCommentEmp().getEmployeeName() != null) {
                            if (ucv.getCommentEmp().getEmployeeName().length() > 7) {
                                ((TextView) v
                                        .findViewById(R.id.tv_huifu_name))
                                        .setText(ucv.getCommentEmp()
                                                .getEmployeeName()
                                                .substring(0, 7) + "...");
                            } else {
                                ((TextView) v
                                        .findViewById(R.id.tv_huifu_name))
                                        .setText(ucv.getCommentEmp()
                                                .getEmployeeName());
                            }
                        }
                        // A comment with no reply target shows its plain content. Otherwise the
                        // content gets a "回复@name:" prefix.
                        if (ucv.getCommentREmp() == null) {
                            ((TextView) v.findViewById(R.id.tv_huifu_content))
                                    .setText(ucv.getContent());
                        } else {
                            String huifu = "回复@"
                                    + ucv.getCommentREmp().getEmployeeName()
                                    + ":";
                            // end is the colon's index, so the colour span from 2 to end covers
                            // "@name" only. For the name "Li", "回复@Li:" has length 6, end is 5,
                            // and the span [2, 5) colours "@Li".
                            int end = huifu.length() - 1;
                            huifu = huifu + ucv.getContent();
                            SpannableStringBuilder builder = new SpannableStringBuilder(
                                    huifu);
                            builder.setSpan(new ForegroundColorSpan(Color
                                    .parseColor("#3496FB")), 2, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TextView) v.findViewById(R.id.tv_huifu_content))
                                    .setText(builder);
                        }
                        ((TextView) v.findViewById(R.id.tv_huifu_text))
                                .setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.tv_huifu_huifu))
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Replying to a row opens the comment screen with the
                                        // target's name and count and HUIFU set to 1. It uses
                                        // plain startActivity, so the reload on return comes from
                                        // onResume, not onActivityResult.
                                        startActivity(
                                                new Intent(LogDetailActivity.this,
                                                        CommentLogActivity.class)
                                                        .putExtra(
                                                                "USERDAILYRECORDVO",
                                                                tid)
                                                        .putExtra("COMMENTTYPE", type)
                                                        .putExtra(
                                                                "EMPLOYEENAMEL",
                                                                ucv.getCommentEmp()
                                                                        .getEmployeeName())
                                                        .putExtra(
                                                                "EMPLOYEECOUNTL",
                                                                ucv.getEmployeeCount())
                                                        .putExtra("HUIFU", 1));
                                    }
                                });
                        TextView tv = (TextView) v
                                .findViewById(R.id.tv_huifu_zan);
                        // Row likes compare getIsLike with the string "1". Rows the user has not
                        // liked keep the layout's default icon. Both actions send the comment id
                        // as a string, type "12" and the comment author's count, then reload the
                        // whole record on success.
                        if ("1".equals(ucv.getIsLike())) {
                            Drawable da = getResources().getDrawable(
                                    R.drawable.icon_yizan);
                            da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                            tv.setCompoundDrawables(da, null, null,
                                    null);
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.sendRequestCancelUserLike(
                                            ucv.gettId() + "",
                                            DiningMasterApplication.userInfo
                                                    .getEmployeeCount(), "0", "12",
                                            ucv.getCommentEmp()
                                                    .getEmployeeCount(),
                                            new Utils.DoSomething() {
                                                @Override
                                                public void onSuccess(Message msg) {
                                                    Utils.showToast("取消点赞成功");
                                                    sendRequest();
                                                }

                                                @Override
                                                public void onFail(Message msg) {
                                                    showErrorDialog(msg.obj
                                                            .toString());
                                                }
                                            });
                                }
                            });
                        } else {
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.sendRequestSaveUserLike(
                                            ucv.gettId() + "",
                                            DiningMasterApplication.userInfo
                                                    .getEmployeeCount(), "0", "12",
                                            ucv.getCommentEmp()
                                                    .getEmployeeCount(),
                                            new Utils.DoSomething() {
                                                @Override
                                                public void onSuccess(Message msg) {
                                                    Utils.showToast("点赞成功");
                                                    sendRequest();
                                                }

                                                @Override
                                                public void onFail(Message msg) {
                                                    showErrorDialog(msg.obj
                                                            .toString());
                                                }
                                            });
                                }
                            });
                        }
                        // Each row goes into ll_tag in list order, so the server's order is the
                        // display order.
                        ll_tag.addView(v);
                    }
                } else {
                    // A non-null but empty list hides the detail panel and sets the placeholder
                    // icon and text, without clearing ll_tag or adding rl_tag.
                    rl_dianping_detail.setVisibility(View.GONE);
                    iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                    tv_tag.setText("还没有点评，\n快来点评吧！");
                }
            } else if ("9".equals(type)) {
                // Month-plan replies are UserReplyVo objects. No detail panel is filled for them,
                // and the reply target's count comes from getReplyEmployeeCount.
                if (mvo.getReplyVos().size() > 0) {
                    ll_tag.removeAllViews();
                    for (final UserReplyVo ucv : mvo.getReplyVos()) {
                        View v = inflater.inflate(R.layout.view_huifu, rl_tag,
                                false);
                        if (ucv.getCommentEmp().getEmployeeName() != null) {
                            if (ucv.getCommentEmp().getEmployeeName().length() > 7) {
                                ((TextView) v
                                        .findViewById(R.id.tv_huifu_name))
                                        .setText(ucv.getCommentEmp()
                                                .getEmployeeName()
                                                .substring(0, 7) + "...");
                            } else {
                                ((TextView) v
                                        .findViewById(R.id.tv_huifu_name))
                                        .setText(ucv.getCommentEmp()
                                                .getEmployeeName());
                            }
                        }
                        // Builds the same "回复@name:" prefix and "@name" colour span as the log
                        // rows.
                        if (ucv.getCommentREmp() == null) {
                            ((TextView) v.findViewById(R.id.tv_huifu_content))
                                    .setText(ucv.getContent());
                        } else {
                            String huifu = "回复@"
                                    + ucv.getCommentREmp().getEmployeeName()
                                    + ":";
                            int end = huifu.length() - 1;
                            huifu = huifu + ucv.getContent();
                            SpannableStringBuilder builder = new SpannableStringBuilder(
                                    huifu);
                            builder.setSpan(new ForegroundColorSpan(Color
                                    .parseColor("#3496FB")), 2, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TextView) v.findViewById(R.id.tv_huifu_content))
                                    .setText(builder);
                        }
                        ((TextView) v.findViewById(R.id.tv_huifu_huifu))
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(
                                                new Intent(LogDetailActivity.this,
                                                        CommentLogActivity.class)
                                                        .putExtra(
                                                                "USERDAILYRECORDVO",
                                                                tid)
                                                        .putExtra("COMMENTTYPE", type)
                                                        .putExtra(
                                                                "EMPLOYEENAMEL",
                                                                ucv.getCommentEmp()
                                                                        .getEmployeeName())
                                                        .putExtra(
                                                                "EMPLOYEECOUNTL",
                                                                ucv.getReplyEmployeeCount())
                                                        .putExtra("HUIFU", 1));
                                    }
                                });
                        ((TextView) v.findViewById(R.id.tv_huifu_text))
                                .setVisibility(View.GONE);
                        TextView tv = (TextView) v
                                .findViewById(R.id.tv_huifu_zan);
                        // Same like and unlike wiring as the log rows, with type "12" and the
                        // reply author's count.
                        if ("1".equals(ucv.getIsLike())) {
                            Drawable da = getResources().getDrawable(
                                    R.drawable.icon_yizan);
                            da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                            tv.setCompoundDrawables(da, null, null,
                                    null);
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.sendRequestCancelUserLike(
                                            ucv.gettId() + "",
                                            DiningMasterApplication.userInfo
                                                    .getEmployeeCount(), "0", "12",
                                            ucv.getCommentEmp()
                                                    .getEmployeeCount(),
                                            new Utils.DoSomething() {
                                                @Override
                                                public void onSuccess(Message msg) {
                                                    Utils.showToast("取消点赞成功");
                                                    sendRequest();
                                                }

                                                @Override
                                                public void onFail(Message msg) {
                                                    showErrorDialog(msg.obj
                                                            .toString());
                                                }
                                            });
                                }
                            });
                        } else {
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.sendRequestSaveUserLike(
                                            ucv.gettId() + "",
                                            DiningMasterApplication.userInfo
                                                    .getEmployeeCount(), "0", "12",
                                            ucv.getCommentEmp()
                                                    .getEmployeeCount(),
                                            new Utils.DoSomething() {
                                                @Override
                                                public void onSuccess(Message msg) {
                                                    Utils.showToast("点赞成功");
                                                    sendRequest();
                                                }

                                                @Override
                                                public void onFail(Message msg) {
                                                    showErrorDialog(msg.obj
                                                            .toString());
                                                }
                                            });
                                }
                            });
                        }
                        ll_tag.addView(v);
                    }
                } else {
                    rl_dianping_detail.setVisibility(View.GONE);
                    iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                    tv_tag.setText("还没有点评，\n快来点评吧！");
                }
            } else if ("10".equals(type)) {
                // Week plans decide by the parsed reply count instead of the list size. A count
                // that is not an integer throws NumberFormatException, which the catch at the end
                // of this block logs. A nonzero count with a null list was already handled by the
                // earlier return.
                if (Integer.parseInt(wvo.getReplyNumbers()) != 0) {
                    ll_tag.removeAllViews();
                    for (final UserReplyVo ucv : wvo.getReplyVos()) {
                        View v = inflater.inflate(R.layout.view_huifu, rl_tag,
                                false);
                        if (ucv.getCommentEmp().getEmployeeName() != null) {
                            if (ucv.getCommentEmp().getEmployeeName().length() > 7) {
                                ((TextView) v
                                        .findViewById(R.id.tv_huifu_name))
                                        .setText(ucv.getCommentEmp()
                                                .getEmployeeName()
                                                .substring(0, 7) + "...");
                            } else {
                                ((TextView) v
                                        .findViewById(R.id.tv_huifu_name))
                                        .setText(ucv.getCommentEmp()
                                                .getEmployeeName());
                            }
                        }
                        if (ucv.getCommentREmp() == null) {
                            ((TextView) v.findViewById(R.id.tv_huifu_content))
                                    .setText(ucv.getContent());
                        } else {
                            // Same prefix and colour span as above, so a target named "Li" gets
                            // "@Li" coloured.
                            String huifu = "回复@"
                                    + ucv.getCommentREmp().getEmployeeName()
                                    + ":";
                            int end = huifu.length() - 1;
                            huifu = huifu + ucv.getContent();
                            SpannableStringBuilder builder = new SpannableStringBuilder(
                                    huifu);
                            builder.setSpan(new ForegroundColorSpan(Color
                                    .parseColor("#3496FB")), 2, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TextView) v.findViewById(R.id.tv_huifu_content))
                                    .setText(builder);
                        }
                        ((TextView) v.findViewById(R.id.tv_huifu_text))
                                .setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.tv_huifu_huifu))
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(
                                                new Intent(LogDetailActivity.this,
                                                        CommentLogActivity.class)
                                                        .putExtra(
                                                                "USERDAILYRECORDVO",
                                                                tid)
                                                        .putExtra("COMMENTTYPE", type)
                                                        .putExtra(
                                                                "EMPLOYEENAMEL",
                                                                ucv.getCommentEmp()
                                                                        .getEmployeeName())
                                                        .putExtra(
                                                                "EMPLOYEECOUNTL",
                                                                ucv.getReplyEmployeeCount())
                                                        .putExtra("HUIFU", 1));
                                    }
                                });
                        TextView tv = (TextView) v
                                .findViewById(R.id.tv_huifu_zan);
                        if ("1".equals(ucv.getIsLike())) {
                            Drawable da = getResources().getDrawable(
                                    R.drawable.icon_yizan);
                            da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                            tv.setCompoundDrawables(da, null, null,
                                    null);
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.sendRequestCancelUserLike(
                                            ucv.gettId() + "",
                                            DiningMasterApplication.userInfo
                                                    .getEmployeeCount(), "0", "12",
                                            ucv.getCommentEmp()
                                                    .getEmployeeCount(),
                                            new Utils.DoSomething() {
                                                @Override
                                                public void onSuccess(Message msg) {
                                                    Utils.showToast("取消点赞成功");
                                                    sendRequest();
                                                }

                                                @Override
                                                public void onFail(Message msg) {
                                                    showErrorDialog(msg.obj
                                                            .toString());
                                                }
                                            });
                                }
                            });
                        } else {
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.sendRequestSaveUserLike(
                                            ucv.gettId() + "",
                                            DiningMasterApplication.userInfo
                                                    .getEmployeeCount(), "0", "12",
                                            ucv.getCommentEmp()
                                                    .getEmployeeCount(),
                                            new Utils.DoSomething() {
                                                @Override
                                                public void onSuccess(Message msg) {
                                                    Utils.showToast("点赞成功");
                                                    sendRequest();
                                                }

                                                @Override
                                                public void onFail(Message msg) {
                                                    showErrorDialog(msg.obj
                                                            .toString());
                                                }
                                            });
                                }
                            });
                        }
                        ll_tag.addView(v);
                    }
                } else {
                    // A zero week-plan count hides the detail panel and sets the placeholder text,
                    // and ll_tag keeps whatever it held before.
                    rl_dianping_detail.setVisibility(View.GONE);
                    iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                    tv_tag.setText("还没有点评，\n快来点评吧！");
                }
            }
        } catch (Exception e) {
            // A failure part way through stops at that row, and the rows already added stay in
            // ll_tag.
            Log.i("XXX", "回复列表加载出错");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only DIANPING reloads, and it does so whatever the result code is, including a cancelled
        // child screen.
        switch (requestCode) {
            case DIANPING:
                sendRequest();
                break;
        }
    }

    // 发送提醒接口
    private void sendRemindRequest(String str) {
        SaveUserAlarmRequestEntity requestEntity = new SaveUserAlarmRequestEntity();
        // Builds a reminder from the current record: its text for the current type, status 0, the
        // time string from the reminder sheet and a send range built from the user's tId. It reads
        // vo, mvo or wvo, so the record must have loaded. Success toasts the server's message and
        // finishes this activity. Failure toasts the error, and the screen stays open.
        if ("0".equals(type)) {
            requestEntity.setAlarmContent(vo.getDailyRecord());
        } else if ("9".equals(type)) {
            requestEntity.setAlarmContent(mvo.getMonthly());
        } else if ("10".equals(type)) {
            requestEntity.setAlarmContent(wvo.getWeekly());
        }
        requestEntity.setAlarmStatus(0);
        requestEntity.setAlarmTime(str);
        // The send range is the logged-in user's tId with "-1" appended, so a tId of 57 gives
        // "57-1".
        requestEntity.setSendrange(DiningMasterApplication.userInfo
                .gettId() + "-1");
        new RequestSaveUserAlarm(new MyHandler() {
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        SaveUserAlarmResponseEntity responseEntity = (SaveUserAlarmResponseEntity) msg.obj;
                        // The returned object is fetched but not stored. Only the message is shown
                        // to the user.
                        responseEntity.getObject();
                        Utils.showToast(responseEntity.getMessage());
                        // finish closes the detail screen right after a reminder is saved.
                        finish();
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        Utils.showToast(msg.obj.toString());
                        break;
                }
                // After this handling the message is passed on to MyHandler's own dispatchMessage.
                super.dispatchMessage(msg);
            }

            // Overridden only to call the base behaviour.
            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        }, requestEntity).start();
    }

    /**
     * View.setBackground needs API level 16, and the annotation silences lint's NewApi check for
     * it. Draws the reply tab into ll_tag with view_huifu2 rows: it sets the reply background,
     * shows rl_tag, uses the placeholder for a null list, and otherwise rebuilds ll_tag from the
     * list. There is no catch in this method, so a null nested object or a bad count throws to the
     * caller, which is the response handler or onClick.
     */
    @SuppressLint("NewApi")
    private void ReplyList() { // 回复列表
        // The reply and like tabs each set their own background on the same container, so
        // switching tabs swaps the panel's frame.
        ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_dianping));
        rl_tag.setVisibility(View.VISIBLE);
        if ("0".equals(type)) {
            // The null-list check comes first because the size call below would throw on null.
            if (vo.getUserCommentVos() == null) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                tv_tag.setText("还没有点评，\n快来点评吧！");
                ll_tag.addView(rl_tag);
                System.out.println("回复列表为空");
                return;
            }
        } else if ("9".equals(type)) {
            if (mvo.getReplyVos() == null) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                tv_tag.setText("还没有点评，\n快来点评吧！");
                ll_tag.addView(rl_tag);
                System.out.println("回复列表为空");
                return;
            }
        } else if ("10".equals(type)) {
            if (wvo.getReplyVos() == null) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                tv_tag.setText("还没有点评，\n快来点评吧！");
                ll_tag.addView(rl_tag);
                System.out.println("回复列表为空");
                return;
            }
        }
        // 更新UI
        // -------------------------更新回复列表数据------------------------
        if ("0".equals(type)) {
            // An empty but non-null list clears ll_tag and hides the detail panel, without adding
            // a placeholder.
            if (vo.getUserCommentVos().size() > 0) {
                ll_tag.removeAllViews();
                for (final UserCommentVo ucv : vo.getUserCommentVos()) {
                    // The reviewer's comment fills the detail panel the same way as in updataView,
                    // but this method leaves the review and reply buttons alone.
                    if ((vo.getCommentEmployee()).equals(ucv.getEmployeeCount())) {
                        rl_dianping_detail.setVisibility(View.VISIBLE);
                        if (ucv.getCommentEmp().getEmployeeName() != null) {
                            tv_dianping_title.setText("以下为"
                                    + ucv.getCommentEmp().getEmployeeName()
                                    + "的点评：");
                        }
                        if (ucv.getCommentEmp().getEmployeeUrl() != null) {
                            imageLoader.displayImage(ConnectionType.SERVER_URL
                                            + ucv.getCommentEmp().getEmployeeUrl(),
                                    iv_dianping_pic);
                        }
                        if (ucv.getCommentEmp().getEmployeeName() != null) {
                            tv_dianping_name.setText(ucv.getCommentEmp()
                                    .getEmployeeName());
                        }
                        if (ucv.getContent() != null) {
                            tv_dianping_content.setText(ucv.getContent());
                        }
                        if (ucv.getCommentTime() != null) {
                            tv_dianping_time.setText(ucv.getCommentTime());
                        }
                    }
                    // Each row uses rl_tag only for layout params, because attachToRoot is false,
                    // and is then added to ll_tag.
                    View v = inflater.inflate(R.layout.view_huifu2, rl_tag,
                            false);
                    if (ucv.getCommentEmp().getEmployeeUrl() != null) { // 头像
                        imageLoader.displayImage(
                                ConnectionType.SERVER_URL
                                        + ucv.getCommentEmp().getEmployeeUrl(),
                                (ImageView) v.findViewById(R.id.iv_huifu_pic));
                    }
                    if (ucv.getCommentEmp().getEmployeeName() != null) { // 名字
                        if (ucv.getCommentEmp().getEmployeeName().length() > 7) { // 7个字
                            ((TextView) v.findViewById(R.id.tv_huifu_name))
                                    .setText(ucv.getCommentEmp().getEmployeeName()
                                            .substring(0, 7) + "...");
                        } else {
                            ((TextView) v.findViewById(R.id.tv_huifu_name))
                                    .setText(ucv.getCommentEmp().getEmployeeName());
                        }
                    }
                    if (ucv.getCommentREmp() == null) { // 内容
                        ((TextView) v.findViewById(R.id.tv_huifu_content))
                                .setText(ucv.getContent());
                    } else {
                        String huifu = "回复@"
                                + ucv.getCommentREmp().getEmployeeName() + ":";
                        // end is the colon's index, so only "@name" gets the blue colour. The name
                        // "Wu" gives "回复@Wu:" with the span [2, 5).
                        int end = huifu.length() - 1;
                        huifu = huifu + ucv.getContent();
                        SpannableStringBuilder builder = new SpannableStringBuilder(
                                huifu);
                        builder.setSpan(new ForegroundColorSpan(Color
                                .parseColor("#3496FB")), 2, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) v.findViewById(R.id.tv_huifu_content))
                                .setText(builder);
                    }
                    ((TextView) v.findViewById(R.id.tv_huifu_text))
                            .setVisibility(View.GONE);
                    // 给右侧回复添加点击事件
                    ((TextView) v.findViewById(R.id.tv_huifu_huifu))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the comment screen aimed at this row's author, with
                                    // HUIFU set to 1. The reload after it comes from onResume.
                                    startActivity(
                                            new Intent(LogDetailActivity.this,
                                                    CommentLogActivity.class)
                                                    .putExtra("USERDAILYRECORDVO",
                                                            tid)
                                                    .putExtra("COMMENTTYPE", type)
                                                    .putExtra(
                                                            "EMPLOYEENAMEL",
                                                            ucv.getCommentEmp()
                                                                    .getEmployeeName())
                                                    .putExtra("EMPLOYEECOUNTL",
                                                            ucv.getEmployeeCount())
                                                    .putExtra("HUIFU", 1));
                                }
                            });
                    TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
                    // Liked rows, with isLike "1", get the liked icon and an unlike action. Other
                    // rows keep the layout's icon and get a like action.
                    if ("1".equals(ucv.getIsLike())) {
                        Drawable da = getResources().getDrawable(
                                R.drawable.icon_yizan);
                        da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                        tv.setCompoundDrawables(da, null, null, null);
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These row like calls pass null as the fifth argument, where the
                                // rows in updataView pass the comment author's count. On success
                                // the whole record reloads.
                                Utils.sendRequestCancelUserLike(ucv.gettId()
                                                + "",
                                        DiningMasterApplication.userInfo
                                                .getEmployeeCount(), "0", "12", null,
                                        new Utils.DoSomething() {
                                            @Override
                                            public void onSuccess(Message msg) {
                                                Utils.showToast("取消点赞成功");
                                                sendRequest();
                                            }

                                            @Override
                                            public void onFail(Message msg) {
                                                showErrorDialog(msg.obj.toString());
                                            }
                                        });
                            }
                        });
                    } else {
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.sendRequestSaveUserLike(ucv.gettId() + "",
                                        DiningMasterApplication.userInfo
                                                .getEmployeeCount(), "0", "12", null,
                                        new Utils.DoSomething() {
                                            @Override
                                            public void onSuccess(Message msg) {
                                                Utils.showToast("点赞成功");
                                                sendRequest();
                                            }

                                            @Override
                                            public void onFail(Message msg) {
                                                showErrorDialog(msg.obj.toString());
                                            }
                                        });
                            }
                        });
                    }
                    ll_tag.addView(v);
                }
            } else {
                rl_dianping_detail.setVisibility(View.GONE);
                ll_tag.removeAllViews();
            }
        } else if ("9".equals(type)) {
            // Month-plan replies use the same row layout. The reply target's count comes from
            // getReplyEmployeeCount, and no detail panel is filled.
            if (mvo.getReplyVos().size() > 0) {
                ll_tag.removeAllViews();
                for (final UserReplyVo ucv : mvo.getReplyVos()) {
                    View v = inflater
                            .inflate(R.layout.view_huifu2, rl_tag, false);
                    if (ucv.getCommentEmp().getEmployeeName() != null) {
                        if (ucv.getCommentEmp().getEmployeeName().length() > 7) {
                            ((TextView) v.findViewById(R.id.tv_huifu_name))
                                    .setText(ucv.getCommentEmp().getEmployeeName()
                                            .substring(0, 7) + "...");
                        } else {
                            ((TextView) v.findViewById(R.id.tv_huifu_name))
                                    .setText(ucv.getCommentEmp().getEmployeeName());
                        }
                    }
                    if (ucv.getCommentREmp() == null) {
                        ((TextView) v.findViewById(R.id.tv_huifu_content))
                                .setText(ucv.getContent());
                    } else {
                        String huifu = "回复@"
                                + ucv.getCommentREmp().getEmployeeName() + ":";
                        int end = huifu.length() - 1;
                        huifu = huifu + ucv.getContent();
                        SpannableStringBuilder builder = new SpannableStringBuilder(
                                huifu);
                        builder.setSpan(new ForegroundColorSpan(Color
                                        .parseColor("#3496FB")), 2, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) v.findViewById(R.id.tv_huifu_content))
                                .setText(builder);
                    }
                    ((TextView) v.findViewById(R.id.tv_huifu_text))
                            .setVisibility(View.GONE);
                    // 给右侧回复添加点击事件
                    ((TextView) v.findViewById(R.id.tv_huifu_huifu))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Month and week rows send getReplyEmployeeCount as
                                    // EMPLOYEECOUNTL, while log rows send the comment's
                                    // getEmployeeCount.
                                    startActivity(new Intent(LogDetailActivity.this,
                                            CommentLogActivity.class)
                                            .putExtra("USERDAILYRECORDVO", tid)
                                            .putExtra("COMMENTTYPE", type)
                                            .putExtra("EMPLOYEENAMEL",
                                                    ucv.getCommentEmp()
                                                            .getEmployeeName())
                                            .putExtra("EMPLOYEECOUNTL",
                                                    ucv.getReplyEmployeeCount())
                                            .putExtra("HUIFU", 1));
                                }
                            });
                    TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
                    if ("1".equals(ucv.getIsLike())) {
                        Drawable da = getResources().getDrawable(
                                R.drawable.icon_yizan);
                        da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                        tv.setCompoundDrawables(da, null, null,
                                null);
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.sendRequestCancelUserLike(
                                        ucv.gettId() + "",
                                        DiningMasterApplication.userInfo
                                                .getEmployeeCount(), "0", "12", null,
                                        new Utils.DoSomething() {
                                            @Override
                                            public void onSuccess(Message msg) {
                                                Utils.showToast("取消点赞成功");
                                                sendRequest();
                                            }

                                            @Override
                                            public void onFail(Message msg) {
                                                showErrorDialog(msg.obj.toString());
                                            }
                                        });
                            }
                        });
                    } else {
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.sendRequestSaveUserLike(
                                        ucv.gettId() + "",
                                        DiningMasterApplication.userInfo
                                                .getEmployeeCount(), "0", "12", null,
                                        new Utils.DoSomething() {
                                            @Override
                                            public void onSuccess(Message msg) {
                                                Utils.showToast("点赞成功");
                                                sendRequest();
                                            }

                                            @Override
                                            public void onFail(Message msg) {
                                                showErrorDialog(msg.obj.toString());
                                            }
                                        });
                            }
                        });
                    }
                    ll_tag.addView(v);
                }
            } else {
                // An empty month-plan list clears the panel with no placeholder, just as for logs.
                rl_dianping_detail.setVisibility(View.GONE);
                ll_tag.removeAllViews();
            }
        } else if ("10".equals(type)) {
            // Week plans test the parsed reply count. parseInt throws NumberFormatException on a
            // null or non-numeric count, and nothing here catches it.
            if (Integer.parseInt(wvo.getReplyNumbers()) != 0) {
                ll_tag.removeAllViews();
                for (final UserReplyVo ucv : wvo.getReplyVos()) {
                    View v = inflater
                            .inflate(R.layout.view_huifu2, rl_tag, false);
                    if (ucv.getCommentEmp().getEmployeeName() != null) {
                        if (ucv.getCommentEmp().getEmployeeName().length() > 7) {
                            ((TextView) v.findViewById(R.id.tv_huifu_name))
                                    .setText(ucv.getCommentEmp().getEmployeeName()
                                            .substring(0, 7) + "...");
                        } else {
                            ((TextView) v.findViewById(R.id.tv_huifu_name))
                                    .setText(ucv.getCommentEmp().getEmployeeName());
                        }
                    }
                    if (ucv.getCommentREmp() == null) {
                        ((TextView) v.findViewById(R.id.tv_huifu_content))
                                .setText(ucv.getContent());
                    } else {
                        String huifu = "回复@"
                                + ucv.getCommentREmp().getEmployeeName() + ":";
                        int end = huifu.length() - 1;
                        huifu = huifu + ucv.getContent();
                        SpannableStringBuilder builder = new SpannableStringBuilder(
                                huifu);
                        builder.setSpan(new ForegroundColorSpan(Color
                                        .parseColor("#3496FB")), 2, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) v.findViewById(R.id.tv_huifu_content))
                                .setText(builder);
                    }
                    ((TextView) v.findViewById(R.id.tv_huifu_text))
                            .setVisibility(View.GONE);
                    // 给右侧回复添加点击事件
                    ((TextView) v.findViewById(R.id.tv_huifu_huifu))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(LogDetailActivity.this,
                                            CommentLogActivity.class)
                                            .putExtra("USERDAILYRECORDVO", tid)
                                            .putExtra("COMMENTTYPE", type)
                                            .putExtra("EMPLOYEENAMEL",
                                                    ucv.getCommentEmp()
                                                            .getEmployeeName())
                                            .putExtra("EMPLOYEECOUNTL",
                                                    ucv.getReplyEmployeeCount())
                                            .putExtra("HUIFU", 1));
                                }
                            });
                    TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
                    if ("1".equals(ucv.getIsLike())) {
                        Drawable da = getResources().getDrawable(
                                R.drawable.icon_yizan);
                        da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                        tv.setCompoundDrawables(da, null, null,
                                null);
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.sendRequestCancelUserLike(
                                        ucv.gettId() + "",
                                        DiningMasterApplication.userInfo
                                                .getEmployeeCount(), "0", "12", null,
                                        new Utils.DoSomething() {
                                            @Override
                                            public void onSuccess(Message msg) {
                                                Utils.showToast("取消点赞成功");
                                                sendRequest();
                                            }

                                            @Override
                                            public void onFail(Message msg) {
                                                showErrorDialog(msg.obj.toString());
                                            }
                                        });
                            }
                        });
                    } else {
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.sendRequestSaveUserLike(ucv.gettId() + "",
                                        DiningMasterApplication.userInfo
                                                .getEmployeeCount(), "0", "12", null,
                                        new Utils.DoSomething() {
                                            @Override
                                            public void onSuccess(Message msg) {
                                                Utils.showToast("点赞成功");
                                                sendRequest();
                                            }

                                            @Override
                                            public void onFail(Message msg) {
                                                showErrorDialog(msg.obj.toString());
                                            }
                                        });
                            }
                        });
                    }
                    ll_tag.addView(v);
                }
            } else {
                // A zero week-plan count empties ll_tag and hides the detail panel.
                rl_dianping_detail.setVisibility(View.GONE);
                ll_tag.removeAllViews();
            }
        }
    }

    @SuppressLint("NewApi")
    private void LikeList() {
        ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_zan));
        if ("0".equals(type)) {
            // The null test comes first, so size is only called on a non-null list. Either case
            // returns early with the placeholder.
            if ((vo.getUserLikeVos() == null)
                    || (vo.getUserLikeVos().size() == 0)) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_zan_kong);
                tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
                ll_tag.addView(rl_tag);
                return;
            }
        } else if ("9".equals(type)) {
            if ((mvo.getLikeVos() == null) || (mvo.getLikeVos().size() == 0)) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_zan_kong);
                tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
                ll_tag.addView(rl_tag);
                return;
            }
        } else if ("10".equals(type)) {
            if ((wvo.getLikeVos() == null) || (wvo.getLikeVos().size() == 0)) {
                ll_tag.removeAllViews();
                iv_tag.setImageResource(R.drawable.bg_zan_kong);
                tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
                ll_tag.addView(rl_tag);
                return;
            }
        }

        // 更新UI
        // -------------------------更新"这些同事觉得很赞"------------------------
        if ("0".equals(type)) {
            if (vo.getUserLikeVos().size() > 0) {
                ll_tag.removeAllViews();

                // The header and the grid are inflated with ll_tag for layout params and added in
                // that order, so the header sits above the grid.
                View v2 = inflater.inflate(R.layout.zhexietongshijuedehenzan,
                        ll_tag, false);
                ll_tag.addView(v2); // 添加“这些同事觉得很赞”

                View gl = inflater.inflate(R.layout.grid_listview, ll_tag, false);
                // datas and adapter are replaced on each call, and a new adapter is set on the
                // freshly inflated grid.
                datas = getListItems();
                adapter = new GridViewAdapter(this, datas);
                GridView lv = (GridView) gl.findViewById(R.id.grid_listview);
                lv.setAdapter(adapter);
                ll_tag.addView(gl); // 添加GridView
            } else {
                ll_tag.removeAllViews();
            }
        } else if ("9".equals(type)) {
            if (mvo.getLikeVos().size() > 0) {
                ll_tag.removeAllViews();

                // Month-plan version: the same header and grid, filled from mvo's like list
                // through getListItems.
                View v2 = inflater.inflate(R.layout.zhexietongshijuedehenzan,
                        ll_tag, false);
                ll_tag.addView(v2);

                View gl = inflater.inflate(R.layout.grid_listview, ll_tag, false);
                datas = getListItems();
                adapter = new GridViewAdapter(this, datas);
                GridView lv = (GridView) gl.findViewById(R.id.grid_listview);
                lv.setAdapter(adapter);
                ll_tag.addView(gl);
            } else {
                ll_tag.removeAllViews();
            }
        } else if ("10".equals(type)) {
            if (wvo.getLikeVos().size() > 0) {
                ll_tag.removeAllViews();

                // Week-plan version, filled from wvo's like list.
                View v2 = inflater.inflate(R.layout.zhexietongshijuedehenzan,
                        ll_tag, false);
                ll_tag.addView(v2);

                View gl = inflater.inflate(R.layout.grid_listview, ll_tag, false);
                datas = getListItems();
                adapter = new GridViewAdapter(this, datas);
                GridView lv = (GridView) gl.findViewById(R.id.grid_listview);
                lv.setAdapter(adapter);
                ll_tag.addView(gl);
            } else {
                ll_tag.removeAllViews();
            }
        }
    }

    /**
     * Builds one map per liker, with the key "head" holding the liker's avatar path as sent,
     * without the SERVER_URL prefix the other avatars get. The list keeps the server's order, so
     * three likers give three maps. A type outside the three values gives an empty list.
     */
    private List<Map<String, Object>> getListItems() {// 组装数据
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        if ("0".equals(type)) {
            for (int i = 0; i < vo.getUserLikeVos().size(); i++) {
                Map<String, Object> d = new HashMap<String, Object>();
                d.put("head", vo.getUserLikeVos().get(i).getEmployeeUrl());
                listItems.add(d);
            }
        } else if ("9".equals(type)) {
            for (int i = 0; i < mvo.getLikeVos().size(); i++) {
                Map<String, Object> d = new HashMap<String, Object>();
                d.put("head", mvo.getLikeVos().get(i).getEmployeeUrl());
                listItems.add(d);
            }
        } else if ("10".equals(type)) {
            for (int i = 0; i < wvo.getLikeVos().size(); i++) {
                Map<String, Object> d = new HashMap<String, Object>();
                d.put("head", wvo.getLikeVos().get(i).getEmployeeUrl());
                listItems.add(d);
            }
        }
        return listItems;
    }

    /**
     * Reloads the record each time the screen returns to the front. This covers the reply rows and
     * the new-agent and reminder screens, which are opened without startActivityForResult.
     * sendRequest is called before super.onResume.
     */
    @Override
    protected void onResume() {
        sendRequest();
        super.onResume();
    }
}
