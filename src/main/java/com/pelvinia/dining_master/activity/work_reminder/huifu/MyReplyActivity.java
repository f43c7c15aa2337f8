/*
 * Shows the current user's own replies in a pull-to-refresh list, ten per page. nextPage is the
 * shared page index: refresh resets it to 0 and getmore increments it, and both then call
 * sendFindMyReplysRequest. That method clears the adapter on page 0, shows a waiting dialog and
 * requests the page. The handler closes the dialog and rolls the index back after a failed
 * load-more. On success it appends the page to the adapter and enables load-more only when a full
 * page arrived, then ends the list's refresh and load-more states.
 */
package com.pelvinia.dining_master.activity.work_reminder.huifu;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.MyReplyAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindMyReplysRequestEntity;
import com.pelvinia.dining_master.model.FindMyReplysResponseEntity;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.request.RequestFindMyReplys;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.List;

/**
 * 我的回复
 *
 */
public class MyReplyActivity extends BaseActivity {

    private XListView myreply_list;

    private MyReplyAdapter adapter;

    /**
     * Zero-based page index sent as nextPage; 0 means a fresh load that empties the list.
     */
    private int nextPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_my_reply);
        setTitle("我的回复", 0, 0, 2, 0);
        myreply_list = (XListView) findViewById(R.id.myreply_list);
        initUtils();
        initListView();
        // The first load runs as a refresh of page 0.
        refresh();
    }

    private void initUtils() {
        adapter = new MyReplyAdapter(this);
    }

    private void initListView() {
        myreply_list.initWithContext(this);
        // Load-more stays off until a response returns a full page.
        myreply_list.setPullLoadEnable(false);
        myreply_list.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getmore();
            }
        }, 5000);

        myreply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        myreply_list.setAdapter(adapter);
    }

    private void getmore() {
        // For example, after pages 0 and 1 have loaded, a pull-up asks for page 2.
        nextPage++;
        sendFindMyReplysRequest();
    }

    private void refresh() {
        nextPage = 0;
        sendFindMyReplysRequest();
    }

    private void sendFindMyReplysRequest() {

        // The list is cleared when the request is made, so during a refresh it stays empty until
        // the response arrives, and it remains empty if that refresh fails.
        if (nextPage == 0) {
            adapter.clean();// 清空数据源
        }
        FindMyReplysRequestEntity re = new FindMyReplysRequestEntity();
        Utils.showWaitingDialog(MyReplyActivity.this, "", "正在加载数据");
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        re.setNextPage(nextPage);
        // A page size of 10 matches the size-under-10 check in the handler that decides whether
        // more pages may exist.
        re.setPageSize(10);
        new RequestFindMyReplys(new MyHandler() {

            @Override
            public void dispatchMessage(Message msg) {
                // The waiting dialog is closed for every message code before branching.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        // A failed load-more asks for the same page next time.
                        if (nextPage > 0) {
                            nextPage--;
                        }
                        showErrorDialog(msg.obj.toString());
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindMyReplysResponseEntity res = (FindMyReplysResponseEntity) msg.obj;
                        List<UserReplyVo> list = res.getObject();
                        // A short page, such as 7 items, is taken as the last one and turns
                        // load-more off; exactly 10 items keep it on, even if the next page turns
                        // out empty.
                        if (list.size() < 10)
                            myreply_list.setPullLoadEnable(false);
                        else
                            myreply_list.setPullLoadEnable(true);
                        if (list.size() < 0) {
                            myreply_list.setPullLoadEnable(false);
                            return;
                        }
                        // Items are appended, so the list shows pages in the order they arrive.
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                        break;
                }

                // Both stop calls run after failures and after a normal success, ending whichever
                // indicator the list had started.
                myreply_list.stopRefresh();
                myreply_list.stopLoadMore();
            }
        }, re).start();
    }
}
