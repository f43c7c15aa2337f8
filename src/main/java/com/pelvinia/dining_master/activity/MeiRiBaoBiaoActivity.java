/*
 * Asks the server whether the current employee may see the daily work summary, then shows one of
 * two fragments in the same container. initData shows a waiting dialog and posts the employee
 * count. The success callback reads an integer privilege flag and swaps in the matching fragment,
 * while failure only shows a toast with the error text. The isDestoryed flag, set in onDestroy,
 * keeps a late callback from touching the fragment manager of a finished activity.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.BaobiaoNoPrivilegeFragment;
import com.pelvinia.dining_master.activity.fragment.MeiriBaobiaoFragment;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.util.HashMap;

public class MeiRiBaoBiaoActivity extends BaseActivity {
	private FragmentManager fm;
	private FragmentTransaction ft;

	private Fragment fr_has_no_privileg;
	private Fragment mbf;
	private int hasPrivilege;
	 /** Activity是否已经destroy */
    private boolean isDestoryed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_mei_ri_bao_biao);
		initData();
		initTitle();
	}
	private void initTitle() {
		setTitle("每日工作汇总表",0,0,2,0);
	}

	private void initData() {
		Utils.showWaitingDialog(this, "", "正在验证权限");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
		EasyHttp.doPost(ConnectionType.GET_FORM_PRIVILEGE, params, null,
				null,false ,
				new EasyHttp.OnEasyHttpDoneListener() {

			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				Utils.closeWaitingDialog();
				if(!isDestoryed){
					hasPrivilege = (Integer) resultBean.getObject();
					fm = getSupportFragmentManager();
					ft = fm.beginTransaction();
					// 0 selects the no-privilege fragment and 1 selects the report fragment. Any
					// other value leaves the container as it was, and the empty transaction is
					// still committed. Each fragment is created once and reused on later replaces.
					if (hasPrivilege==0) {
						if(fr_has_no_privileg==null){
							fr_has_no_privileg = new BaobiaoNoPrivilegeFragment();
						}
						ft.replace(R.id.layout_todayReportContent, fr_has_no_privileg);
					} else if (hasPrivilege==1) {
						if(mbf==null){
							mbf = new MeiriBaobiaoFragment();
						}
						ft.replace(R.id.layout_todayReportContent, mbf);
					}
					// commitAllowingStateLoss avoids the IllegalStateException that a plain commit
					// throws when the response arrives after the activity has saved its state.
					ft.commitAllowingStateLoss();
				}
			}

			@Override
			public void onEasyHttpFailure(int errcode, String errmessage) {
				Utils.closeWaitingDialog();
				Utils.showToast(errmessage);
			}
		});
	}
	@Override
	protected void onDestroy() {
		isDestoryed = true;
		super.onDestroy();
	}
}
