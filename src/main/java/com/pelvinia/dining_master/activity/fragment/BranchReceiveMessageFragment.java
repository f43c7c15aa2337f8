/*
 * Shows one department's received messages in a pull-to-refresh XListView and fetches them from
 * the server page by page. initData builds the request from the hosting BranchInfoActivity and the
 * logged-in user. The handler then replaces the list on a refresh or appends to it on a load-more,
 * depending on the isLoad flag that mRefreshListener sets before each call. Load-more is offered
 * only after a full page of 20 items.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.BranchInfoActivity;
import com.pelvinia.dining_master.adapter.BranchMessageAdapter;
import com.pelvinia.dining_master.common.Constant;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.FindDepartmentReceiveInfoRequestEntity;
import com.pelvinia.dining_master.model.FindDepartmentReceiveInfoResponseEntity;
import com.pelvinia.dining_master.request.RequestFindDepartmentReceiveInfo;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because of the constructor with arguments. When Android recreates
 * the fragment through the no-argument constructor, mContext is null and onCreate fills it in.
 */
@SuppressLint("ValidFragment")
public class BranchReceiveMessageFragment extends Fragment {

    private View mView;
    private LayoutInflater inflater;
    private XListView lvContent;  // 收件箱的listview布局
    private BranchMessageAdapter mAdapter;  // 消息的适配器
    private List<AllTempVo> mList = new ArrayList<>();
    private Context mContext;


    /**服务器接受的默认参数*/
    private int pageSize = 20;
    /**
     * Zero-based page index: a refresh resets it to 0, and each load-more increments it before the
     * request.
     */
    private int nextPage = 0;
    /**
     * mRefreshListener sets this flag: true appends the next response, false replaces the list.
     */
    private boolean isLoad;

    // 创建fragment
    public BranchReceiveMessageFragment(Context mContext) {
        this.mContext = mContext;
    }

    public BranchReceiveMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("222", "oncreate");
        // The activity's container is passed only to supply layout params; with attachToRoot
        // false, the fragment manager adds the returned view. The inflater argument is not used.
        mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_branch_receive_message,
                (ViewGroup) getActivity().findViewById(R.id.ll_branchInfo_content), false);
        findViewById();
        initData();
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }
    }

    private void findViewById() {
        lvContent = (XListView) mView.findViewById(R.id.lv_branchReceiveMessage);
        // initWithContext runs before the other setup. Load-more starts disabled until a full page
        // arrives.
        lvContent.initWithContext(mContext);
        lvContent.setPullRefreshEnable(true);
        lvContent.setPullLoadEnable(false);
        lvContent.setXListViewListener(mRefreshListener, Constant.XLV_TIME_ID_BRANCH_RECEIVE_MESSAGE);
        mAdapter = new BranchMessageAdapter(mContext, mList);
        lvContent.setAdapter(mAdapter);
    }

    private void initData() {
        FindDepartmentReceiveInfoRequestEntity requestEntity = new FindDepartmentReceiveInfoRequestEntity();
        // setDepartmentId is called twice, and the later call with the static
        // BranchInfoActivity.tid decides the id that is sent.
        requestEntity.setDepartmentId(((BranchInfoActivity) getActivity()).department.gettId());
        requestEntity.setNextPage(nextPage + "");
        requestEntity.setPageSize(pageSize+"");
        requestEntity.setDepartmentId(BranchInfoActivity.tid);
        requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        new RequestFindDepartmentReceiveInfo(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // The dialog is closed for every message type before the switch.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS: // 请求成功
                        FindDepartmentReceiveInfoResponseEntity responseEntity = (FindDepartmentReceiveInfoResponseEntity) msg.obj;
                        List<AllTempVo> templist = responseEntity.getObject();
                        // A page shorter than 20, the same as pageSize, means there are no more
                        // pages, so load-more is hidden.
                        if(templist.size()<20){
                            lvContent.setPullLoadEnable(false);
                        }else{
                            lvContent.setPullLoadEnable(true);
                        }
                        // On an empty page a refresh clears the list and a load-more leaves it as is.
                        if(templist.size() == 0){
                            lvContent.setPullLoadEnable(false);
                            if (!isLoad) {
                                mList.clear();
                                mAdapter.setData(mList);
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        // A refresh drops the old items so the first page replaces them; a
                        // load-more keeps them and appends.
                        if (!isLoad) {
                            if(!mList.isEmpty()){
                                mList.clear();
                            }
                        }
                        mList.addAll(templist);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE: // 请求出错
                        Utils.showToast(msg.obj.toString());
                        break;
                    default:
                        break;
                }
                super.dispatchMessage(msg);
                // Both list spinners are stopped after every response, whichever gesture started
                // the request.
                lvContent.stopLoadMore();
                lvContent.stopRefresh();
            }

            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        },requestEntity).start();
    }

    private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // The flag and page are set before initData because the request is built from them.
            isLoad = false;
            nextPage = 0;
            initData();
        }

        @Override
        public void onLoadMore() {
            isLoad = true;
            nextPage++;
            initData();
        }
    };
}
