/*
 * Builds an appeal form and prefills it with the current time and with the user's name and
 * department from DiningMasterApplication.userInfo. The user can change the time with a wheel
 * dialog, and can pick a copy-to range, an approver and a department through picker activities.
 * Each picker starts with its own request code (1, 2 or 6). onActivityResult routes the returned
 * extras by that code into the public static strings and the matching labels. Those static views
 * and strings are shared state: they stay set after the fragment is gone and are replaced each
 * time a new view is created.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfPersonActivity;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;
import com.pelvinia.dining_master.view.AbWheelUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShenShuReasonFragment extends Fragment implements View.OnClickListener {
    /**
     * 申诉原因
     */
    private View mView;
    /**
     * These are public static so code outside the fragment can read the form. initView rebinds
     * them on every onCreateView.
     */
    public static TextView et_shenshuoperate_name;//申诉人姓名
    public static TextView et_shenshuoperate_department;//申诉人部门
    public static TextView et_shenshuoperate_time;//申诉时间
    public static EditText et_shenshuoperate_reasondescribe;//申诉理由描述

    public static EditText et_shenshuoperate_reason;//申诉理由
    private TextView tv_shenshuopreate_shenpi;//申诉审批人
    private LinearLayout tv_shenshuopreate_range;//抄送范围部门

    private TextView ae_tv_name;//显示抄送人员姓名

    /**
     * These four are written only by onActivityResult. chaosongren and shenshubumen become null
     * when their picker returns an empty "range".
     */
    public static String chaosongren = null;//抄送人
    public static String dianpingren = null;//点评人
    public static String shenshubumen = null;//申诉部门
    public static String shenshubumen_id = null;//申诉部门ID

    // 中间传值
    public static final int CODE_CHAOSONGFANWEI = 1;
    public static final int CODE_XUANZEDIANPINGREN = 2;//选择点评人

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_shenshuchuli_reason, container, false);
        initView();
        // initData writes into the bound views, so it must run after initView.
        initData();
        setListener();
        return mView;
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_shenshuopreate_range.setOnClickListener(this);
        tv_shenshuopreate_shenpi.setOnClickListener(this);
        et_shenshuoperate_time.setOnClickListener(this);
        et_shenshuoperate_department.setOnClickListener(this);
    }

    /**
     * 数据处理
     */
    private void initData() {
        // Uses the same pattern as the wheel dialog's confirm handler, so the time label keeps one
        // format whichever way it was set.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        et_shenshuoperate_time.setText(df.format(new Date()));// new Date()为获取当前系统时间
        //申诉人姓名
        if (!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeName())) {
            et_shenshuoperate_name.setText("申诉人：" + DiningMasterApplication.userInfo.getEmployeeName());
        } else {
            et_shenshuoperate_name.setText("申诉人名称尚未填写");
        }

        //申诉人部门
        if (!TextUtils.isEmpty(DiningMasterApplication.userInfo.getComDepartment().getDepartmentName())) {
            et_shenshuoperate_department.setText("部门名称：" + DiningMasterApplication.userInfo.getComDepartment().getDepartmentName());
        } else {
            et_shenshuoperate_department.setText("部门名称尚未填写");
        }
    }

    /**
     * 控件初始化
     */
    private String rangeID = "";

    private void initView() {
        et_shenshuoperate_name = (TextView) mView.findViewById(R.id.et_shenshuoperate_name);//申诉人姓名
        et_shenshuoperate_department = (TextView) mView.findViewById(R.id.et_shenshuoperate_department);//申诉部门
        et_shenshuoperate_reason = (EditText) mView.findViewById(R.id.et_shenshuoperate_reason);//申诉理由
        et_shenshuoperate_time = (TextView) mView.findViewById(R.id.et_shenshuoperate_time);//申诉时间
        et_shenshuoperate_reasondescribe = (EditText) mView.findViewById(R.id.et_shenshuoperate_reasondescribe);//申诉理由描述
        tv_shenshuopreate_range = (LinearLayout) mView.findViewById(R.id.tv_shenshuopreate_range);//抄送范围部门
        tv_shenshuopreate_shenpi = (TextView) mView.findViewById(R.id.tv_shenshuopreate_shenpi);//申诉审批人
        ae_tv_name = (TextView) mView.findViewById(R.id.ae_tv_name);//显示抄送人员姓名
    }

    /**
     * 各种点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_shenshuoperate_time:
                // 点击日期控件
                View date_and_time_show_data = View.inflate(getActivity(),
                        R.layout.date_and_time_show_data, null);
                // The dialog is kept in a field because initWheelDateAndTime and its button
                // listeners both dismiss it.
                alertDialogDateAndTime = new AlertDialog.Builder(getActivity())
                        .setView(date_and_time_show_data).create();
                alertDialogDateAndTime.setCanceledOnTouchOutside(true);
                Window window = alertDialogDateAndTime.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.x = 0;
                wl.y = 450;
                // The wheels are filled after show, inside the already-inflated layout that the
                // dialog holds.
                alertDialogDateAndTime.show();
                initWheelDateAndTime(date_and_time_show_data);
                break;

            case R.id.tv_shenshuopreate_range://抄送范围
                startActivityForResult(new Intent(getActivity(), RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            case R.id.tv_shenshuopreate_shenpi://申诉审批人
                // The approver picker gets range 3 and request code 2, and its result lands in
                // dianpingren.
                startActivityForResult(new Intent(getActivity(), RangeOfPersonActivity.class).putExtra("range", 3), CODE_XUANZEDIANPINGREN);
                break;
            case R.id.et_shenshuoperate_department://申诉部门
                // The department pick uses request code 6 with SHENSHUBUMEN 1 and an empty
                // rangeID, so no earlier selection is passed along.
                startActivityForResult(new Intent(getActivity(), RangeOfTransmissionActivity.class).putExtra("SHENSHUBUMEN", 1).putExtra("rangeID", ""), 6);
                break;
            default:
                break;
        }
    }

    private AlertDialog alertDialogDateAndTime;
    private Calendar calendar;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Sets up the four wheels in the inflated date/time layout from the current moment and wires
     * both buttons. Cancel only dismisses. Confirm also parses the picked month-day, hour and
     * minute into the time label. alertDialogDateAndTime must already exist, because it is handed
     * to AbWheelUtil and dismissed by both buttons.
     */
    public void initWheelDateAndTime(View view) {
        final TextView time_show_dismiss = (TextView) view
                .findViewById(R.id.date_and_time_show_dismiss);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        // 获取date类
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        final AbWheelView mWheelViewMD = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelViewAP = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelViewHH = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelViewMM = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime4);

        mWheelViewMD.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));// 设置筒中间的表情为灰色的透明的长方形

        mWheelViewAP.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));// 设置筒中间的表情为灰色的透明的长方形

        mWheelViewHH.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));// 设置筒中间的表情为灰色的透明的长方形

        mWheelViewMM.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));// 设置筒中间的表情为灰色的透明的长方形
        // Passes the dialog, the dismiss label, the four wheels and the current date and time
        // fields to AbWheelUtil.
        AbWheelUtil.initWheelTimeAndDatePicker(alertDialogDateAndTime, getActivity(), time_show_dismiss, mWheelViewMD, mWheelViewAP, mWheelViewHH, mWheelViewMM, year, month, day, hour, minute, true);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialogDateAndTime.dismiss();
                // date and time cancel click
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogDateAndTime.dismiss();
                int index1 = mWheelViewMD.getCurrentItem();
                String md = mWheelViewMD.getAdapter().getItem(
                        index1);
                // The month is the digits before the last "月". For an item like "3月 5日", m is 3.
                int m = Integer.parseInt(md.substring(0, md.lastIndexOf("月")));
                // The day is the text between the last "月" and the final character, with spaces
                // removed. For "3月 5日", the end index is length 5 minus 1 = 4, substring(2, 4) is
                // " 5", and d is 5.
                int d = Integer.parseInt((md + 1).substring(
                        md.lastIndexOf("月") + 1, md.length() - 1).replace(" ",
                        ""));

                int index2 = mWheelViewHH.getCurrentItem();
                final String hh = mWheelViewHH.getAdapter().getItem(
                        index2);

                int index3 = mWheelViewMM.getCurrentItem();
                final String mm = mWheelViewMM.getAdapter().getItem(
                        index3);
                int y = calendar.get(Calendar.YEAR);
                String str = (y + "年" + md).replace(" ", "").replace("年", "-")
                        .replace("月", "-").replace("日", "-");

                // This builds text like "y/3/5 hh:mm" from the calendar year and the picked
                // values, so the seconds are always zero.
                Date d1 = new Date(y + "/" + m + "/" + d + " " + hh + ":" + mm);
                // The formatter is switched to the pattern initData uses, so the label keeps one
                // format.
                SimpleDateFormat df = (SimpleDateFormat) DateFormat
                        .getDateInstance();
                df.applyPattern("yyyy-MM-dd HH:mm:ss");
                et_shenshuoperate_time.setText(df.format(d1));
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI://抄送范围
                if (resultCode == ShenShuOperateLogActivity.Result_Ok) {
                    // Unlike the record fragment, an empty "range" here only clears chaosongren.
                    // The name label and rangeID are still overwritten from the same result.
                    if ("".equals(data.getStringExtra("range"))) {
                        chaosongren = null;
                    } else {
                        chaosongren = data.getStringExtra("range");
                    }

                    // A list of two names or fewer is shown unchanged. Longer lists become, for
                    // example, "A,B等5位同事", or "A,B等5个部门" when BUMEN is 2.
                    String[] aa = data.getStringExtra("range_name").split("[,]");

                    if (aa.length <= 2) {
                        ae_tv_name.setText(data.getStringExtra("range_name"));
                    } else if (data.getIntExtra("BUMEN", 0) == 2) {
                        ae_tv_name.setText(aa[0] + "," + aa[1] + "等" + aa.length + "个部门");
                    } else {
                        ae_tv_name.setText(aa[0] + "," + aa[1] + "等" + aa.length + "位同事");
                    }
                    // This is kept for the next copy-to pick, which sends it back as the "rangeID"
                    // extra.
                    rangeID = data.getStringExtra("rangeID");
                    Log.i("XXX", "抄送人：" + chaosongren);
                }
                break;
            case CODE_XUANZEDIANPINGREN://点评人
                if (resultCode == ShenShuOperateLogActivity.Result_Ok) {
                    // The value is stored as returned. Any other result code leaves dianpingren
                    // unchanged.
                    dianpingren = data.getStringExtra("range");
                    Log.i("XXX", "点评人：" + dianpingren);
                }
                break;

            // Request 6 is the department label's picker (departments only). Its result sets
            // shenshubumen from "range" as well as the department text and shenshubumen_id.
            case 6:  //申诉部门
                if (resultCode == ShenShuOperateLogActivity.Result_Ok) {
                    if ("".equals(data.getStringExtra("range"))) {
                        shenshubumen = null;
                    } else {
                        shenshubumen = data.getStringExtra("range");
                    }
                    // The label shows the returned names directly, with no shortening.
                    et_shenshuoperate_department.setText(data.getStringExtra("range_name"));
                    shenshubumen_id = data.getStringExtra("rangeID");
                }
                break;
            default:
                break;
        }
    }

}
