/*
 * Shows a read-only detail page for one kitchen check record, passed in the intent as the
 * serializable extra DATA. onCreate binds the views, reads the record and fills the list of check
 * details, then copies the item name, the star values and the copy-range names into their views.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.KitchenCheckDetailListInfoAdapter;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserkitchenCheckVo;

public class KitchenCheckDetailActivity extends BaseActivity {

	private ListView lv_main;
	private KitchenCheckDetailListInfoAdapter mAdapter;

	/** 主标题，一般用于页面头部的标题 **/
	private TextView tv_title_main = null;
	/** 标题 **/
	private TextView tv_title = null;// 检查事项
	/** 星值 **/
	private RatingBar rb_rating = null;// 星级
	private TextView tv_rating = null;// (数字)
	/** 抄送范围 **/
	private TextView preprandiallistadd_chaosongfanwei = null;

	/** 传递过来的数据 **/
	private UserkitchenCheckVo data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewWithDefaultTitle(R.layout.activity_preprandiadetail);
		
		// 标题相关
		initTitle();
		findView();
		// findView must run first, because getExtra builds the list and needs lv_main already
		// bound.
		getExtra();
		
		// 更新view
		updateView();
	}

	/**
	 * 初始化标题相关的方法
	 */
	private void initTitle() {
		setTitle("厨房检查表详情", -1, -1, 2,
				-1);
	}




	private void findView() {
		tv_title_main = (TextView) findViewById(R.id.tv_title_main);
		lv_main = (ListView) findViewById(R.id.lv_main);
		tv_title = (TextView) findViewById(R.id.tv_title);
		rb_rating = (RatingBar) findViewById(R.id.rb_rating);
		tv_rating = (TextView) findViewById(R.id.tv_rating);
	
		// 抄送范围
		preprandiallistadd_chaosongfanwei = (TextView) this
				.findViewById(R.id.preprandiallistadd_chaosongfanwei);
	
	}
	
	private void initListView() {
		mAdapter = new KitchenCheckDetailListInfoAdapter(this, data.getCheckDetails());
		lv_main.setAdapter(mAdapter);
		// Runs after setAdapter so the list's items exist when its height is set from them.
		Utils.setListViewHeightBasedOnChildren(lv_main);
	}

	/**
	 * 获得传递数据的方法 如果没有传递数据，数据为null
	 */
	private void getExtra() {
		data = (UserkitchenCheckVo) getIntent().getSerializableExtra("DATA");
		// data must be set before initListView, which reads its check details.
		initListView();
	}

	/**
	 * 更新view的方法
	 */
	private void updateView() {
		if (data != null) {
			// Each view is filled in its own try block with an empty catch, so a missing or bad
			// field leaves only that view unset.
			try {
				tv_title_main.setVisibility(View.GONE);
			} catch (Exception e) {
			}
			// 标题
			try {
				tv_title.setText(data.getItemName());
			} catch (Exception e) {
			}
			// 星级
			try {
				// The star value is turned into a string and parsed as a float; a non-numeric
				// value throws and the bar keeps its old rating.
				rb_rating.setRating(Float.parseFloat(data.getCommonstar().toString()));
			} catch (Exception e) {
			}
			try {
				tv_rating.setText(data.getStarClass());
			} catch (Exception e) {
			}
			// 抄送范围
			try {
				// Every name gets three trailing spaces, e.g. names A and B give "抄送范围:A   B   ";
				// a null list throws, and the text is left unchanged.
				String range = "";
				for (RangeEmployeeVo vo : data.getRangVos()) {
					range += vo.getObjectName() + "   ";
				}
				preprandiallistadd_chaosongfanwei.setText("抄送范围:" + range);
			} catch (Exception e) {
			}
		}
	}

}
