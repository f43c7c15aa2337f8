/*
 * Third KPI step screen without a rating list: a copy-to range picker, a bar drink cost field, a
 * comment field and a return-reason field, with the same up/down layout toggle as the second step.
 * The host reads the input through the EditText getters, isFlag and getRange once the user has
 * filled it in. The copy-to pick comes back from RangeOfTransmissionActivity in onActivityResult,
 * which stores the range, its ID and a short label of the chosen names.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;

public class KPIThirdFragment extends Fragment implements View.OnClickListener {
	// 抄送范围的请求码
	private static final int GETRANGE = 1;
	// 抄送范围
	private String range = null;
	// 抄送范围ID
	private String rangeID = "";
	// 抄送范围布局
	private LinearLayout fragment_third_chaosongfanwei;
	// 伸缩控制的布局
	private LinearLayout kpifragment_third_upll;
	private LinearLayout kpifragment_third_downll;
	// 输入酒吧酒水费用
	private EditText fragment_third_etbarnum;
	private EditText fragment_third_etcomment;
	private EditText kpifragment_third_backreasonet;
	// 具体的抄送范围人
	private TextView ae_tv_name;
	// 缩放按钮
	private ImageView kpifragment_third_iv;
	// 标记
	private boolean flag = true;
	private View view;

	public KPIThirdFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 获取父布局
		view = inflater.inflate(R.layout.fragment_kpi_third, null);
		findViews();
		initData();
		setOnClickListener();
		return view;
	}

	// 找view
	private void findViews() {
		fragment_third_chaosongfanwei = (LinearLayout) view.findViewById(R.id.fragment_third_chaosongfanwei);
		kpifragment_third_upll = (LinearLayout) view.findViewById(R.id.kpifragment_third_upll);
		kpifragment_third_downll = (LinearLayout) view.findViewById(R.id.kpifragment_third_downll);
		fragment_third_etbarnum = (EditText) view.findViewById(R.id.fragment_third_etbarnum);
		fragment_third_etcomment = (EditText) view.findViewById(R.id.fragment_third_etcomment);
		kpifragment_third_backreasonet = (EditText) view.findViewById(R.id.kpifragment_third_backreasonet);
		kpifragment_third_iv = (ImageView) view.findViewById(R.id.kpifragment_third_iv);
		ae_tv_name = (TextView) view.findViewById(R.id.ae_tv_name);
	}

	// 初始化方法
	private void initData() {
		kpifragment_third_iv.setSelected(flag);
		if (flag == true) {
			kpifragment_third_upll.setVisibility(View.VISIBLE);
			kpifragment_third_downll.setVisibility(View.GONE);
		} else {
			kpifragment_third_upll.setVisibility(View.GONE);
			kpifragment_third_downll.setVisibility(View.VISIBLE);
		}
	}

	// 设置点击事件
	private void setOnClickListener() {
		fragment_third_chaosongfanwei.setOnClickListener(this);
		kpifragment_third_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 伸缩布局的隐藏显示
		case R.id.kpifragment_third_iv:
			// Each click flips flag and swaps the visible layout; the icon's selected state ends
			// equal to the new flag.
			if (flag == true) {
				kpifragment_third_iv.setSelected(flag == true ? false : true);
				flag = false;
				// 伸缩控制布局的隐藏显示
				kpifragment_third_upll.setVisibility(View.GONE);
				kpifragment_third_downll.setVisibility(View.VISIBLE);
			} else {
				kpifragment_third_upll.setVisibility(View.VISIBLE);
				kpifragment_third_downll.setVisibility(View.GONE);
				kpifragment_third_iv.setSelected(flag == false ? true : false);
				flag = true;
			}
			break;
		// 抄送范围
		case R.id.fragment_third_chaosongfanwei:
			// The ID from the last accepted pick, empty before any, is sent with the request.
			Intent intentr = new Intent(getActivity(), RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID);
			startActivityForResult(intentr, GETRANGE);
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 获取抄送范围
		case GETRANGE:
			// A non-OK result leaves range, rangeID and the label unchanged.
			if (resultCode == Activity.RESULT_OK) {
				// 获取抄送范围
				range = data.getStringExtra("range");
				// 获取抄送范围ID
				rangeID = data.getStringExtra("rangeID");
				// 获取抄送人地址名称
				String[] str = data.getStringExtra("range_name").split("[,]");
				if (str.length <= 2) {
					ae_tv_name.setText(data.getStringExtra("range_name"));
				} else {
					if (data.getIntExtra("BUMEN", 0) == 2) {
						ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "个部门");
					} else {
						ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "位同事");
					}
				}
			}
			break;
		}
	}

	/**
	 * 获取回退原因的方法
	 */
	public EditText getKpifragment_third_backreasonet() {
		// These getters return null until onCreateView has run findViews.
		return kpifragment_third_backreasonet;
	}

	/**
	 * 获取输入酒吧酒水费用的方法
	 */
	public EditText getFragment_third_etbarnum() {
		return fragment_third_etbarnum;
	}

	/**
	 * 获取评论的方法
	 */
	public EditText getFragment_third_etcomment() {
		return fragment_third_etcomment;
	}

	/**
	 * 获取标记的方法
	 */
	public boolean isFlag() {
		// true while the up layout is visible, false while the down layout is.
		return flag;
	}

	/**
	 * 获取抄送范围的方法
	 */
	public String getRange() {
		return range;
	}
}
