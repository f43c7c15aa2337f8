/*
 * Loads every employee of the department named by the "departmentId" extra in one request, shows
 * them as a checkable list, and acts on the selection when the right title button is tapped. With
 * no "groupId" extra it starts a chat: one selected colleague opens a one-to-one ChatActivity, and
 * two or more create a public EaseMob group on a worker thread and then open its group chat. With
 * a "groupId", members already in that group are filtered out, and the rest are broadcast under
 * the ADD_MEMBER action before the screen closes. The check state lives in the adapter's
 * isCheckedArray, read by position against list, and a REFRESH_DATA broadcast closes this screen.
 */
package com.pelvinia.dining_master.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.DepartmentCollegeAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindEmployeeByDepartmentIdRequestEntity;
import com.pelvinia.dining_master.model.FindEmployeeByDepartmentIdResponseEntity;
import com.pelvinia.dining_master.receiver.AddMemberReceiver;
import com.pelvinia.dining_master.request.RequestFindEmployeeByDepartmentId;
import com.pelvinia.dining_master.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CollegeByDepartmentActivity extends BaseActivity implements
		View.OnClickListener {

    private ListView department_college_list;
    private DepartmentCollegeAdapter departmentCollegeAdapter;
    private int nextPage;
    /**
     * Shared by reference with the adapter; getToBeAddMembers reads it by the same index as the
     * adapter's isCheckedArray, so both must keep the same order and length.
     */
    private List<ComEmployeeVo> list = new ArrayList<>();
    private String pageSize = "10";
    private String departmentID;
    private boolean isLoad;
    private int ID_COLUMN_INDEX;
    public CheckBox all_select;
    //create new group
    private ProgressDialog progressDialog;
    private String userId;
    private String groupId;
    private int chatType;
    protected boolean isCreatingNewGroup;
    /**
     * Stays empty when a new group is being created, so no one is filtered out; initData fills it
     * from the existing group's member list.
     */
    public List<String> exitingMembers = new ArrayList<>();
    private HashSet<String> itemSelected = new HashSet();
    private AddMemberReceiver upr;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewWithDefaultTitle(R.layout.activity_college_list);
		setTitle("按部门选择", 4, 11, 0, 0);

		// findView must run first: it reads departmentID and builds the adapter, which initData
		// and setListener both use.
		findView();
		initData();
		setListener();
        initRecevier();

	}

    private void initRecevier() {
        // Any broadcast matching the filter below finishes this activity, with a toast first.
        upr = new AddMemberReceiver(new AddMemberReceiver.OnActivityFinishedListener() {
            @Override
            public void onFinished() {
                Utils.showToast("关闭");
                finish();
            }
        });
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.pelvinia.wandao.service.REFRESH_DATA");
        registerReceiver(upr,filter);
    }

    /**
	 * 设置监听
	 */
	private void setListener() {
		getTv_right().setOnClickListener(this);
		getTv_left().setOnClickListener(this);
        all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking passes 1 to the adapter to mark every row and records it in
                // isSelectAll1.
                if (isChecked){
                    isSelectAll1=true;
                    departmentCollegeAdapter.isSelectAll(1);
                }else {
                    // isSelectAll is only ever set to true in this class, so unchecking always
                    // clears the adapter's selection; the second branch may clear it again. Both
                    // flags are then reset.
                    if(isSelectAll){
                        departmentCollegeAdapter.isSelectAll(0);
                    }
                    if (isSelectAll1){
                        departmentCollegeAdapter.isSelectAll(0);
                    }
                    isSelectAll = true;
                    isSelectAll1 = false;
                }
            }
        });
        department_college_list.setAdapter(departmentCollegeAdapter);
        department_college_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap anywhere on the row toggles that row's checkbox, and the adapter is told
                // with -1 rather than the 1 or 0 the select-all box uses.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_workmate_childview_im_select);
                checkBox.toggle();
                departmentCollegeAdapter.isSelectAll(-1);
            }
        });
	}

	/**
	 * 初始化视图
	 */
	private void findView() {
		department_college_list = (ListView) findViewById(R.id.department_college_list);
        departmentCollegeAdapter = new DepartmentCollegeAdapter(this, list);
        all_select = (CheckBox) findViewById(R.id.all_select);
        departmentID = getIntent().getStringExtra("departmentId");
	}

	/**
	 * 请求网络，初始化数据
	 */
    private void initData() {
        FindEmployeeByDepartmentIdRequestEntity requestEntity = new FindEmployeeByDepartmentIdRequestEntity();
        requestEntity.setNextPage("0");
        // One page of size 100000 is requested, so all employees arrive in a single response and
        // no paging is done.
        requestEntity.setPageSize("100000");
        requestEntity.setDepartmentID(departmentID);
        new RequestFindEmployeeByDepartmentId(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindEmployeeByDepartmentIdResponseEntity responseEntity = (FindEmployeeByDepartmentIdResponseEntity) msg.obj;
                        List<ComEmployeeVo> templist = responseEntity.getObject();
                        // An empty result returns early, which skips super.dispatchMessage and
                        // leaves the list empty.
                        if (templist.size() == 0) {
                            return;
                        } else {
                            list.addAll(templist);
                            departmentCollegeAdapter.setData(list);
                            departmentCollegeAdapter.notifyDataSetChanged();
                        }
                        break;
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        // Every failure type shows the text of msg.obj in an error dialog.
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
        groupId = getIntent().getStringExtra("groupId");
        // A missing "groupId" means a new chat is being made; otherwise the group is looked up
        // locally so its members can be excluded from the selection.
        if (groupId == null) {
            isCreatingNewGroup = true;
        } else {
            EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
            exitingMembers = group.getMembers();
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.tv_title_right:
			toChat();
			break;
		default:
			break;
		}
	}

	private void toChat() {
        if (isCreatingNewGroup) {
            createNewGroup();
        } else {
            // Only colleagues who are checked and not yet members go into the "newmembers" string
            // array.
            sendBroadcast(new Intent("com.pelvinia.dining_master.receiver.ADD_MEMBER").putExtra("newmembers", getToBeAddMembers().toArray(new String[0])));
            finish();
        }

    }

    /**
     * Flags used by the select-all listener in setListener.
     */
    public boolean isSelectAll = true;
    public boolean isSelectAll1 = false;
    /**
     * Rebuilds the list from the current check state on every call. Each checked index whose
     * employee account is not in exitingMembers is added. For example, checks [true, false, true]
     * with the third account already a member return only the first account.
     */
    public List<String> getToBeAddMembers() {
        List<String> members = new ArrayList();
        int length = departmentCollegeAdapter.isCheckedArray.length;
        for (int i = 0; i < length; i++) {
            String username = list.get(i).getEmployeeCount();
            if (departmentCollegeAdapter.isCheckedArray[i]) {
                if (!exitingMembers.contains(username)) {
                    members.add(username);
                }
            }
        }
        return members;
    }

    private void createNewGroup() {
        userId = "";
        // No selection shows a toast. Exactly one opens a single chat (chatType 1) with that
        // account as userId. Two or more build a group (chatType 2).
        if (getToBeAddMembers().size() < 1) {
            Utils.showToast("请选择同事");
        } else if (getToBeAddMembers().size() == 1) {
            chatType = 1;
            userId = getToBeAddMembers().get(0);
            Intent intent = new Intent();
            intent.setClass(this, ChatActivity.class);
            intent.putExtra("chatType", chatType);
            intent.putExtra("userId", userId);
            startActivity(intent);
            finish();
        } else {
            chatType = 2;
            String st1 = getResources().getString(R.string.Is_to_create_a_group_chat);
            getResources().getString(R.string.Failed_to_create_groups);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(st1);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            new Thread(new Runnable() {
                public void run() {
                    // Each selected account is looked up with UserUtils.getUserInfo and its
                    // display name is joined with commas; the substring then drops the trailing
                    // comma, so names A and B give "A,B".
                    StringBuffer groupName = new StringBuffer();
                    for (int i = 0; i < getToBeAddMembers().size(); i++) {
                        ComEmployeeVo user = UserUtils.getUserInfo(getToBeAddMembers().get(i));
                        groupName.append(user.getEmployeeName() + ",");
                    }
                    String gName = groupName.substring(0, groupName.toString().length() - 1);
                    String desc = "";
                    getIntent().getStringArrayExtra("newmembers");
                    try {
                        // Runs on the worker thread because group creation is a blocking call; the
                        // UI work that follows is posted back with runOnUiThread.
                        EMGroup emGroup = EMGroupManager.getInstance().createPublicGroup(gName, desc, getToBeAddMembers().toArray(new String[getToBeAddMembers().size()]), true);
                        groupId = emGroup.getGroupId();
                        System.out.println("群ID:" + groupId);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(CollegeByDepartmentActivity.this, ChatActivity.class);
                                intent.putExtra("chatType", chatType);
                                intent.putExtra("groupId", groupId);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } catch (final EaseMobException e) {
                        // On failure the dialog is dismissed and the exception's message is shown,
                        // and the activity stays open so the user can try again.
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
}
