/*
 * Shows the current user's ranking for the current month, sorted by total scores, and opens a
 * person's detail screen when a row is tapped. onCreate inflates the view once, binds the list to
 * a new adapter and click listener, then sends a ranking request. The request's handler refills
 * that same adapter. onCreateView only hands back the view built in onCreate. The adapter's data
 * list is shared by the response handler, which writes it, and the click listener, which reads it.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.PersonalSVDetailsActivity;
import com.pelvinia.dining_master.adapter.StarValuesRankingAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindRankingRequestEntity;
import com.pelvinia.dining_master.model.FindRankingResponseEntity;
import com.pelvinia.dining_master.request.RequestFindRanking;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StarValuesRankingForSumFragment extends Fragment {
    private View mView;
    private LayoutInflater inflater;
    private StarValuesRankingAdapter mAdapter;

    /**
     * Comes from the one-argument constructor, or from getActivity() in onCreate when absent. It
     * is passed to the adapter, the dialog and intents, and error handling casts it to
     * BaseActivity.
     */
    private Context mContext;
    private ListView lv_comtent;

    public StarValuesRankingForSumFragment() {
        super();
    }

    public StarValuesRankingForSumFragment(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * The Fragment lifecycle runs onCreate before onCreateView, so mView has already been inflated
     * here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same mView is returned on every call, so if it is still inside a parent from an
        // earlier attach, it is removed from that parent so the view can be attached again.
        ViewGroup vg = ((ViewGroup) mView.getParent());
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
        // The activity's container is passed only as the parent for layout parameters. With
        // attachToRoot false, the view is not added to it and is attached through onCreateView
        // instead.
        mView = inflater.inflate(R.layout.fragment_star_values_ranking_forsum, (ViewGroup) getActivity().findViewById(R.id.ll_starValuesRanking_content), false);
        // The order is required: lv_comtent must be found before initView uses it, and mAdapter
        // must exist before the request's handler fills it.
        findViewById();
        initView();
        sendFindRankingRequest();
    }

    private void findViewById() {
        lv_comtent = (ListView) mView.findViewById(R.id.lv_starValuesRanking_forSum);
    }

    private void initView() {
        // 设置监听
        lv_comtent.setOnItemClickListener(mClickListener);
        // 设置适配器
        mAdapter = new StarValuesRankingAdapter(mContext, 1);
        lv_comtent.setAdapter(mAdapter);
    }


    private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mContext, PersonalSVDetailsActivity.class);
            // The click position indexes straight into the adapter's data, so row 0 maps to the
            // first ranking entry.
            intent.putExtra("EMPLOYEECOUNT", mAdapter.getData().get(position).getEmployeeCount());
            startActivity(intent);
        }
    };

    /**
     * 排行请求
     */
    private void sendFindRankingRequest() {
        Utils.showWaitingDialog(mContext, "", "正在加载数据");
        FindRankingRequestEntity re = new FindRankingRequestEntity();
        // 设置请求员工编号
        try {
            // If the global user info is missing, the thrown exception is caught, the waiting
            // dialog is closed and no request is sent.
            re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        } catch (Exception e) {
            Log.i("XXX", "请求参数：员工编号异常");
            Utils.closeWaitingDialog();
            return;
        }
        // 设置排行日期
        try {
            // Formats the year and two-digit month of the device's current date, so the ranking
            // asked for covers the current calendar month.
            re.setDateStr(new SimpleDateFormat("yyyy-MM").format(new Date()));
        } catch (Exception e) {
            Log.i("XXX", "请求参数：排行日期异常");
            return;
        }
        // 设置排序字段
        try {
            re.setSort("totalScores");
        } catch (Exception e) {
            Log.i("XXX", "请求参数：排序字段异常");
            return;
        }
        RequestFindRanking mRequest = new RequestFindRanking(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Runs first for every outcome, so the loading dialog never outlives the response.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        ((BaseActivity) mContext).showErrorDialog(String.valueOf(msg.obj));
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindRankingResponseEntity res = (FindRankingResponseEntity) msg.obj;
                        // The adapter is cleared before adding, so each response replaces the rows
                        // rather than appending a second copy.
                        mAdapter.clean();
                        mAdapter.addAll(res.getObject());
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, re);
        mRequest.start();
    }
}
