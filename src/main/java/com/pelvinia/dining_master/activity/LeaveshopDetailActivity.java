/*
 * Shows one leave report passed from the list screen as the Serializable "DATA" extra. onCreate
 * order matters: findView must run before getExtra, because getExtra immediately builds the
 * check-detail adapter on lv_main. updateView then fills the header fields, each guarded on its
 * own so a missing part leaves only that view untouched.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.LeaveshopDetailAdapter;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserLeftVo;

/**
 * 离店上报单详情
 */
public class LeaveshopDetailActivity extends BaseActivity {

	private TextView leaveshoplistadd_name = null;
	private TextView leaveshoplistadd_time = null;
	private TextView item_leaveshop_tv = null;
	private ImageView item_leaveshop_iv = null;
	private TextView leaveshoplistadd_thing = null;
	private TextView leaveshoplistadd_chaosongfanwei = null;
	private UserLeftVo data = null;
	private ListView lv_main = null;
	private LeaveshopDetailAdapter mAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_leaveshopdetail);
		initTitle();
		findView();
		getExtra();
		updateView();
	}

	private void initTitle() {
		setTitle("离店上报单详情", -1, -1, 2, -1);
	}

	private void findView() {
		leaveshoplistadd_name = (TextView) findViewById(R.id.leaveshoplistadd_name);
		leaveshoplistadd_time = (TextView) findViewById(R.id.leaveshoplistadd_time);
		leaveshoplistadd_thing = (TextView) findViewById(R.id.leaveshoplistadd_thing);
		leaveshoplistadd_chaosongfanwei = (TextView) findViewById(R.id.leaveshoplistadd_chaosongfanwei);
		lv_main = (ListView) findViewById(R.id.lv_main);
	}

	private void initListView() {
		// Runs before updateView's null check, so it depends on the "DATA" extra being present.
		mAdapter = new LeaveshopDetailAdapter(this, data.getCheckDetails());
		lv_main.setAdapter(mAdapter);
		// Sizes the ListView to all its rows, as needed when it sits inside other scrolling
		// content.
		Utils.setListViewHeightBasedOnChildren(lv_main);
	}

	private void getExtra() {
		data = (UserLeftVo) getIntent().getSerializableExtra("DATA");
		initListView();
	}

	private void updateView() {
		if (data != null) {

			try {
				leaveshoplistadd_name.setText(data.getComEmployeeVo().getEmployeeName());
			} catch (Exception e) {
			}
			try {
				leaveshoplistadd_time.setText(data.getLeftTime());
			} catch (Exception e) {
			}
			try {
				// The handover text comes only from the first check detail. An empty or null list
				// throws, and the catch leaves the layout's text as it is.
				leaveshoplistadd_thing.setText("是否有交代事宜:\n" + data.getCheckDetails().get(0).getLeftOrder());
			} catch (Exception e) {
			}
			try {
				String range = "";
				// Each recipient name is followed by three spaces. For example, names A and B give
				// "A   B   ".
				for (RangeEmployeeVo vo : data.getRangVos()) {
					range += (vo.getObjectName() + "   ");
				}
				leaveshoplist_chaosongfanweiPlaceholderGuard(range);
			} catch (Exception e) {
			}
		}
	}

	private void leaveshoplist_chaosongfanweiPlaceholderGuard(String range) {
		leaveshoplistadd_chaosongfanwei.setText("抄送范围:\n" + range);
	}

}
