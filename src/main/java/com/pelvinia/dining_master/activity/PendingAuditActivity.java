/*
 * Shows the pending-review screen: it sets the layout and title, then attaches a
 * PendingAuditAdapter built with this activity to the list, so the adapter supplies every row.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.PendingAuditAdapter;

/**
 * 待审核界面
 */
public class PendingAuditActivity extends BaseActivity{
    private ListView pa_list;//listview
    private PendingAuditAdapter pendingAuditAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_pending_audit);
        setTitle("待审核", 0, 0, 2, 0);
        pa_list = (ListView) findViewById(R.id.pa_list);
        pendingAuditAdapter = new PendingAuditAdapter(this);//适配器
        pa_list.setAdapter(pendingAuditAdapter);
    }
}
