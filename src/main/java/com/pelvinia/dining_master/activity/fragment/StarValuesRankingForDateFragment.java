/*
 * Shows a star-value ranking list for one month. onCreate inflates and binds the view once, labels
 * it with the current month and requests that month's ranking. Each request is built from the
 * user's employee count, the month taken from the label and a fixed sort key, and it runs through
 * RequestFindRanking. Its handler replaces the adapter rows on success or shows an error through
 * the host. Tapping the month opens a bottom dialog with year and month wheels, where confirming
 * rewrites the label and sends a new request; tapping a row opens that employee's details.
 * mContext is cast to BaseActivity and to StarValuesRankingActivity, so the host must be both.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.PersonalSVDetailsActivity;
import com.pelvinia.dining_master.activity.StarValuesRankingActivity;
import com.pelvinia.dining_master.adapter.StarValuesRankingAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindRankingRequestEntity;
import com.pelvinia.dining_master.model.FindRankingResponseEntity;
import com.pelvinia.dining_master.request.RequestFindRanking;
import com.pelvinia.dining_master.view.AbWheelUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StarValuesRankingForDateFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private LayoutInflater inflater;
    private LinearLayout ll_date;
    private TextView tvDate;
    private ListView lv_comtent;
    private Dialog mDialog;
    private StarValuesRankingAdapter mAdapter;

    /**
     * Android recreates fragments through the no-argument constructor. In that case mContext stays
     * null until onCreate fills it from getActivity().
     */
    public StarValuesRankingForDateFragment(Context context) {
        mContext = context;
    }

    public StarValuesRankingForDateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // mView is inflated once in onCreate and returned again on each onCreateView. It is
        // detached from any earlier parent first, because a view that already has a parent cannot
        // be added again.
        ViewGroup vg = (ViewGroup) mView.getParent();
        if (vg != null) {
            vg.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }
        inflater = getActivity().getLayoutInflater();
        // The activity's ranking container is passed only to supply layout parameters.
        // attachToRoot is false, so the view is added later by whoever receives it from
        // onCreateView.
        mView = inflater.inflate(
                R.layout.fragment_star_values_ranking_fordate,
                (ViewGroup) getActivity().findViewById(
                        R.id.ll_starValuesRanking_content), false);
        findViewById();
        initView();
        // A request is sent once per onCreate, not on every onCreateView.
        sendFindRankingRequest();
    }

    private void findViewById() {
        ll_date = (LinearLayout) mView
                .findViewById(R.id.ll_date_starValuesRanking);
        tvDate = (TextView) mView.findViewById(R.id.tv_date_starValuesRanking);
        lv_comtent = (ListView) mView
                .findViewById(R.id.lv_starValuesRanking_forDate);
    }

    private void initView() {
        tvDate.setText(new SimpleDateFormat("yyyy年MM月")
                .format(new Date()));
        mAdapter = new StarValuesRankingAdapter(mContext, 0);
        lv_comtent.setAdapter(mAdapter);
        lv_comtent.setOnItemClickListener(mClickListener);
        ll_date.setOnClickListener(this);
    }

    private void sendFindRankingRequest() {
        // Every reply that reaches the handler closes this dialog.
        Utils.showWaitingDialog(mContext, "", "正在加载数据");

        FindRankingRequestEntity re = new FindRankingRequestEntity();

        try {
            // If reading the employee count throws, the wait dialog is closed and nothing is sent.
            re.setEmployeeCount(DiningMasterApplication.userInfo
                    .getEmployeeCount());
        } catch (Exception e) {
            Log.i("XXX", "请求参数：员工编号异常");
            Utils.closeWaitingDialog();
            return;
        }

        try {
            // The label "YYYY年MM月" becomes "YYYY-MM" for the request.
            re.setDateStr(tvDate.getText().toString().replace("年", "-").replace("月", ""));// 排行日期
        } catch (Exception e) {
            Log.i("XXX", "请求参数：排行日期异常");
            return;
        }

        try {
            // The sort key is fixed.
            re.setSort("rank_time");
        } catch (Exception e) {
            Log.i("XXX", "请求参数：排序字段异常");
            return;
        }

        // The request runs on the started RequestFindRanking. Its handler closes the wait dialog
        // before looking at the result.
        new RequestFindRanking(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {

                    case ConnectionConfig.RETURN_SUCCESS:
                        FindRankingResponseEntity res = (FindRankingResponseEntity) msg.obj;
                        // On success the adapter's rows are cleared and replaced with the response
                        // list.
                        mAdapter.clean();
                        mAdapter.addAll(res.getObject());
                        mAdapter.notifyDataSetChanged();

                        break;

                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        ((BaseActivity) mContext).showErrorDialog(String.valueOf(msg.obj));
                        break;
                    default:
                        break;
                }
            }
        }, re).start();
    }

    // ListView的item点击事件
    private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mContext, PersonalSVDetailsActivity.class);
            // The click position is used directly as an index into the adapter's data list. The
            // chosen row's employee count is passed to the details screen.
            intent.putExtra("EMPLOYEECOUNT", mAdapter.getData().get(position).getEmployeeCount());
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date_starValuesRanking:
                showSelectTime();
                break;
        }
    }

    // 选择时间方式
    private void showSelectTime() {
        View main = ((BaseActivity) mContext).getLayoutInflater()
                .inflate(R.layout.date_and_time_show_data, null);
        // This cast requires the host to be a StarValuesRankingActivity.
        mDialog = new Dialog((StarValuesRankingActivity) mContext, R.style.MyDialog);
        mDialog.setContentView(main);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 这句代码主要是让dialog的宽度独占一行，类似于于popupwindow
        WindowManager.LayoutParams wl = window.getAttributes();
        // Setting the width to the display width makes the bottom dialog span the whole screen.
        wl.width = Utils.getDisplayWidth();
        window.setAttributes(wl);
        // The wheels are set up before the dialog is shown.
        initWheelDateAndTime(main);
        mDialog.show();
    }

    public void initWheelDateAndTime(View view) {
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        // 获取date类
        Calendar calendar = Calendar.getInstance();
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
        // Only two wheels take part here: MD holds the year and MM the month. The hour wheel is
        // hidden and the AP wheel is never passed to AbWheelUtil.
        mWheelViewHH.setVisibility(View.GONE);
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
        // Passes the current year and month together with the bounds 1900 and the current year.
        AbWheelUtil.initDateSettingKpiMonth((BaseActivity) mContext, mWheelViewMD,
                mWheelViewMM, year, month, 1900, year, true);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int index1 = mWheelViewMD.getCurrentItem();
                int index2 = mWheelViewMM.getCurrentItem();
                // The year and month texts are joined and parsed as "yyyyMM", then written back to
                // the label as "yyyy年MM月".
                String year = mWheelViewMD.getAdapter().getItem(
                        index1);
                String month = mWheelViewMM.getAdapter().getItem(
                        index2);
                try {
                    tvDate.setText(new SimpleDateFormat("yyyy年MM月")
                            .format(new SimpleDateFormat("yyyyMM").parse(year
                                    + month)));
                } catch (ParseException e) {
                    // If parsing fails, the label keeps its old month, and the request below still
                    // goes out for that month.
                    e.printStackTrace();
                }
                // The new request reads the month from the label, so it must come after the label
                // is updated.
                sendFindRankingRequest();
                mDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
