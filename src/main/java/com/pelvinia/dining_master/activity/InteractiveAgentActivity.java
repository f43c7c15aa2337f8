/*
 * Shows the user's interactive to-do items in a paged pull-to-refresh list, filtered by two tabs:
 * unfinished (workresult "0") and finished (workresult "1"). getData builds a request from page,
 * pagesize, workresult and the current employee and runs it asynchronously. Its handler either
 * replaces or extends the list, depending on the isLoad flag and the tab-switch flags. Tapping an
 * item opens one of four popup menus, chosen by whether the user is the assignee and whether the
 * item is finished. The title's right icon opens NewInteractiveAgentActivity.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.InteractiveAgentAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserMyWorkListRequestEntity;
import com.pelvinia.dining_master.model.FindUserMyWorkListResponseEntity;
import com.pelvinia.dining_master.model.UserMyWorkVo;
import com.pelvinia.dining_master.request.RequestFindUserMyWorkList;
import com.pelvinia.dining_master.view.popupwindow.WeiwanChengDaiBanMenuPopupwindow1;
import com.pelvinia.dining_master.view.popupwindow.WeiwanChengDaiBanMenuPopupwindow2;
import com.pelvinia.dining_master.view.popupwindow.YiwanChengDaiBanMenuPopupwindow1;
import com.pelvinia.dining_master.view.popupwindow.YiwanChengDaiBanMenuPopupwindow2;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动待办
 */
public class InteractiveAgentActivity extends BaseActivity implements View.OnClickListener{

    private TextView aia_tv_weiwancheng,aia_tv_yiwancheng;
    private XListView aia_list;
    private InteractiveAgentAdapter interactiveAgentAdapter;
    private FindUserMyWorkListRequestEntity requestEntity;
    private List<UserMyWorkVo> list = new ArrayList<UserMyWorkVo>();
    /**
     * True only for a load-more request, so its page is appended; false means the response
     * replaces the list.
     */
    private boolean isLoad = false;
    /**
     * Filter sent with each request; tab clicks switch it between "0" and "1".
     */
    private String workresult = "0";
    /**
     * Set to the filter of the last request issued.
     */
    private String loadingResult = "0";
    /**
     * These two flags are set by a tab click. The next successful response uses them once to clear
     * and refill the list, then resets them.
     */
    public boolean isWancheng = false;
    public boolean isWeiWancheng = false;
    /**
     * Zero-based page number, sent as a string in nextPage.
     */
    private int page = 0;
    private String pagesize = "10";
    /**
     * True from the start of a request until its handler runs; tab clicks are ignored while it is
     * set.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run before the tab is selected and before setListener; initData runs
        // before initListView, so the adapter exists when it is set on the list.
        setContentViewWithDefaultTitle(R.layout.activity_interactiveagent);
        setTitle("互动待办",0,0,2,10000);

        findView();
        aia_tv_weiwancheng.setSelected(true);
        initData();
        initListView();
        setListener();
    }

    private void initListView() {

        aia_list.initWithContext(this);
        //设置是否可以加载更多
        aia_list.setPullLoadEnable(false);
        //初始化XListView监听器
        aia_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getmore();
            }
        },5000);
        aia_list.setAdapter(interactiveAgentAdapter);

        aia_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by 2 from the data index, so position 2 is item 0.
                // Items with a null employeeCount open nothing.
                if(list.get(position - 2).getEmployeeCount() != null){
                    if(list.get(position-2).getEmployeeCount()
                            .equals(DiningMasterApplication.userInfo.getEmployeeCount())){// 判断是否为待办人
                        if(list.get(position-2).getWorkResult().equals("0")){// 判断是否为未完成工作
                            WeiwanChengDaiBanMenuPopupwindow1 popupwindow1 = new WeiwanChengDaiBanMenuPopupwindow1(InteractiveAgentActivity.this,list.get(position-2));
                            popupwindow1.showPopupWindow(findViewById(R.id.activity_interactiveagent));
                        }else{
                            YiwanChengDaiBanMenuPopupwindow1 popupwindow1 = new YiwanChengDaiBanMenuPopupwindow1(InteractiveAgentActivity.this, list.get(position-2));
                            popupwindow1.showPopupWindow(findViewById(R.id.activity_interactiveagent));
                        }
                    }else{// 不是待办人
                        if(list.get(position-2).getWorkResult().equals("0")){// 判断是否为未完成工作
                            WeiwanChengDaiBanMenuPopupwindow2 popupwindow2 = new WeiwanChengDaiBanMenuPopupwindow2(InteractiveAgentActivity.this, list.get(position-2));
                            popupwindow2.showPopupWindow(findViewById(R.id.activity_interactiveagent));
                        }else{
                            YiwanChengDaiBanMenuPopupwindow2 popupwindow2 = new YiwanChengDaiBanMenuPopupwindow2(InteractiveAgentActivity.this, list.get(position-2));
                            popupwindow2.showPopupWindow(findViewById(R.id.activity_interactiveagent));
                        }
                    }

                }

            }
        });
    }

    private void setListener() {
        aia_tv_weiwancheng.setOnClickListener(this);
        aia_tv_yiwancheng.setOnClickListener(this);
        getRight_iv().setOnClickListener(this);
    }

    private void initData() {
        // The adapter is built only once; later calls, such as from onResume, reuse it and just
        // fetch again.
        if(interactiveAgentAdapter == null){
            interactiveAgentAdapter = new InteractiveAgentAdapter(this,list);
        }
        getData();
    }

    public void getData() {
        // A new request entity is built for each call from the current page, size, filter and
        // employee.
        requestEntity = new FindUserMyWorkListRequestEntity();
        requestEntity.setNextPage(page+"");
        requestEntity.setPageSize(pagesize);
        requestEntity.setWorkResult(workresult);
        requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());

        new RequestFindUserMyWorkList(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // These steps run for every result, success or error, so the list's loading
                // indicators stop and tab clicks are accepted again.
                Utils.closeWaitingDialog();
                int what = msg.what;
                aia_list.stopLoadMore();
                aia_list.stopRefresh();
                isLoading = false;
                switch (what){
                    case 1:
                        FindUserMyWorkListResponseEntity responseEntity = (FindUserMyWorkListResponseEntity) msg.obj;
                        List<UserMyWorkVo> templist = responseEntity.getObject();
                        // The 10 matches pagesize: a page of 7 items turns load more off, and a
                        // page of 10 turns it on.
                        if(templist.size() < 10){
                            aia_list.setPullLoadEnable(false);
                        }else{
                            aia_list.setPullLoadEnable(true);
                        }
                        // After a tab switch the list is replaced and isLoad is cleared. With 4
                        // items, this block adds 4, then the code below clears and adds the same 4
                        // again, so the list ends with 4 and no duplicates.
                        if(isWeiWancheng || isWancheng){
                            list.clear();
                            isWeiWancheng = false; //为true时表示，为tab第一个被点击
                            isWancheng = false;
                            isLoad = false;
                            list.addAll(templist);
                            interactiveAgentAdapter.setData(list);
                            aia_list.invalidateViews();
                        }

                        // An empty page turns off load more and returns. A refresh or first load
                        // empties the list (e.g. after the last item was marked or deleted).
                        if(templist.size() == 0 ){
                            aia_list.setPullLoadEnable(false);
                            if(!isLoad){
                                list.clear();
                                aia_list.invalidateViews();
                            }
                            return;
                        }

                        // A refresh or first load replaces the list; load more appends. For
                        // example, 10 shown items plus a 10-item page 1 gives 20.
                        if(!isLoad && !list.isEmpty()){
                            list.clear();
                        }
                        list.addAll(templist); //添加这次得到的数据
                        interactiveAgentAdapter.setData(list);
                        aia_list.invalidateViews();
                        break;

                    // Errors carry their message in obj, which is shown as a toast.
                    case -300:
                    case -200:
                    case -100:
                        Utils.showToast(msg.obj.toString());
                        break;
                }

                super.dispatchMessage(msg);
            }

            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        }, requestEntity).start();
        loadingResult = workresult;
        // The handler clears this flag when the response arrives.
        isLoading = true;
    }

    private void findView(){
        aia_list = (XListView) findViewById(R.id.aia_list);
        aia_tv_weiwancheng = (TextView) findViewById(R.id.aia_tv_weiwancheng);
        aia_tv_yiwancheng = (TextView) findViewById(R.id.aia_tv_yiwancheng);
    }



    @Override
    public void onClick(View v) {
        // A tab click refetches only when the filter actually changes. Clicking the tab that is
        // already selected resets page and sets its flag but sends no request, so the next
        // response will replace the list.
        switch (v.getId()){

            case  R.id.aia_tv_weiwancheng:
                if(!isLoading){
                    aia_tv_yiwancheng.setSelected(false);
                    aia_tv_weiwancheng.setSelected(true);
                    isWeiWancheng = true;
                    isWancheng = false;
                    page = 0;
                    pagesize = "10";
                    if(!workresult.equals("0")){
                        workresult = "0"; //0表示未完成，1表示已完成
                        getData();
                    }
                }


                break;

            case R.id.aia_tv_yiwancheng:
                if(!isLoading){
                    aia_tv_weiwancheng.setSelected(false);
                    aia_tv_yiwancheng.setSelected(true);
                    isWancheng = true;
                    isWeiWancheng = false;
                    page = 0;
                    pagesize = "10";
                    if(!workresult.equals("1")){
                        workresult = "1"; //0表示未完成，1表示已完成
                        getData();
                    }
                }


                break;
            case R.id.right_iv:
                Intent intent = new Intent();
                intent.setClass(this,NewInteractiveAgentActivity.class);
                startActivity(intent);

                break;
        }
    }

    private void getmore(){
        // Advances to the next page and appends its items.
        isLoad = true;
        page++;
        getData();
    }


    private void refresh(){
        // Starts again from page 0 and replaces the list.
        isLoad = false;
        page = 0;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, including the first one right after onCreate. Each run
        // requests data again from page 0 with the current filter.
        isLoad = false;
        page = 0;
        initData();
    }
}
