/*
 * onCreateView builds the tab bar, wires clicks, then initData posts a privilege query with the
 * user's employee count while a waiting dialog shows. The reply picks the first child: 0 shows
 * BaobiaoNoPrivilegeFragment and locks both tabs, 1 shows the statistics fragment. Tab taps then
 * swap children through addFragment, which keeps one instance per kind, and ll_shaixuan toggles
 * the HomeActivity menu.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.HomeActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.util.HashMap;

/**
 * Report screen with two tabs. A privilege check decides which child fragment fills baobiao_content
 * first.
 */
public class BaobiaoFragment extends Fragment implements View.OnClickListener {
	private View mView;
	
	/**
	 * Value from the server; only 0 and 1 lead to a child fragment, any other value leaves
	 * baobiao_content empty.
	 */
	private int hasPrivilege;
	/**
	 * Negative so it cannot equal the view ids that addFragment also switches on.
	 */
	private static final int HAS_NO_PRIVILEGE = -200;
	private LinearLayout ll_baobiao_chooes;
	private TextView tv_baobiao_tongji, tv_meiri_baobiao;
	private LinearLayout ll_shaixuan;
	/**
	 * Starts at 0 and is set only by tab taps, not by the first addFragment, so the first tap on
	 * either tab always runs a replace.
	 */
	private int currentFragmentId;
	private BaobiaoTongjiFragement mCurrentFragment;
	/**
	 * Each is created on first use and the same instance is put back on later switches.
	 */
	private Fragment fr_has_no_privileg,fr_bbtj,fr_mrbb;
	private FragmentManager mFragmentManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_baobiao, container, false);
		initView();
		setListener();
		initData();
		return mView;
	}

	private void initView() {
		ll_baobiao_chooes = (LinearLayout) mView
				.findViewById(R.id.ll_baobiao_chooes);
		tv_baobiao_tongji = (TextView) mView
				.findViewById(R.id.tv_baobiao_tongji);
		tv_meiri_baobiao = (TextView) mView
				.findViewById(R.id.tv_meiri_baobiao);

		ll_shaixuan = (LinearLayout) mView.findViewById(R.id.ll_shaixuan);
		// The statistics tab starts selected, with the left-highlight background.
		tv_baobiao_tongji.setSelected(true);
		tv_meiri_baobiao.setSelected(false);
		ll_baobiao_chooes.setBackgroundResource(R.drawable.baobiao_left);

	}

	@Override
	public void onStart() {
		super.onStart();
		((BaseActivity) getActivity()).isShowDefaultTitle(false);
	}

	private void initData() {
		Utils.showWaitingDialog(getActivity(), "", "正在验证权限");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("employeeCount", DiningMasterApplication.userInfo
				.getEmployeeCount());
		EasyHttp.doPost(ConnectionType.GET_FORM_PRIVILEGE, params, null, null,
				false, new EasyHttp.OnEasyHttpDoneListener() {

					@Override
					public void onEasyHttpSuccess(XaResult resultBean) {
						Utils.closeWaitingDialog();
						// The reply can arrive after the fragment has left its activity; then
						// nothing is changed.
						if (getActivity() != null && !isDetached()) {
							// Example: an object of 1 puts BaobiaoTongjiFragement into
							// baobiao_content; 0 shows the no-privilege screen and makes both tabs
							// unclickable.
							hasPrivilege = (Integer) resultBean.getObject();
							if (hasPrivilege == 0) {
								addFragment(HAS_NO_PRIVILEGE);
								tv_baobiao_tongji.setClickable(false);
								tv_meiri_baobiao.setClickable(false);
							} else if (hasPrivilege == 1) {
								addFragment(R.id.tv_baobiao_tongji);
							}

						}
					}

					@Override
					public void onEasyHttpFailure(int code, String message) {
						// On failure only the message is shown and no child is added.
						Utils.closeWaitingDialog();
						Utils.showToast(message);
					}

				});

	}

	 

	private void setListener() {
		tv_baobiao_tongji.setOnClickListener(this);
		tv_meiri_baobiao.setOnClickListener(this);
		ll_shaixuan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_baobiao_tongji:
			tv_meiri_baobiao.setSelected(false);
			tv_baobiao_tongji.setSelected(true);
			ll_baobiao_chooes.setBackgroundResource(R.drawable.baobiao_left);
			// Tapping the tab already shown only updates the selection look.
			if (currentFragmentId != R.id.tv_baobiao_tongji) {
				addFragment(R.id.tv_baobiao_tongji);
				currentFragmentId = R.id.tv_baobiao_tongji;
			}
			break;
		case R.id.tv_meiri_baobiao:
			tv_baobiao_tongji.setSelected(false);
			tv_meiri_baobiao.setSelected(true);
			ll_baobiao_chooes.setBackgroundResource(R.drawable.baobiao_right);
			if (currentFragmentId != R.id.tv_meiri_baobiao) {
				addFragment(R.id.tv_meiri_baobiao);
				currentFragmentId = R.id.tv_meiri_baobiao;
			}
			break;
		// The host must be a HomeActivity for this cast to work.
		case R.id.ll_shaixuan:
			((HomeActivity) getActivity()).getMenu().toggle();
			break;
		default:
			break;
		}
	}

	private void addFragment(int id) {
		// support-v4 r7 has no child manager: the activity's manager is used, so the container needs an id
		// of its own (HomeActivity's layout_content holds this fragment).
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		switch (id) {
		case HAS_NO_PRIVILEGE:
			if(fr_has_no_privileg==null){
				fr_has_no_privileg = new BaobiaoNoPrivilegeFragment();
			}
			ft.replace(R.id.baobiao_content, fr_has_no_privileg);
			break;
		case R.id.tv_baobiao_tongji:
			if(fr_bbtj==null){
				fr_bbtj = new BaobiaoTongjiFragement();

			}
			ft.replace(R.id.baobiao_content, fr_bbtj);

			break;
		case R.id.tv_meiri_baobiao:
			
			if(fr_mrbb==null){
				fr_mrbb = new MeiriBaobiaoFragment();
			}
			ft.replace(R.id.baobiao_content, fr_mrbb);
			
			break;

		default:
			break;
		}
		// This can run from the HTTP callback after the activity has saved its state, where a
		// plain commit would throw; state loss is allowed instead.
		ft.commitAllowingStateLoss();
	}

}
