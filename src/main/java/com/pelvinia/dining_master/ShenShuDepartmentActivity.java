/*
 * Lets the user pick a send range as workmates or as departments, swapping WorkmateFragment and
 * DepartmentFragment in one container. Confirming reads the checked items from the fragment shown,
 * returns them as a suffixed range string plus a comma-joined name list, and saves the bare IDs to
 * SharedPreferences. TYPE picks the title; when it is "2", leaving without confirming returns an
 * empty range. The static WorkmateFragment.list is cleared on create and on each switch back to
 * workmates.
 */
package com.pelvinia.dining_master;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelvinia.dining_master.activity.fragment.DepartmentFragment;
import com.pelvinia.dining_master.activity.fragment.WorkmateFragment;
import com.pelvinia.dining_master.common.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShenShuDepartmentActivity extends BaseActivity implements View.OnClickListener {
	private Button rangeoftransmisson_workmate_btn, rangeoftransmisson_department_btn;
	private LinearLayout rot_fragment_container;
	private FragmentTransaction ft;
	private DepartmentFragment df;
	private WorkmateFragment wf;
	private FragmentManager fm;
	
	/**
	 * Stays "0" when the TYPE extra is absent.
	 */
	private String type ="0";
	/**
	 * Loaded from the saved preference in onCreate; being static, it keeps the last value across
	 * instances.
	 */
	public static String range;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	/**
	 * SharedPreferences file name; the stored key is also "range".
	 */
	private String name="range";

    /**
     * Workmates listed here are skipped when checked items are collected; it starts empty.
     */
    public List<String> exitingComemployee=new ArrayList<String>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_rangeoftransmission);
		sp = getSharedPreferences(name, MODE_PRIVATE);
		editor= sp.edit();
		getExtra();
        initTitle();

		findView();
		init();
		
		// WorkmateFragment.list is static, so it would otherwise still hold items from an earlier
		// visit.
		if(!WorkmateFragment.list.isEmpty()){
			WorkmateFragment.list.clear();
		}
		
		range = sp.getString("range", "");
	}

	

	private void getExtra() {
		if(getIntent().getStringExtra("TYPE")!=null)
		{
			type = getIntent().getStringExtra("TYPE");
		}
	}



	private void initTitle() {
		// "0" and "2" share a title and "1" has its own; any other value leaves the default title.
		if("0".equals(type)||"2".equals(type)){
			setTitle("发送范围",4, 5, 0, 0);
		}else if("1".equals(type)){
			setTitle("选择待办范围",4, 5, 0, 0);
		}
	}
	
	private void findView() {
		rangeoftransmisson_workmate_btn = (Button) findViewById(R.id.rangeoftransmisson_workmate_btn);
		rangeoftransmisson_department_btn = (Button) findViewById(R.id.rangeoftransmisson_department_btn);
		rot_fragment_container = (LinearLayout) findViewById(R.id.rot_fragment_container);
	}

	private void init() {
		
		// The workmate button starts selected to match the fragment added below; onClick uses this
		// flag to choose which list to read.
		rangeoftransmisson_workmate_btn.setSelected(true);
		rangeoftransmisson_workmate_btn.setOnClickListener(this);
		rangeoftransmisson_department_btn.setOnClickListener(this);
		getTv_left().setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		fm = getSupportFragmentManager();
		df = new DepartmentFragment();
		wf = new WorkmateFragment();
		ft = fm.beginTransaction();
		// Only the workmate fragment is added here; the department fragment is attached only by
		// change(2).
		ft.add(R.id.rot_fragment_container, wf);
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rangeoftransmisson_workmate_btn:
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
			// Type "2" returns RESULT_OK with an empty range; other types finish without setting a
			// result.
			if("2".equals(type)){
				setResult(RESULT_OK,new Intent().putExtra("range", ""));
			}
			ShenShuDepartmentActivity.this.finish();
			break;
		case R.id.tv_title_right:
			
			// Workmate mode refuses an empty selection, but department mode confirms even with
			// nothing checked, and then both extras are null.
			if(rangeoftransmisson_workmate_btn.isSelected()){
				if(TextUtils.isEmpty(getRange(1))){
					Utils.showToast("您还没有选择范围");
				}else{
					setResult(RESULT_OK,new Intent().putExtra("range", getRange(1)).putExtra("range_name", getRangeNames(1)));
					// The preference keeps bare IDs without the -1 or -2 suffix, e.g. "12,15".
					editor.putString("range", getRangeID(1));
					editor.commit();
					ShenShuDepartmentActivity.this.finish();
				}
			}else{
				setResult(RESULT_OK,new Intent().putExtra("range", getRange(2)).putExtra("range_name", getRangeNames(2)));
				editor.putString("range", getRangeID(2));
				editor.commit();
				ShenShuDepartmentActivity.this.finish();
			}
			break;
		}
	}
	
	private void change(int i) {
		if (i == 1) {
			ft = fm.beginTransaction();
			ft.replace(R.id.rot_fragment_container, wf);
			if(!WorkmateFragment.list.isEmpty()){
				WorkmateFragment.list.clear();
			}
			ft.commit();
		} else {
			ft = fm.beginTransaction();
			ft.replace(R.id.rot_fragment_container, df);
			ft.commit();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the left title button, including the empty range for type "2"; returning
		// true stops the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if("2".equals(type)){
				setResult(RESULT_OK,new Intent().putExtra("range", ""));
			}
			ShenShuDepartmentActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 获取范围
	 * @param type 1 ：人   2：部门
	 */
	private String getRange(int type){
		// Joins the selected IDs with a suffix, -1 for people and -2 for departments, e.g. people
		// 12 and 15 give "12-1,15-1". The trailing comma is cut off; with nothing selected or an
		// unknown type the result is null.
		StringBuffer temprange = new StringBuffer();
		String range = null;
		switch(type){
			case 1:
				for(int i = 0;i < getToBeAddMembers().size();i ++){
					temprange.append(getToBeAddMembers().get(i) + "-1" + ",");
				}
				if(temprange.toString().length() > 0){
					range = temprange.substring(0,temprange.toString().length()-1).toString();
				}
				break;
			case 2:
				for(int i = 0;i < df.getmAdapter().getData().size();i ++){
					if(df.getmAdapter().getData().get(i).isCheck()){
						temprange.append(df.getmAdapter().getData().get(i).gettId() + "-2" + ",");
					}
				}
				if(temprange.toString().length() > 0){
					range = temprange.substring(0,temprange.toString().length()-1).toString();
				}
				break;
		}
		return range;
	}
	/**
	 * 获取范围ID
	 * @param type 1 ：人   2：部门
	 */
	private String getRangeID(int type){
		StringBuffer temprange = new StringBuffer();
		String range = null;
		switch(type){
			case 1:
				for(int i = 0;i < getToBeAddMembers().size();i ++){
					temprange.append(getToBeAddMembers().get(i) + ",");
				}
				if(temprange.toString().length() > 0){
					range = temprange.substring(0,temprange.toString().length()-1).toString();
				}
				break;
			case 2:
				for(int i = 0;i < df.getmAdapter().getData().size();i ++){
					if(df.getmAdapter().getData().get(i).isCheck()){
						temprange.append(df.getmAdapter().getData().get(i).gettId() + ",");
					}
				}
				if(temprange.toString().length() > 0){
					range = temprange.substring(0,temprange.toString().length()-1).toString();
				}
				break;
		}
		return range;
	}
	/**
	 * 获取当前选中要添加的用户ID集合
	 */
	private List<String> getToBeAddMembers() {
		List<String> members = new ArrayList<>();
		// Reads only indexes present in both the checked array and the list, e.g. five flags and
		// three list entries give indexes 0 to 2. A null adapter gives an empty list.
		int length = wf.collegeListAdapter == null ? 0 : Math.min(
				wf.collegeListAdapter.isCheckedArray.length, wf.list.size());
		for (int i = 0; i < length; i++) {
			String username = "" + wf.list.get(i).gettId();
			// Checked members already in exitingComemployee are left out.
			if (wf.collegeListAdapter.isCheckedArray[i] && !exitingComemployee.contains(username)) {
				members.add(username);
			}
		}

		return members;
	}
	/**
	 * 获取范围名称
	 * @param type 1 ：人   2：部门
	 */
	private String getRangeNames(int type){
		// Builds the same comma-joined shape as getRange from employee or department names, and
		// gives null when nothing is chosen.
		StringBuffer temprange = new StringBuffer();
		String range = null;
		switch(type){
			case 1:
				for(int i = 0;i < getToBeAddMembersName().size();i ++){
					temprange.append(getToBeAddMembersName().get(i)+",");
				}
				if(temprange.toString().length() > 0){
					range = temprange.substring(0,temprange.toString().length()-1).toString();
				}
				break;
			case 2:
				for(int i = 0;i < df.getmAdapter().getData().size();i ++){
					if(df.getmAdapter().getData().get(i).isCheck()){
						temprange.append(df.getmAdapter().getData().get(i).getDepartmentName() + ",");
					}
				}
				if(temprange.toString().length() > 0){
					range = temprange.substring(0,temprange.toString().length()-1).toString();
				}
				break;
		}
		return range;
	}
	/**
	 * 获取当前选中要添加的用户名字集合
	 */
	private List<String> getToBeAddMembersName() {
		List<String> members = new ArrayList<>();
		int length = wf.collegeListAdapter == null ? 0 : Math.min(
				wf.collegeListAdapter.isCheckedArray.length, wf.list.size());
		for (int i = 0; i < length; i++) {
			String username = wf.list.get(i).getEmployeeName();
			// The exclusion check here compares the employee name with the entries of
			// exitingComemployee.
			if (wf.collegeListAdapter.isCheckedArray[i] && !exitingComemployee.contains(username)) {
				members.add(username);
			}
		}

		return members;
	}
}
