/*
 * Shows one draft fetched from the server by the ids passed in the launching Intent, and lets the
 * user reply to it, like it, set a reminder, add a to-do or delete it. onCreate reads the extras,
 * sets up helpers and views, then calls sendRequest; its handler stores the response in data and
 * calls updataView to fill the screen. Each bottom-sheet builder stores its Dialog in the shared
 * mDialog field, and its buttons close whatever mDialog holds when they are clicked. A successful
 * like, a successful delete and every onRestart either reload the draft through sendRequest or
 * finish the screen.
 */
package com.pelvinia.dining_master;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.activity.NewTimeReminderActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.CreateToDoActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.DraftDetailVo;
import com.pelvinia.dining_master.model.EditDraftInfoRequestEntity;
import com.pelvinia.dining_master.model.EditDraftInfoResponseEntity;
import com.pelvinia.dining_master.model.FindUserDraftDetailRequestEntity;
import com.pelvinia.dining_master.model.FindUserDraftDetailResponseEntity;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.request.RequestDeleteDraft;
import com.pelvinia.dining_master.request.RequestFindUserDraftDetail;

/**
 * Acts as the click listener for the four action buttons in the bottom bar; the dialogs and reply
 * rows set up their own anonymous listeners.
 */
public class DraftDetailActivity extends BaseActivity implements OnClickListener {
    /**
     * Set once in initUtils and reused by updataView for every avatar on the screen.
     */
    private ImageLoader imageLoader = null;
    private LayoutInflater inflater = null;
    /**
     * Draft id and type from the Intent; both go into the detail request and the delete request.
     */
    private String tid;
    private String type;
    private String position;
    /**
     * Null until the first successful detail response; each reload replaces it.
     */
    private DraftDetailVo data = null;
    /**
     * Holds whichever dialog was built last, so a click handler that cancels mDialog closes the
     * dialog current at click time.
     */
    private Dialog mDialog;
    private RelativeLayout rl_main;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_type_state;
    private TextView tv_caosongfanwei;
    private TextView tv_order_state;
    private TextView tv_content;
    private TextView tv_num_huifu;
    private TextView tv_num_zan;
    private TextView tv_huifu ,tv_daiban ,tv_zan ,tv_tixing;
    private RelativeLayout rl_zhixingren_huifu;
    private TextView tv_zhixingren_huifu_title;
    private ImageView iv_zhixingren_huifu_pic;
    private TextView tv_zhixingren_huifu_name;
    private TextView tv_zhixingren_huifu_content;
    private TextView tv_zhixingren_huifu_time;
    private LinearLayout ll_tag;
    private RelativeLayout rl_tag;
    private ImageView iv_tag;
    private TextView tv_tag;


    /**
     * Order matters: the extras must be read before sendRequest sends tid and type, and initUtils
     * and findView must run before a response can reach updataView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_order_detail);
        initTitle();
        getExtra();
        initUtils();
        findView();
        initListener();
        sendRequest();

    }

    private void initTitle() {
        // The trailing numeric arguments are passed to BaseActivity.setTitle, where they are
        // interpreted.
        setTitle("草稿箱", 0, 0, 2, 10);
        // The right title icon opens the menu sheet, which offers the delete option.
        getRight_iv().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initMeauDialog();
            }
        });
    }

    /**
     * Configures the shared ImageLoader singleton with default settings for this context before
     * any image is shown.
     */
    private void initUtils() {
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        inflater = LayoutInflater.from(this);
    }

    /**
     * Any extra that is missing stays null; sendRequest then sends null for tid or type.
     */
    private void getExtra() {
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");
        position = getIntent().getStringExtra("position");

    }

    /**
     * Looks up the views in activity_order_detail; this must run before initListener and
     * updataView, which use these fields.
     */
    private void findView() {
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type_state = (TextView) findViewById(R.id.tv_type_state);
        tv_caosongfanwei = (TextView) findViewById(R.id.tv_caosongfanwei);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_num_huifu = (TextView) findViewById(R.id.tv_num_huifu);
        tv_num_zan = (TextView) findViewById(R.id.tv_num_zan);
        tv_huifu = (TextView) findViewById(R.id.tv_huifu);
        tv_daiban = (TextView) findViewById(R.id.tv_daiban);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_tixing = (TextView) findViewById(R.id.tv_tixing);
        rl_zhixingren_huifu = (RelativeLayout) findViewById(R.id.rl_zhixingren_huifu);
        tv_zhixingren_huifu_title = (TextView) findViewById(R.id.tv_zhixingren_huifu_title);
        iv_zhixingren_huifu_pic = (ImageView) findViewById(R.id.iv_zhixingren_huifu_pic);
        tv_zhixingren_huifu_name = (TextView) findViewById(R.id.tv_zhixingren_huifu_name);
        tv_zhixingren_huifu_content = (TextView) findViewById(R.id.tv_zhixingren_huifu_content);
        tv_zhixingren_huifu_time = (TextView) findViewById(R.id.tv_zhixingren_huifu_time);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        tv_tag = (TextView) findViewById(R.id.tv_tag);

    }

    /**
     * tv_zan is given this activity as its listener here, but updataView later replaces that with
     * its own like handler.
     */
    private void initListener() {
        tv_huifu.setOnClickListener(this);
        tv_daiban.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_tixing.setOnClickListener(this);
    }

    /**
     * Only three ids are handled; a tv_zan click reaches here only before updataView has replaced
     * its listener, and then nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huifu:
                initReplyDialog();
                break;
            case R.id.tv_daiban:
                openActivity(CreateToDoActivity.class);
                break;
            case R.id.tv_tixing:
                initTiXingDialog();
                break;
        }
    }

    /**
     * Builds a full-width sheet anchored to the bottom of the screen; only the create entry does
     * anything besides closing the sheet.
     */
    private void initTiXingDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_tixing, null);
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 控件底部显示
        // Multiplying by 1 keeps the sheet as wide as the display.
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);

        TextView tv_one_hour = (TextView) layout.findViewById(R.id.tv_one_hour);
        TextView tv_three_hour = (TextView) layout.findViewById(R.id.tv_three_hour);
        TextView tv_five_hour = (TextView) layout.findViewById(R.id.tv_five_hour);
        TextView tv_create_tixing = (TextView) layout.findViewById(R.id.tv_create_tixing);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        // Each button is wired only if the inflated layout has it, so a layout without that id
        // just leaves the entry inactive.
        if (tv_one_hour != null) {
            tv_one_hour.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        if (tv_three_hour != null) {
            tv_three_hour.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        if (tv_five_hour != null) {
            tv_five_hour.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        if (tv_create_tixing != null) {
            tv_create_tixing.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Opens the reminder screen and then closes the sheet; onRestart reloads the
                    // draft when the user comes back.
                    openActivity(NewTimeReminderActivity.class);
                    mDialog.cancel();
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }

    /**
     * Builds the bottom menu from the shared dialog_zhiling layout, retitles its first entry as
     * the draft delete action and shows it only when the draft status allows.
     */
    private void initMeauDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_zhiling, null);
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 控件底部显示
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);

        TextView tv_order_cancel = (TextView) layout.findViewById(R.id.tv_order_cancel);
        TextView tv_guangzhu = (TextView) layout.findViewById(R.id.tv_guangzhu);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        // The label is replaced in code because the layout is shared with another screen.
        tv_order_cancel.setText("删除草稿箱");
        try {
            // Spaces are removed before parsing, so " 3 " counts as 3; status 3 hides the delete
            // entry, and any other number shows it.
            if (Integer.parseInt(data.getStatus().trim().replace(" ",""))==3) {
                tv_order_cancel.setVisibility(View.GONE);
            }else {
                tv_order_cancel.setVisibility(View.VISIBLE);
                if (tv_order_cancel != null) {
                    tv_order_cancel.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // The menu is cancelled before the confirm dialog is built, because
                            // building it reassigns mDialog and the menu could no longer be
                            // reached through the field.
                            mDialog.cancel();
                            initConfirmCancelOrderDialog();
                        }
                    });
                }
            }
        }catch (Exception e) {
            // Reached when data is still null or the status is not a number; the delete entry is
            // then shown and wired just as in the else branch.
            tv_order_cancel.setVisibility(View.VISIBLE);
            if (tv_order_cancel != null) {
                tv_order_cancel.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        mDialog.cancel();
                        initConfirmCancelOrderDialog();
                    }
                });
            }
        }

        if (tv_guangzhu != null) {
            tv_guangzhu.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Before the first successful load there is no draft id to send, so the click
                    // only closes the menu.
                    if (data == null) {
                        mDialog.cancel();
                        return;
                    }
                    // Sends the draft id and the signed-in user's employee count with the fixed
                    // codes "1" and "1"; the result is shown as a toast or an error dialog.
                    Utils.sendRequestSaveUserLike(data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "1", "1", null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {
                            Utils.showToast("关注成功");
                        }

                        @Override
                        public void onFail(Message msg) {
                            showErrorDialog(msg.obj.toString());
                        }
                    });

                    // The menu closes right away, without waiting for the request to finish.
                    mDialog.cancel();
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }

    /**
     * Reply sheet opened from the bottom-bar reply button; both of its reply entries lead to
     * OrderReplyActivity.
     */
    private void initReplyDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_order_select, null);
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 控件底部显示
        lp.width = Utils.getDisplayWidth() * 1;
        dialogWindow.setAttributes(lp);

        TextView tv_report_results = (TextView) layout.findViewById(R.id.tv_report_results);
        TextView tv_reply = (TextView) layout.findViewById(R.id.tv_reply);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        if (tv_report_results != null) {
            tv_report_results.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // This entry opens the reply screen without any extras.
                    openActivity(OrderReplyActivity.class);
                    mDialog.cancel();
                }
            });
        }
        if (tv_reply != null) {
            tv_reply.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // This entry passes the draft id as "tID"; data must already be loaded.
                    mDialog.cancel();
                    startActivity(new Intent(DraftDetailActivity.this, OrderReplyActivity.class).putExtra("tID", data.gettId()));
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }


    /**
     * Centred confirmation dialog; only a tap on the confirm button sends the delete request.
     */
    private void initConfirmCancelOrderDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        // Integer arithmetic: a 1080-pixel display gives 1080 * 9 / 10 = 972 pixels.
        lp.width = Utils.getDisplayWidth() * 9 / 10; // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(lp);
        TextView tv_dialog_sure = (TextView) layout.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_text = (TextView) layout.findViewById(R.id.tv_dialog_text);
        tv_dialog_text.setText("确认要删除该草稿箱吗？");
        if (tv_dialog_sure != null) {
            tv_dialog_sure.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The request runs in the background, so the dialog closes at once and the
                    // result comes back through the handler in sendCancelOrderRequest.
                    sendCancelOrderRequest();
                    mDialog.cancel();
                }
            });
        }
        if (tv_dialog_cancel != null) {
            tv_dialog_cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }


    /**
     * Loads the draft detail from the server; it is called on create, on restart and after a
     * successful like, and each call replaces data and refills the views.
     */
    private void sendRequest() {
        // The waiting dialog is closed in the handler once a response or failure arrives.
        Utils.showWaitingDialog(this, "", "");
        FindUserDraftDetailRequestEntity re = new FindUserDraftDetailRequestEntity();
        // The setters are wrapped so that a thrown exception shows a toast and stops the request
        // from being sent.
        try {
            re.settId(tid);
        } catch (Exception e1) {
            Utils.showToast("指令ID异常");
            return;
        }
        try {
            re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
            re.setType(type);
        } catch (Exception e) {
            Utils.showToast("用户ID异常");
            return;
        }
        // The handler runs once per request with a status code in msg.what and either the response
        // entity or an error text in msg.obj.
        new RequestFindUserDraftDetail(new MyHandler() {

            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindUserDraftDetailResponseEntity responseEntity = (FindUserDraftDetailResponseEntity) msg.obj;
                        // data must be stored before updataView runs, because updataView reads
                        // every value from it.
                        data = responseEntity.getObject();
                        updataView();
                        // The main container is made visible only after a successful load.
                        rl_main.setVisibility(View.VISIBLE);
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                // Runs after every branch, including status codes the switch does not list.
                Utils.closeWaitingDialog();
            }
        }, re).start();
    }

    /**
     * Fills the screen from data; each field sits in its own try block, so a missing value only
     * logs and leaves that view as it was while later fields still load.
     */
    private void updataView() {
        try {
            imageLoader.displayImage(data.getEmployeeUrl(), iv_pic);
        } catch (Exception e) {
            Log.i("XXX", "头像加载出错");
        }
        try {
            tv_name.setText(data.getEmployeeName());
        } catch (Exception e) {
            Log.i("XXX", "名字加载出错");
        }
        try {
            tv_time.setText(data.getCreateTime());
        } catch (Exception e) {
            Log.i("XXX", "时间加载出错");
        }
        try {
            tv_type.setText("草稿箱");
            // Status 0, 1, 2 and 3 map to the four labels; any other number leaves the previous
            // text, and non-numeric text lands in the catch.
            switch (Integer.parseInt(data.getStatus())) {
                case 0:
                    tv_type_state.setText("执行中");
                    break;
                case 1:
                    tv_type_state.setText("已完成");
                    break;
                case 2:
                    tv_type_state.setText("已超时");
                    break;
                case 3:
                    tv_type_state.setText("已取消");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.i("XXX", "指令状态加载出错");
        }
        try {
            String range = "";
            // Each name gets three trailing spaces: names A and B give "A   B   ".
            for (RangeEmployeeVo ce : data.getRangVos()) {
                range = range + ce.getObjectName() + "   ";
            }
            tv_caosongfanwei.setText(range);
        } catch (Exception e) {
            Log.i("XXX", "抄送范围加载出错");
        }
        try {
            tv_content.setText(data.getContent());
        } catch (Exception e) {
            Log.i("XXX", "概况内容加载出错");
        }
        try {
            tv_num_huifu.setText(data.getReplyNumbers() + "");
        } catch (Exception e) {
            Log.i("XXX", "回复数量加载出错");
        }
        try {
            tv_num_zan.setText(data.getLikeNumbers() + "");
        } catch (Exception e) {
            Log.i("XXX", "赞数量加载出错");
        }
        try {
            // A null reply list throws here and only logs, leaving both the rows and the
            // empty-state tag unchanged.
            if (data.getReplyVos().size() > 0) {
                // Old rows are cleared first so that a reload does not add duplicates.
                ll_tag.removeAllViews();
                for (final UserReplyVo urv : data.getReplyVos()) {
                    // The header block is overwritten on each pass, so after the loop it shows the
                    // last reply in the list.
                    rl_zhixingren_huifu.setVisibility(View.VISIBLE);
                    if (urv.getReplyComEmployeeVo() != null) {
                        tv_zhixingren_huifu_title.setText("以下为" + urv.getReplyComEmployeeVo().getEmployeeName() + "的回复：");
                        imageLoader.displayImage(urv.getReplyComEmployeeVo().getEmployeeUrl(), iv_zhixingren_huifu_pic);
                        tv_zhixingren_huifu_name.setText(urv.getReplyComEmployeeVo().getEmployeeName());
                    }
                    tv_zhixingren_huifu_content.setText(urv.getReplyText());
                    tv_zhixingren_huifu_time.setText(urv.getReplyTime());
                    // The row is inflated with ll_tag as parent for its layout params but not
                    // attached yet; addView at the end of the loop attaches it.
                    View v = inflater.inflate(R.layout.view_huifu, ll_tag, false);
                    if (urv.getReplyComEmployeeVo() != null) {
                        ImageLoader.getInstance().displayImage(urv.getReplyComEmployeeVo().getEmployeeUrl(), (ImageView) v.findViewById(R.id.iv_huifu_pic));
                        ((TextView) v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
                    }
                    ((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
                    if (urv.getReplyComEmployeeVo() == null) {
                        ((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
                    } else {
                        // The reply text gets the prefix "回复@" plus the author's name and a colon,
                        // so the name can be coloured separately.
                        String huifu = "回复@" + urv.getReplyComEmployeeVo().getEmployeeName() + ":";
                        // end is the index of the colon: for the name "Li" the prefix "回复@Li:" has
                        // length 6 and end is 5.
                        int end = huifu.length() - 1;
                        huifu = huifu + urv.getReplyText();
                        SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
                        // Colours from index 2 up to but not including end, so with the name "Li"
                        // the characters at 2 to 4, "@Li", turn blue and the colon keeps the
                        // default colour.
                        builder.setSpan(blueSpan, 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) v.findViewById(R.id.tv_huifu_content)).setText(builder);
                    }
                    ((TextView) v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
                    ((TextView) v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the draft id and this reply's id so the reply screen answers
                            // that specific reply.
                            startActivity(new Intent(DraftDetailActivity.this, OrderReplyActivity.class).putExtra("tID", data.gettId()).putExtra("rID", urv.gettId()));
                        }
                    });
                    // Final so that the like callback can change this row's icon after the request
                    // succeeds.
                    final TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.sendRequestSaveUserLike(urv.gettId() + "", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    Utils.showToast("点赞成功");
                                    // Bounds must be set before setCompoundDrawables, which draws
                                    // with the drawable's own bounds.
                                    Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
                                    da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
                                    tv.setCompoundDrawables(da, null, null, null);
                                    // Removing the listener stops this row from sending the like
                                    // again until the list is rebuilt.
                                    tv.setOnClickListener(null);
                                }

                                @Override
                                public void onFail(Message msg) {
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                        }
                    });
                    // Each row is added in list order, so the rows follow the order of
                    // getReplyVos.
                    ll_tag.addView(v);
                }
            } else {
                // Shown only for an empty list, inviting the user to leave the first reply.
                iv_tag.setImageResource(R.drawable.bg_huifu_kong);
                tv_tag.setText("还没有点评，\n快来点评吧！");
            }

        } catch (Exception e) {
            Log.i("XXX", "回复列表加载出错");
        }
        try {
            // Replaces the listener set in initListener, so the bottom-bar like works only after a
            // successful load.
            tv_zan.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.sendRequestSaveUserLike(data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "6", null, new Utils.DoSomething() {
                        @Override
                        public void onSuccess(Message msg) {
                            Utils.showToast("点赞成功");
                            // Reloads the draft so the like count and the rest of the screen show
                            // the server's values.
                            sendRequest();
                        }

                        @Override
                        public void onFail(Message msg) {
                            showErrorDialog(msg.obj.toString());
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.i("XXX", "点赞按钮加载出错");
        }
    }

    /**
     * Sends the delete for the current tid and type; on the success code the outcome message is
     * shown and the screen closes.
     */
    private void sendCancelOrderRequest() {
        EditDraftInfoRequestEntity re = new EditDraftInfoRequestEntity();
        re.settId(tid);
        // type must hold a decimal integer string here, because it is parsed directly without a
        // try block.
        re.setType(Integer.parseInt(type));
        new RequestDeleteDraft(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Runs for every status before the switch.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case 1:
                        EditDraftInfoResponseEntity responseEntity = (EditDraftInfoResponseEntity) msg.obj;
                        Utils.showToast("删除草稿" + responseEntity.getMessage());
                        // Closing the screen returns the user to the previous activity.
                        finish();
                        break;
                }
                // Passes each message on to the base handler after the local handling.
                super.dispatchMessage(msg);
            }
        },re).start();
    }


    /**
     * Reloads the draft whenever the user comes back from another activity, such as the reply or
     * reminder screens, so that counts and replies are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        sendRequest();
    }
}
