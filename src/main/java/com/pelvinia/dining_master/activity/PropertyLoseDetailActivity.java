/*
 * Shows a read-only stolen-property report received as a serialized UserLostVo in the intent extra
 * "DATA". onCreate sets the layout with the default title, binds the views, reads the extra and
 * then fills each TextView with a label and its value. When the extra is absent, no text is filled
 * in. Each field is set inside its own try, so one failing getter does not stop the others.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserLostVo;

/**
 * 财产失窃(详情)
 * 
 * 
 */
public class PropertyLoseDetailActivity extends BaseActivity {
	/** 顾客姓名 */
	private TextView propertyloseadd_name = null;
	/** 报案时间 */
	private TextView propertyloseadd_baoantime = null;
	/** 被盗时间 */
	private TextView propertyloseadd_losetime = null;
	/** 最后一次见到财产的时间 */
	private TextView propertyloseadd_lasttime = null;
	/** 财产描述 */
	private TextView propertyloseadd_propertydescribe = null;
	/** 可能情况 */
	private TextView propertyloseadd_possible = null;
	/** 抄送范围 */
	private TextView propertyloseadd_chaosongfanwei = null;

	/**
	 * Null when the intent carries no "DATA" extra, and updateView then leaves the screen blank.
	 */
	private UserLostVo data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewWithDefaultTitle(R.layout.activity_propertylosedetail);
		initTitle();
		findView();
		// Must run after findView and before updateView, which needs both the views and the data.
		getExtra();
		updateView();
	}

	private void initTitle() {
		setTitle("财物失窃单详情", -1, -1, 2, -1);
	}

	private void findView() {
		propertyloseadd_name = (TextView) findViewById(R.id.propertyloseadd_name);
		propertyloseadd_baoantime = (TextView) findViewById(R.id.propertyloseadd_baoantime);
		propertyloseadd_losetime = (TextView) findViewById(R.id.propertyloseadd_losetime);
		propertyloseadd_lasttime = (TextView) findViewById(R.id.propertyloseadd_lasttime);
		propertyloseadd_propertydescribe = (TextView) findViewById(R.id.propertyloseadd_propertydescribe);
		propertyloseadd_possible = (TextView) findViewById(R.id.propertyloseadd_possible);
		propertyloseadd_chaosongfanwei = (TextView) findViewById(R.id.propertyloseadd_chaosongfanwei);
	}

	private void getExtra(){
		data = (UserLostVo) getIntent().getSerializableExtra("DATA");
	}

	private void updateView(){
		if (data != null){
			try {
				// A null value appears as the text "null", because string concatenation does not
				// throw.
				propertyloseadd_name.setText("顾客姓名:"+data.getCustomName());
			}catch (Exception e){}
			try {
				propertyloseadd_baoantime.setText("报案时间:"+data.getAlarmTime());
			}catch (Exception e){}
			try {
				propertyloseadd_losetime.setText("被窃时间:"+data.getLostTime());
			}catch (Exception e){}
			try {
				propertyloseadd_lasttime.setText("最后一次见到财物的时间:"+data.getLastHave());
			}catch (Exception e){}
			try {
				propertyloseadd_propertydescribe.setText("被窃财物描述:"+data.getThingsContent());
			}catch (Exception e){}
			try {
				propertyloseadd_possible.setText("您认为可能的情况:"+data.getPossibility());
			}catch (Exception e){}
			try {
				String range = "";
				// Each object name is followed by three spaces, so the names X and Y give "X   Y
				// ". A null list throws, is caught, and leaves the range label unset.
				for (RangeEmployeeVo vo:data.getRangVos()){
					range = range + vo.getObjectName() + "   ";
				}
				propertyloseadd_chaosongfanwei.setText("抄送范围:\n" + range);
			}catch (Exception e){}
		}
	}
}
