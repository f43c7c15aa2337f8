/*
 * Lets the user pick colleagues from the company's employee list, either to start a chat or to add
 * members to an existing group. initData fetches all employees of the user's company, filtered by
 * employeeName. It removes the current user, sorts the rest and rebinds the list, and it also
 * reads a groupId extra that decides the mode. The letter bar and the search box act on the same
 * list field, and the adapter's isCheckedArray records which rows are ticked. The title's right
 * button either starts a chat through createNewGroup or returns the selected accounts as a result;
 * both use getToBeAddMembers.
 */
package com.pelvinia.dining_master.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.AllCollegeListAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindComemployeeListRequestEntity;
import com.pelvinia.dining_master.model.FindComemployeeListResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComemployeeList;
import com.pelvinia.dining_master.utils.UserUtils;
import com.pelvinia.dining_master.view.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooesCollegeActivity extends BaseActivity implements
		View.OnClickListener {

	private AllCollegeListAdapter collegeListAdapter;
	private EditText query;
	private TextView chooes_qun_duihua;
	private TextView chooes_an_bumen;
	private ListView listview;
	private MyLetterListView myLetterListView;

	private List<ComEmployeeVo> list = new ArrayList<ComEmployeeVo>();

	private FindComemployeeListRequestEntity requestEntity;
	private ProgressDialog progressDialog;
	/**
	 * Accounts already in the group being edited; getToBeAddMembers skips them. It stays empty
	 * when a new group is being created.
	 */
	public List<String> exitingMembers = new ArrayList<String>();
	private String groupId;
	/**
	 * True when no groupId extra was passed, meaning the right title button starts a chat instead
	 * of returning members.
	 */
	protected boolean isCreatingNewGroup;
	private String userId;
	/**
	 * Name filter sent with each request. It is empty at first, then set from the search box with
	 * surrounding spaces and apostrophes removed.
	 */
	private String employeeName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_chooes_college);
		setTitle("选择同事", 4, 11, 0, 0);
		findView();
		initData();
		setListener();
	}

	private void findView() {
		query = (EditText) findViewById(R.id.query);
		chooes_qun_duihua = (TextView) findViewById(R.id.chooes_qun_duihua);
		chooes_an_bumen = (TextView) findViewById(R.id.chooes_an_bumen);
		listview = (ListView) findViewById(R.id.list);
		myLetterListView = (MyLetterListView) findViewById(R.id.slideBar_branchMenber);
		// A type extra of 1 hides the ll_2 block; any other value, including the default 0 when
		// the extra is absent, shows it.
		if (getIntent().getIntExtra("type", 0) == 1) {
			((LinearLayout) findViewById(R.id.ll_2)).setVisibility(View.GONE);
		} else {
			((LinearLayout) findViewById(R.id.ll_2))
					.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {
		requestEntity = new FindComemployeeListRequestEntity();
		requestEntity.setNextPage("0");
		// Page 0 with a very large page size asks for the whole list in one response, so this
		// screen does no paging.
		requestEntity.setPageSize("100000");
		requestEntity.setEmployeeName(employeeName);
		requestEntity.setCompanyCount(DiningMasterApplication.userInfo
				.getQyZhanghao());
		new RequestFindComemployeeList(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					FindComemployeeListResponseEntity responseEntity = (FindComemployeeListResponseEntity) msg.obj;
					List<ComEmployeeVo> templist = responseEntity.getObject();
					// Every successful response replaces the list, since each call is a fresh
					// search rather than a next page.
					if (!list.isEmpty()) {
						list.clear();
					}
					if (templist != null && !templist.isEmpty()) {
						for (int i = 0; i < templist.size(); i++) {
							ComEmployeeVo coEmployeeVo = templist.get(i);
							// The employee name is stored as the sort key; the letter bar later
							// matches on its first character.
							coEmployeeVo.setSortLetters(templist.get(i)
									.getEmployeeName());
							list.add(coEmployeeVo);
						}
						// The signed-in user is removed before sorting so they cannot pick
						// themselves.
						loop(list);
						Collections.sort(list);
						// A new adapter is built for each non-empty result and set on the list
						// view.
						collegeListAdapter = new AllCollegeListAdapter(
								ChooesCollegeActivity.this, list);
						listview.setAdapter(collegeListAdapter);
						collegeListAdapter.setData(list);
						collegeListAdapter.notifyDataSetChanged();
						listview.invalidateViews();
					}
					// When the search returns nothing, list has already been cleared, so
					// refreshing the existing adapter empties the rows on screen.
					if (collegeListAdapter != null) {
						collegeListAdapter.setData(list);
						collegeListAdapter.notifyDataSetChanged();
						listview.invalidateViews();
					}
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());

					break;

				default:
					break;
				}
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			}

		}, requestEntity).start();
		// The group mode is read after the request has started. This also runs on every search, so
		// exitingMembers is fetched again each time for an existing group.
		groupId = getIntent().getStringExtra("groupId");
		if (groupId == null) {
			isCreatingNewGroup = true;
		} else {
			// 获取已在群中的成员
			EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
			exitingMembers = group.getMembers();
		}
	}

	private void setListener() {
		chooes_an_bumen.setOnClickListener(this);
		chooes_qun_duihua.setOnClickListener(this);
		getTv_left().setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		myLetterListView
				.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// Scrolls to the first row whose key starts with the touched letter; if no
						// row does, the position is left unchanged.
						for (int i = 0; i < list.size(); i++) {
							String firstWord = list.get(i).getSortLetters()
									.charAt(0) + "";
							if (firstWord.equals(s)) {
								listview.setSelection(i);
								break;
							}
						}
					}
				});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ticking is done on the row's checkbox view; getToBeAddMembers later reads the
				// chosen set from the adapter.
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.item_workmate_childview_im_select);
				checkBox.toggle();
			}
		});
		query.addTextChangedListener(new TextWatcher() {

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
				// Each edit of the search box starts a new request, so typing a word fires one
				// request per character.
				employeeName = query.getText().toString().trim()
						.replace("'", "");
				initData();
			}

		});
		query.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter hides the keyboard and re-runs the search with the current text; returning
				// false lets the key event carry on as normal.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					employeeName = query.getText().toString().trim()
							.replace("'", "");
					initData();
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chooes_qun_duihua:
			toGroupList();
			break;
		case R.id.chooes_an_bumen:
			Intent intent = new Intent();
			intent.setClass(this, ChooesByDepartmentActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_title_left:
			// Back button: toggles the soft keyboard before finishing the screen.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;
		case R.id.tv_title_right:
			// In add-member mode the chosen accounts go back to the caller as a string array under
			// newmembers.
			if (isCreatingNewGroup) {
				createNewGroup();

			} else {
				// 正在添加群成员
				setResult(RESULT_OK, new Intent().putExtra("newmembers",
						getToBeAddMembers().toArray(new String[0])));
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 去群组列表
	 */
	private void toGroupList() {
		Intent intent = new Intent();
		intent.setClass(this, GroupsActivity.class);
		startActivity(intent);
	}

	private int chatType;

	private void createNewGroup() {
		userId = "";
		// No selection shows a toast. One selection opens a one-to-one chat (chatType 1) with that
		// account, and two or more create a group chat (chatType 2).
		if (getToBeAddMembers().size() < 1) {
			Utils.showToast("请选择同事");
			return;
		} else if (getToBeAddMembers().size() == 1) {
			chatType = 1;
			userId = getToBeAddMembers().get(0);
			Intent intent = new Intent();
			intent.setClass(this, ChatActivity.class);
			intent.putExtra("chatType", chatType);
			intent.putExtra("userId", userId);
			startActivity(intent);
		} else {
			chatType = 2;
			String st1 = getResources().getString(
					R.string.Is_to_create_a_group_chat);
			getResources().getString(
					R.string.Failed_to_create_groups);
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(st1);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			// Group creation runs on a separate thread. Results come back through runOnUiThread,
			// which dismisses the dialog and then either opens the new group's chat or shows the
			// error text.
			new Thread(new Runnable() {
				public void run() {
					StringBuffer groupName = new StringBuffer();
					for (int i = 0; i < getToBeAddMembers().size(); i++) {
						ComEmployeeVo user = UserUtils
								.getUserInfo(getToBeAddMembers().get(i));
						groupName
								.append(user.getEmployeeName()
										+ ",")
								.append(DiningMasterApplication.userInfo
										.getEmployeeName() + ",");
					}
					String gName = "未命名";
					String desc = "";

					getIntent().getStringArrayExtra("newmembers");
					try {
						// Creates a public group named 未命名 with an empty description and the
						// selected accounts as its initial members.
						EMGroup emGroup = EMGroupManager.getInstance()
								.createPublicGroup(
										gName,
										desc,
										getToBeAddMembers().toArray(
												new String[getToBeAddMembers()
														.size()]), true);
						groupId = emGroup.getGroupId();
						System.out.println("群ID:" + groupId);
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(ChooesCollegeActivity.this,
										ChatActivity.class);
								intent.putExtra("chatType", chatType);
								intent.putExtra("groupId", groupId);
								startActivity(intent);
							}
						});
					} catch (final EaseMobException e) {
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								Utils.showToast(e.getLocalizedMessage());
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * 获取要添加的群成员
	 */
	private List<String> getToBeAddMembers() {
		List<String> members = new ArrayList<String>();
		// Only indices present in both the checked array and list are read. For example, with 5
		// rows and a 3-slot array, only the first 3 rows count. With no adapter yet, the result is
		// empty.
		int length = collegeListAdapter == null ? 0 : Math.min(
				collegeListAdapter.isCheckedArray.length, list.size());

		for (int i = 0; i < length; i++) {
			// Members are identified by employeeCount; ticked rows whose account is already in
			// exitingMembers are skipped.
			String username = list.get(i).getEmployeeCount();
			if (collegeListAdapter.isCheckedArray[i]
					&& !exitingMembers.contains(username)) {
				members.add(username);
			}
		}
		return members;
	}

	/**
	 * Removes in place every entry whose tId equals the current user's, compared with ==. The
	 * index only advances when nothing is removed, so two matches in a row are both caught.
	 */
	public static void loop(List<ComEmployeeVo> list) {
		for (int i = 0; i < list.size();) {
			if (list.get(i).gettId()==DiningMasterApplication.userInfo
					.gettId()) {
				list.remove(i);
			} else {
				i++;
			}
		}
	}
}
