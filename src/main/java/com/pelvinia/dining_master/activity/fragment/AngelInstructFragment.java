/*
 * Shows a pull-to-refresh list of order records. onCreate chooses the context, inflates the layout
 * once into mView and finds its XListView. It then binds seven newly constructed UserOrderRecordVo
 * entries through AngelInstructAdapter. onCreateView hands back that one view on every call.
 * Refresh and load-more finish at once and add nothing.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.AngelInstructAdapter;
import com.pelvinia.dining_master.common.Constant;
import com.pelvinia.dining_master.model.UserOrderRecordVo;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class AngelInstructFragment extends Fragment {
    private View mView;
    private LayoutInflater inflater;
    private Context mContext;

    private XListView lvContent; //列表控件
    private AngelInstructAdapter mAdapter;
    private List<UserOrderRecordVo> mList = new ArrayList<>();

    public AngelInstructFragment() {
    }

    /**
     * mContext is set here, or from the activity in onCreate when re-created, and is used for the list and adapter.
     */
    @SuppressLint("ValidFragment")
    public AngelInstructFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate always runs first, so mView exists. If it is still inside a parent from an
        // earlier display, all of that parent's children are removed so the view can be attached
        // again.
        ViewGroup vg = (ViewGroup) mView.getParent();
        if (vg != null) {
            vg.removeAllViewsInLayout();
        }
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This happens when the fragment was made with the no-argument constructor; the hosting
        // activity then serves as the context.
        if (mContext == null) {
            mContext = getActivity();
        }
        inflater = getActivity().getLayoutInflater(); //自定义布局
        // ll_angelInfo_content is passed only for layout params; with attachToRoot false the view
        // stays detached until returned from onCreateView.
        mView = inflater.inflate(R.layout.fragment_angel_instruct, (ViewGroup) getActivity().findViewById(R.id.ll_angelInfo_content), false);
        findViewById();
        initView();
    }

    private void findViewById() {
        lvContent = (XListView) mView.findViewById(R.id.lv_angelInstruct);
    }

    private void initView() {
        mList.add(new UserOrderRecordVo());
        mList.add(new UserOrderRecordVo());
        mList.add(new UserOrderRecordVo());
        mList.add(new UserOrderRecordVo());
        mList.add(new UserOrderRecordVo());
        mList.add(new UserOrderRecordVo());
        mList.add(new UserOrderRecordVo());
        lvContent.initWithContext(mContext);
        // The listener field is set at construction, so it is ready by the time onCreate calls
        // this.
        lvContent.setXListViewListener(mRefreshListener, Constant.XLV_TIME_ID_ANGEL_INSTRUCT);
        mAdapter = new AngelInstructAdapter(mContext, mList);
        lvContent.setAdapter(mAdapter);
    }

    private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Ends the refresh and load-more states immediately without loading anything.
            lvContent.stopRefresh();
        }

        @Override
        public void onLoadMore() {
            lvContent.stopLoadMore();
        }
    };


}
