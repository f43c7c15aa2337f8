/*
 * Displays one pre-meal check record passed in the intent as the serializable extra "DATA". It
 * shows the check category, item name, star rating, rating text, a list of check details and the
 * copy-to range. onCreate calls findView before getExtra because getExtra attaches the detail
 * adapter to lv_main. updateView then fills the text fields.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.PreprandialListInfoAddAdapter;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserBFCheckVo;

/**
 * 餐前检查表界面-餐前检查表详情界面
 */
public class PreprandiaDetailActivity extends BaseActivity {

	private TextView tv_title_main = null;
	// 检查项名字
	private TextView tv_title = null;
	// 检查项星级
	private RatingBar rb_rating = null;
	// 检查描述
	private TextView tv_rating = null;

	private ListView lv_main = null;

	private PreprandialListInfoAddAdapter mAdapter;
	// 抄送范围
	private TextView preprandiallistadd_chaosongfanwei = null;
	private UserBFCheckVo data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_preprandiadetail);

		initTitle();
		findView();
		getExtra();
		updateView();
	}

	private void initTitle() {
		setTitle("餐前检查表详情", -1, -1, 2, -1);
	}

	private void findView() {
		tv_title_main = (TextView) findViewById(R.id.tv_title_main);
		tv_title = (TextView) findViewById(R.id.tv_title);
		rb_rating = (RatingBar) findViewById(R.id.rb_rating);
		tv_rating = (TextView) findViewById(R.id.tv_rating);
		lv_main = (ListView) findViewById(R.id.lv_main);
		preprandiallistadd_chaosongfanwei = (TextView) findViewById(R.id.preprandiallistadd_chaosongfanwei);
	}

	private void initListView() {

		// The adapter lists the record's check details, and Utils then sets the list's height from
		// its children.
		mAdapter = new PreprandialListInfoAddAdapter(this, data.getCheckDetails());
		lv_main.setAdapter(mAdapter);
		Utils.setListViewHeightBasedOnChildren(lv_main);
	}

	private void getExtra() {

		data = (UserBFCheckVo) this.getIntent().getSerializableExtra("DATA");
		initListView();

	}

	private void updateView() {

		// Each field is set in its own empty catch block, so a failing field keeps its layout text
		// while the others still show.
		if (data != null) {
			try {
				this.tv_title_main.setText(data.getCheckKindName());
			} catch (Exception e) {
			}
			try {
				this.tv_title.setText(data.getCheckItemName());
			} catch (Exception e) {
			}
			try {
				// The star value goes through toString and parseFloat, so "4" gives 4.0.
				// Non-numeric text or a null value throws, and the bar is left unchanged.
				this.rb_rating.setRating(Float.parseFloat(data.getItemStar().toString()));
			} catch (Exception e) {
			}
			try {
				this.tv_rating.setText(data.getStarClass());
			} catch (Exception e) {
			}
			try {
				String str = "";
				// Each recipient name is followed by three spaces, the last one too, so recipients
				// A and B give "抄送范围:A   B   ". A null list throws and leaves the label unset.
				for (RangeEmployeeVo vo : data.getRangVos()) {
					str += vo.getObjectName() + "   ";
				}
				this.preprandiallistadd_chaosongfanwei.setText("抄送范围:" + str);
			} catch (Exception e) {
			}
		}
	}

}
