/*
 * Application menu tab: shows the company name from the logged-in user's platform info and opens
 * one activity per tapped row. onCreateView inflates the layout, then initView finds the rows and
 * sets the title, initData fills the name and setListener routes each row's click to onClick,
 * which picks the target activity by view id. The root view also consumes touches so they stop at
 * this fragment.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.CompanyActivity;
import com.pelvinia.dining_master.activity.GroupNoticeActivity;
import com.pelvinia.dining_master.activity.KpiRankingActivity;
import com.pelvinia.dining_master.activity.RuleActivity;
import com.pelvinia.dining_master.activity.work_reminder.WorkReminderHomeActivity;

public class ApplicationFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener {
	private View mView;
	private LinearLayout ll_company_name, ll_quntongzhi, ll_gongzuotixing,
			ll_guizhangzhidu, ll_app_svr;
	private TextView app_tv_company_name;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_app, container, false);
		mView.setOnTouchListener(this);
		// initView must run before initData and setListener, which use the views it finds.
		initView();
		initData();
		setListener();
		return mView;
	}

	private void initView() {
		ll_company_name = (LinearLayout) mView
				.findViewById(R.id.ll_company_name);
		ll_quntongzhi = (LinearLayout) mView.findViewById(R.id.ll_quntongzhi);
		ll_gongzuotixing = (LinearLayout) mView
				.findViewById(R.id.ll_gongzuotixing);
		ll_guizhangzhidu = (LinearLayout) mView
				.findViewById(R.id.ll_guizhangzhidu);
		ll_app_svr = (LinearLayout) mView.findViewById(R.id.ll_app_svr);
		app_tv_company_name = (TextView) mView
				.findViewById(R.id.app_tv_company_name);
		((TextView) mView.findViewById(R.id.midTitle)).setText("应用");
	}

	@Override
	public void onStart() {
		// On each start the host is told to show its default title bar; the host must be a
		// BaseActivity or this cast fails.
		super.onStart();
		((BaseActivity) getActivity()).isShowDefaultTitle(true);
	}

	/**
	 * Reads DiningMasterApplication.userInfo, so the user and its platform must be loaded before
	 * this view is built.
	 */
	private void initData() {
		// 公司名称
		app_tv_company_name.setText(DiningMasterApplication.userInfo
				.getPlatform().getCompanyName());
	}

	private void setListener() {
		ll_company_name.setOnClickListener(this);
		ll_quntongzhi.setOnClickListener(this);
		ll_gongzuotixing.setOnClickListener(this);
		ll_guizhangzhidu.setOnClickListener(this);
		ll_app_svr.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one activity; ll_app_svr opens KpiRankingActivity and
		// ll_company_name opens CompanyActivity.
		switch (v.getId()) {
		case R.id.ll_company_name:
			toDepartment();
			break;
		case R.id.ll_quntongzhi:
			toGroupNotice();
			break;
		case R.id.ll_gongzuotixing:
			toWorkRemind();
			break;
		case R.id.ll_guizhangzhidu:
			toRule();
			break;
		case R.id.ll_app_svr:
			toSvr();
			break;
		default:
			break;
		}
	}

	/**
	 * Each to* method starts its activity from the host by explicit class, with no extras.
	 */
	private void toWorkRemind() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), WorkReminderHomeActivity.class);
		startActivity(intent);
	}

	private void toGroupNotice() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), GroupNoticeActivity.class);
		startActivity(intent);
	}

	private void toRule() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), RuleActivity.class);
		startActivity(intent);
	}

	private void toDepartment() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CompanyActivity.class);
		startActivity(intent);
	}

	private void toSvr() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), KpiRankingActivity.class);
		startActivity(intent);
	}

	/**
	 * Returning true consumes every touch on the root, including touches that land on no row.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 防止点击事件透过
		return true;
	}

}
