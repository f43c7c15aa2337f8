/*
 * Shows a horizontally scrollable line chart for one of three reports (tabs bbtj_tv_yye,
 * bbtj_tv_kll and bbtj_tv_rjxf, which post to the BUSINESS, PASSENGER_FLOW and DAY_AVGPRICE
 * endpoints) and lets the user step through periods. Every tap runs the same chain. setDataType
 * runs on tab taps only and fixes the tab selection and the year/month checkbox. setTimeString
 * moves that report's own year and month and rewrites the date label. checkCanBeAdd enables or
 * greys the forward arrow. queryData posts the period. The response lands in dataFromServer,
 * updateLineView turns it into chart points, and adjustViewSize widens the chart to fit. Only
 * bbtj_tv_yye can be viewed by year; the other two are always monthly.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FoldLineViewData;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;
import com.pelvinia.dining_master.view.FoldLineView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**业务统计的业务验统计UI*/
public class BaobiaoTongjiFragement extends Fragment implements View.OnClickListener {

    /**
     * These only tell updateLineView which axis unit to show, "日" for days or "月" for months;
     * their values just need to differ.
     */
    private static final int TYPE_MONTH = 10;
    private static final int TYPE_YEAR = 20;
    private TextView bbtj_tv_yye,bbtj_tv_kll,bbtj_tv_rjxf;
    private CheckBox cb_bb_ny;
    private TextView bb_tv_date_time;
    private ImageView bb_iv_left, bb_iv_right;
    private HorizontalScrollView bb_sv_line;
    private FoldLineView flv_baobiao;
    /**
     * Pixel width that adjustViewSize last applied to the chart.
     */
    private float width_FoldLineView;

    // 关于时间的成员变量
    private static Calendar currentTime = Calendar.getInstance();
    /**
     * Each report keeps its own year and 1-based month, so switching tabs resumes where that
     * report was left. All start from currentTime, which is static and created once when the class
     * loads, so "now" is that moment.
     */
    private int yye_year,kll_year,rjxf_year,yye_month,kll_month,rjxf_month;

    /**
     * Resource id of the selected report tab; setTimeString updates it, and queryData,
     * checkCanBeAdd and setTimeString switch on it.
     */
    private int currentType;
    private long lastDrawTime;//上一次画图的毫秒数
    private View mView;
    /**
     * Shared request body: companyCount is put once in initData, and useDate is overwritten before
     * every request.
     */
    private Map<String, String> params = new HashMap<>();//参与请求的参数

    /** 初始化参与折线图数据 */
    List<FoldLineViewData> data = new ArrayList<>();
    List<FoldLineViewData> test = new ArrayList<>();
    /**保存从服务器获得的数据*/
    Map<String, BigDecimal> dataFromServer = new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_baobiaotongji, container, false);
        // initView must run before setListener and initData, because both dereference the views it
        // finds.
        initView();
        setListener();
        initData();
        // The request is asynchronous, so data is still empty here and the first width is dim180
        // minus one dim80 until a response is drawn.
        adjustViewSize();
        return mView;
    }

    private void setListener() {
        bbtj_tv_yye.setOnClickListener(this);
        bbtj_tv_kll.setOnClickListener(this);
        bbtj_tv_rjxf.setOnClickListener(this);
        bb_iv_left.setOnClickListener(this);
        bb_iv_right.setOnClickListener(this);
        cb_bb_ny.setOnClickListener(this);

    }

    private void initData() { // 初始化UI时需要进行的操作

        // Calendar.MONTH is zero-based, so 1 is added: March reads as 2 and is stored as 3.
        yye_year = currentTime.get(Calendar.YEAR);
        yye_month = currentTime.get(Calendar.MONTH) + 1;
        kll_year = currentTime.get(Calendar.YEAR);
        kll_month = currentTime.get(Calendar.MONTH) + 1;
        rjxf_year = currentTime.get(Calendar.YEAR);
        rjxf_month = currentTime.get(Calendar.MONTH) + 1;
        // Start-up state is the bbtj_tv_yye tab with a year-only label, matching year mode.
        currentType = R.id.bbtj_tv_yye;
        bb_tv_date_time.setText(yye_year+"年");
        checkCanBeAdd(currentType);
        // companyCount stays in params for every later request; this line needs
        // DiningMasterApplication.userInfo and its organization to be set already.
        params.put("companyCount", DiningMasterApplication.userInfo.getOrganization().getCompanyAcount());
        queryData(currentType);
    }

    private void initView() {
        bbtj_tv_yye = (TextView) mView.findViewById(R.id.bbtj_tv_yye);
        bbtj_tv_kll = (TextView) mView.findViewById(R.id.bbtj_tv_kll);
        bbtj_tv_rjxf = (TextView) mView.findViewById(R.id.bbtj_tv_rjxf);
        cb_bb_ny = (CheckBox) mView.findViewById(R.id.tv_bb_ny);
        bb_tv_date_time = (TextView) mView.findViewById(R.id.bb_tv_date_time);
        bb_iv_left = (ImageView) mView.findViewById(R.id.bb_iv_left);
        bb_iv_right = (ImageView) mView.findViewById(R.id.bb_iv_right);
        bb_sv_line = (HorizontalScrollView) mView.findViewById(R.id.bb_sv_line);
        flv_baobiao = (FoldLineView) mView.findViewById(R.id.rlv_baobiao);
        bbtj_tv_yye.setSelected(true);
    }




    /**动态调整视图控件大小*/
    private void adjustViewSize() {
        // Width grows linearly with the point count: dim180 covers the first point and dim80 each
        // further one. For example, 31 daily points give dim180 + 30 × dim80, which lets
        // bb_sv_line scroll.
        width_FoldLineView = getResources().getDimension(R.dimen.dim180) + (data.size() - 1) *
                getResources().getDimension(R.dimen.dim80);
        // This local params shadows the request-parameter field.
        ViewGroup.LayoutParams params = flv_baobiao.getLayoutParams();
        params.width = (int) width_FoldLineView;
        flv_baobiao.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Every branch ends with checkCanBeAdd and then queryData, so the arrow state and the
        // chart always follow the period just set.
        switch (v.getId()) {
            case R.id.bbtj_tv_yye://点击营业验
                // setDataType runs first so the checkbox mode is fixed before the label is built;
                // a step of 0 rewrites the label without moving the date.
                setDataType(R.id.bbtj_tv_yye);
                setTimeString(R.id.bbtj_tv_yye, 0);
                checkCanBeAdd(currentType);
                queryData(currentType);
                break;
            case R.id.bbtj_tv_kll://点击客流量
                setDataType(R.id.bbtj_tv_kll);
                setTimeString(R.id.bbtj_tv_kll, 0);
                checkCanBeAdd(currentType);
                queryData(currentType);
                break;
            case R.id.bbtj_tv_rjxf://点击人均消费额
                setDataType(R.id.bbtj_tv_rjxf);
                setTimeString(R.id.bbtj_tv_rjxf, 0);
                checkCanBeAdd(currentType);
                queryData(currentType);
                break;
            case R.id.tv_bb_ny://点击日期
                // CompoundButton toggles its checked state before calling the click listener, so
                // isChecked is already the new state here, and checked means month mode.
                if (cb_bb_ny.isChecked()) {
                    cb_bb_ny.setText("月");
                } else {
                    cb_bb_ny.setText("年");
                }
                setTimeString(currentType, 0);
                checkCanBeAdd(currentType);
                queryData(currentType);
                break;
            case R.id.bb_iv_left://点击左边的按钮（往回调整日期的值）
                // A step of -1 or 1 moves one unit of the current mode: a year in year mode,
                // otherwise a month with year rollover.
                setTimeString(currentType, -1);
                checkCanBeAdd(currentType);
                queryData(currentType);
                break;
            case R.id.bb_iv_right://点击右边的按钮（往后调日期的值）
                setTimeString(currentType, 1);
                checkCanBeAdd(currentType);
                queryData(currentType);
                break;
        }
    }


    /** 用网络请求数据 */
    private void queryData(int currentType) {
        // Whichever callback fires, success or failure, closes this dialog.
        Utils.showWaitingDialog(getActivity(), "加载中", "加载图表数据中");
        isLoading = true;
        // The currentType parameter shadows the field and is what the callbacks capture, so each
        // response is drawn for the tab that requested it.
        switch (currentType) {
            case R.id.bbtj_tv_yye:
                // Checked selects BUSINESS_MONTH with a full date; unchecked selects BUSINESS_YEAR
                // with the year alone.
                if (cb_bb_ny.isChecked()) {
                    // useDate names day 1 of the selected month as year-month-1, with no zero
                    // padding.
                    params.put("useDate", yye_year + "-" + yye_month + "-1");
                    EasyHttp.doPost(ConnectionType.BUSINESS_MONTH, params, null, null,
                            false, new EasyHttp.OnEasyHttpDoneListener() {
                                @Override
                                public void onEasyHttpSuccess(XaResult resultBean) {
                                    // The response object is cast unchecked to a map keyed by day
                                    // or month number as a string; updateLineView parses those
                                    // keys with Integer.parseInt.
                                    dataFromServer = (Map) resultBean.getObject();
                                    updateLineView(currentType, TYPE_MONTH);
                                    Utils.closeWaitingDialog();
                                    isLoading = false;
                                }

                                @Override
                                public void onEasyHttpFailure(int code, String message) {
                                    Utils.showToast(message);
                                    Utils.closeWaitingDialog();
                                    isLoading = false;
                                }
                            });
                } else {
                    params.put("useDate", yye_year + "");
                    EasyHttp.doPost(ConnectionType.BUSINESS_YEAR, params, null, null,
                            false, new EasyHttp.OnEasyHttpDoneListener() {
                                @Override
                                public void onEasyHttpSuccess(XaResult resultBean) {
                                    dataFromServer = (Map) resultBean.getObject();
                                    updateLineView(currentType, TYPE_YEAR);
                                    Utils.closeWaitingDialog();
                                    isLoading = false;
                                }

                                @Override
                                public void onEasyHttpFailure(int code, String message) {
                                    Utils.showToast(message);
                                    Utils.closeWaitingDialog();
                                    isLoading = false;
                                }
                            });
                }
                break;
            case R.id.bbtj_tv_kll:
                // This report is always requested by month, because setDataType locks the checkbox
                // checked for it.
                params.put("useDate", kll_year + "-" + kll_month + "-1");
                EasyHttp.doPost(ConnectionType.PASSENGER_FLOW, params, null, null,
                        false, new EasyHttp.OnEasyHttpDoneListener() {
                            @Override
                            public void onEasyHttpSuccess(XaResult resultBean) {
                                dataFromServer = (Map) resultBean.getObject();
                                updateLineView(currentType, TYPE_MONTH);
                                Utils.closeWaitingDialog();
                                isLoading = false;
                            }

                            @Override
                            public void onEasyHttpFailure(int code, String message) {
                                Utils.showToast(message);
                                Utils.closeWaitingDialog();
                                isLoading = false;
                            }
                        });
                break;
            case R.id.bbtj_tv_rjxf:
                // Like the previous report, it is always monthly, with its own rjxf_year and
                // rjxf_month.
                params.put("useDate", rjxf_year + "-" + rjxf_month + "-1");
                EasyHttp.doPost(ConnectionType.DAY_AVGPRICE, params, null, null,
                        false, new EasyHttp.OnEasyHttpDoneListener() {
                            @Override
                            public void onEasyHttpSuccess(XaResult resultBean) {
                                dataFromServer = (Map) resultBean.getObject();
                                updateLineView(currentType, TYPE_MONTH);
                                Utils.closeWaitingDialog();
                                isLoading = false;
                            }

                            @Override
                            public void onEasyHttpFailure(int code, String message) {
                                Utils.showToast(message);
                                Utils.closeWaitingDialog();
                                isLoading = false;
                            }
                        });
                break;
        }
    }

    private boolean isLoading;//是否正在请求数据

    /**
     * 重新加载折线图
     *
     * @param id          加载数据的类型
     * @param yearOrMonth 按年（TYPE_YEAR）还是按月（TYPE_MONTH）
     */
    private void updateLineView(int id, int yearOrMonth) {
        // data is cleared before any early return, so no stale points survive a detached or empty
        // result.
        lastDrawTime = System.currentTimeMillis();
        data.clear();
        // A response can arrive after the fragment is detached; getResources in adjustViewSize
        // would then throw, so drawing is skipped.
        if (getActivity() == null) {
            Log.e("BaobiaoTongjiFragement", "Activity不存在");
            return;
        }
        if (dataFromServer.size() > 0) {
            // Each key becomes the x value and its BigDecimal the y value, added in the map's
            // iteration order.
            for (String key : dataFromServer.keySet()) {
                data.add(new FoldLineViewData(Integer.parseInt(key), dataFromServer.get(key)
                        .doubleValue()));
            }
        } else {
            // An empty result clears the chart with the current mode's unit and returns before
            // adjustViewSize, so the chart keeps its previous width.
            switch (yearOrMonth) {
                case TYPE_MONTH:
                    flv_baobiao.clearLine("日");
                    break;
                case TYPE_YEAR:
                    flv_baobiao.clearLine("月");
                    break;
            }
            Utils.showToast("该时间段没有数据");
            return;
        }
        // The second setData argument (0, 1 or 2) tells the three series apart. Only bbtj_tv_yye
        // in year mode uses a month axis.
        switch (id) {
            case R.id.bbtj_tv_yye:
                if (yearOrMonth == TYPE_YEAR) {
                    flv_baobiao.setData(data, 0, "月");
                } else if (yearOrMonth == TYPE_MONTH) {
                    flv_baobiao.setData(data, 0, "日");
                }
                break;
            case R.id.bbtj_tv_kll:
                flv_baobiao.setData(data, 1, "日");
                break;
            case R.id.bbtj_tv_rjxf:
                flv_baobiao.setData(data, 2, "日");
                break;
        }
        // The width is recomputed from the new point count after each successful draw.
        adjustViewSize();
    }

    /**
     * 设置日期是否可以往后调整
     *
     * @param id 点击的名字
     */
    private void checkCanBeAdd(int id) {
        // The forward arrow is disabled once a step would pass the present. In year mode that
        // means any year at or after the current one. In month mode, get(Calendar.MONDAY) reads
        // the same field as MONTH, because both constants are 2, and returns the zero-based month.
        // For example, in March it returns 2, so stored month 3 or later in the current year
        // disables the arrow.
        switch (id) {
            case R.id.bbtj_tv_yye:
                if (!cb_bb_ny.isChecked() && yye_year + 1 > currentTime.get(Calendar.YEAR)) {
                    bb_iv_right.setClickable(false);
                    bb_iv_right.setImageResource(R.drawable.right);
                } else if (cb_bb_ny.isChecked() && yye_year == currentTime.get(Calendar.YEAR) &&
                        yye_month > currentTime.get(Calendar.MONDAY)) {
                    bb_iv_right.setClickable(false);
                    bb_iv_right.setImageResource(R.drawable.right);
                } else {
                    bb_iv_right.setClickable(true);
                    bb_iv_right.setImageResource(R.drawable.right_orange);
                }
                break;
            case R.id.bbtj_tv_kll:
                // This is the same month-mode rule, applied to this report's own date.
                if (kll_year == currentTime.get(Calendar.YEAR) && kll_month >
                        currentTime.get(Calendar.MONDAY)) {
                    bb_iv_right.setClickable(false);
                    bb_iv_right.setImageResource(R.drawable.right);
                } else {
                    bb_iv_right.setClickable(true);
                    bb_iv_right.setImageResource(R.drawable.right_orange);
                }
                break;
            case R.id.bbtj_tv_rjxf:
                if (rjxf_year == currentTime.get(Calendar.YEAR) && rjxf_month >
                        currentTime.get(Calendar.MONDAY)) {
                    bb_iv_right.setClickable(false);
                    bb_iv_right.setImageResource(R.drawable.right);
                } else {
                    bb_iv_right.setClickable(true);
                    bb_iv_right.setImageResource(R.drawable.right_orange);
                }
                break;
        }
    }

    /**
     * 对年月进行翻页
     *
     * @param changeType  被改变的类型
     * @param isIncrement 是增长还是减是多少，大于零，增长，小于0，减少
     */
    private void setTimeString(int changeType, int isIncrement) {
        // Recording the tab here makes later arrow taps step this report.
        currentType = changeType;
        switch (changeType) {
            case R.id.bbtj_tv_yye:
                // Year mode changes only the year and shows it alone; the month is kept for when
                // month mode returns.
                if (!cb_bb_ny.isChecked()) {
                    yye_year += isIncrement;
                    bb_tv_date_time.setText(yye_year + "年");
                } else {
                    // Months stay within 1-12, and otherwise the year rolls: 12 plus 1 becomes
                    // month 1 of the next year, and 1 minus 1 becomes month 12 of the previous
                    // year. A step of 0 matches no branch and only rewrites the label.
                    if ((isIncrement > 0 && yye_month < 12) || (isIncrement < 0 && yye_month > 1)) {
                        yye_month += isIncrement;
                    } else if (isIncrement < 0) {
                        yye_year -= 1;
                        yye_month = 12;
                    } else if (isIncrement > 0) {
                        yye_year++;
                        yye_month = 1;
                    }
                    bb_tv_date_time.setText(yye_year + "年" + yye_month + "月");
                }
                break;
            case R.id.bbtj_tv_kll:
                if ((isIncrement > 0 && kll_month < 12) || (isIncrement < 0 && kll_month > 1)) {
                    kll_month += isIncrement;
                } else if (isIncrement < 0) {
                    kll_year -= 1;
                    kll_month = 12;
                } else if (isIncrement > 0) {
                    kll_year++;
                    kll_month = 1;
                }
                bb_tv_date_time.setText(kll_year + "年" + kll_month + "月");
                break;
            case R.id.bbtj_tv_rjxf:
                if ((isIncrement > 0 && rjxf_month < 12) || (isIncrement < 0 && rjxf_month > 1)) {
                    rjxf_month += isIncrement;
                } else if (isIncrement < 0) {
                    rjxf_year -= 1;
                    rjxf_month = 12;
                } else if (isIncrement > 0) {
                    rjxf_year++;
                    rjxf_month = 1;
                }
                bb_tv_date_time.setText(rjxf_year + "年" + rjxf_month + "月");
                break;
        }
    }

    /**
     * 切换数据类型，更新选中状态和年/月选择框
     *
     * @param id 这个参数是判断数据类型的
     */
    private void setDataType(int id) {
        // Tapping bbtj_tv_yye always resets to year mode and unlocks the checkbox. The other two
        // tabs force month mode and make the checkbox unclickable, since they have no year
        // endpoint.
        switch (id) {
            case R.id.bbtj_tv_yye://营业验
                bbtj_tv_yye.setSelected(true);
                bbtj_tv_kll.setSelected(false);
                bbtj_tv_rjxf.setSelected(false);
                cb_bb_ny.setChecked(false);
                cb_bb_ny.setText("年");
                cb_bb_ny.setClickable(true);
                break;
            case R.id.bbtj_tv_kll://客流量
                if (!cb_bb_ny.isChecked()) {
                    cb_bb_ny.setChecked(true);
                    cb_bb_ny.setText("月");
                }
                bbtj_tv_yye.setSelected(false);
                bbtj_tv_kll.setSelected(true);
                bbtj_tv_rjxf.setSelected(false);
                cb_bb_ny.setClickable(false);
                break;
            case R.id.bbtj_tv_rjxf://人均消费额
                if (!cb_bb_ny.isChecked()) {
                    cb_bb_ny.setChecked(true);
                    cb_bb_ny.setText("月");
                }
                bbtj_tv_yye.setSelected(false);
                bbtj_tv_kll.setSelected(false);
                bbtj_tv_rjxf.setSelected(true);
                cb_bb_ny.setClickable(false);
                break;
        }
    }

}
