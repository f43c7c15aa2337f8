/*
 * Shows the current user's sent work items in a pull-to-refresh list. It fetches them 10 per page
 * through RequestMySendWorks and adds each page to a MyLikeWorksAdapter. Tapping a row opens a
 * detail screen chosen by the item's type code. The `page` field is shared state: refresh resets
 * it to 0, which clears the adapter, and load-more increments it. onCreate must create the adapter
 * before the list setup attaches it and before the first request clears it.
 */
package com.pelvinia.dining_master.activity.work_reminder.my_send_work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareDetailActivity;
import com.pelvinia.dining_master.activity.GroupNoticeDeatailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.LogDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.adapter.MyLikeWorksAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.MySendWorksRequestEntity;
import com.pelvinia.dining_master.model.MySendWorksResponseEntity;
import com.pelvinia.dining_master.request.RequestMySendWorks;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.List;

public class MySendWorkActivity extends BaseActivity {

    /**
     * Holds only the most recent page returned by the server; each successful response replaces it
     * before it is added to the adapter.
     */
    private List<AllTempVo> data = null;
    private XListView mList;
    private MyLikeWorksAdapter mAdapter;

    /**
     * Zero-based page index sent as currentPage; the value 0 also tells sendRequest to empty the
     * adapter first.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_my_send_work);
        initTitle();

        // The list view must be looked up before initView, since initXListView configures and
        // attaches the adapter to it.
        mList = (XListView) findViewById(R.id.lv_content);

        // initUtils has to precede initView and sendRequest, because both use mAdapter and would
        // hit a null adapter otherwise.
        initUtils();
        initView();
        sendRequest();
    }
    private void initTitle() {
        setTitle("我发出的工作", 0, 0, 2, 0);
    }

    private void initUtils() {

        mAdapter = new MyLikeWorksAdapter(this);



    }

    private void initView() {
        initXListView();
    }

    /**
     * 初始化XListView
     */
    private void initXListView() {
        mList.initWithContext(this);
        // Load-more starts disabled and is switched on only after a response returns a full page.
        mList.setPullLoadEnable(false);
        mList.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

                // Resetting to page 0 makes sendRequest clear the old rows, so a refresh replaces
                // the list instead of duplicating it.
                page = 0;
                sendRequest();
            }

            @Override
            public void onLoadMore() {
                // Advances to the next page; its results are appended after the rows already
                // shown.
                page +=1;
                sendRequest();
            }
        }, 5000);

        // The clicked list position is shifted down by 2 before indexing the adapter's data, so
        // list position 2 maps to data item 0.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到工作相应的界面
                toDetailActivity(position - 2);
            }
        });
        mList.setAdapter(mAdapter);
    }

    /**
     * Picks the detail screen from the item's type code and always passes the item's tId as the
     * string extra "TID". Types 0 and 2 also pass their type as "DISTYPE".
     */
    private void toDetailActivity(int location) {

        Intent intent = null;

        switch (mAdapter.getData().get(location).getType()) {
            case 0:
                // 日志
                intent = new Intent(this, LogDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                intent.putExtra("DISTYPE", ""+mAdapter.getData().get(location).getType());
                break;
            case 1:
                // 指令
                intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                break;
            case 2:
                //审批
                intent = new Intent(this, CheckDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                intent.putExtra("DISTYPE", ""+mAdapter.getData().get(location).getType());
                break;
            case 3:
                //工作分享
                intent = new Intent(this, ShareDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                break;
            case 6:
                //通知
                intent = new Intent(this, GroupNoticeDeatailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                break;

        }
        // Type codes with no case, such as 4 or 5, leave intent null, so the click does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void sendRequest() {
        // Clearing happens before the request is sent, so the list is empty while a refresh is in
        // flight.
        if (page == 0) {
            mAdapter.clean();
        }

        MySendWorksRequestEntity re = new MySendWorksRequestEntity();
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        re.setCurrentPage(page);
        // The page size of 10 is the same figure the response handler uses to decide whether more
        // pages exist.
        re.setPageSize(10);

        // The handler receives the result message, and start() launches the request with the built
        // entity.
        new RequestMySendWorks(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        MySendWorksResponseEntity response = (MySendWorksResponseEntity) msg.obj;
                        data = response.getObject();
                        // A short page means the last page. For example, 7 items disables
                        // load-more, while exactly 10 keeps it enabled for the next page.
                        if (data.size() < 10) {
                            mList.setPullLoadEnable(false);
                        } else {
                            mList.setPullLoadEnable(true);
                        }
                        if(data.size()<0){
                            mList.setPullLoadEnable(false);
                            return;
                        }
                        // addAll appends, which is what lets load-more pages accumulate on top of
                        // earlier ones.
                        mAdapter.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        // Each of these three failure codes shows the message object's text in an
                        // error dialog.
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                // Both spinners are stopped after every message, success or failure, so neither
                // gesture stays stuck in its loading state.
                mList.stopRefresh();
                mList.stopLoadMore();
            }
        }, re).start();
    }

}
