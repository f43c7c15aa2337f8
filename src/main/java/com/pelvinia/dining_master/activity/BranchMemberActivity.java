/*
 * Lists the members of the department passed in as the "department" extra, with a name search, a
 * letter sidebar and a more-options dialog. initData sends a request filtered by the current
 * employeeName, and it runs again on every text change and on Enter. Each response clears and
 * refills the shared mList in place, drops members whose tId is 9, updates the member count, sorts
 * the list and refreshes the adapter that wraps mList. Tapping a member opens AngelInfoActivity
 * with that member's employee count.
 */
package com.pelvinia.dining_master.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.BranchMenberAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComDepartmentVo;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindEmployeeByDepartmentIdRequestEntity;
import com.pelvinia.dining_master.model.FindEmployeeByDepartmentIdResponseEntity;
import com.pelvinia.dining_master.request.RequestFindEmployeeByDepartmentId;
import com.pelvinia.dining_master.view.MyLetterListView;
import com.pelvinia.dining_master.view.dialog.BranchMenberMoreDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BranchMemberActivity extends BaseActivity {
	private EditText etSearch; // 搜索
	private TextView tvBranchMenberCount; // 总人数
	// 自定义的字母索引列表
	private MyLetterListView myLetterListView;
	private ListView lvContent;
	private BranchMenberMoreDialog moreDialog;
	/**
	 * The same list object the adapter was built with; it is cleared and refilled in place, never
	 * replaced.
	 */
	private List<ComEmployeeVo> mList = new ArrayList<ComEmployeeVo>();
	private BranchMenberAdapter mAdapter;
	private ComDepartmentVo department;
	/**
	 * Starts empty, so the first request sends an empty name filter.
	 */
	private String employeeName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_branchmenber);
		department = (ComDepartmentVo) getIntent().getSerializableExtra(
				"department");
		setTitle(department.getDepartmentName(), 0, 0, 2, 0);
		// 获取控件
		findView();
		// 初始化界面
		initData();
		// 设置监听
		setListener();

	}

	private void setListener() {
		// 设置侧边滑动联系人监听
		myLetterListView
				.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// Same first-match scan as in the department list, but here the sort key
						// is the full employee name, so its first character is what gets compared
						// with the touched letter.
						for (int i = 0; i < mList.size(); i++) {
							String firstWord = mList.get(i).getSortLetters()
									.charAt(0)
									+ "";
							if (firstWord.equals(s)) {
								lvContent.setSelection(i);
								break;
							}
						}

					}
				});
		// 为联系人列表设置监听
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getBaseContext(), AngelInfoActivity.class);
				intent.putExtra("EMPLOYEECOUNT", mList.get(position).getEmployeeCount());
				startActivity(intent);
			}
		});
		// 右上角监听
		getRight_iv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMOreDialog();
			}
		});
		// 添加搜索联系人的监听
		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Strips single quotes after trimming, e.g. " O'Neil " becomes "ONeil".
				employeeName = etSearch.getText().toString().trim().replace("'", "");
				// Each keystroke starts a new request; every response clears and refills mList, so
				// the last response to arrive decides what is shown.
				initData();
			}
		});
		// 设置搜索联系人的监听
		etSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// No key action is checked, so both the down and the up event of one Enter press
				// pass here, hiding the keyboard and requesting twice; returning false still lets
				// the EditText handle the key.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {  
                    //隐藏键盘  
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))  
                    .hideSoftInputFromWindow(  
                            getCurrentFocus().getWindowToken(),  
                                       InputMethodManager.HIDE_NOT_ALWAYS);  
                    employeeName = etSearch.getText().toString().trim().replace("'", "");
    				initData();
                }
				return false;
			}
		});

	}

	// 获取页面控件
	private void findView() {
		etSearch = (EditText) findViewById(R.id.edt_search_branchMenber);
		tvBranchMenberCount = (TextView) findViewById(R.id.iv_branchMenber_count);
		lvContent = (ListView) findViewById(R.id.lv_branchMenber);
		myLetterListView = (MyLetterListView) findViewById(R.id.slideBar_branchMenber);
		// The adapter is created here rather than in initData, so findView must run first and the
		// adapter can keep the one shared mList.
		mAdapter = new BranchMenberAdapter(this, mList);
		lvContent.setAdapter(mAdapter);

	}

	// 进行页面列表的初始化
	private void initData() {
		FindEmployeeByDepartmentIdRequestEntity requestEntity = new FindEmployeeByDepartmentIdRequestEntity();
		requestEntity.setDepartmentID(department.gettId()); // 部门ID
		requestEntity.setNextPage("0");
		requestEntity.setPageSize("100000");
		requestEntity.setEmployeeName(employeeName);
		new RequestFindEmployeeByDepartmentId(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:// 处理成功信息
					FindEmployeeByDepartmentIdResponseEntity responseEntity = (FindEmployeeByDepartmentIdResponseEntity) msg.obj;
					List<ComEmployeeVo> templist = responseEntity.getObject(); 
					if(!mList.isEmpty()){
						// Clearing stops results from repeated searches from piling up in the
						// list.
						mList.clear();
					}
					for (int i = 0; i < templist.size(); i++) {
						ComEmployeeVo comVo = templist.get(i);
						// The sort key is the whole name, not a pinyin initial as in
						// BranchActivity.
						comVo.setSortLetters(templist.get(i).getEmployeeName());
						mList.add(comVo);
					}
					// 先移除tId为9的成员，再进行姓名的首字母排序
					loop(mList);
					// The count is taken after removal; for example, if 5 members come back and
					// one has tId 9, it reads "共4位同事".
					tvBranchMenberCount.setText("共"+mList.size()+"位同事");
					// Sorts by ComEmployeeVo's natural ordering, after removal, so sidebar
					// positions match the adapter.
					Collections.sort(mList);
					mAdapter.setData(mList);
					mAdapter.notifyDataSetChanged();

					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				}

				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();

			}

		}, requestEntity).start();
	}

	// 右上角加号的监听dialog
	private void showMOreDialog() {
		// A new dialog is built on each tap and replaces the field, so the listeners below always
		// close the dialog that is showing.
		moreDialog = new BranchMenberMoreDialog(this);
		moreDialog.setDialogTvAdd(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The add option only shows a toast and closes the dialog.
				Utils.showToast("添加更多被点击");
				moreDialog.cancelDialog();
			}
		});
		moreDialog.setDialogTvCancel(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moreDialog.cancelDialog();
			}
		});
		moreDialog.showDialog();

	}

	// 移除tId为9的成员
	public static void loop(List<ComEmployeeVo> list) {
		// The index moves on only when nothing was removed, because remove(i) shifts the next item
		// into slot i. Trace for tIds [9, 9, 3]: at i=0 it removes, giving [9, 3]; at i=0 it
		// removes again, giving [3]; at i=0 it keeps 3; i becomes 1 and the loop ends.
		int i = 0;
		while (i < list.size()) {
			if (list.get(i).gettId() == 9) {
				list.remove(i);
				continue;
			}
			i++;
		}
	}

}
