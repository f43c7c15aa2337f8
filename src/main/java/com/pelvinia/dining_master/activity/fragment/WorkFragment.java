/*
 * Shows a paged list of work items with pull-to-refresh and load-more, filtered by a category
 * picked from a popup menu, and opens a type-specific detail screen when an item is tapped.
 * onCreateView finds the views, sets up the list and adapter, loads the first page, starts two
 * privilege requests and wires the header buttons. The fields nextPage, isLoad, isChooes and type
 * are shared state: changeWorkList, refresh and getmore set them before calling getData. The
 * getData response handler reads them to decide whether to replace or append rows and whether to
 * roll back the page. One request entity, created in initData, is reused and overwritten by every
 * getData call.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareDetailActivity;
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.GroupNoticeDeatailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi.LogDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckDetailActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderDetailActivity;
import com.pelvinia.dining_master.adapter.WorkAllAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.FindUserFormKPIPrivilegeRequestEntity;
import com.pelvinia.dining_master.model.FindUserFormKPIPrivilegeResponseEntity;
import com.pelvinia.dining_master.model.GetFormPrivilegeRequestEntity;
import com.pelvinia.dining_master.model.GetFormPrivilegeResponseEntity;
import com.pelvinia.dining_master.model.WorkAllRequestEntity;
import com.pelvinia.dining_master.model.WorkAllResponseEntity;
import com.pelvinia.dining_master.request.RequestFindUserFormKPIPrivilege;
import com.pelvinia.dining_master.request.RequestGetFormPrivilege;
import com.pelvinia.dining_master.request.RequestWorkAll;
import com.pelvinia.dining_master.view.popupwindow.ChooesSendPopupwindow;
import com.pelvinia.dining_master.view.popupwindow.ChooesSendPopupwindow2;
import com.pelvinia.dining_master.view.popupwindow.WorkCategoryPopupwindow;
import com.pelvinia.dining_master.view.popupwindow.WorkMorePopupwindow;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the last menu choice, 1 to 6, as set by changeWorkList. It is static, so the value is
     * shared by every instance of the fragment.
     */
    public static int change_work_list;
    public static int DraftType;
    private View mView;

    private ImageView iv_menu_all;
    private LinearLayout work_left_ll_publish;
    private LinearLayout work_right_ll_more;
    private ImageView work_right_iv_search;
    private ImageView work_right_iv_more;
    private TextView tv_menu_all;
    private RelativeLayout rl_menu_all;
    private XListView work_list;
    private ImageView work_left_iv_publish;
    private WorkAllAdapter work_all_adapter;
    /**
     * Shared with the adapter: responses clear and extend this same list in place, then pass it
     * back through setList.
     */
    private List<AllTempVo> list = new ArrayList<AllTempVo>();
    /**
     * Created in initData, which must run before any getData call, otherwise setNextPage would
     * dereference null.
     */
    private WorkAllRequestEntity requestEntity;
    /**
     * Zero-based page index: refresh and a category choice reset it to 0, load-more increments it.
     */
    private Integer nextPage = 0;
    /**
     * Rows requested per page. A response with fewer rows than this switches load-more off.
     */
    private Integer pageSize = 20;
    /**
     * True only for load-more. It makes a success append rather than replace, and makes a failure
     * step nextPage back.
     */
    private boolean isLoad;
    /**
     * Type filter sent to the server, where the empty string stands for all categories.
     */
    private String type = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_work, container, false);
        // initView must run first, because initWorkList, initData and setListener all use the
        // views it looks up.
        initView();
        initWorkList();
        initData();
        setListener();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseActivity) getActivity()).isShowDefaultTitle(false);
    }

    private void setListener() {
        rl_menu_all.setOnClickListener(this);
        work_left_ll_publish.setOnClickListener(this);
        work_right_iv_search.setOnClickListener(this);
        work_right_ll_more.setOnClickListener(this);
    }

    /**
     * Maps menu choice to the server type: 1→"" (all), 2→"3", 3→"0", 4→"1", 5→"2", 6→"6". Other
     * values send nothing and leave the type unchanged. A choice starts again at page 0, and only
     * its response clears the list first.
     */
    public void changeWorkList(int i) {
        // These three fields are reset before the switch, so an unmapped value still leaves
        // isChooes true. The next successful response from any request then clears the list as if
        // a category had been chosen.
        isChooes = true;
        isLoad = false;
        nextPage = 0;
        switch (i) {
            case 1:
                change_work_list = 1;
                type = "";
                getData();
                break;
            case 2:
                change_work_list = 2;
                type = "3";
                getData();
                break;
            case 3:
                change_work_list = 3;
                type = "0";
                getData();
                break;
            case 4:
                change_work_list = 4;
                type = "1";
                getData();
                break;
            case 5:
                change_work_list = 5;
                type = "2";
                getData();
                break;
            case 6:
                change_work_list = 6;
                type = "6";
                getData();
                break;
        }

    }

    private void getData() {
        Utils.showWaitingDialog(getActivity(), "", "正在加载数据...");
        requestEntity.setNextPage(nextPage);
        requestEntity.setPageSize(pageSize);
        requestEntity.setType(type);
        // The employee count is read from global user info on every call. Missing user info throws
        // here, before any request is built.
        requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        RequestWorkAll requestWorkAll = new RequestWorkAll(new MyHandler() {

            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        // Undoes the increment done by getmore, so the next load-more asks for the
                        // same page again. Example: page 2 fails, nextPage goes back to 1, and the
                        // next getmore requests 2 again. A failed refresh or category choice keeps
                        // nextPage at 0.
                        if (isLoad && nextPage > 0) {
                            --nextPage;
                        }
                        showErrorDialog(msg.obj.toString());
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        WorkAllResponseEntity workAllResponseEntity = (WorkAllResponseEntity) msg.obj;
                        List<AllTempVo> templist = workAllResponseEntity.getObject();
                        // Example: with pageSize 20, a 20-row page keeps load-more on, while a
                        // 13-row page turns it off because no further page is expected.
                        if (templist.size() < pageSize)
                            work_list.setPullLoadEnable(false);
                        else
                            work_list.setPullLoadEnable(true);
                        // A category choice empties the list and redraws it at once, so the
                        // previous category's rows disappear even when the new result is empty.
                        if (isChooes) {
                            if (!list.isEmpty()) {
                                list.clear();
                            }
                            work_all_adapter.setList(list);
                            work_all_adapter.notifyDataSetChanged();
                            isChooes = false;
                        }
                        // An empty page adds nothing. break only leaves the switch, so the refresh
                        // and load-more indicators below are still stopped.
                        if (templist.size() == 0) {
                            work_list.setPullLoadEnable(false);
                            break;
                        } else {
                            // Refresh and category choices replace the shown rows; load-more
                            // appends the page after them.
                            if (!isLoad)// 刷新
                            {
                                if (!list.isEmpty()) {
                                    list.clear();
                                }
                            }
                            list.addAll(templist);
                            work_all_adapter.setList(list);
                            work_all_adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                // Both indicators are stopped after every outcome, whichever gesture started the
                // request.
                work_list.stopLoadMore();
                work_list.stopRefresh();
                super.dispatchMessage(msg);
            }
        }, requestEntity);
        requestWorkAll.start();
    }

    /**
     * 获取管理模板权限
     */
    private void sendGetFormPrivilegeRequest() {
        GetFormPrivilegeRequestEntity re = new GetFormPrivilegeRequestEntity();
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        RequestGetFormPrivilege mRequest = new RequestGetFormPrivilege(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        GetFormPrivilegeResponseEntity res = (GetFormPrivilegeResponseEntity) msg.obj;
                        try {
                            // Only a value of 1 shows the "more" button. Any other value, or an
                            // exception such as a null object, leaves its visibility unchanged.
                            if (res.getObject().intValue() == 1) {
                                Log.i("XXX", "有权限");
                                //有权限
                                work_right_ll_more.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Log.i("XXX", "无权限");
                            // 无权限
                        }
                        break;
                }
                super.dispatchMessage(msg);
            }
        }, re);
        mRequest.start();
    }

    /**
     * 获取模板kpi设置权限
     */
    private void sendGetFormKPIPrivilegeRequest() {
        FindUserFormKPIPrivilegeRequestEntity re = new FindUserFormKPIPrivilegeRequestEntity();
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        RequestFindUserFormKPIPrivilege mRequest = new RequestFindUserFormKPIPrivilege(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    // Only message code 1 is acted on here. Other codes, including failures, show
                    // no dialog and are just passed to the base handler.
                    case 1:
                        FindUserFormKPIPrivilegeResponseEntity res =
                                (FindUserFormKPIPrivilegeResponseEntity) msg.obj;
                        try {
                            // A value of 0 replaces the publish listener installed by setListener,
                            // so the button opens ChooesSendPopupwindow2 instead of
                            // ChooesSendPopupwindow. This holds as long as the response is handled
                            // after setListener has run.
                            if (res.getObject().intValue() == 0) {
                                work_left_ll_publish.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        ChooesSendPopupwindow2 cSendPopupwindow = new ChooesSendPopupwindow2(
                                                getActivity());
                                        cSendPopupwindow.showPopupWindow(work_left_iv_publish);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
                super.dispatchMessage(msg);
            }
        }, re);
        mRequest.start();
    }

    private void initData() {
        // Built before the first getData, which relies on it and keeps reusing it.
        requestEntity = new WorkAllRequestEntity();
        type = "";
        getData();
        // The two privilege requests run independently of the list load and of each other. Each
        // only changes the header buttons.
        sendGetFormPrivilegeRequest();
        sendGetFormKPIPrivilegeRequest();
    }

    /**
     * 设置弹窗信息
     */
    public void showErrorDialog(String message) {
        // Responses can arrive after the fragment is detached. With no activity there is nothing
        // to build a dialog on, so the message is dropped.
        if (getActivity() == null) {
            return;
        }
        AlertDialog mErrorDialog = new AlertDialog.Builder(
                getActivity())
                .setCancelable(true)
                .setTitle(R.string.notice)
                .setPositiveButton(R.string.enter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        mErrorDialog.setMessage(message);
        mErrorDialog.show();
    }

    private void initWorkList() {
        work_list.initWithContext(getActivity());
        // Load-more stays off until a response brings a full page.
        work_list.setPullLoadEnable(false);
        work_list.setXListViewListener(
                new com.pelvinia.dining_master.view.xlistview.XListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }

                    @Override
                    public void onLoadMore() {
                        getmore();
                    }
                }, 5000);
        work_all_adapter = new WorkAllAdapter(getActivity(), list);
        work_list.setAdapter(work_all_adapter);


        work_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts two rows ahead of the data list, so position 2 is list
                // item 0. Types 0, 9 and 10 open the log detail and pass the type as DISTYPE. Type
                // 1 opens the order detail. Types 2, 11 and 14 open the check detail with that
                // DISTYPE. Type 3 opens the share detail, 6 the group notice and 21 the add-stars
                // screen. Any other type does nothing.
                if (list.get(position - 2).getType() == 0 || list.get(position - 2).getType() == 9 || list.get(position - 2).getType() == 10) {
                    startActivity(new Intent(getActivity(), LogDetailActivity.class)
                            .putExtra("TID", list.get(position - 2).gettId())
                            .putExtra("DISTYPE", list.get(position - 2).getType() + ""));
                } else if (list.get(position - 2).getType() == 1) {
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                            .putExtra("TID", list.get(position - 2).gettId()));
                } else if (list.get(position - 2).getType() == 2) {
                    startActivity(new Intent(getActivity(), CheckDetailActivity.class)
                            .putExtra("TID", list.get(position - 2).gettId())
                            .putExtra("DISTYPE", "2"));
                } else if (list.get(position - 2).getType() == 3) {
                    startActivity(new Intent(getActivity(), ShareDetailActivity.class)
                            .putExtra("TID", list.get(position - 2).gettId()));
                } else if (list.get(position - 2).getType() == 6) {
                    startActivity(new Intent(getActivity(), GroupNoticeDeatailActivity.class)
                            .putExtra("TID", list.get(position - 2).gettId()));
                } else if (list.get(position - 2).getType() == 14) {
                    startActivity(new Intent(getActivity(), CheckDetailActivity.class)
                            .putExtra("TID", list.get(position - 2).gettId())
                            .putExtra("DISTYPE", "14"));
                }else if (list.get(position - 2).getType() == 11) {
                    startActivity(new Intent(getActivity(), CheckDetailActivity.class)
                            .putExtra("TID", list.get(position - 2).gettId())
                            .putExtra("DISTYPE", "11"));
                }else if(list.get(position - 2).getType()==21){
                    startActivity(new Intent(getActivity(), AddStarsActivity.class)
                            .putExtra("TID", Integer.parseInt(list.get(position - 2).gettId()))
                            .putExtra("TYPE", 2));
                }
            }
        });
    }


    private void initView() {
        iv_menu_all = (ImageView) mView.findViewById(R.id.iv_menu_all);
        work_left_ll_publish = (LinearLayout) mView.findViewById(R.id.work_left_ll_publish);
        work_right_ll_more = (LinearLayout) mView.findViewById(R.id.work_right_ll_more);
        work_right_iv_search = (ImageView) mView.findViewById(R.id.work_right_iv_search);
        work_right_iv_more = (ImageView) mView.findViewById(R.id.work_right_iv_more);
        tv_menu_all = (TextView) mView.findViewById(R.id.tv_menu_all);
        rl_menu_all = (RelativeLayout) mView.findViewById(R.id.rl_menu_all);
        work_list = (XListView) mView.findViewById(R.id.work_list);
        work_left_iv_publish = (ImageView) mView.findViewById(R.id.work_left_iv_publish);
        // Removes the divider drawn between rows.
        work_list.setDivider(null);
    }

    /**
     * Set by changeWorkList and cleared by the first successful response, which is the only point
     * where a category choice empties the list.
     */
    private boolean isChooes;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_left_ll_publish:
                // This branch applies until the KPI privilege response may replace this button's
                // listener with one that opens ChooesSendPopupwindow2.
                ChooesSendPopupwindow cSendPopupwindow = new ChooesSendPopupwindow(getActivity());
                cSendPopupwindow.showPopupWindow(work_left_iv_publish);
                break;
            case R.id.rl_menu_all:
                // The arrow is flipped upward before the popup opens. The popup receives the icon
                // and the label so it can update them.
                iv_menu_all.setImageResource(R.drawable.all_up);
                WorkCategoryPopupwindow wCategoryPopupwindow = new WorkCategoryPopupwindow(
                        getActivity(), iv_menu_all, tv_menu_all);
                wCategoryPopupwindow.showPopupWindow(tv_menu_all);
                break;
            case R.id.work_right_ll_more:
                WorkMorePopupwindow wMorePopupwindow = new WorkMorePopupwindow(getActivity());
                wMorePopupwindow.showPopupWindow(work_right_iv_more);
                break;

        }

    }

    /**
     * Starts again from page 0, and the success handler replaces the rows because isLoad is false.
     */
    private void refresh() {
        isLoad = false;
        nextPage = 0;
        getData();
    }


    /**
     * The page is advanced before the request is sent. If the request fails, the response handler
     * steps it back.
     */
    private void getmore() {
        isLoad = true;
        ++nextPage;
        getData();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page of the current filter in place of the rows shown. On first display
        // this follows the getData call made from initData, so the first page is requested twice.
        refresh();
    }
}
