/*
 * Second KPI step screen: the same rateable check-item list and star total as the first step, plus
 * an approver picker, a copy-to range picker, a comment box and a return-reason box. An icon
 * toggles which of two layouts, named up and down, is visible, and isFlag tells the host which one
 * is showing. The host feeds items through setKPIContentList and afterwards reads the two ranges,
 * the flag and the two EditTexts through getters. Picker results come back in onActivityResult,
 * routed by request code, where the copy-to pick also sets a short label of the chosen names.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfPersonActivity;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.KpiContentIDVo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class KPISecondFragment extends Fragment implements View.OnClickListener {
	// 审批人的请求码
	private static final int GETRANGE1 = 1;
	// 抄送范围的请求码
	private static final int GETRANGE2 = 2;
	// KPI表现值显示的文本框
	private TextView kpiperformance_num = null;
	// 点评的列表
	private ListView fragment_second_list;
	// 是否可评价标记
	private boolean flag_rb;
	// 抄送范围
	private LinearLayout fragment_second_chaosongfanwei;
	// 审批人
	private TextView fragment_second_shenpiren;
	// 伸缩控制的布局
	private LinearLayout kpifragment_second_upll;
	private LinearLayout kpifragment_second_downll;
	private EditText kpifragment_second_backreasonet;
	// 评语
	private EditText fragment_second_etcomment;
	// 缩放按钮
	private ImageView kpifragment_second_iv;
	// 标记
	private boolean flag;
	private MyAdapter mAdapter = null;
	private View mainView;
	// 选中人的名称
	private TextView ae_tv_name;
	// 审批人
	private String range1 = null;
	// 抄送范围
	private String range2 = null;
	private String rangeID = "";

	/**
	 * flag starts true, so the first onCreateView shows the up layout with the icon selected. tv
	 * may be null; the adapter checks it before writing the total.
	 */
	public KPISecondFragment(TextView tv, boolean flag_rb) {
		this.kpiperformance_num = tv;
		this.flag_rb = flag_rb;
		flag = true;
		// 适配器初始化
		mAdapter = new MyAdapter();
	}

	public KPISecondFragment() {
		// Chains to the main constructor with no total view and rating enabled.
		this(null, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 获取父布局
		mainView = inflater.inflate(R.layout.fragment_kpi_second, null);
		findViews();
		init();
		return mainView;
	}

	// 找View
	private void findViews() {
		// 点评的列表
		fragment_second_list = (ListView) mainView.findViewById(R.id.fragment_second_list);
		// 抄送范围
		fragment_second_chaosongfanwei = (LinearLayout) mainView.findViewById(R.id.fragment_second_chaosongfanwei);
		// 审批人
		fragment_second_shenpiren = (TextView) mainView.findViewById(R.id.fragment_second_shenpiren);
		// 伸缩控制的布局
		kpifragment_second_upll = (LinearLayout) mainView.findViewById(R.id.kpifragment_second_upll);
		kpifragment_second_downll = (LinearLayout) mainView.findViewById(R.id.kpifragment_second_downll);
		kpifragment_second_backreasonet = (EditText) mainView.findViewById(R.id.kpifragment_second_backreasonet);
		fragment_second_etcomment = (EditText) mainView.findViewById(R.id.fragment_second_etcomment);
		kpifragment_second_iv = (ImageView) mainView.findViewById(R.id.kpifragment_second_iv);
		ae_tv_name = (TextView) mainView.findViewById(R.id.ae_tv_name);
	}

	// 初始化方法
	private void init() {
		// Applies the current flag instead of a fixed state, so a view recreated after a toggle
		// comes back as last chosen.
		kpifragment_second_iv.setSelected(flag);
		if (flag == true) {
			kpifragment_second_upll.setVisibility(View.VISIBLE);
			kpifragment_second_downll.setVisibility(View.GONE);
		} else {
			kpifragment_second_upll.setVisibility(View.GONE);
			kpifragment_second_downll.setVisibility(View.VISIBLE);
		}
		// 设适配器
		setAdapter();
		// 设置点击事件
		setOnClickListener();
	}

	// 设适配器
	private void setAdapter() {
		// 设适配器
		fragment_second_list.setAdapter(mAdapter);
		// 动态设置ListView高度
		Utils.getTotalHeightofListView(fragment_second_list);
	}

	// 设置点击事件
	private void setOnClickListener() {
		// 抄送范围
		fragment_second_chaosongfanwei.setOnClickListener(this);
		// 伸缩按钮
		kpifragment_second_iv.setOnClickListener(this);
		// 审批人跳转
		fragment_second_shenpiren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 伸缩按钮
		case R.id.kpifragment_second_iv:
			// Each click flips flag and swaps the visible layout, and the icon's selected state
			// ends equal to the new flag; e.g. true becomes false, leaving the icon unselected and
			// the down layout shown.
			if (flag == true) {
				kpifragment_second_iv.setSelected(flag == true ? false : true);
				flag = false;
				// 伸缩控制布局的隐藏显示
				kpifragment_second_upll.setVisibility(View.GONE);
				kpifragment_second_downll.setVisibility(View.VISIBLE);
			} else {
				kpifragment_second_upll.setVisibility(View.VISIBLE);
				kpifragment_second_downll.setVisibility(View.GONE);
				kpifragment_second_iv.setSelected(flag == false ? true : false);
				flag = true;
			}
			break;
		// 审批人跳转
		case R.id.fragment_second_shenpiren:
			Intent intents = new Intent(getActivity(), RangeOfPersonActivity.class);
			// The picker gets extra range 3; its answer returns under GETRANGE1.
			intents.putExtra("range", 3);
			startActivityForResult(intents, GETRANGE1);
			break;
		// 抄送范围
		case R.id.fragment_second_chaosongfanwei:
			// The ID from the last accepted copy-to pick, empty before any, is sent with the
			// request.
			Intent intentr = new Intent(getActivity(), RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID);
			startActivityForResult(intentr, GETRANGE2);
			break;
		}
	}

	/**
	 * 设置点评列表的数据
	 * 
	 * @param contentList
	 *            要追加的点评项
	 */
	public void setKPIContentList(List<KpiContentIDVo> contentList) {
		// setData appends rather than replaces. Before onCreateView the list view is null, so the
		// items only wait in the adapter until setAdapter binds them.
		mAdapter.setData(contentList);
		if (fragment_second_list != null) {
			mAdapter.notifyDataSetChanged();
			Utils.getTotalHeightofListView(fragment_second_list);
		}
	}

	/**
	 * 获取回退原因的方法
	 */
	public EditText getKpifragment_second_backreasonet() {
		// The EditTexts returned by these getters are null until onCreateView has run findViews.
		return kpifragment_second_backreasonet;
	}

	/**
	 * 获取评语的方法
	 */
	public EditText getFragment_second_etcomment() {
		return fragment_second_etcomment;
	}

	/**
	 * 获取标记的方法
	 */
	public boolean isFlag() {
		// true while the up layout is visible, false while the down layout is.
		return flag;
	}

	/**
	 * 获取审批人的方法
	 */
	public String getRange1() {
		return range1;
	}

	/**
	 * 获取抄送人的方法
	 */
	public String getRange2() {
		return range2;
	}

	@Override
	/**
	 * 设置审批人和抄送人数据
	 * @param  requestCode
	 * @param  resultCode
	 * @param  data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 获取审批人
		case GETRANGE1:
			// A non-OK result leaves range1 unchanged.
			if (resultCode == Activity.RESULT_OK) {
				// 获取审批人地址
				range1 = data.getStringExtra("range");
			}
			break;
		// 获取抄送人
		case GETRANGE2:
			// A non-OK result leaves range2, rangeID and the label unchanged.
			if (resultCode == Activity.RESULT_OK) {
				// 获取抄送人地址
				range2 = data.getStringExtra("range");
				// 获取抄送人地址ID
				rangeID = data.getStringExtra("rangeID");
				// 获取抄送人地址名称
				String[] str = data.getStringExtra("range_name").split("[,]");
				// The comma-separated names are split only to choose the label. Two or fewer names
				// are shown as received; e.g. "A,B,C,D" gives 4 parts and shows "A,B" followed by
				// a count of 4, worded as departments when extra BUMEN is 2 and as colleagues
				// otherwise, with 0 as the default.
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
	 * 列表的适配器
	 * 
	 */
	private class MyAdapter extends BaseAdapter {
		/**
		 * Owned by the adapter; it starts empty and only grows.
		 */
		private List<KpiContentIDVo> data = new ArrayList<KpiContentIDVo>();

		public List<KpiContentIDVo> getData() {
			return data;
		}

		public void setData(List<KpiContentIDVo> items) {
			data.addAll(items);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.item_preprandiallist, null);
				vh.tvcontent = (TextView) convertView.findViewById(R.id.tv_title);
				vh.tvsort = (TextView) convertView.findViewById(R.id.tv_rating);
				vh.rb = (RatingBar) convertView.findViewById(R.id.rb_rating);
				// 将holder绑定到view上
				convertView.setTag(vh);
			}
			vh = (ViewHolder) convertView.getTag();
			// Both new and recycled rows are bound here, so every row shows its current item's
			// data.
			upDateView(vh, position);
			return convertView;
		}

		// 更新数据
		private void upDateView(ViewHolder vh, int position) {
			vh.tvcontent.setText(data.get(position).getCheckItemName());
			if (flag_rb == true) {
				vh.rb.setIsIndicator(true);
				vh.rb.setOnRatingBarChangeListener(null);
			} else {
				vh.rb.setIsIndicator(false);
				// Rebinding replaces the listener so a recycled row writes to its current
				// position; read-only mode clears it.
				vh.rb.setOnRatingBarChangeListener(new OnMyRatingBarChangeListener(vh, position));
			}
			// Set after the listener, but the listener ignores non-user changes, so binding does
			// not rewrite data or the total. The star text must parse both as float and as int.
			vh.rb.setRating(Float.parseFloat(data.get(position).getItemStar()));
			vh.rb.setTag(position);
			vh.tvsort.setText(transformToString(Integer.parseInt(data.get(position).getItemStar())));
			// Refreshed once per full bind, when the last row is drawn, and skipped when no total
			// view was supplied.
			if (position == data.size() - 1 && kpiperformance_num != null) {
				kpiperformance_num.setText(getTotalStar(data) + "");
			}

		}

		/**
		 * ratingBar与文本转换 0：很差 1：差 2：合格 3：好 4：非常好 其他：非常优秀
		 * 
		 * @param rating
		 */
		private String transformToString(int rating) {
			String s;
			// Example: 3.5 stars is cast to 3 and gets the label for 3; any value outside 0 to 4
			// gets the default.
			switch (rating) {
			case 0:
				s = "很差";
				break;
			case 1:
				s = "差";
				break;
			case 2:
				s = "合格";
				break;
			case 3:
				s = "好";
				break;
			case 4:
				s = "非常好";
				break;
			default:
				s = "非常优秀";
				break;
			}
			return s;
		}

		/**
		 * 返回总评
		 * 
		 * @param list
		 */
		private int getTotalStar(List<KpiContentIDVo> list) {
			int total = 0;
			try {
				// Adds each item's star text as an int, e.g. "1", "5" gives 6. A parse failure is
				// logged and the partial sum is still returned through finally.
				for (KpiContentIDVo vo : list) {
					total = total + Integer.parseInt(vo.getItemStar());
				}
			} catch (Exception e) {
				Log.i("XXX", "获取总星数异常");
			} finally {
				return total;
			}

		}

		/**
		 * 列表项的控件缓存
		 */
		private class ViewHolder {
			public TextView tvcontent;
			public TextView tvsort;
			public RatingBar rb;
			public View view;
		}

		/**
		 * ratingBar的事件监听
		 * 
		 */
		private class OnMyRatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
			private ViewHolder vh = null;
			private int position = 0;

			public OnMyRatingBarChangeListener(ViewHolder vh, int position) {
				this.vh = vh;
				this.position = position;
			}

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (fromUser == true) {
					vh.tvsort.setText(transformToString((int) rating));
					// Stored as whole-number text so the int parsing in getTotalStar and
					// upDateView accepts it.
					data.get(position).setItemStar(((int) rating) + "");
					if (kpiperformance_num != null) {
						kpiperformance_num.setText(getTotalStar(data) + "");
					}
				}

			}
		}
	}
}
