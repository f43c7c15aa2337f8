/*
 * Shows the saved login accounts as a list and hands the chosen one back to the login screen. On
 * creation, initData reads four comma-joined strings from the "oftenuseNum" preferences and splits
 * them into parallel arrays, so one index picks the same account in each array. The adapter sizes
 * the list by grzhs and fills each row from qyzhs and grzhs. A row tap copies that index's four
 * values into the result intent and finishes.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;

/**
 * 功    能：常用号码(选择用户的登录信息)
 */

public class OftenUseNumActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mLv;
    private String[] qyzhs;
    private String[] grzhs;
    private String[] paws;
    private String[] isRemeberPaws;

    private MyAdapter mMyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_oftenusenum);
        setTitle(getString(R.string.oftenusenum), 0, 0, 2, 0);
        // The arrays must be filled before initViews attaches the adapter, because getCount reads
        // grzhs.
        initData();
        initViews();
    }

    private void initViews() {
        mLv = (ListView) findViewById(R.id.oftenListView);
        mMyAdapter = new MyAdapter();
        mLv.setAdapter(mMyAdapter);
        mLv.setOnItemClickListener(this);
    }

    private void initData() {
        SharedPreferences preferences = getSharedPreferences("oftenuseNum", MODE_PRIVATE);
        String qyzh = preferences.getString("qyzh", "");
        String grzh = preferences.getString("grzh", "");
        qyzhs = qyzh.split(",");

        // Splitting an empty string gives a one-element array holding "", so when nothing is
        // stored this gives zero rows instead of one blank row; "a,b" and "x,y" give two rows.
        grzhs = qyzh.isEmpty() && grzh.isEmpty() ? new String[0] : grzh.split(",");
        // The -1 limit keeps trailing empty entries: "p1," splits to ["p1",""], so an account with
        // an empty password still has a slot at its index.
        paws = preferences.getString("paw", "").split(",", -1);
        isRemeberPaws = preferences.getString("isR", "").split(",");
    }

    /**
     * 点击条目返回数据到登录界面
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes all four parallel arrays, so they must have been saved in the same
        // account order.
        String qyzh = qyzhs[position];
        String grzh = grzhs[position];
        String paw = paws[position];
        String isRemeberPaw = isRemeberPaws[position];
        Intent intent = getIntent();
        intent.putExtra("qyzh", qyzh);
        intent.putExtra("grzh", grzh);
        intent.putExtra("paw", paw);
        intent.putExtra("isRemeberPaw", isRemeberPaw);
        // The values go back through the launching intent to whichever activity started this one
        // for a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * listView适配
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows grzhs, so qyzhs, paws and isRemeberPaws need at least as many
            // entries.
            return grzhs.length;
        }

        @Override
        public Object getItem(int position) {
            return grzhs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call rather than reusing convertView.
            View view = getLayoutInflater().inflate(R.layout.item_oftenusenum, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv2);
            tv1.setText(qyzhs[position]);
            tv2.setText(grzhs[position]);
            return view;
        }
    }
}
