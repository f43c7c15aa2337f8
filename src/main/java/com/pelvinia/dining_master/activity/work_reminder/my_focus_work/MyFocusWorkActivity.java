/*
 * Lists the work items the current user follows, ten per page, and opens a type-specific detail
 * screen when a row is tapped. page is the shared index: pull-to-refresh resets it to 0 and
 * pull-up increments it. sendRequest clears the adapter on page 0 before asking RequestMyLikeWorks
 * for that page. The handler treats message code 1 as success and appends the page, enabling
 * load-more only after a full page. It then falls through to a shared tail that rolls page back on
 * failure and stops the list's indicators.
 */
package com.pelvinia.dining_master.activity.work_reminder.my_focus_work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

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
import com.pelvinia.dining_master.model.MyLikeWorksRequestEntity;
import com.pelvinia.dining_master.model.MyLikeWorksResponseEntity;
import com.pelvinia.dining_master.request.RequestMyLikeWorks;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.List;

/**
 * 我关注的工作
 *
 */
public class MyFocusWorkActivity extends BaseActivity {
    private XListView mList;

    /**
     * Holds only the latest page from the handler; the full list lives in the adapter.
     */
    private List<AllTempVo> data = null;

    private MyLikeWorksAdapter mAdapter;

    /**
     * Zero-based page index sent as currentPage; 0 means a fresh load that clears the list.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_my_send_work layout; the list is its lv_content view.
        setContentViewWithDefaultTitle(R.layout.activity_my_send_work);
        initTitle();
        mList = (XListView) findViewById(R.id.lv_content);
        initUtils();
        initView();
        sendRequest();
    }

    private void initTitle() {
        setTitle("我关注的工作", 0, 0, 2, 0);
    }

    private void initUtils() {
        mAdapter = new MyLikeWorksAdapter(MyFocusWorkActivity.this);
    }

    private void initView() {
        initXListView();
    }

    private void initXListView() {
        mList.initWithContext(this);
        // Load-more stays disabled until a full page arrives.
        mList.setPullLoadEnable(false);
        mList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 0;
                sendRequest();
            }

            @Override
            public void onLoadMore() {
                page++;
                sendRequest();
            }
        }, 5000);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The adapter index is the tapped position minus two, so position 2 opens the
                // first item, at index 0.
                toDetailActivity(position - 2);
            }
        });
        mList.setAdapter(mAdapter);
    }

    private void toDetailActivity(int location) {
        Intent intent = null;
        // Each handled type sends the item's tId as a string TID extra. Types 0 and 2 also send
        // DISTYPE, "0" or "2", to their detail screens.
        switch (mAdapter.getData().get(location).getType()) {
            case 0:
                intent = new Intent(this, LogDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                intent.putExtra("DISTYPE", "0");
                break;
            case 1:
                intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                break;
            case 2:
                intent = new Intent(this, CheckDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                intent.putExtra("DISTYPE", "2");
                break;
            case 3:
                intent = new Intent(this, ShareDetailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                break;
            case 6:
                intent = new Intent(this, GroupNoticeDeatailActivity.class);
                intent.putExtra("TID", "" + mAdapter.getData().get(location).gettId());
                break;
        }
        // other types have no detail page
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void sendRequest() {
        // The list is cleared when the request is made, so a refresh empties it before the
        // response arrives.
        if (page == 0) {
            mAdapter.clean();
        }
        MyLikeWorksRequestEntity re = new MyLikeWorksRequestEntity();
        re.setEmployeeCount(DiningMasterApplication.userInfo
                .getEmployeeCount());
        re.setCurrentPage(page);
        // 10 must match the size-under-10 test in the handler.
        re.setPageSize(10);
        new RequestMyLikeWorks(new MyHandler() {

            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    // Code 1 is success. With no break, it falls through into default so the list
                    // indicators are stopped on success too.
                    case 1:
                        MyLikeWorksResponseEntity response = (MyLikeWorksResponseEntity)msg.obj;
                        data = response.getObject();
                        // For example, a page of 4 items is taken as the last one and disables
                        // load-more, while 10 items keep it enabled.
                        if (data.size() < 10)
                            mList.setPullLoadEnable(false);
                        else
                            mList.setPullLoadEnable(true);
                        if (data.size() < 0) {
                            mList.setPullLoadEnable(false);
                            break;
                        }
                        // Appended to the adapter, so later pages follow earlier ones.
                        mAdapter.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    default:
                        // A failed load-more asks for the same page next time.
                        if (msg.what != 1 && page > 0) {
                            page--;
                        }
                        // Reached for success and for every other code, ending whichever of
                        // refresh or load-more the list had started.
                        mList.stopRefresh();
                        mList.stopLoadMore();
                        break;
                }
            }
        }, re).start();
    }
}
