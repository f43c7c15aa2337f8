/*
 * Detail screen for one department, received as the "department" extra. It fetches the department
 * by its ID to show its name, and hosts two tab fragments (send and receive) in
 * ll_branchInfo_content, swapped through a RadioGroup. The third tab does not swap a fragment: it
 * opens BranchMemberActivity and checks the send tab again. The department ID is also kept in a
 * static field, so it stays readable outside this instance until the next detail screen overwrites
 * it.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.BranchReceiveMessageFragment;
import com.pelvinia.dining_master.activity.fragment.BranchSendMessageFragment;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComDepartmentVo;
import com.pelvinia.dining_master.model.FindDepartmentByIdRequestEntity;
import com.pelvinia.dining_master.model.FindDepartmentByIdResponseEntity;
import com.pelvinia.dining_master.request.RequestFindDepartmentById;

import java.util.ArrayList;
import java.util.List;

public class BranchInfoActivity extends BaseActivity {
	public ComDepartmentVo department; // 接收的部门信息
	/**
	 * Written in initData from the received department; static, so a later BranchInfoActivity
	 * replaces the value for every reader.
	 */
	public static String tid;

	private RadioGroup rgSelect; // 分公司选项卡
	private ImageView iv_leftBack; // 返回按钮
	private TextView tvBranchName; // 标题
	private List<Fragment> listFragment = new ArrayList<Fragment>();// 操作的Fragment

	private RadioGroup.OnCheckedChangeListener mChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_sendMessage:// Fragment 1
				addFragment(1);
				break;
			case R.id.rb_receiveMessage:// Fragment 2
				addFragment(2);
				break;
			case R.id.rb_branchMenber:
				Intent intent = new Intent();
				intent.setClass(getBaseContext(), BranchMemberActivity.class);
				intent.putExtra("department", department);
				startActivity(intent);
				// Checking the send tab fires this listener again and loads fragment 1, so the
				// member tab never stays selected after it opens the member screen.
				rgSelect.check(R.id.rb_sendMessage);
				break;
			default:
				break;
			}
		}
	};

	// 界面的初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findView must run before inieView and initData, because both use the views it looks up.
		setContentViewWithTitle(0, R.layout.activity_branch_info);
		// 获取页面控件
		findView();
		// 初始化界面
		inieView();
		// 初始化数据
		initData();
	}

	// 根据 部门ID 查找部门信息
	private void initData() {
		// 获取部门信息
		department = (ComDepartmentVo) getIntent().getSerializableExtra(
				"department");
		// 获取部门ID
		tid = department.gettId();
		FindDepartmentByIdRequestEntity requestEntity = new FindDepartmentByIdRequestEntity();
		requestEntity.settId(tid);
		new RequestFindDepartmentById(new MyHandler() {

			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:// 处理成功信息
					FindDepartmentByIdResponseEntity responseEntity = (FindDepartmentByIdResponseEntity) msg.obj;
					ComDepartmentVo comDepartmentVo = responseEntity
							.getObject();
					// 显示部门名称
					tvBranchName.setText(comDepartmentVo.getDepartmentName());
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

	// 获取控件
	private void findView() {
		tvBranchName = (TextView) findViewById(R.id.tv_branchInfo_Name);
		rgSelect = (RadioGroup) findViewById(R.id.rg_branchInfo);
		iv_leftBack = (ImageView) findViewById(R.id.branchInfo_left_iv);

	}

	// 进行界面的初始化
	private void inieView() {
		// 设置选项监听
		rgSelect.setOnCheckedChangeListener(mChangeListener);
		// 初始化选项下的Fragment布局
		initFragment();
		// 添加到界面第一个
		addFragment(1);
		// 设置返回按钮监听
		iv_leftBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	// 添加选项下的Fragmeng布局
	private void initFragment() {
		// 添加第一,二个
		listFragment.add(new BranchSendMessageFragment(this));
		// Order matters: index 0 is the send fragment and index 1 the receive fragment, and
		// addFragment maps tab 1 and tab 2 to them by subtracting one.
		listFragment.add(new BranchReceiveMessageFragment(this));
	}

	// 将Fragment添加到界面
	private void addFragment(int rgIndex) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		switch (rgIndex) {
		case 1:
			ft.replace(R.id.ll_branchInfo_content, listFragment.get(rgIndex-1));
			break;
		case 2:
			ft.replace(R.id.ll_branchInfo_content, listFragment.get(rgIndex-1));
			break;
		default:
			// Any index other than 1 or 2 falls back to the send fragment.
			ft.replace(R.id.ll_branchInfo_content, listFragment.get(0));
			break;
		}
		// Every swap after the first one made in inieView goes on the back stack, so Back
		// reverses swaps before it leaves the screen.
		if (manager.findFragmentById(R.id.ll_branchInfo_content) != null) {
			ft.addToBackStack(null);
		}
		// Allowing state loss lets a swap commit even after the activity has saved its state; such
		// a swap can be lost if the activity is restored.
		ft.commitAllowingStateLoss();

	}
}
