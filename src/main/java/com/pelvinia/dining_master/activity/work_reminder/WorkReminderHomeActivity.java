/*
 * Home screen for work reminders, with four rows that each open their own reminder screen and an
 * approval badge. Every time the screen starts, the read counts are fetched for the current
 * employee. Each returned item is then passed to setView, which shows or hides the badge.
 */
package com.pelvinia.dining_master.activity.work_reminder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.DaichuliActivity;
import com.pelvinia.dining_master.activity.work_reminder.huifu.MyReplyActivity;
import com.pelvinia.dining_master.activity.work_reminder.my_focus_work.MyFocusWorkActivity;
import com.pelvinia.dining_master.activity.work_reminder.my_send_work.MySendWorkActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.model.ReadOrNotVo;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-工作提醒
 * 
 */
public class WorkReminderHomeActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_num1 = null;
	private TextView tv_num2 = null;
	private TextView tv_num3 = null;
	private TextView tv_num4 = null;
	private RelativeLayout rl_to1 = null;
	private RelativeLayout rl_to2 = null;
	private RelativeLayout rl_to3 = null;
	private RelativeLayout rl_to4 = null;
	private TextView tv_shenpi_c;
	/**
	 * Holds the item that setView is applying at the moment; getList sets it one item at a time.
	 */
	private ReadOrNotVo mReadOrNotVo;
	private List<ReadOrNotVo> ReadOrList = new ArrayList<ReadOrNotVo>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_work_reminder_home);
		initTitle();
		findView();
		getList();
		initListener();
	}
	
	@Override
	protected void onStart() {
		// onStart also runs right after onCreate, so the first launch sends two requests. Coming
		// back to this screen re-fetches the counts.
		getList();
		super.onStart();
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		setTitle("工作提醒", 0, 0, 2, 0);
	}

	private void findView() {
		tv_num1 = (TextView)findViewById(R.id.tv_awrh_num1);
		tv_num2 = (TextView)findViewById(R.id.tv_awrh_num2);
		tv_num3 = (TextView)findViewById(R.id.tv_awrh_num3);
		tv_num4 = (TextView)findViewById(R.id.tv_awrh_num4);
		rl_to1 = (RelativeLayout)findViewById(R.id.rl_awrh_to1);
		rl_to2 = (RelativeLayout)findViewById(R.id.rl_awrh_to2);
		rl_to3 = (RelativeLayout)findViewById(R.id.rl_awrh_to3);
		rl_to4 = (RelativeLayout)findViewById(R.id.rl_awrh_to4);
		tv_shenpi_c = (TextView)findViewById(R.id.tv_shenpi_c);
		
	}

	private void initListener() {
		rl_to1.setOnClickListener(this);
		rl_to2.setOnClickListener(this);
		rl_to3.setOnClickListener(this);
		rl_to4.setOnClickListener(this);
	}
	
	private void getList(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
		// Posts only the employee count taken from the stored user info.
		EasyHttp.doPost(ConnectionType.QIXIN_MIN, map, 
				null, ReadOrNotVo.class, true, new EasyHttp.OnEasyHttpDoneListener() {
			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				// On success the whole list is replaced with the response object.
				ReadOrList = (List<ReadOrNotVo>) resultBean.getObject();	
				// setView runs once per item, and each call can overwrite the badge. The last item
				// that changes it decides what the user sees.
				for(int i = 0; i < ReadOrList.size(); i++){
					mReadOrNotVo = ReadOrList.get(i);
					setView();
				}
			}
			@Override
			public void onEasyHttpFailure(int errorCode, String message) {
				
			}
		});
	}
	
	private void setView(){
		if(mReadOrNotVo != null){
			// Any item with a non-null type hides the badge.
			if(mReadOrNotVo.getType() != null){
				tv_shenpi_c.setVisibility(View.GONE);
			}else{
				// With a null type, a non-empty number is shown, for example "3" makes the badge
				// visible with the text "3". An empty number leaves the visibility as it was.
				if(!TextUtils.isEmpty(mReadOrNotVo.getNumber())){
					tv_shenpi_c.setVisibility(View.VISIBLE);
					tv_shenpi_c.setText(mReadOrNotVo.getNumber());
				}
				// A number of "0" is first written to the badge and then hidden right away, so a
				// zero count is never shown.
				if("0".equals(mReadOrNotVo.getNumber())){
					tv_shenpi_c.setVisibility(View.GONE);
				}
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		// Each of the four rows goes to its own screen by view id. Any other id is ignored.
		switch (v.getId()) {
		case R.id.rl_awrh_to1:
			toDaichuli();
			break;
		case R.id.rl_awrh_to2:
			toMyreply();
			break;
		case R.id.rl_awrh_to3:
			toMySendWork();
			break;
		case R.id.rl_awrh_to4:
			toMyFocusWork();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 待处理
	 */
	private void toDaichuli(){
		Intent intent = new Intent();
		intent.setClass(this, DaichuliActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 我的回复
	 */
	private void toMyreply(){
		Intent intent = new Intent();
		intent.setClass(this, MyReplyActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 我的发送
	 */
	private void toMySendWork(){
		// This row and the next one open their screens through the inherited openActivity helper,
		// while the first two rows build an Intent directly.
		openActivity(MySendWorkActivity.class);
	}
	
	/**
	 * 我关注的工作
	 */
	private void toMyFocusWork(){
		openActivity(MyFocusWorkActivity.class);
	}

}
