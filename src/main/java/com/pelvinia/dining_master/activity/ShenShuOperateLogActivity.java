/*
 * Lets the user either file an appeal or record how an appeal was handled. The TYPE extra read in
 * onCreate picks the mode: 1 shows the reason fragment first, 2 shows the record fragment first,
 * and in each mode a click on the other tab only removes that tab's listener. The title bar's
 * right button submits whichever form is selected. It reads field values directly from static
 * views and fields on the two fragment classes, so the shown fragment must have built its views
 * first. Each submission builds a request entity and starts a request whose handler closes the
 * waiting dialog, then either toasts the server message and finishes, or shows an error dialog.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.ShenShuOperateRecordFragment;
import com.pelvinia.dining_master.activity.fragment.ShenShuReasonFragment;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserAppealApproveRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAppealApproveResponseEntity;
import com.pelvinia.dining_master.model.SaveUserAppealRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAppealResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserAppeal;
import com.pelvinia.dining_master.request.RequestSaveUserAppealApprove;

/**
 * 申述处理界面
 */
public class ShenShuOperateLogActivity extends BaseActivity implements View.OnClickListener {
	public static int Result_Ok = RESULT_OK;
	private Button shenshuoperate_reason_btn, shenshuoperate_opeaterecord_btn;
	private LinearLayout shenshuoperate_fragment_container;
	private FragmentManager fm;
	private FragmentTransaction ft;
	private ShenShuReasonFragment rf;
	private ShenShuOperateRecordFragment of;
	/**
	 * 根据此id判断当前的状态
	 */
	private int type;
	/**
	 * The appeal being handled, taken from the APPEALID extra (0 when absent). It is sent only
	 * with the handling-record submission.
	 */
	private int appealID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_shenshuoperate);
		setTitle("申述处理", 4, 5, 0, 0);
		findView();
		// Defaults to 1, so an intent without TYPE opens the appeal-reason tab. Any value other
		// than 1 or 2 leaves the screen with no fragment and no click listeners, because neither
		// init method runs.
		type = getIntent().getIntExtra("TYPE", 1);
		appealID = getIntent().getIntExtra("APPEALID", 0);
		if (type == 1) {
			init();
		} else if (type == 2) {
			init2();
		}
	}

	private void findView() {
		shenshuoperate_reason_btn = (Button) findViewById(R.id.shenshuoperate_reason_btn);
		shenshuoperate_opeaterecord_btn = (Button) findViewById(R.id.shenshuoperate_opeaterecord_btn);
		shenshuoperate_fragment_container = (LinearLayout) findViewById(R.id.shenshuoperate_fragment_container);
	}

	/**
	 * Sets up mode 1: the reason tab starts selected and the reason fragment is added. Both
	 * fragments are created here so that change() can swap between them later.
	 */
	private void init() {
		shenshuoperate_reason_btn.setSelected(true);
		shenshuoperate_reason_btn.setOnClickListener(this);
		shenshuoperate_opeaterecord_btn.setOnClickListener(this);
		getTv_left().setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		fm = getSupportFragmentManager();
		rf = new ShenShuReasonFragment();
		of = new ShenShuOperateRecordFragment();
		// Adds a fragment only when the container is empty, so a fragment the manager already
		// holds, for example after a restore, is not joined by a second one.
		if (fm.findFragmentById(R.id.shenshuoperate_fragment_container) == null) {
			ft = fm.beginTransaction();
			ft.add(R.id.shenshuoperate_fragment_container, rf);
			ft.commit();
		}
	}

	/**
	 * Mode 2 counterpart of init(): the record tab starts selected and the record fragment is
	 * added first.
	 */
	private void init2() {
		shenshuoperate_opeaterecord_btn.setSelected(true);
		shenshuoperate_reason_btn.setOnClickListener(this);
		shenshuoperate_opeaterecord_btn.setOnClickListener(this);
		getTv_left().setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		fm = getSupportFragmentManager();
		rf = new ShenShuReasonFragment();
		of = new ShenShuOperateRecordFragment();
		if (fm.findFragmentById(R.id.shenshuoperate_fragment_container) == null) {
			ft = fm.beginTransaction();
			ft.add(R.id.shenshuoperate_fragment_container, of);
			ft.commit();
		}
	}

	/**
	 * Replaces the container's fragment: index 1 shows the reason fragment and any other index
	 * shows the record fragment. It relies on fm, rf and of having been set by init() or init2().
	 */
	private void change(int index) {
		if (index == 1) {
			ft = fm.beginTransaction();
			ft.replace(R.id.shenshuoperate_fragment_container, rf);
			ft.commit();
		} else {
			ft = fm.beginTransaction();
			ft.replace(R.id.shenshuoperate_fragment_container, of);
			ft.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shenshuoperate_reason_btn:
			// In mode 1 only the reason tab swaps content. The selected flags are set by hand
			// because the submit branch reads them to decide which form to send.
			if (type == 1) {
				change(1);
				shenshuoperate_reason_btn.setSelected(true);
				shenshuoperate_opeaterecord_btn.setSelected(false);
			} else if (type == 2) {
				// In mode 2 the reason tab is locked: the first click detaches its listener, so
				// later clicks do nothing.
				shenshuoperate_reason_btn.setOnClickListener(null);
			}
			break;
		case R.id.shenshuoperate_opeaterecord_btn:
			if (type == 1) {
				shenshuoperate_opeaterecord_btn.setOnClickListener(null);
			} else if (type == 2) {
				change(2);
				shenshuoperate_reason_btn.setSelected(false);
				shenshuoperate_opeaterecord_btn.setSelected(true);
			}
			break;
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.tv_title_right:
			// The two selected flags choose the form to submit. If both or neither are selected,
			// nothing is sent.
			if (shenshuoperate_reason_btn.isSelected() && !shenshuoperate_opeaterecord_btn.isSelected()) {
				// 申述原因
				if (!TextUtils.isEmpty(ShenShuReasonFragment.et_shenshuoperate_department.getText().toString())
						&& !TextUtils.isEmpty(ShenShuReasonFragment.et_shenshuoperate_name.getText().toString())
						&& !TextUtils.isEmpty(ShenShuReasonFragment.et_shenshuoperate_reasondescribe.getText()
								.toString())
						&& !TextUtils.isEmpty(ShenShuReasonFragment.et_shenshuoperate_reason.getText().toString())
						&& !TextUtils.isEmpty(ShenShuReasonFragment.et_shenshuoperate_time.getText().toString())) {
					// The copy range only has to be non-null, while the reviewer must also be
					// non-empty.
					if (ShenShuReasonFragment.chaosongren == null) {
						Toast.makeText(this, "请选择抄送范围", Toast.LENGTH_SHORT).show();
						return;
					} else if (ShenShuReasonFragment.dianpingren == null
							|| "".equals(ShenShuReasonFragment.dianpingren)) {
						Toast.makeText(this, "请选择点评人", Toast.LENGTH_SHORT).show();
						return;
					}
					SaveUserAppealRequestEntity re = new SaveUserAppealRequestEntity();
					re.setAppealContent(ShenShuReasonFragment.et_shenshuoperate_reason.getText().toString());
					re.setAppealTime(ShenShuReasonFragment.et_shenshuoperate_time.getText().toString());
					re.setAppealTitle(ShenShuReasonFragment.et_shenshuoperate_reasondescribe.getText().toString());
					// The appeal man and department come from the logged-in user stored on the
					// application, not from the form.
					re.setAppealMan(DiningMasterApplication.userInfo.getEmployeeCount());
					re.setDepartmentId(DiningMasterApplication.userInfo.getDepartmentID());
					re.setAppealRange(ShenShuReasonFragment.chaosongren);
					re.setAppealApproveMan(ShenShuReasonFragment.dianpingren);
					new RequestSaveUserAppeal(new MyHandler() {
						@Override
						public void dispatchMessage(Message msg) {
							super.dispatchMessage(msg);
							// The waiting dialog is closed before the result code is read.
							// Failure, timeout and connection failure all show the text of
							// msg.obj.
							Utils.closeWaitingDialog();
							switch (msg.what) {
							case ConnectionConfig.RETURN_SUCCESS:
								SaveUserAppealResponseEntity responseEntity = (SaveUserAppealResponseEntity) msg.obj;
								Toast.makeText(ShenShuOperateLogActivity.this, responseEntity.getMessage(), Toast.LENGTH_SHORT).show();
								finish();
								break;
							case ConnectionConfig.RETURN_FAILURE:
							case ConnectionConfig.CONNECT_TIME_OUT:
							case ConnectionConfig.CONNECT_FAILURE:
								showErrorDialog(msg.obj.toString());
								break;
							default:
								break;
							}
							super.dispatchMessage(msg);
						}
					}, re).start();
				} else {
					Toast.makeText(this, "输入内容不能完全为空", Toast.LENGTH_SHORT).show();
				}
			} else if (shenshuoperate_opeaterecord_btn.isSelected() && !shenshuoperate_reason_btn.isSelected()) {
				// 申述处理记录
				if (!TextUtils.isEmpty(ShenShuOperateRecordFragment.et_shenshuoperaterecord_fact.getText().toString()
						.trim())
						&& !TextUtils.isEmpty(ShenShuOperateRecordFragment.et_shenshuoperaterecord_reasondescribe
								.getText().toString().trim())
						&& !TextUtils.isEmpty(ShenShuOperateRecordFragment.et_shenshuoperaterecord_relust.getText()
								.toString().trim())
						&& !TextUtils.isEmpty(ShenShuOperateRecordFragment.et_shenshuoperaterecord_way.getText()
								.toString().trim())) {
					// Only the copy range is checked here; a handling record has no reviewer to
					// pick.
					if (ShenShuOperateRecordFragment.chaosongren == null) {
						Utils.showToast("请选择抄送范围");
						return;
					}
					SaveUserAppealApproveRequestEntity re = new SaveUserAppealApproveRequestEntity();
					re.setAppealMan(DiningMasterApplication.userInfo.getEmployeeCount());
					re.setAppealRange(ShenShuOperateRecordFragment.chaosongren);
					re.setAppealResult(ShenShuOperateRecordFragment.et_shenshuoperaterecord_relust.getText().toString());
					re.setQuestionDesc(ShenShuOperateRecordFragment.et_shenshuoperaterecord_reasondescribe.getText()
							.toString());
					re.setSuggest(ShenShuOperateRecordFragment.et_shenshuoperaterecord_way.getText().toString());
					re.setSurveyContent(ShenShuOperateRecordFragment.et_shenshuoperaterecord_fact.getText().toString());
					// Ties this record to the appeal passed in through APPEALID.
					re.setAppealId(appealID);
					new RequestSaveUserAppealApprove(new MyHandler() {
						@Override
						public void dispatchMessage(Message msg) {
							super.dispatchMessage(msg);
							Utils.closeWaitingDialog();
							// Only success and timeout are acted on; any other code just closes
							// the waiting dialog.
							switch (msg.what) {
							case ConnectionConfig.RETURN_SUCCESS:
								SaveUserAppealApproveResponseEntity responseEntity = (SaveUserAppealApproveResponseEntity) msg.obj;
								Toast.makeText(ShenShuOperateLogActivity.this, responseEntity.getMessage(), Toast.LENGTH_SHORT).show();
								finish();
								break;
							case ConnectionConfig.CONNECT_TIME_OUT:
								showErrorDialog(msg.obj.toString());
								break;
							default:
								break;
							}
							super.dispatchMessage(msg);
						}
					}, re).start();
				} else {
					Utils.showToast("处理内容不能完全为空");
				}
			}
			break;
		}
	}
}
