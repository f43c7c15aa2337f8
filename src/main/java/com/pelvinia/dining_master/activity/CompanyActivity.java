/*
 * Lists the departments of the logged-in user's company, sorted by the first pinyin letter of each
 * name. A side letter bar jumps to the first department under the touched letter. The title is the
 * company name from DiningMasterApplication.userInfo, and a header text shows the user's branch
 * name and opens BranchActivity. Tapping a department passes it to BranchInfoActivity under the
 * "department" extra. The list is fetched once in onCreate, in a single request of page size
 * 100000.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.PingyingAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.PingyingUtils;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComDepartmentVo;
import com.pelvinia.dining_master.model.FindComDepartmentListRequestEntity;
import com.pelvinia.dining_master.model.FindComDepartmentListResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComDepartmentList;
import com.pelvinia.dining_master.view.MyLetterListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyActivity extends BaseActivity {
    /** 列表控件 */
    private ListView listview;
    /** 右侧字母索引控件 */
    private MyLetterListView myLetterListView;
    /** 适配器 */
    private PingyingAdapter mAdapter;
    private TextView tv_child_company;
    /** 集合 */
    private List<ComDepartmentVo> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_companydepartment);
        setTitle(DiningMasterApplication.userInfo.getPlatform().getCompanyName(), 0, 0, 2, 0);
        findView();
        initData();
        setListener();
    }

    private void setListener() {
        // Scans the sorted list in order and selects the first department whose sort letter
        // matches the touched letter. With letters [A, B, B, D], touching B selects index 1;
        // touching C finds no match and the list does not move. Every sortLetters value must be
        // non-empty for charAt(0).
        myLetterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                for (int i=0;i<list.size();i++){
                    String firstWord=""+list.get(i).getSortLetters().charAt(0);
                    if (firstWord.equals(s)){
                        listview.setSelection(i);
                        break;
                    }
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(getBaseContext(),BranchInfoActivity.class);
                // The list row position is used directly as an index into list, since the adapter
                // shows that list and the ListView has no header rows.
                intent.putExtra("department",(Serializable) list.get(position));
                startActivity(intent);
            }
        });
        tv_child_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(getBaseContext(),BranchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findView() {
        listview = (ListView) findViewById(R.id.list);
        myLetterListView = (MyLetterListView) findViewById(R.id.slideBar);
        tv_child_company= (TextView) findViewById(R.id.tv_child_company);
        tv_child_company.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    // 请求部门列表
    private void initData() {
        // Runs after findView, because tv_child_company must already be looked up to take the
        // user's branch name.
        tv_child_company.setText(DiningMasterApplication.userInfo.getOrganization().getBranchName());
        mAdapter = new PingyingAdapter(this, list);
        listview.setAdapter(mAdapter);
        FindComDepartmentListRequestEntity requestEntity = new FindComDepartmentListRequestEntity();
        // The department list is requested for the logged-in user's employee account, with page 0
        // and a page size large enough to get everything at once.
        requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        requestEntity.setNextPage("0");
        requestEntity.setPageSize("100000");
        new RequestFindComDepartmentList(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindComDepartmentListResponseEntity responseEntity = (FindComDepartmentListResponseEntity) msg.obj;
                        List<ComDepartmentVo> templist = responseEntity.getObject();
                        // An empty result returns before super.dispatchMessage and leaves the list
                        // empty.
                        if (templist.size() == 0) {
                            return;
                        } else {
                            for (int i = 0; i < templist.size(); i++) {
                                ComDepartmentVo comVo = templist.get(i);
                                // The sort letter comes from the first pinyin character of the
                                // department name. It must be set before sorting, and the letter
                                // bar also matches on it.
                                comVo.setSortLetters(PingyingUtils.getFirstChar((templist.get(i).getDepartmentName())));
                                list.add(comVo);
                            }
                            // 根据a-z进行排序源数据
                            Collections.sort(list);
                            mAdapter.setData(list);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                super.dispatchMessage(msg);
            }

            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        }, requestEntity).start();
    }

}
