/*
 * Composes an instruction: its text, a completion time, a copy-to range and a reviewer, then sends
 * it to the server or offers to keep it as a draft. The copy range and reviewer come back from
 * picker activities through onActivityResult, and the time comes from a wheel dialog that rejects
 * times not later than now. The editor is held in a static field so the static OrderDraft can save
 * its text from outside an instance, and onDestroy clears that field. Leaving through the title
 * back button or the back key shows a save-draft popup, unless the screen was opened from the
 * draft box.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.wheel.AbWheelView;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.WorkFragment;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserOrderRecordRequestEntity;
import com.pelvinia.dining_master.model.SaveUserOrderRecordResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserOrderRecord;
import com.pelvinia.dining_master.view.AbWheelUtil;
import com.pelvinia.dining_master.view.popupwindow.SureSaveCaogaoxiangPopupwindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 发指令（树形集合发送范围）
 */
public class OrderSendActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout aso_tv_rangeofsending;
    /**
     * Static so that OrderDraft can read the text; it stays null when no screen is alive.
     */
    private static EditText aso_edt_order_content;
    private TextView aso_tv_operator;
    private TextView aso_order_timeshow_tv;
    private TextView ae_tv_name;
    private Calendar calendar;
    /**
     * Filled by initData with the current time; month is 1-based, because Calendar.MONTH counts
     * from 0, so March is stored as 3.
     */
    private int year, month, day, hour, minute, second;
    private android.app.AlertDialog alertDialogDateAndTime;

    private Dialog mDialog;
    /**
     * Read once in initData; 1 makes back and a successful send simply finish, with no draft
     * prompt.
     */
    private int isDraft;   //是否是草稿箱传过来的数据 草稿箱传过来数据的话值为1
    private String content;
    //判断内容是否为空
    public static int isNull;
    /**
     * Request codes that onActivityResult uses to tell the two picker results apart.
     */
    private static final int CODE_CHAOSONGFANWEI = 1;
    private static final int CODE_XUANZEDIANPINGREN = 2;
    private String chaosongren = null;  //请求参数:抄送人
    private String dianpingren = null;  //请求参数:点评人
    /**
     * The ids from the last range pick, passed back to the range picker when it is opened again.
     */
    private String rangeID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_send_order);
        setTitle("发指令", 4, 5, 0, 0);
        findView();
        initData();
        setListener();
        // The CONTENT extra pre-fills the editor; it is read after findView, so the field is
        // already bound.
        content = getIntent().getStringExtra("CONTENT");
        aso_edt_order_content.setText(content);
    }

    private void setListener() {
        getTv_right().setOnClickListener(this);
        getTv_left().setOnClickListener(this);
        aso_tv_operator.setOnClickListener(this);  //点评人
        aso_tv_rangeofsending.setOnClickListener(this);  //发送范围
        aso_order_timeshow_tv.setOnClickListener(this);  //时间
    }

    private void findView() {
        aso_tv_rangeofsending = (LinearLayout) findViewById(R.id.aso_tv_rangeofsending);
        aso_edt_order_content = (EditText) findViewById(R.id.aso_edt_order_content);
        aso_tv_operator = (TextView) findViewById(R.id.aso_tv_operator);
        aso_order_timeshow_tv = (TextView) findViewById(R.id.aso_order_timeshow_tv);
        ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
    }

    private void initData() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        // The deprecated Date(String) constructor parses this "y/M/d H:m:s" text. The default
        // completion time is therefore the current time to the second, shown as yyyy-MM-dd
        // HH:mm:ss.
        Date date = new Date(year + "/" + month + "/" + day + " " + hour + ":" + minute + ":" + second);
        SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance();
        df.applyPattern("yyyy-MM-dd HH:mm:ss");
        aso_order_timeshow_tv.setText(df.format(date));
        //是否是从草稿箱跳转过来的
        isDraft = getIntent().getIntExtra("DRAFT", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aso_order_timeshow_tv:   //时间
                View main = getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);   //日期和时间的显示数据
                // The dialog is stored in mDialog before initWheelDateAndTime runs, because that
                // method passes mDialog on and its buttons dismiss it.
                mDialog = new Dialog(this, R.style.MyDialog);
                mDialog.setContentView(main);
                mDialog.setCanceledOnTouchOutside(false); //设置是否可以通过点击Dialog外部来取消Dialog
                Window win = mDialog.getWindow();
                win.setWindowAnimations(R.style.menushow);
                win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                WindowManager.LayoutParams mwl = win.getAttributes();
                // Stretches the bottom-anchored dialog to the full display width.
                mwl.width = Utils.getDisplayWidth();  //设置宽度
                win.setAttributes(mwl);
                initWheelDateAndTime(main);
                mDialog.show();
                break;
            case R.id.aso_tv_rangeofsending:  //发送范围
                // The previous rangeID goes to the picker so it can start from the earlier choice;
                // the reply arrives in onActivityResult under CODE_CHAOSONGFANWEI.
                startActivityForResult(new Intent(this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            case R.id.aso_tv_operator:  //点评人
                // The range extra of 2 is passed to the person picker; its reply sets dianpingren.
                startActivityForResult(new Intent(this, RangeOfPersonActivity.class).putExtra("range", 2), CODE_XUANZEDIANPINGREN);
                break;
            case R.id.tv_title_left:  //返回
                if (isDraft == 1) {
                    finish();
                } else {
                    // Sets the shared DraftType to 5 before showing the popup, which is anchored
                    // to the ll_send_order view.
                    WorkFragment.DraftType = 5;
                    SureSaveCaogaoxiangPopupwindow sureSaveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                    sureSaveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_send_order));
                }
                break;
            case R.id.tv_title_right:  //确定
                // Checks run in order: the text, then the copy range, then the reviewer, and only
                // the first missing item is reported. The last two stay null until a picker
                // returns RESULT_OK.
                if (TextUtils.isEmpty(aso_edt_order_content.getText().toString().trim())) {
                    Toast.makeText(this, "指令不能为空", Toast.LENGTH_SHORT).show();
                } else if (chaosongren == null) {
                    Utils.showToast("请选择抄送范围");
                } else if (dianpingren == null) {
                    Utils.showToast("请选择点评人");
                } else {
                    SaveUserOrderRecordRequestEntity re = new SaveUserOrderRecordRequestEntity();
                    // The untrimmed text is sent; the trim above is used only for the emptiness
                    // check.
                    re.setOrderContent(aso_edt_order_content.getText().toString());   //指令内容
                    // The completion time is sent as the text shown in the time field, already in
                    // yyyy-MM-dd HH:mm:ss form.
                    re.setFinishTime(aso_order_timeshow_tv.getText().toString());  //完成时间
                    re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());   //发送人
                    re.setSendRange(chaosongren);   //抄送范围
                    re.setExecutor(dianpingren); //选择点评人
                    new RequestSaveUserOrderRecord(new MyHandler() {
                        @Override
                        public void dispatchMessage(android.os.Message msg) {
                            // Every reply, success or failure, closes the waiting dialog first.
                            Utils.closeWaitingDialog();

                            switch (msg.what) {
                                case ConnectionConfig.RETURN_FAILURE:
                                case ConnectionConfig.CONNECT_TIME_OUT:
                                case ConnectionConfig.CONNECT_FAILURE:// 请求失败
                                    // All three failure codes carry a displayable error in
                                    // msg.obj.
                                    showErrorDialog(msg.obj.toString());
                                    break;
                                case ConnectionConfig.RETURN_SUCCESS:  //指令保存成功
                                    SaveUserOrderRecordResponseEntity responseEntity = (SaveUserOrderRecordResponseEntity) msg.obj;
                                    Utils.showToast(responseEntity.getMessage());
                                    if (isDraft == 1) {
                                        OrderSendActivity.this.getIntent().getStringExtra("TID");
                                        OrderSendActivity.this.getIntent().getIntExtra("POSITION", 0);
                                    }
                                    // The screen closes only on success; after a failure it stays
                                    // open so the user can retry.
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                            super.dispatchMessage(msg);
                        }
                    }, re).start();
                }
                break;
        }
    }

    /**
     * Saves the editor text as a draft on the server using the current user's own defaults; it is
     * static so callers can invoke it without an instance.
     */
    public static void OrderDraft() {
        if (aso_edt_order_content == null) {
            // Returns silently when no compose screen is alive, leaving isNull unchanged.
            return;
        }
        if (TextUtils.isEmpty(aso_edt_order_content.getText().toString().trim())) {
            Utils.showToast("请输入指令内容");
            // isNull records only whether there was text to save: 0 for empty, 1 when a request
            // was started, whatever the server later replies.
            isNull = 0;
        } else {
            isNull = 1;
            SaveUserOrderRecordRequestEntity re = new SaveUserOrderRecordRequestEntity();
            re.setOrderContent(aso_edt_order_content.getText().toString());   //指令内容
            re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());   //发送人
            // Practise is set to 1 only on this draft path; the normal send leaves it unset.
            re.setPractise(1);
            // The copy range is the user's tId with "-1" appended, and the reviewer is the user's
            // own employee count, so a draft needs no picker choices.
            re.setSendRange(DiningMasterApplication.userInfo.gettId() + "-1");   //抄送范围
            re.setExecutor(DiningMasterApplication.userInfo.getEmployeeCount()); //选择点评人
            new RequestSaveUserOrderRecord(new MyHandler() {
                @Override
                public void dispatchMessage(Message msg) {
                    Utils.closeWaitingDialog();

                    switch (msg.what) {
                        case ConnectionConfig.RETURN_FAILURE:
                        case ConnectionConfig.CONNECT_TIME_OUT:
                        case ConnectionConfig.CONNECT_FAILURE:// 请求失败
                            // String.valueOf prints "null" instead of throwing when msg.obj is
                            // null.
                            Utils.showToast(String.valueOf(msg.obj));
                            break;
                        case ConnectionConfig.RETURN_SUCCESS:
                            SaveUserOrderRecordResponseEntity responseEntity = (SaveUserOrderRecordResponseEntity) msg.obj;
                            Utils.showToast("指令草稿保存" + responseEntity.getMessage());
                            break;
                        default:
                            break;
                    }
                    super.dispatchMessage(msg);
                }
            }, re).start();
        }
    }

    //格式化时间对话框
    public void initWheelDateAndTime(View view) {
        TextView time_show_dismiss = (TextView) view.findViewById(R.id.date_and_time_show_dismiss);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);//取消
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);//确定

        //下面设置初始化的日历实时时间,并这只当前时间选定
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final AbWheelView mWheelViewMD = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelViewAP = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelViewHH = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelViewMM = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);

        mWheelViewMD.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewAP.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewHH.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewMM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

        // AbWheelUtil fills the four wheels from the current date and time and receives the dialog
        // and the dismiss view.
        AbWheelUtil.initWheelTimeAndDatePicker(mDialog, this, time_show_dismiss, mWheelViewMD, mWheelViewAP, mWheelViewHH, mWheelViewMM, year, month, day, hour, minute, true);

        //点击左下角的取消按钮,所做的处理
        tv_cancel.setOnClickListener(new View.OnClickListener() {  //点击取消取消掉对话框
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        //点击右下角的确定按钮
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取,上面时间和日期的数字
                int index1 = mWheelViewMD.getCurrentItem();
                String md = mWheelViewMD.getAdapter().getItem(index1);
                // The month/day item is split on its last "月". For an item such as "3月 7日", the
                // month is "3" and the day is the text after "月" minus the final character, with
                // spaces removed: 7.
                int m = Integer.parseInt(md.substring(0, md.lastIndexOf("月")));
                int d = Integer.parseInt(md.substring(md.lastIndexOf("月") + 1, md.length() - 1).replace(" ", ""));
                int index2 = mWheelViewHH.getCurrentItem();
                String hh = mWheelViewHH.getAdapter().getItem(index2);
                int index3 = mWheelViewMM.getCurrentItem();
                String mm = mWheelViewMM.getAdapter().getItem(index3);
                // The year always comes from the current calendar year; the wheels select only
                // month, day, hour and minute.
                int y = calendar.get(Calendar.YEAR);
                String ymd = (y + "年" + md).replace(" ", "").replace("年", "-").replace("月", "-").replace("日", "-");
                Date date1 = new Date(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                // Both times are built at minute precision, so a pick in the current minute counts
                // as not later than now.
                Date date2 = new Date(year + "/" + month + "/" + day + " " + hour + ":" + minute);
                //下面是做时间的对比,当目标时间不晚于现在的时间时,进行提示
                long msec11 = date2.getTime() - date1.getTime();
                // A difference of zero or more means the pick is not after now. The dialog then
                // stays open with a warning; otherwise it closes and the field shows the pick with
                // seconds of 00.
                if (msec11 >= 0) {
                    Utils.showToast("指令完成时间应不能小于当前时间");
                } else {
                    mDialog.dismiss();
                    SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance();
                    df.applyPattern("yyyy-MM-dd HH:mm:ss");
                    aso_order_timeshow_tv.setText(df.format(date1));
                }
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI:  //抄送范围
                if (resultCode == RESULT_OK) {
                    //封装抄送人数据
                    chaosongren = data.getStringExtra("range");
                    Log.i("XXX", "抄送人：" + chaosongren);
                    String[] sz = data.getStringExtra("range_name").split("[,]");  //分割抄送范围名称
                    // Up to two names are shown in full. With more, the first two are shown with a
                    // count: "A,B,C,D" becomes "A,B等4位同事", or "…个部门" when BUMEN is 2.
                    if (sz.length <= 2) {
                        //两人或两个以下不显示“等”
                        ae_tv_name.setText(data.getStringExtra("range_name"));
                    } else {
                        if (data.getIntExtra("BUMEN", 0) == 2) {
                            //部门
                            ae_tv_name.setText(sz[0] + "," + sz[1] + "等" + sz.length + "个部门");

                        } else {
                            ae_tv_name.setText(sz[0] + "," + sz[1] + "等" + sz.length + "位同事");
                        }
                    }
                    // Kept so the next visit to the range picker can start from this selection.
                    rangeID = data.getStringExtra("rangeID");
                }
                break;
            case CODE_XUANZEDIANPINGREN:   //选择点评人
                if (resultCode == RESULT_OK) {
                    //封装点评人数据
                    dianpingren = data.getStringExtra("range");
                    Log.i("XXX", "点评人：" + dianpingren);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the static editor only if it still belongs to this activity's view, so a newer
        // compose screen's editor is not cleared when an older one is destroyed.
        if (aso_edt_order_content != null && aso_edt_order_content == findViewById(R.id.aso_edt_order_content)) {
            aso_edt_order_content = null;
        }
        super.onDestroy();
    }

    // 返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back is handled on key-down, the same way as the title back button, and the method
        // returns true so the system does not also close the screen; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isDraft == 1) {
                finish();
            } else {
                WorkFragment.DraftType = 5;
                SureSaveCaogaoxiangPopupwindow sureSaveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                sureSaveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_send_order));
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
