/*
 * Shows one group notice fetched from the server by the id passed in the launching Intent, and
 * lets the user like it, follow it, reply to it, set a reminder or switch between its reply list
 * and its like list. sendRequest is the single data path: its handler stores the response in data,
 * updataView fills the header views and rebinds the like button, and then ReplyList or LikeList
 * redraws the shared ll_tag container according to isLikeList. Every action that changes server
 * state (liking, unliking, returning from a reply screen, resuming) ends by calling sendRequest
 * again, so the screen is always rebuilt from a fresh response rather than patched locally. The
 * popup dialogs all share the mDialog field, and each listener closes whichever dialog that field
 * holds when it fires.
 */
package com.pelvinia.dining_master.activity;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.NoticeReplyActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.GridViewAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindComAnnouncementByIdRequestEntity;
import com.pelvinia.dining_master.model.FindComAnnouncementByIdResponseEntity;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.SaveUserAlarmRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAlarmResponseEntity;
import com.pelvinia.dining_master.model.UserAnnoucementVo;
import com.pelvinia.dining_master.model.UserLikeVo;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.request.RequestFindComAnnouncementById;
import com.pelvinia.dining_master.request.RequestSaveUserAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群通知详情
 */
public class GroupNoticeDeatailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_notice_state;
    private TextView tv_daiban;
    private TextView tv_zan;
    private TextView tv_num_huifu;
    private TextView tv_type;
    private TextView tv_content;
    private TextView tv_huifu;
    private TextView tv_tixing;
    private TextView tv_caosongfanwei;
    private TextView tv_type_state;
    private TextView tv_num_zan;
    private RelativeLayout rl_main;
    /**
     * Notice id read from the "TID" extra and sent with every fetch; actions taken after loading
     * use data.gettId() from the response instead.
     */
    private String tID = null;
    /**
     * Latest notice from the server; null until the first successful fetch, and it can go back to
     * null if a response carries no object, which is why click handlers check it first.
     */
    private UserAnnoucementVo data = null;

    //回复列表,浪漫的赞 图片
    private LinearLayout ll_type;
    /**
     * Container shared by the reply list and the like list; each list method clears it and then
     * fills it with rows or with the rl_tag placeholder.
     */
    private LinearLayout ll_tag;
    /**
     * Empty-list placeholder (background image plus hint text); it is put back into ll_tag
     * whenever the shown list is empty.
     */
    private RelativeLayout rl_tag;
    private ImageView iv_tag;
    private TextView tv_tag;
    private TextView tv_tag_huifu;
    private TextView tv_tag_zan;

    private LayoutInflater inflater = null;
    //弹出窗
    private Dialog mDialog = null;

    //当前的时间
    private Calendar calendar;
    /**
     * Filled once in onCreate from the clock at creation time and not refreshed afterwards.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private GridViewAdapter adapter;
    /**
     * Grid rows for the like list, one map per liker with the avatar URL under the key "head", as
     * GridViewAdapter receives them.
     */
    private List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
    /**
     * sendRequest reads this after every refresh so the same tab is redrawn once new data arrives.
     */
    private int isLikeList = 0;//0表示显示的是回复列表，1表示显示的是赞的列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_groupnoticedeatail);
        setTitle("群通知", 0, 0, 2, 10);
        // Order matters: tID must be read before sendRequest builds its request, and findView must
        // run before any response arrives because the handler writes straight into these views.
        getExtra();
        initUtils();
        findView();
        setListener();
        // The request runs asynchronously; data stays null until the handler receives
        // RETURN_SUCCESS.
        sendRequest();
        // 获取当前的时间
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March yields 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are ignored, so any activity returning here, such as the reply
        // screen opened with code 1, triggers a full refetch.
        sendRequest();
    }

    private void getExtra() {
        // Returns null when the extra is missing, and that null is then sent as the notice id.
        tID = getIntent().getStringExtra("TID");
    }

    private void initUtils() {
        inflater = LayoutInflater.from(this);
    }

    private void findView() {
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type_state = (TextView) findViewById(R.id.tv_type_state);
        tv_caosongfanwei = (TextView) findViewById(R.id.tv_caosongfanwei);
        tv_notice_state = (TextView) findViewById(R.id.tv_notice_state);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_num_huifu = (TextView) findViewById(R.id.tv_num_huifu);
        tv_tag_huifu = (TextView) findViewById(R.id.tv_tag_huifu);//回复文字标题
        tv_num_zan = (TextView) findViewById(R.id.tv_num_zan);
        tv_tag_zan = (TextView) findViewById(R.id.tv_tag_zan);//赞文字标题
        tv_huifu = (TextView) findViewById(R.id.tv_huifu);
        tv_daiban = (TextView) findViewById(R.id.tv_daiban);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_tixing = (TextView) findViewById(R.id.tv_tixing);

        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
    }


    private void setListener() {
        // The title bar's right icon opens the follow/cancel menu dialog.
        getRight_iv().setOnClickListener(this);
        tv_huifu.setOnClickListener(this);
        tv_daiban.setOnClickListener(this);
        tv_tixing.setOnClickListener(this);
        tv_tag_huifu.setOnClickListener(this);
        tv_tag_zan.setOnClickListener(this);
        tv_num_huifu.setOnClickListener(this);
        tv_num_zan.setOnClickListener(this);
        // onClick has no case for tv_zan, so a tap does nothing until updataView replaces this
        // listener with the like or unlike handler.
        tv_zan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huifu:
                // The reply screen needs the notice id from the response, so taps before the first
                // load are ignored.
                if (data == null) break;
                // Started for a result so that onActivityResult refetches the notice and the new
                // reply shows up on return.
                startActivityForResult(new Intent(this, ReplyGroupNoticeActivity.class).
                        putExtra("REPLYCODE", data.gettId()), 1);
                break;
            case R.id.tv_daiban:
                openActivity(NewInteractiveAgentActivity.class);
                break;
            case R.id.tv_tixing:
                initTiXingDialog();
                break;

            case R.id.tv_tag_huifu:
                // The reply label and the reply count are both tab switches; the flag is set first
                // so later refreshes keep this tab.
                isLikeList = 0;
                ReplyList();
                break;
            case R.id.tv_num_huifu:
                isLikeList = 0;
                ReplyList();
                break;

            case R.id.tv_num_zan:
                // The like count and the like label both switch to the like grid, and the flag
                // keeps that tab across refreshes.
                isLikeList = 1;
                LikeList();
                break;
            case R.id.tv_tag_zan:
                isLikeList = 1;
                LikeList();
                break;
            case R.id.right_iv:
                initMeauDialog();
                break;
        }
    }

    /**
     * 发送请求目的为 获取当前界面的群通知的详情
     */
    private void sendRequest() {
        // The waiting dialog is closed at the end of the handler, whatever message arrives.
        Utils.showWaitingDialog(this, "", "");//显示加载框
        FindComAnnouncementByIdRequestEntity re = new FindComAnnouncementByIdRequestEntity();
        re.settId(tID);
        // Relies on DiningMasterApplication.userInfo already being populated with the logged-in
        // user.
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        new RequestFindComAnnouncementById(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {

                    case ConnectionConfig.RETURN_SUCCESS:
                        // 成功时的业务逻辑
                        FindComAnnouncementByIdResponseEntity response = (FindComAnnouncementByIdResponseEntity) msg.obj;
                        // Overwrites the previous notice; a response without an object leaves data
                        // null, and updataView then does nothing.
                        data = response.getObject();
                        updataView();
                        // updataView already ends by drawing the reply list, so when isLikeList is
                        // 1 LikeList redraws ll_tag over it; the null check keeps both list
                        // methods from dereferencing a missing notice.
                        if (data != null && isLikeList == 0) {
                            ReplyList();
                        } else if (data != null && isLikeList == 1) {
                            LikeList();
                        }
                        break;

                    //其他情况
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        // The failure text is taken from msg.obj, so the connection layer is
                        // expected to put a message object there for these three codes.
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                super.dispatchMessage(msg);
                // The main layout is made visible and the waiting dialog closed for every message
                // code, including failures, so the screen never stays hidden behind the loader.
                rl_main.setVisibility(View.VISIBLE);
                Utils.closeWaitingDialog();
            }
        }, re).start();
    }

    /**
     * 为控件赋值的方法
     */
    private void updataView() {
        // With no notice loaded, every view keeps whatever the previous response put there.
        if (data != null) {
            //显示主布局
            rl_main.setVisibility(View.VISIBLE);
            //设置点赞按钮属性
            try {
                //判断是否已经点过赞
                if (data.getIsLike() == 1) {
                    //如果是点过赞，设置图标为已赞样式
                    Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
                    // setCompoundDrawables draws only within the drawable's bounds, so they are
                    // set to its intrinsic minimum size first.
                    da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                    tv_zan.setCompoundDrawables(da, null, null, null);

                    // Replaces the listener from setListener on every refresh; the handler reads
                    // the field data at tap time, so it uses the newest response.
                    tv_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the notice id, the user's employee count and the values "0"
                            // and "6"; the follow action in the menu dialog sends "1" in place of
                            // "0".
                            Utils.sendRequestCancelUserLike(data.gettId(),
                                    DiningMasterApplication.userInfo.getEmployeeCount(), "0", "6", null, new Utils.DoSomething() {
                                        @Override
                                        public void onSuccess(Message msg) {
                                            Utils.showToast("取消点赞成功");
                                            // Refetches after success so the icon, the count and
                                            // the rebound listener all reflect the server's state.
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
                    //没点过赞，设置图标为未点赞样式
                    Drawable da = getResources().getDrawable(R.drawable.daichuli_zan);
                    da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                    tv_zan.setCompoundDrawables(da, null, null, null);

                    tv_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.sendRequestSaveUserLike(data.gettId(),
                                    DiningMasterApplication.userInfo.getEmployeeCount(), "0", "6", null, new Utils.DoSomething() {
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
            } catch (Exception e) {
                Log.i("XXX", "点赞按钮加载出错");
            }


            //设置头像
            try {
                // A null or empty avatar path falls back to the default avatar; a non-empty path
                // is relative and is appended to SERVER_URL.
                if (!TextUtils.isEmpty(data.getComEmployeeVo().getEmployeeUrl())) {
                    ImageLoadUtil.imageLoader.displayImage(
                            ConnectionType.SERVER_URL + data.getComEmployeeVo().getEmployeeUrl(),
                            iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.default_avatar);
                }
            } catch (Exception e) {
                Log.i("XXX", "头像加载出错");
            }

            //设置姓名
            try {
                // Names longer than seven characters are cut, so a nine-character name shows its
                // first seven characters followed by "...".
                if (data.getComEmployeeVo().getEmployeeName().length() > 7) {
                    tv_name.setText(data.getComEmployeeVo().getEmployeeName().substring(0, 7) + "...");
                } else {
                    tv_name.setText(data.getComEmployeeVo().getEmployeeName());
                }

            } catch (Exception e) {
                Log.i("XXX", "名字加载出错");
            }

            //设置时间
            try {
                tv_time.setText(data.getSendTime());
            } catch (Exception e) {
                Log.i("XXX", "时间加载出错");
            }

            //隐藏通知类型
            ll_type.setVisibility(View.GONE);

            //设置抄送范围
            try {
                String range = "";
                // Each recipient name is followed by three spaces, so names A and B give "A   B
                // "; a null list throws, and the catch leaves the previous text.
                for (RangeEmployeeVo rev : data.getRangVos()) {
                    range = range + rev.getObjectName() + "   ";
                }
                tv_caosongfanwei.setText(range);
            } catch (Exception e) {
                Log.i("XXX", "抄送范围加载出错");
            }

            //设置概况
            try {
                tv_notice_state.setText(data.getTitle());
            } catch (Exception e) {
                Log.i("XXX", "概况加载出错");
            }

            //内容
            try {
                tv_content.setText(data.getContent());
            } catch (Exception e) {
                Log.i("XXX", "内容加载出错");
            }

            //回复数量
            try {
                // Concatenating with an empty string hands setText a String, so a numeric count is
                // shown as text instead of being looked up as a string resource id.
                tv_num_huifu.setText("" + data.getReplyNumbers());
            } catch (Exception e) {
                Log.i("XXX", "回复数量加载出错");
            }

            //赞数量
            try {
                tv_num_zan.setText("" + data.getLikeNumbers());
            } catch (Exception e) {
                Log.i("XXX", "赞数量加载出错");
            }

            //显示回复列表
            ReplyList();

        }
    }


    /**
     * 右上角弹出窗的方法
     */
    private void initMeauDialog() {
        // Builds the title-bar menu, where only the follow and cancel entries are active.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_zhiling, null);
        //根据样式表控制dialog动画
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);//设置true  点击外部可以让对话框消失
        //设置弹出窗窗口的参数
        Window dialogWindow = mDialog.getWindow();
        // The entry animation comes from the menushow style; the dialog's own look comes from
        // MyDialog.
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The full display width together with bottom gravity makes the dialog a bottom sheet
        // spanning the screen.
        lp.width = Utils.getDisplayWidth() * 1;

        dialogWindow.setAttributes(lp);
        //弹出窗控件
        TextView tv_order_cancel = (TextView) layout.findViewById(R.id.tv_order_cancel);
        TextView tv_guangzhu = (TextView) layout.findViewById(R.id.tv_guangzhu);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        //隐藏取消指令
        tv_order_cancel.setVisibility(View.GONE);
        //关注指令
        if (tv_guangzhu != null) {
            tv_guangzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a loaded notice there is no id to follow, so the dialog just closes.
                    if (data == null) { mDialog.cancel(); return; }
                    // Follow uses the same save-like call as the like button but with "1" as its
                    // third argument.
                    Utils.sendRequestSaveUserLike(data.gettId(),
                            DiningMasterApplication.userInfo.getEmployeeCount(), "1", "6", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    Utils.showToast("关注成功");
                                }

                                @Override
                                public void onFail(Message msg) {
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                    // The dialog closes right away; the toast or the error dialog appears later
                    // when the request completes.
                    mDialog.cancel();
                }
            });
        }
        //取消按钮的监听
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        // Assigning mDialog before show() lets every listener above cancel this dialog through the
        // shared field.
        mDialog.show();
    }


    /**
     * 弹出提醒窗口
     */
    private void initTiXingDialog() {
        // Builds the reminder sheet: three fixed delays, a custom reminder screen and cancel.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_tixing, null);
        //根据样式表控制dialog动画
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);//设置true  点击外部可以让对话框消失
        //设置弹出窗窗口的参数
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = Utils.getDisplayWidth() * 1;

        dialogWindow.setAttributes(lp);
        //弹出窗控件
        TextView tv_one_hour = (TextView) layout.findViewById(R.id.tv_one_hour);
        TextView tv_three_hour = (TextView) layout.findViewById(R.id.tv_three_hour);
        TextView tv_five_hour = (TextView) layout.findViewById(R.id.tv_five_hour);
        TextView tv_create_tixing = (TextView) layout.findViewById(R.id.tv_create_tixing);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        // Each button is null-checked, so the layout may leave any of these entries out without a
        // crash.
        if (tv_one_hour != null) {
            tv_one_hour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Date date = new Date();

                    // The formatter is switched to a full date-time pattern, so the alarm time is
                    // sent as a string like "2024-01-05 14:30:00" in local time.
                    SimpleDateFormat df = (SimpleDateFormat) java.text.DateFormat.getDateInstance();
                    df.applyPattern("yyyy-MM-dd HH:mm:ss");
                    // One hour is 1000*60*60 = 3,600,000 ms added to the current time; the int
                    // product is widened to long when it is added.
                    sendRemindRequest(df.format(date.getTime() + 1000 * 60 * 60));
                    mDialog.cancel();
                }
            });
        }
        if (tv_three_hour != null) {
            tv_three_hour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Date date = new Date();

                    SimpleDateFormat df = (SimpleDateFormat) java.text.DateFormat.getDateInstance();
                    df.applyPattern("yyyy-MM-dd HH:mm:ss");
                    // Three hours: 10,800,000 ms, well within int range before it is added to the
                    // long timestamp.
                    sendRemindRequest(df.format(date.getTime() + 1000 * 60 * 60 * 3));
                    mDialog.cancel();
                }
            });
        }
        if (tv_five_hour != null) {
            tv_five_hour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date date = new Date();

                    SimpleDateFormat df = (SimpleDateFormat) java.text.DateFormat.getDateInstance();
                    df.applyPattern("yyyy-MM-dd HH:mm:ss");
                    // Five hours: 18,000,000 ms after now.
                    sendRemindRequest(df.format(date.getTime() + 1000 * 60 * 60 * 5));
                    mDialog.cancel();
                }
            });
        }
        //新建提醒
        if (tv_create_tixing != null) {
            tv_create_tixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the custom reminder screen without passing this notice, then closes
                    // the sheet.
                    openActivity(NewTimeReminderActivity.class);
                    mDialog.cancel();
                }
            });
        }
        //取消按钮的监听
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
     * 弹出回复的窗口
     */
    private void initReplyDialog() {
        // Builds the reply sheet with three entries: one opening NoticeReplyActivity without
        // extras, one opening it with the notice id, and cancel.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_order_select, null);
        //根据样式表控制dialog动画
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);//设置true  点击外部可以让对话框消失
        //设置弹出窗窗口的参数
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = Utils.getDisplayWidth() * 1;

        dialogWindow.setAttributes(lp);
        //弹出窗控件
        TextView tv_report_results = (TextView) layout.findViewById(R.id.tv_report_results);
        TextView tv_reply = (TextView) layout.findViewById(R.id.tv_reply);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        //完成
        if (tv_report_results != null) {
            tv_report_results.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(NoticeReplyActivity.class);
                    mDialog.cancel();
                }
            });
        }
        //回复
        if (tv_reply != null) {
            tv_reply.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                    // Closes the sheet first, then opens NoticeReplyActivity with the notice id
                    // under the extra key "tID".
                    startActivity(new Intent(GroupNoticeDeatailActivity.this, NoticeReplyActivity.class).
                            putExtra("tID", data.gettId()));
                }
            });
        }
        //取消按钮的监听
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

    private void sendRemindRequest(String alarmtime) {
        // Without a loaded notice there is no content to put in the reminder, so nothing is sent.
        if (data == null) return;
        SaveUserAlarmRequestEntity requestEntity = new SaveUserAlarmRequestEntity();//创建储存用户提醒的请求实体类
        // The reminder text is the notice body as it was in the last response.
        requestEntity.setAlarmContent(data.getContent());
        requestEntity.setAlarmStatus(0);
        requestEntity.setAlarmTime(alarmtime);
        // Built as the user's own tId followed by "-1", so user id 42 gives "42-1".
        requestEntity.setSendrange((DiningMasterApplication.userInfo.gettId()) + "-1");

        //创建储存提醒的请求实例。
        new RequestSaveUserAlarm(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Closes any waiting dialog before handling the result, whatever the message code.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    //请求成功

                    case ConnectionConfig.RETURN_SUCCESS:
                        // 成功时的业务逻辑
                        SaveUserAlarmResponseEntity responseEntity = (SaveUserAlarmResponseEntity) msg.obj;
                        responseEntity.getObject();
                        // Shows the server's message and then closes this detail screen, so a
                        // successful reminder returns the user to the previous screen.
                        Utils.showToast(responseEntity.getMessage());
                        GroupNoticeDeatailActivity.this.finish();
                        break;

                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        // On failure the server or connection message is toasted and the screen
                        // stays open.
                        Utils.showToast(msg.obj.toString());
                }
                super.dispatchMessage(msg);
            }

            @Override
            public void onLoginTimeOut() {
                // Delegates unchanged to MyHandler's login-timeout handling.
                super.onLoginTimeOut();
            }
        }, requestEntity).start();

    }

    /**
     * 回复列表
     */
    @SuppressLint("NewApi")
    private void ReplyList() {
        // View.setBackground needs API 16, hence the NewApi suppression; this background marks the
        // reply tab as active.
        ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_dianping));
        //判断回复列表是否为空
        if (data.getReplyVos() != null && data.getReplyVos().size() != 0) {
            // Any exception inside a row stops the remaining rows; rows already added stay, and
            // only a log line records the failure.
            try {
                if (data.getReplyVos().size() > 0) {
                    // Clears the previous rows or the placeholder before rebuilding from the
                    // current response.
                    ll_tag.removeAllViews();
                    for (final UserReplyVo urv : data.getReplyVos()) {
                        // Inflated with ll_tag as parent but not attached, so the row gets the
                        // container's layout params and is added explicitly at the end of the
                        // loop.
                        View v = inflater.inflate(R.layout.view_huifu, ll_tag, false);

                        //设置头像
                        if (urv.getReplyComEmployeeVo().getEmployeeUrl() != null) {
                            // Loads the replier's avatar only when a path exists; otherwise the
                            // row keeps the layout's default image.
                            ImageLoadUtil.imageLoader.displayImage(
                                    ConnectionType.SERVER_URL + urv.getReplyComEmployeeVo().getEmployeeUrl(),
                                    (ImageView) v.findViewById(R.id.iv_huifu_pic));
                        }

                        //设置姓名
                        if (urv.getReplyEmployeeCount() != null) {
                            // Shows the name only when the reply has an employee count, cutting
                            // names longer than seven characters to seven plus "...".
                            if (urv.getReplyComEmployeeVo().getEmployeeName().length() > 7) {
                                ((TextView) v.findViewById(R.id.tv_huifu_name)).
                                        setText(urv.getReplyComEmployeeVo().
                                                getEmployeeName().substring(0, 7) + "...");
                            } else {
                                ((TextView) v.findViewById(R.id.tv_huifu_name)).
                                        setText(urv.getReplyComEmployeeVo().getEmployeeName());
                            }

                        }

                        //如果是自己的回复
                        if (!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeUrl())) {
                            // For the current user's own replies, matched by equal employee names,
                            // the avatar is reloaded from the user's profile URL with
                            // ImageLoadUtil.options; this applies only when that URL is non-empty.
                            if (DiningMasterApplication.userInfo.getEmployeeName().equals(
                                    urv.getReplyComEmployeeVo().getEmployeeName())) {
                                ImageLoadUtil.imageLoader.displayImage(
                                        ConnectionType.SERVER_URL + DiningMasterApplication.userInfo.getEmployeeUrl(),
                                        (ImageView) v.findViewById(R.id.iv_huifu_pic), ImageLoadUtil.options);
                            }
                        }

                        //设置内容
                        if (urv.getReplyText() != null) {
                            ((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
                        }

                        //设置回复内容
                        if (urv.getReplyComEmployeeRVo() == null) {
                            ((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
                        } else {
                            // For a reply to someone, the prefix is "回复@" plus the target's name
                            // plus ":", and the reply text follows.
                            String huifu = "回复@" + urv.getReplyComEmployeeRVo().getEmployeeName() + ":";
                            // end is the index of the colon; for target "Li" the prefix "回复@Li:"
                            // has length 6, so end is 5.
                            int end = huifu.length() - 1;
                            huifu += urv.getReplyText();

                            SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
                            ForegroundColorSpan blueSpan =
                                    new ForegroundColorSpan(Color.parseColor("#3496FB"));
                            // Colours indices 2 up to but not including end in blue, which is
                            // "@Li" in that example, leaving "回复" and the colon uncoloured.
                            builder.setSpan(blueSpan, 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TextView) v.findViewById(R.id.tv_huifu_content)).
                                    setText(builder);
                        }

                        //设置时间
                        ((TextView) v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());

                        //设置回复按钮
                        (v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Started without a result code; the list still refreshes on
                                // return because onResume calls sendRequest.
                                startActivity(new Intent(GroupNoticeDeatailActivity.this, ReplyGroupNoticeActivity.class).
                                        putExtra("REPLYCODE", data.gettId()).
                                        putExtra("REPLYOBJECTID", urv.gettId() + "").
                                        putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName()).
                                        putExtra("COUNT", urv.getReplyEmployeeCount()));
                            }
                        });

                        //设置点赞
                        final TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
                        // A reply's like flag is a string; a liked reply shows the liked icon and
                        // the text "1", and a tap cancels the like.
                        if ("1".equals(urv.getIsLike())) {
                            Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
                            da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                            tv.setCompoundDrawables(da, null, null, null);
                            tv.setText("1");
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the reply's own id and "5" as the fourth argument,
                                    // where the notice-level like sends "6".
                                    Utils.sendRequestCancelUserLike(urv.gettId() + "",
                                            DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5", null, new Utils.DoSomething() {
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
                            // Unliked replies keep the icon and text from the row layout; a tap
                            // saves a like and then refetches.
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.sendRequestSaveUserLike(urv.gettId() + "",
                                            DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5", null, new Utils.DoSomething() {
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
                        //将内容添加到布局中去
                        ll_tag.addView(v);
                    }
                } else {
                    //<!--背景-->
                    iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                    //<!--小编说-->
                    tv_tag.setText("还没有回复，\n快来回复吧！");
                }
            } catch (Exception e) {
                // Logged at info level only; the user sees whatever rows were added before the
                // failure.
                Log.i("XXX", "回复列表加载出错");
            }
        } else {
            // A null or empty reply list clears ll_tag and shows the placeholder with the
            // reply-specific image and hint.
            ll_tag.removeAllViews();
            //<!--背景-->
            iv_tag.setImageResource(R.drawable.bg_huifu_kong);
            //<!--小编说-->
            tv_tag.setText("还没有回复，\n快来回复吧！");
            // rl_tag was detached by removeAllViews, so it can be added back without already
            // having a parent.
            ll_tag.addView(rl_tag);
            System.out.println("回复列表为空");
        }
    }

    /**
     * 点赞列表
     */
    @SuppressLint("NewApi")
    private void LikeList() {
        // The like-tab background; like ReplyList it uses setBackground, which needs API 16.
        ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_zan));
        //判断点赞列表是否为空
        if (data.getLikeVos() != null && data.getLikeVos().size() != 0) {
            if (data.getLikeVos().size() > 0) {
                // Clears the reply rows or the placeholder, then adds a header view followed by a
                // grid of liker avatars.
                ll_tag.removeAllViews();
                View headerView = inflater.inflate(R.layout.zhexietongshijuedehenzan, ll_tag, false);
                ll_tag.addView(headerView);
                View gridLayout = inflater.inflate(R.layout.grid_listview, ll_tag, false);
                for (UserLikeVo urv : data.getLikeVos()) {
                    // This local map is named data and shadows the notice field inside the loop,
                    // so data.put here writes to the map.
                    Map<String, Object> data = new HashMap<>();

                    data.put("head", urv.getEmployeeUrl());
                    datas.add(data);
                }

                // Replaces datas with a fresh list from getListItems, one "head" entry per like,
                // so the grid holds exactly the likers of the current response.
                datas = getListItems();
                // A new adapter is built on every redraw, bound to the list just assigned.
                adapter = new GridViewAdapter(GroupNoticeDeatailActivity.this, datas);
                GridView gridView = (GridView) gridLayout.findViewById(R.id.grid_listview);
                gridView.setAdapter(adapter);
                ll_tag.addView(gridLayout);
            } else {
                ll_tag.removeAllViews();
            }
        } else {
            // A null or empty like list shows the placeholder with the like-specific image and
            // hint.
            ll_tag.removeAllViews();
            //<!--背景-->
            iv_tag.setImageResource(R.drawable.bg_zan_kong);
            //<!--小编说-->
            tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
            ll_tag.addView(rl_tag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the activity comes to the foreground, including right after
        // onCreate, so returning from any screen redraws from server data.
        sendRequest();
    }

    /**
     * Requires data and its like list to be non-null; builds one map per like, in server order,
     * with the avatar URL under "head", so three likes give three maps.
     */
    private List<Map<String, Object>> getListItems() {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < data.getLikeVos().size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("head", data.getLikeVos().get(i).getEmployeeUrl());
            listItems.add(item);
        }
        return listItems;
    }
}
