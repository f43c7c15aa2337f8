/*
 * Shows the agreed items screen: a titled layout whose ListView gets its rows from an
 * AgreedAdapter built with this activity.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.AgreedAdapter;

/**
 * 同意的页面
 */
public class AgreedActivity extends BaseActivity {

    private AgreedAdapter agreedAdapter;
    private ListView agreed_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_agreed);
        setTitle("已同意", 0, 0, 2, 0);

        agreed_list = (ListView) findViewById(R.id.agreed_list);

        // The adapter is created with this activity and attached once in onCreate; nothing else on
        // this screen touches the list afterwards.
        agreedAdapter = new AgreedAdapter(this);
        agreed_list.setAdapter(agreedAdapter);


    }
}
