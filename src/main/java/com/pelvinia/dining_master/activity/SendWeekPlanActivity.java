/*
 * Screen for writing a week plan in three text fields, choosing a copy range and a commenter, and
 * posting them through RequestSaveUserWeekPlan. onCreate fills the fields from the "CONTENT"
 * extra, splitting labelled text on the full-width colon. Back, from the title button or the back
 * key, either finishes or sets WorkFragment.DraftType to 3 and shows
 * SureSaveCaogaoxiangPopupwindow. The static WeekPlanDraft reads the static EditText fields, so it
 * needs findView to have run in an instance first. chaosongren and dianpingren are static, so
 * their values outlive a single instance of the screen.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.WorkFragment;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserWeekPlanRequestEntity;
import com.pelvinia.dining_master.model.SaveUserWeekPlanResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserWeekPlan;
import com.pelvinia.dining_master.view.popupwindow.SureSaveCaogaoxiangPopupwindow;

public class SendWeekPlanActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static so that the static WeekPlanDraft can read them; they hold the views of the most
	 * recently created instance.
	 */
	private static EditText p_jinrizongjie,p_mingrijihua,p_xindetihui;
	private LinearLayout p_tv_chaosongfanwei,p_tv_xuanzedianpingren;
	private TextView tv_dianpingren,ae_tv_name;
	/**
	 * isDraft comes from the "DRAFT" extra; practise stays 0 for normal sends, while WeekPlanDraft
	 * sends 1.
	 */
	private int isDraft,practise = 0;
	//后台请求所用的抄送人
	private static String chaosongren = null;
	private static String dianpingren = null;
	private static final int CODE_CHAOSONGFANWEI = 1,CODE_XUANZEDIANPINGREN = 2;
	private String rangeID = "";
	private String content;
	/**
	 * Set by WeekPlanDraft to 1 when all three fields have text and a save is started, and to 0
	 * when any field is blank.
	 */
	public static int isNull ;//判断是否有草稿，（无内容为0）
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_publish_log);
		setTitle("发周计划", 4, 5, 0, 0);
		findView();
		initData();
		setListener();
		// Requires the "CONTENT" extra to be present, because contains() is called on it directly.
		content = getIntent().getStringExtra("CONTENT");
		// Text such as "本周总结：A\n下周计划：B\n本周体会：C" splits into four parts. The regex matches only the
		// last newline, so "A\n下周计划" yields "A" even when A has several lines. A colon inside the
		// user's own text shifts the parts.
		if (content.contains("：")){
			String str[] = content.split("[：]");
			String str2[] = str[1].split("[\n](?=[^\n]*\\z)");
			p_jinrizongjie.setText(str2[0].trim());
			String str3[] = str[2].split("[\n](?=[^\n]*\\z)");
			p_mingrijihua.setText(str3[0].trim());
			p_xindetihui.setText(str[3].trim());
		}else {
			// Text without a colon goes entirely into the first field.
			p_jinrizongjie.setText(content);
		}
	}

	private void findView() {
		p_jinrizongjie = (EditText) findViewById(R.id.p_jinrizongjie);
		p_mingrijihua = (EditText) findViewById(R.id.p_mingrijihua);
		p_xindetihui = (EditText) findViewById(R.id.p_xindetihui);

		p_tv_chaosongfanwei = (LinearLayout) findViewById(R.id.p_tv_chaosongfanwei);
		p_tv_xuanzedianpingren = (LinearLayout) findViewById(R.id.p_tv_xuanzedianpingren);
		// ae_tv_name shows the copy-range label, and tv_dianpingren shows the commenter's name.
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_nam);
		tv_dianpingren = (TextView) findViewById(R.id.ae_tv_name);
	}
		
	private void initData() {
		p_jinrizongjie.setHint("填写本周工作总结");
		p_mingrijihua.setHint("填写下周工作计划");
		p_xindetihui.setHint("填写工作心得体会");
		// A "DRAFT" value of 1 makes back simply finish; any other value, including the default 0,
		// offers to save a draft.
		isDraft = getIntent().getIntExtra("DRAFT",0);
	}
	
	private void setListener() {
		p_tv_chaosongfanwei.setOnClickListener(this);
		p_tv_xuanzedianpingren.setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		getTv_left().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.p_tv_chaosongfanwei :
				startActivityForResult(new Intent(SendWeekPlanActivity.this,RangeOfTransmissionActivity.class).putExtra("rangeID",rangeID),CODE_CHAOSONGFANWEI);
				break;
			case R.id.p_tv_xuanzedianpingren :
				startActivityForResult(new Intent(SendWeekPlanActivity.this,RangeOfPersonActivity.class).putExtra("range",1),CODE_XUANZEDIANPINGREN);
				break;
			case R.id.tv_title_left:
				if (isDraft == 1){
					finish();
				}else {
					WorkFragment.DraftType = 3;
					SureSaveCaogaoxiangPopupwindow saveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
					saveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_p_rizhi));
				}
				break;
			case R.id.tv_title_right:
				// All three fields must be non-blank, then a range must be chosen, then a
				// commenter; only the first failing check shows a toast.
				if (TextUtils.isEmpty(p_jinrizongjie.getText().toString().trim()) ||
					TextUtils.isEmpty(p_mingrijihua.getText().toString().trim()) ||
					TextUtils.isEmpty(p_xindetihui.getText().toString().trim())){
					Toast.makeText(SendWeekPlanActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
				}
				else if (chaosongren == null){
					Toast.makeText(SendWeekPlanActivity.this, "请选择抄送范围", Toast.LENGTH_SHORT).show();
				}
				else if (dianpingren == null || "".equals(dianpingren)){
					Toast.makeText(SendWeekPlanActivity.this, "请选择点评人", Toast.LENGTH_SHORT).show();
				}else {
					SaveUserWeekPlanRequestEntity entity = new SaveUserWeekPlanRequestEntity();
					// Uses the same label-and-colon layout that onCreate splits on, so this text
					// can be parsed back into the three fields.
					entity.setWeekly("本周总结：" + p_jinrizongjie.getText().toString() + "\n下周计划：" +
							p_mingrijihua.getText().toString() + "\n本周体会：" + p_xindetihui.getText().toString());
					entity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
					entity.setRangeID(chaosongren);
					entity.setCommentMan(dianpingren);
					entity.setPractise(practise);
					new RequestSaveUserWeekPlan(new MyHandler() {
						@Override
						public void dispatchMessage(Message msg) {
							// Unlike SendShenPiActivity, this handler does not call
							// super.dispatchMessage.
							Utils.closeWaitingDialog();
							switch (msg.what) {
								case ConnectionConfig.RETURN_SUCCESS:
									SaveUserWeekPlanResponseEntity response = (SaveUserWeekPlanResponseEntity) msg.obj;
									Toast.makeText(SendWeekPlanActivity.this, "发送周计划成功", Toast.LENGTH_SHORT).show();
									if (isDraft == 1){
										String tid = getIntent().getStringExtra("TID");
										int position = getIntent().getIntExtra("POSITION",0);
									}
									finish();
									break;
								// request failed
								case ConnectionConfig.CONNECT_FAILURE:
								case ConnectionConfig.CONNECT_TIME_OUT:
								case ConnectionConfig.RETURN_FAILURE:
									showErrorDialog(msg.obj.toString());
									break;
							}
						}
					},entity).start();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case CODE_CHAOSONGFANWEI:
				if (resultCode == Activity.RESULT_OK){
					if ("".equals(data.getStringExtra("range"))){
						chaosongren = null;
					}else{
						chaosongren = data.getStringExtra("range");
					}
					// Same label rule as in SendShenPiActivity: more than two comma-separated
					// names collapse to the first two plus a count.
					String str[] = data.getStringExtra("range_name").split("[,]");
					if (str.length <= 2){
						ae_tv_name.setText(data.getStringExtra("range_name"));
					}else if (data.getIntExtra("BUMEN",0) == 2){
						ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "个部门");
					}else {
						ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "位同事");
					}
					rangeID = data.getStringExtra("rangeID");
					Log.i("XXX","抄送人：" + chaosongren);
				}
				break;
			case CODE_XUANZEDIANPINGREN:
				if (resultCode == Activity.RESULT_OK){
					dianpingren = data.getStringExtra("range");
					// The commenter's display name comes from the "rangeName" extra, not from
					// "range".
					tv_dianpingren.setText(data.getStringExtra("rangeName"));
					Log.i("XXX","点评人：" + dianpingren);
				}
				break;
		}

	}
	/**
	 * Saves the current fields as a draft only when all three are non-blank. It sets practise to
	 * 1, uses the user's tId plus "-1" as the range and the user's own employee count as the
	 * commenter. Only a message code of 1 shows a toast; any other code just closes the dialog.
	 */
	public static  void  WeekPlanDraft(){
		 if (!TextUtils.isEmpty(p_jinrizongjie.getText().toString().trim()) &&
		    !TextUtils.isEmpty(p_mingrijihua.getText().toString().trim())  &&
		    !TextUtils.isEmpty(p_xindetihui.getText().toString().trim())) {
			isNull = 1;
			SaveUserWeekPlanRequestEntity requestEntity =new SaveUserWeekPlanRequestEntity();
			requestEntity.setWeekly("本周总结：" + p_jinrizongjie.getText().toString() + "\n本周计划：" + p_mingrijihua.getText().toString() + "\n下周体会：" + p_xindetihui.getText().toString());
			requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			requestEntity.setRangeID(DiningMasterApplication.userInfo.gettId()+"-1");
			requestEntity.setCommentMan(DiningMasterApplication.userInfo.getEmployeeCount());
			requestEntity.setPractise(1);
			new RequestSaveUserWeekPlan(new MyHandler() {
				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					switch (msg.what) {
						case 1:
							SaveUserWeekPlanResponseEntity response = (SaveUserWeekPlanResponseEntity)msg.obj;
							Utils.showToast("保存周计划草稿成功");
							break;
					}
				}
			}, requestEntity).start();
		}else {Utils.showToast("请输入周计划内容"); isNull = 0;
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's ACTION_DOWN is consumed, and returning true keeps the system from
		// finishing the activity itself; all other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isDraft == 1){
				finish();
			}else {
				WorkFragment.DraftType = 3;
				SureSaveCaogaoxiangPopupwindow saveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
				saveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_p_rizhi));
			}
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
