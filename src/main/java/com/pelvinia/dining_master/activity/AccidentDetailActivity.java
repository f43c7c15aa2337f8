/*
 * Shows a read-only view of one accident report passed in the Intent extra "DATA". It lists the
 * problem, the cause and the copy-to names. onCreate sets the title, binds the views, reads the
 * extra and then fills the text. If no report was passed, the views keep their layout defaults.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserAccidentReportVo;

public class AccidentDetailActivity extends BaseActivity {

	private TextView accidentadd_question = null,//出现的问题
			accidentadd_reanson = null,//事故原因
			accidentadd_chaosongfanwei = null;//抄送范围

	private UserAccidentReportVo data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_accidentdetail);
		initTitle();
		findView();
		// getExtra has to come before updateView, which reads data.
		getExtra();
		updateView();
	}


	private void initTitle() {
		setTitle("事故上报单详情", -1, -1, 2, -1);
	}


	private void findView() {
		accidentadd_question = (TextView) findViewById(R.id.accidentadd_question);
		accidentadd_reanson = (TextView) findViewById(R.id.accidentadd_reanson);
		accidentadd_chaosongfanwei = (TextView) findViewById(R.id.accidentadd_chaosongfanwei);
	}

	private void getExtra() {
		data = (UserAccidentReportVo) getIntent().getSerializableExtra("DATA");
	}

	private void updateView() {
		if (data != null) {
			// Each field is set inside its own try block, so an exception on one field does not
			// stop the others from being filled.
			try {
				accidentadd_question.setText("出现问题:" + data.getAccidentContent());
			} catch (Exception e) {
			}

			try {
				accidentadd_reanson.setText("事故原因:" + data.getAccidentReason());
			} catch (Exception e) {
			}
			try {
				String content = "";
				// Names are joined with three spaces, leaving a trailing gap. If the list is null,
				// the for-each throws and the range line is not set.
				for (RangeEmployeeVo rev : data.getRangVos()) {
					content += rev.getObjectName() + "   ";
				}
				accidentadd_chaosongfanwei.setText("抄送范围:\n" + content);
			} catch (Exception e) {
			}
		}
	}

}
