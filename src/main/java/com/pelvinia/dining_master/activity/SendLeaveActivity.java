/*
 * Collects a leave request (reason, start and end time, a copy-to range and an approver) and
 * submits it to the server. Tapping either time field opens a dialog of wheel pickers whose
 * confirm button writes the picked time and, once the other time is present, recomputes the total
 * shown in the total-time field. The range and approver come back from two picker activities
 * through onActivityResult, keyed by the two request codes. The send button in the title bar
 * checks all of this, builds a SaveUserLeaveRequestEntity and runs RequestSaveUserLeave, whose
 * handler closes the screen on success.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserLeaveRequestEntity;
import com.pelvinia.dining_master.model.SaveUserLeaveResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserLeave;
import com.pelvinia.dining_master.view.AbWheelUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 发送请假单界面
 */
public class SendLeaveActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_leave_reason;//请假原因
    private TextView et_leave_begintime;// 开始时间
    private TextView et_leave_overtime;// 结束时间
    private TextView et_leave_onetotaltime;// 共计时间
    private LinearLayout tv_leave_range;// 选择传送范围
    private TextView tv_leave_shenpi;//选择审批人
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell the
     * copy-to range result from the approver result.
     */
    private static final int CODE_CHAOSONGFANWEI = 1;//传送人
    private static final int CODE_XUANZEDIANPINGREN = 2;//审批人
    private TextView ae_tv_name;//传送人名字
    /**
     * Copy-to value from the "range" extra of the range picker; null until chosen, and reset to
     * null when the picker returns an empty string, which blocks sending.
     */
    private String chaosongren = null;//传送人
    /**
     * Approver value from the "range" extra of the person picker; sending requires it to be
     * non-null and non-empty.
     */
    private String dianpingren = null;//审批人
    private String practise = "0";

    private Calendar calendar;
    private int year, month, day, hour, minute;

    /**
     * Dialog currently holding the wheel pickers; each tap on a time field replaces it, and the
     * cancel and confirm listeners dismiss whatever this field holds at that moment.
     */
    private AlertDialog alertDialogDateAndTime;
    /**
     * Selection id returned by the range picker and passed back to it as the "rangeID" extra on
     * the next open; empty until the first pick.
     */
    private String rangeID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_leave_application);
        setTitle("请假单", 4, 5, 0,0);
        findView();
        initData();
        setListener();
    }


    private void findView() {
        et_leave_reason = (EditText) findViewById(R.id.et_leave_reason);
        et_leave_begintime = (TextView) findViewById(R.id.et_leave_begintime);
        et_leave_overtime = (TextView) findViewById(R.id.et_leave_overtime);
        et_leave_onetotaltime = (TextView) findViewById(R.id.et_leave_onetotaltime);
        tv_leave_range = (LinearLayout) findViewById(R.id.lin_leave_range);
        tv_leave_shenpi = (TextView) findViewById(R.id.tv_leave_shenpi);
        ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);

    }


    private void initData() {
    }

    private void setListener() {
        tv_leave_range.setOnClickListener(this);
        tv_leave_shenpi.setOnClickListener(this);
        // The title bar's right and left views share this listener; onClick tells them apart by
        // the ids tv_title_right and tv_title_left.
        getTv_right().setOnClickListener(this);
        getTv_left().setOnClickListener(this);
        et_leave_begintime.setOnClickListener(this);
        et_leave_overtime.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_leave_begintime:
                // Each tap inflates a fresh picker layout and dialog, and the dialog is stored in
                // alertDialogDateAndTime before initWheelDateAndTime runs, because that method
                // hands the field to AbWheelUtil and its cancel and confirm listeners dismiss
                // through it.
                View date_and_time_show_data = this.getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);
                alertDialogDateAndTime = new AlertDialog.Builder(this).setView(date_and_time_show_data).create();
                alertDialogDateAndTime.setCanceledOnTouchOutside(true);
                Window window = alertDialogDateAndTime.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.x = 0;
                wl.y = 450;
                alertDialogDateAndTime.show();
                initWheelDateAndTime(date_and_time_show_data);
                break;
            // Same dialog setup as for the start time, but wired by initWheelDateAndTime2, which
            // writes the end time instead.
            case R.id.et_leave_overtime:
                View date_and_time_show_data2 = this.getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);
                alertDialogDateAndTime = new AlertDialog.Builder(this).setView(date_and_time_show_data2).create();
                alertDialogDateAndTime.setCanceledOnTouchOutside(true);
                Window window2 = alertDialogDateAndTime.getWindow();
                WindowManager.LayoutParams wl2 = window2.getAttributes();
                wl2.x = 0;
                wl2.y = 450;
                alertDialogDateAndTime.show();
                initWheelDateAndTime2(date_and_time_show_data2);
                break;
            case R.id.lin_leave_range://传送范围
                startActivityForResult(new Intent(this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            case R.id.tv_leave_shenpi://请假给谁审批
                // The person picker is opened with the extra range = 3; its answer arrives in
                // onActivityResult under CODE_XUANZEDIANPINGREN.
                startActivityForResult(new Intent(this, RangeOfPersonActivity.class).putExtra("range", 3), CODE_XUANZEDIANPINGREN);
                break;
            case R.id.tv_title_left://返回
                finish();
                break;
            case R.id.tv_title_right://发送
                // The total-time field is filled only by a picker confirm made while the other
                // time is already present, so this check also demands that both times were picked
                // through the dialogs. The reason is trimmed so whitespace alone counts as empty.
                if (TextUtils.isEmpty(et_leave_begintime.getText().toString()) || TextUtils.isEmpty(et_leave_overtime.getText().toString()) || TextUtils.isEmpty(et_leave_reason.getText().toString().trim()) || TextUtils.isEmpty(et_leave_onetotaltime.getText().toString())) {
                    Toast.makeText(this, "内容不能完全为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (chaosongren == null) {
                        Toast.makeText(SendLeaveActivity.this, "请选择抄送范围", Toast.LENGTH_SHORT).show();
                        // break leaves the switch case, so nothing is sent until a copy-to range
                        // has been chosen.
                        break;
                    }
                    if (dianpingren == null || "".equals(dianpingren)) {
                        Toast.makeText(this, "请选择点评人", Toast.LENGTH_SHORT).show();
                    } else {
                        SaveUserLeaveRequestEntity re = new SaveUserLeaveRequestEntity();
                        // The displayed text has the form y/m/d hh:mm written by the pickers,
                        // which the deprecated Date(String) constructor parses in local time; it
                        // is then reformatted below with seconds 00 for the request.
                        Date start_date = new Date(et_leave_begintime.getText().toString());
                        Date end_date = new Date(et_leave_overtime.getText().toString());
                        // getDateInstance is cast to SimpleDateFormat so applyPattern can replace
                        // its locale default pattern with the fixed one the request carries.
                        SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance();
                        df.applyPattern("yyyy-MM-dd HH:mm:ss");
                        re.setLeaveReason(et_leave_reason.getText().toString());
                        re.setStartTime(df.format(start_date));
                        re.setEndTime(df.format(end_date));
                        // Leave length goes out exactly as displayed, including its unit suffix,
                        // such as 5小时 or 2天.
                        re.setLeaveLength(et_leave_onetotaltime.getText().toString());
                        re.setEmployeeAcount(DiningMasterApplication.userInfo.getEmployeeCount());
                        re.setLeaveRange(chaosongren);
                        re.setLeaveApporeMan(dianpingren);
                        new RequestSaveUserLeave(new MyHandler() {
                            @Override
                            public void dispatchMessage(Message msg) {
                                super.dispatchMessage(msg);
                                // On any reply the waiting dialog is closed first; success shows
                                // the server's message and closes the screen, while failure,
                                // failed connection and timeout show msg.obj as an error and keep
                                // the form filled for another try.
                                Utils.closeWaitingDialog();
                                switch (msg.what) {
                                    case ConnectionConfig.RETURN_SUCCESS:
                                        SaveUserLeaveResponseEntity responseEntity = (SaveUserLeaveResponseEntity) msg.obj;
                                        Toast.makeText(SendLeaveActivity.this, responseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                    case ConnectionConfig.RETURN_FAILURE:
                                    case ConnectionConfig.CONNECT_TIME_OUT:
                                    case ConnectionConfig.CONNECT_FAILURE:
                                        showErrorDialog(msg.obj.toString());
                                        break;
                                    default:
                                        break;
                                }
                                super.dispatchMessage(msg);
                            }

                            @Override
                            public void onLoginTimeOut() {
                                super.onLoginTimeOut();
                            }
                        }, re).start();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI:
                if (resultCode == Activity.RESULT_OK) {
                    // An empty "range" string means nothing was selected, so chaosongren goes back
                    // to null and sending is blocked again.
                    if ("".equals(data.getStringExtra("range"))) {
                        chaosongren = null;
                    } else {
                        chaosongren = data.getStringExtra("range");
                    }
                    // Up to two names are shown in full; longer lists show the first two and the
                    // count, so A,B,C,D becomes A,B等4位同事, or A,B等4个部门 when the BUMEN extra is 2.
                    String[] rangeName = data.getStringExtra("range_name").split("[,]");
                    if (rangeName.length <= 2) {
                        ae_tv_name.setText(data.getStringExtra("range_name"));
                    } else if (data.getIntExtra("BUMEN", 0) == 2) {
                        ae_tv_name.setText(rangeName[0] + "," + rangeName[1] + "等" + rangeName.length + "个部门");
                    } else {
                        ae_tv_name.setText(rangeName[0] + "," + rangeName[1] + "等" + rangeName.length + "位同事");
                    }
                    rangeID = data.getStringExtra("rangeID");
                    Log.i("XXX", "抄送人：" + chaosongren);
                }
                break;
            case CODE_XUANZEDIANPINGREN:
                if (resultCode == Activity.RESULT_OK) {
                    // Overwrites the approver on every OK result; a missing extra leaves it null,
                    // which the send check rejects.
                    dianpingren = data.getStringExtra("range");
                    Log.i("XXX", "点评人：" + dianpingren);
                }
                break;

        }
    }

    /**
     * Wires a freshly inflated picker view for the start time: the wheels start at the current
     * date and time, cancel dismisses the dialog, and confirm checks the pick and writes
     * et_leave_begintime, updating the total when an end time exists.
     */
    public void initWheelDateAndTime(View view) {
        TextView time_show_dismiss = (TextView) view.findViewById(R.id.date_and_time_show_dismiss);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        //获取时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        final AbWheelView mWheelViewMD = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelViewAP = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelViewHH = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelViewMM = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);


        mWheelViewMD.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewAP.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewHH.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewMM.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));

        // AbWheelUtil fills the four wheels starting at the current date and time; it also
        // receives the dialog and the time_show_dismiss view.
        AbWheelUtil.initWheelTimeAndDatePicker(alertDialogDateAndTime, this, time_show_dismiss, mWheelViewMD, mWheelViewAP, mWheelViewHH, mWheelViewMM, year, month, day, hour, minute, true);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialogDateAndTime.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month-day item is split at its last 月, its final character dropped and
                // spaces removed; an item 12月 5日 gives m = 12 and d = 5.
                int index1 = mWheelViewMD.getCurrentItem();
                String md = mWheelViewMD.getAdapter().getItem(index1);
                int m = Integer.parseInt(md.substring(0, md.lastIndexOf("月")));
                int d = Integer.parseInt(md.substring(md.lastIndexOf("月") + 1, md.length() - 1).replace(" ", ""));

                int index2 = mWheelViewHH.getCurrentItem();
                // Hour and minute are taken as the wheels' item text unchanged and joined with a
                // colon in the written time.
                String hh = mWheelViewHH.getAdapter().getItem(index2);

                int index3 = mWheelViewMM.getCurrentItem();
                String mm = mWheelViewMM.getAdapter().getItem(index3);

                // The year comes from the calendar captured when the dialog opened, not from a
                // wheel, so every pick falls in that year.
                int y = calendar.get(Calendar.YEAR);


                String notime = y + "年" + md;
                String d_time = notime.replace(" ", "").replace("年", "-").replace("月", "-").replace("日", "-");

                // With no end time there is nothing to compare, so the start is written and the
                // dialog closes; these first two branches differ only in whether a start was
                // already present.
                if (TextUtils.isEmpty(et_leave_begintime.getText().toString()) && TextUtils.isEmpty(et_leave_overtime.getText().toString())) {
                    et_leave_begintime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    alertDialogDateAndTime.dismiss();
                } else if (!TextUtils.isEmpty(et_leave_begintime.getText().toString()) && TextUtils.isEmpty(et_leave_overtime.getText().toString())) {
                    et_leave_begintime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    alertDialogDateAndTime.dismiss();
                } else if (!TextUtils.isEmpty(et_leave_begintime.getText().toString()) && !TextUtils.isEmpty(et_leave_overtime.getText().toString())) {
                    // With an end time present, end minus picked start is checked; a negative
                    // value keeps the dialog open with a toast and changes no field.
                    Date date1 = new Date(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    Date date2 = new Date(et_leave_overtime.getText().toString());
                    long date = date2.getTime() - date1.getTime();
                    if (date < 0) {
                        Utils.showToast("开始时间不能大于结束时间，请重置");
                    } else {
                        alertDialogDateAndTime.dismiss();
                        et_leave_begintime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                        // Integer division truncates to whole hours; under 24 the total shows
                        // hours, otherwise whole days, so 5.5 hours shows 5小时 and both 30 and 47
                        // hours show 1天.
                        if (date / 1000 / 3600 < 24L) {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 + "小时");
                        } else {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 / 24 + "天");
                        }

                    }
                } else {
                    // Reached when only the end time is set; handled exactly like the branch
                    // above.
                    Date date1 = new Date(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    Date date2 = new Date(et_leave_overtime.getText().toString());
                    long date = date2.getTime() - date1.getTime();
                    if (date < 0) {
                        Utils.showToast("开始时间不能大于结束时间，请重置");
                    } else {
                        alertDialogDateAndTime.dismiss();
                        et_leave_begintime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                        if (date / 1000 / 3600 < 24L) {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 + "小时");
                        } else {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 / 24 + "天");
                        }
                    }
                }
            }
        });

    }

    /**
     * Counterpart of initWheelDateAndTime for the end time: the same wheel setup and parsing, but
     * confirm compares the pick against the existing start and writes et_leave_overtime.
     */
    public void initWheelDateAndTime2(View view) {
        TextView time_show_dismiss = (TextView) view.findViewById(R.id.date_and_time_show_dismiss);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        //获取时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        final AbWheelView mWheelViewMD = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelViewAP = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelViewHH = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelViewMM = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);


        mWheelViewMD.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewAP.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewHH.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));
        mWheelViewMM.setCenterSelectDrawable(this.getResources().getDrawable(R.drawable.wheel_select));

        AbWheelUtil.initWheelTimeAndDatePicker(alertDialogDateAndTime, this, time_show_dismiss, mWheelViewMD, mWheelViewAP, mWheelViewHH, mWheelViewMM, year, month, day, hour, minute, true);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialogDateAndTime.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index1 = mWheelViewMD.getCurrentItem();
                String md = mWheelViewMD.getAdapter().getItem(index1);
                int m = Integer.parseInt(md.substring(0, md.lastIndexOf("月")));
                int d = Integer.parseInt(md.substring(md.lastIndexOf("月") + 1, md.length() - 1).replace(" ", ""));

                int index2 = mWheelViewHH.getCurrentItem();
                String hh = mWheelViewHH.getAdapter().getItem(index2);

                int index3 = mWheelViewMM.getCurrentItem();
                String mm = mWheelViewMM.getAdapter().getItem(index3);

                int y = calendar.get(Calendar.YEAR);


                String notime = y + "年" + md;
                String d_time = notime.replace(" ", "").replace("年", "-").replace("月", "-").replace("日", "-");

                // Mirror of the start picker: with no start time the end is written without any
                // check.
                if (TextUtils.isEmpty(et_leave_begintime.getText().toString()) && TextUtils.isEmpty(et_leave_overtime.getText().toString())) {
                    et_leave_overtime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    alertDialogDateAndTime.dismiss();
                } else if (TextUtils.isEmpty(et_leave_begintime.getText().toString()) && !TextUtils.isEmpty(et_leave_overtime.getText().toString())) {
                    et_leave_overtime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    alertDialogDateAndTime.dismiss();
                } else if (!TextUtils.isEmpty(et_leave_begintime.getText().toString()) && !TextUtils.isEmpty(et_leave_overtime.getText().toString())) {
                    // Duration is picked end minus existing start; a negative value leaves both
                    // fields and the dialog as they were.
                    Date date1 = new Date(et_leave_begintime.getText().toString());
                    Date date2 = new Date(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    long date = date2.getTime() - date1.getTime();
                    if (date < 0) {
                        Utils.showToast("结束时间不能小于开始时间，请重置");
                    } else {
                        alertDialogDateAndTime.dismiss();
                        et_leave_overtime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                        if (date / 1000 / 3600 < 24L) {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 + "小时");
                        } else {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 / 24 + "天");
                        }
                    }
                } else {
                    // Reached when only the start time is set, so picking the start and then the
                    // end computes the total here.
                    Date date1 = new Date(et_leave_begintime.getText().toString());
                    Date date2 = new Date(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                    long date = date2.getTime() - date1.getTime();
                    if (date < 0) {
                        Utils.showToast("结束时间不能小于开始时间，请重置");
                    } else {
                        alertDialogDateAndTime.dismiss();
                        et_leave_overtime.setText(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                        // Same truncation as above: whole hours below 24, whole days from 24 hours
                        // upward.
                        if (date / 1000 / 3600 < 24L) {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 + "小时");
                        } else {
                            et_leave_onetotaltime.setText(date / 1000 / 3600 / 24 + "天");
                        }
                    }
                }

            }
        });

    }


}
