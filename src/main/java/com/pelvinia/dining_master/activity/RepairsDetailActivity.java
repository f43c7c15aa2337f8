/*
 * Displays a read-only repair report passed in as a serialized UserRepairVo under the "DATA"
 * extra, filling each label from its getter. onCreate looks up the views and reads the extra
 * before updateView runs, and updateView does nothing when the extra is absent.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserRepairVo;

public class RepairsDetailActivity extends BaseActivity {
	private TextView repairsadd_time = null;
	private TextView repairsadd_location = null;
	private TextView repairsadd_partsituation = null;
	private TextView repairsadd_log = null;
	private TextView repairsadd_chaosongfanwei = null;
	private UserRepairVo data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_repairsdetail);
		initTitle();
		findView();
		getExtra();
		updateView();
	}

	private void initTitle() {
		setTitle("报修单详情", -1, -1, 2, -1);
	}

	private void findView() {
		repairsadd_time = (TextView) findViewById(R.id.repairsadd_time);
		repairsadd_location = (TextView) findViewById(R.id.repairsadd_location);
		repairsadd_partsituation = (TextView) findViewById(R.id.repairsadd_partsituation);
		repairsadd_log = (TextView) findViewById(R.id.repairsadd_log);
		repairsadd_chaosongfanwei = (TextView) findViewById(R.id.repairsadd_chaosongfanwei);
	}

	private void getExtra() {
		data = (UserRepairVo) getIntent().getSerializableExtra("DATA");
	}

	private void updateView() {
		if (data == null)
			return;
		// Each field is set in its own try block, so a failure in one getter or view still leaves
		// the other labels filled.
		try {
			repairsadd_time.setText("报修时间:"+data.getRepairTime());
		} catch (Exception e) {
		}
		try {
			repairsadd_location.setText("报修地点:"+data.getRepairSite());
		} catch (Exception e) {
		}
		try {
			repairsadd_partsituation.setText("维修部位具体位置:"+ data.getRepairDescription());
		} catch (Exception e) {
		}
		try {
			repairsadd_log.setText("维修记录（维修时间，维修状况）:"+ data.getRepairRecord());
		} catch (Exception e) {
		}
		try {
			String range = "";
			// Copy-to names are joined with three spaces after each, so recipients "A" and "B"
			// show as "A   B   ". A null list throws into the catch and leaves the label as it
			// was.
			for (RangeEmployeeVo vo : data.getRangVos()) {
				range += vo.getObjectName()+"   ";
			}
			repairsadd_chaosongfanwei.setText("抄送人员:\n"+range);
		} catch (Exception e) {
		}
	}
}
