/*
 * Paged list of group notices shown in a pull-to-refresh XListView. Refresh resets page to 0 and
 * load-more increments it; both go through getData, which sends the page number, a page size of 10
 * and the current user's employee count. A successful reply replaces or extends the shared list
 * depending on isLoad, and load-more stays enabled only while full pages arrive. Returning to the
 * screen refreshes it, the title's right icon opens the new-notice screen, and tapping a row opens
 * its detail with the notice's id.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.GroupNoticeAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.GetGroupNoticeRequestEntity;
import com.pelvinia.dining_master.model.GetGroupNoticeResponseEntity;
import com.pelvinia.dining_master.model.UserAnnoucementVo;
import com.pelvinia.dining_master.request.RequestGetGroupNotice;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知列表
 */
public class GroupNoticeActivity extends BaseActivity implements View.OnClickListener {

    private XListView group_notice_list;
    private GroupNoticeAdapter groupNoticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_groupnotice);
        setTitle("群通知", 0, 0, 2, 10000);
        initView();
        setListener();
        initData();
    }

    private void setListener() {
        getRight_iv().setOnClickListener(this);
    }

    private GetGroupNoticeRequestEntity requestEntity;
    /**
     * Zero-based page index, sent as a string along with pageSize.
     */
    private int page = 0;
    private int pageSize = 10;

    private void initData() {
        requestEntity = new GetGroupNoticeRequestEntity();
        getData();
    }

    private void getData() {
        Utils.showWaitingDialog(GroupNoticeActivity.this, "", "");
        // A first-page request empties the list before sending, so old items vanish while the
        // reload is in flight.
        if (page == 0) {
            list.clear();
            groupNoticeAdapter.notifyDataSetChanged();
        }
        requestEntity.setNextPage(page + "");
        requestEntity.setPageSize(pageSize + "");
        requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        RequestGetGroupNotice requestGetGroupNotice = new RequestGetGroupNotice(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        GetGroupNoticeResponseEntity responseEntity = (GetGroupNoticeResponseEntity) msg.obj;
                        List<UserAnnoucementVo> templist = responseEntity.getObject();
                        // For example, 7 items is less than 10, so load-more is turned off; a full
                        // 10 keeps it on.
                        if (templist.size() < pageSize) {
                            group_notice_list.setPullLoadEnable(false);
                        } else {
                            group_notice_list.setPullLoadEnable(true);
                        }
                        // An empty page returns early, skipping super.dispatchMessage and the stop
                        // calls below, so loading is stopped here instead.
                        if (templist.size() == 0) {
                            group_notice_list.stopLoadMore();
                            group_notice_list.stopRefresh();
                            group_notice_list.setPullLoadEnable(false);
                            return;
                        } else {
                            // A refresh (isLoad false) replaces the items, while load-more appends
                            // the new page after them.
                            if (!isLoad && !list.isEmpty()) {
                                list.clear();
                            }
                            list.addAll(templist);
                            groupNoticeAdapter.setData(list);
                            groupNoticeAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:

                        break;
                }
                // Both loading indicators are stopped after every reply, whatever its result.
                super.dispatchMessage(msg);
                group_notice_list.stopLoadMore();
                group_notice_list.stopRefresh();
            }

            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        }, requestEntity);
        requestGetGroupNotice.start();
    }

    private void initView() {
        group_notice_list = (XListView) findViewById(R.id.group_notice_list);
        initListView();
    }

    private void initListView() {
        group_notice_list.initWithContext(GroupNoticeActivity.this);
        group_notice_list.setPullLoadEnable(false);
        group_notice_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getmore();
            }
        }, 5000);
        // The adapter and the responses share the same list instance, so changes only need
        // notifyDataSetChanged.
        groupNoticeAdapter = new GroupNoticeAdapter(GroupNoticeActivity.this, list);
        group_notice_list.setAdapter(groupNoticeAdapter);
        group_notice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(GroupNoticeActivity.this, GroupNoticeDeatailActivity.class);
                // Adapter position 2 maps to list.get(0), so the row's notice id is read two
                // places back.
                intent.putExtra("TID", list.get(position - 2).gettId());
                startActivity(intent);
            }
        });
    }

    /**
     * True for load-more and false for refresh; it decides whether a reply appends to or replaces
     * the list.
     */
    private boolean isLoad;

    private void refresh() {
        isLoad = false;
        page = 0;
        getData();
    }

    private void getmore() {
        isLoad = true;
        page++;
        getData();
    }

    /**
     * Field initializers run before onCreate, so the list exists when initListView passes it to
     * the adapter.
     */
    private List<UserAnnoucementVo> list = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                Intent intent = new Intent();
                intent.setClass(GroupNoticeActivity.this, CreateNewNoticeActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page whenever the user comes back, for example after creating a
        // notice.
        refresh();
    }
}
