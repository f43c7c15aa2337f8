/*
 * Its whole view is one centered 16sp TextView with a fixed notice, built in code on each
 * onCreateView call; no layout file and no state.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 报表：没有查看权限（GET_FORM_PRIVILEGE 返回 0）时显示的提示。
 */
public class BaobiaoNoPrivilegeFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView tv = new TextView(getActivity());
		tv.setText("您没有查看报表的权限");
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}
}
