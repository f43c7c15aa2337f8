/*
 * Lets the user pick a send range either as individual coworkers (WorkmateFragment) or as
 * departments (DepartmentFragment). The two toggle buttons swap those fragments in
 * rot_fragment_container. Selection state lives in the fragments: coworkers in the static
 * WorkmateFragment.list plus its adapter's isCheckedArray, departments in DepartmentFragment's
 * adapter data and their isCheck. On confirm, the selected toggle decides which source is read
 * into comma-joined range, name and ID strings. These go into the result intent, and the IDs are
 * also stored in the "range" SharedPreferences. The TYPE extra picks the title and decides whether
 * cancelling returns an empty range.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.DepartmentFragment;
import com.pelvinia.dining_master.activity.fragment.WorkmateFragment;
import com.pelvinia.dining_master.common.Utils;

import java.util.ArrayList;
import java.util.List;

public class RangeOfTransmissionActivity extends BaseActivity implements OnClickListener {
	private Button rangeoftransmisson_workmate_btn;//这里的员工按钮
	private Button rangeoftransmisson_department_btn;//这里是部门按钮
	private LinearLayout rot_fragment_container;
	
	/**
	 * From the SHENSHUBUMEN extra; 1 opens on departments and leaves the coworker button without a
	 * listener.
	 */
	private int shenshubumen;
	private FragmentManager fm;
	private FragmentTransaction ft;
	/**
	 * Static so getAllRange can reach the department adapter; each onCreate replaces it.
	 */
	public static DepartmentFragment df;
	private WorkmateFragment wf;
	/**
	 * Entries here are excluded from the results; getToBeAddMembers compares IDs and
	 * getToBeAddMembersName compares names against it.
	 */
	public List<String> exitingComemployee=new ArrayList<String>();
	
	/**
	 * Static copy of the caller's "rangeID" extra, set at the end of onCreate.
	 */
	public static String range;
	
	/**
	 * "0" unless TYPE is given; "2" makes cancel and back return an empty range.
	 */
	private String type="0";

	private SharedPreferences sp;
	/**
	 * Name of the preferences file that receives the last confirmed "rangeID".
	 */
	private String name="range";
	private Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_rangeoftransmission);
		sp=this.getSharedPreferences(name, MODE_PRIVATE);
		editor=sp.edit();
		getExtra();
		initTitle();
		findView();
		init();
		// 清空上次保存的数据
		if(!WorkmateFragment.list.isEmpty()){
			WorkmateFragment.list.clear();
		}
		range=getIntent().getStringExtra("rangeID");
	}

	private void getExtra() {
		if(getIntent().getStringExtra("TYPE")!=null){
			type=getIntent().getStringExtra("TYPE");
		}
		shenshubumen=getIntent().getIntExtra("SHENSHUBUMEN", 0);
	}

	private void initTitle() {
		// A TYPE other than "0", "1" or "2" leaves the title unset.
		if("0".equals(type)||"2".equals(type)){
			setTitle("发送范围", 4, 5, 0, 0);
		}else if("1".equals(type)){
			setTitle("选择待办范围", 4, 5, 0, 0);
		}
	}

	private void findView() {
		rangeoftransmisson_workmate_btn=(Button)findViewById(R.id.rangeoftransmisson_workmate_btn);
		rangeoftransmisson_department_btn=(Button)findViewById(R.id.rangeoftransmisson_department_btn);
		
		rot_fragment_container=(LinearLayout) findViewById(R.id.rot_fragment_container);
	}

	private void init() {
		if(shenshubumen==1){
			rangeoftransmisson_department_btn.setSelected(true);
			rangeoftransmisson_workmate_btn.setOnClickListener(null);
			rangeoftransmisson_department_btn.setOnClickListener(this);
			getTv_left().setOnClickListener(this);
			getTv_right().setOnClickListener(this);
			fm=getSupportFragmentManager();
			df=new DepartmentFragment();
			wf=new WorkmateFragment();
			// Both fragments are created up front, but only one is added; change() swaps between
			// them.
			ft=fm.beginTransaction();
			ft.add(R.id.rot_fragment_container, df);
			ft.commit();
		}else{
			rangeoftransmisson_workmate_btn.setSelected(true);
			rangeoftransmisson_workmate_btn.setOnClickListener(this);
			rangeoftransmisson_department_btn.setOnClickListener(this);
			getTv_left().setOnClickListener(this);
			getTv_right().setOnClickListener(this);
			fm=getSupportFragmentManager();
			df=new DepartmentFragment();
			wf=new WorkmateFragment();
			ft=fm.beginTransaction();
			ft.add(R.id.rot_fragment_container, wf);
			ft.commit();
		}
	}

	/**
	 * 1 shows coworkers, any other value shows departments. The matching static list is emptied
	 * before the commit, so the incoming fragment starts without earlier data.
	 */
	private void change(int i) {
		if(i==1){
			ft=fm.beginTransaction();
			ft.replace(R.id.rot_fragment_container, wf);
			// 清空上次保存的数据
			if(!WorkmateFragment.list.isEmpty()){
				WorkmateFragment.list.clear();
			}
			ft.commit();
		}else {
			ft=fm.beginTransaction();
			ft.replace(R.id.rot_fragment_container, df);
			// 清空上次保存的数据
			if(!DepartmentFragment.list.isEmpty()){
				DepartmentFragment.list.clear();
			}
			ft.commit();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rangeoftransmisson_workmate_btn:
			// Unchecks the department fragment's bigcb when switching to coworkers; it is null
			// while that fragment has no view.
			if (DepartmentFragment.bigcb != null) {
				DepartmentFragment.bigcb.setChecked(false);
			}
			change(1);
			rangeoftransmisson_workmate_btn.setSelected(true);
			rangeoftransmisson_department_btn.setSelected(false);
			break;
		case R.id.rangeoftransmisson_department_btn:
			change(2);
			rangeoftransmisson_workmate_btn.setSelected(false);
			rangeoftransmisson_department_btn.setSelected(true);
			break;
		case R.id.tv_title_left:
			// For any other type nothing is set before finish, so the caller gets the default
			// cancelled result.
			if("2".equals(type)){
				setResult(RESULT_OK,new Intent().putExtra("range", ""));
			}
			finish();
			break;
		case R.id.tv_title_right:
			// The selected toggle, not the visible fragment's contents, decides which source is
			// read.
			if(rangeoftransmisson_workmate_btn.isSelected()){
				if(TextUtils.isEmpty(getRange(1))){
					Utils.showToast("您还没有选择范围");
					break;
				}
				setResult(RESULT_OK,new Intent().putExtra("range", getRange(1)).putExtra("range_name", getRangeNames(1)).putExtra("BUMEN", 1).putExtra("rangeID", getRangeID(1)));
				// commit() writes the IDs synchronously before the activity finishes.
				editor.putString("rangeID", getRangeID(1));
				editor.commit();
				finish();
			}else {
				if(TextUtils.isEmpty(getRange(2))){
					Utils.showToast("您还没有选择范围");
					break;
				}
				setResult(RESULT_OK,new Intent().putExtra("range", getRange(2)).putExtra("range_name", getRangeNames(2)).putExtra("BUMEN", 2).putExtra("rangeID", getRangeID(2)));
				editor.putString("rangeID", getRangeID(2));
				editor.commit();
				finish();
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 返回全部部门ID，以逗号分隔
	 */
	public static String getAllRange() {
		StringBuffer temprange=new StringBuffer();
		String range=null;
		for(int i=0;i<df.getmAdapter().getData().size();i++){
			temprange.append(df.getmAdapter().getData().get(i).gettId()).append(",");			
		}
		if(temprange.toString().length()>0){
			range=temprange.substring(0, temprange.toString().length()-1).toString();
		}
		return range;
	}
	
	/**
	 * 返回空范围
	 */
	public static String removeAllRange() {
		return "";
	}

	/**
	 * Coworker IDs get "-1" and department IDs "-2". For example, coworkers 12 and 15 give
	 * "12-1,15-1", and a checked department 3 gives "3-2". The last comma is cut off, and null
	 * means nothing was selected.
	 */
	private String getRange(int type) {
		StringBuffer temprange=new StringBuffer();
		String range=null;
		switch (type) {
		case 1:
			for(int i=0;i<getToBeAddMembers().size();i++){
				temprange.append(getToBeAddMembers().get(i)).append("-1,");
			}
			if(temprange.toString().length()>0){
				range=temprange.substring(0, temprange.toString().length()-1).toString();
			}
			break;
		case 2:
			for(int i=0;i<df.getmAdapter().getData().size();i++){
				if(df.getmAdapter().getData().get(i).isCheck()){					
					temprange.append(df.getmAdapter().getData().get(i).gettId()).append("-2,");
				}				
			}
			if(temprange.toString().length()>0){
				range=temprange.substring(0, temprange.toString().length()-1).toString();
			}
			break;
		default:
			break;
		}
		return range;
	}
	
	/**
	 * Same selection as getRange without suffixes: coworkers 12 and 15 give "12,15".
	 */
	private String getRangeID(int type) {
		StringBuffer temprange=new StringBuffer();
		String range=null;
		switch (type) {
		case 1:
			for(int i=0;i<getToBeAddMembers().size();i++){
				temprange.append(getToBeAddMembers().get(i)).append(",");
			}
			if(temprange.toString().length()>0){
				range=temprange.substring(0, temprange.toString().length()-1).toString();
			}
			break;
		case 2:
			for(int i=0;i<df.getmAdapter().getData().size();i++){
				if(df.getmAdapter().getData().get(i).isCheck()){					
					temprange.append(df.getmAdapter().getData().get(i).gettId()).append(",");
				}				
			}
			if(temprange.toString().length()>0){
				range=temprange.substring(0, temprange.toString().length()-1).toString();
			}
			break;
		default:
			break;
		}
		return range;
	}

	public List<String> getToBeAddMembers() {// 选中的同事ID
		List<String> toBeAddCompanys = new ArrayList<String>();
		// Walks only the shorter of the check array and the static list, so differing lengths
		// cannot index past either. A null adapter yields an empty list.
		int len = wf.collegeListAdapter == null ? 0 : Math.min(
				wf.collegeListAdapter.isCheckedArray.length, WorkmateFragment.list.size());
		for (int i = 0; i < len; i++) {
			String username = WorkmateFragment.list.get(i).gettId()+"";
			if (wf.collegeListAdapter.isCheckedArray[i] && !exitingComemployee.contains(username)) {
				toBeAddCompanys.add(username);
			}
		}
		return toBeAddCompanys;
	}
	
	/**
	 * Coworkers contribute employee names and departments their department names, comma-joined;
	 * null when nothing is selected.
	 */
	private String getRangeNames(int type) {
		StringBuffer temprange=new StringBuffer();
		String range=null;
		switch (type) {
		case 1:
			for(int i=0;i<getToBeAddMembersName().size();i++){
				temprange.append(getToBeAddMembersName().get(i)).append(",");				
			}
			if(temprange.toString().length()>0){
				range=temprange.substring(0, temprange.toString().length()-1).toString();
			}
			break;
		case 2:
			for(int i=0;i<df.getmAdapter().getData().size();i++){
				if(df.getmAdapter().getData().get(i).isCheck()){					
					temprange.append(df.getmAdapter().getData().get(i).getDepartmentName()).append(",");
				}				
			}
			if(temprange.toString().length()>0){
				range=temprange.substring(0, temprange.toString().length()-1).toString();
			}
			break;
		default:
			break;
		}
		return range;
	}

	/**
	 * Same walk as getToBeAddMembers, but it collects names and checks exclusions by name.
	 */
	private List<String> getToBeAddMembersName() {// 选中的同事姓名
		List<String> toBeAddCompanys = new ArrayList<String>();
		int len = wf.collegeListAdapter == null ? 0 : Math.min(
				wf.collegeListAdapter.isCheckedArray.length, WorkmateFragment.list.size());
		for (int i = 0; i < len; i++) {
			String username = WorkmateFragment.list.get(i).getEmployeeName();
			if (wf.collegeListAdapter.isCheckedArray[i] && !exitingComemployee.contains(username)) {
				toBeAddCompanys.add(username);
			}
		}
		return toBeAddCompanys;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the left title button, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if("2".equals(type)){
				setResult(RESULT_OK,new Intent().putExtra("range", ""));
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
