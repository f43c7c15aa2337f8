/*
 * Shows a list of KPI check items as star ratings, keeps a running star total in a TextView
 * supplied by the host, and lets the user pick an approver. Items reach the inner adapter through
 * setKPIContentList, which appends them and may be called before or after onCreateView; the list
 * is bound to the adapter when the view is created. When rating is enabled, each change the user
 * makes writes the new whole-number star value back into its item and recomputes the total. The
 * approver chosen in RangeOfPersonActivity is kept as a string and read through getRange.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfPersonActivity;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.KpiContentIDVo;

import java.util.ArrayList;
import java.util.List;

public class KPIFirstFragment extends Fragment implements View.OnClickListener {
	// 审批人请求码
	private static final int GETRANGE = 1;
	// KPI表现值显示的文本框
	private TextView kpiperformance_num = null;
	// 是否可评价标记
	private boolean flag_rb;
	// 点评的列表
	private ListView kpifragment_firstt_lv;
	// 审批人的文本框
	private TextView kpifragment_first_shenpiren;
	private View mainView = null;
	private MyAdapter mAdapter = null;
	private String range = null;

	public KPIFirstFragment() {
		// 适配器初始化
		mAdapter = new MyAdapter();
	}

	/**
	 * The TextView receives the star total, and flag_rb true makes every rating bar read-only; the
	 * no-argument constructor sets neither.
	 */
	public KPIFirstFragment(TextView tv, boolean flag_rb) {
		this.kpiperformance_num = tv;
		this.flag_rb = flag_rb;
		// 适配器初始化
		mAdapter = new MyAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 获取父布局
		mainView = inflater.inflate(R.layout.fragment_kpi_first, null);
		// 获取控件
		findViews();
		// 设适配器
		setAdapter();
		// 设置点击事件
		setOnClickListener();
		return mainView;
	}

	// 找View
	private void findViews() {
		// 点评列表
		kpifragment_firstt_lv = (ListView) mainView.findViewById(R.id.kpifragment_firstt_lv);
		// 审批人
		kpifragment_first_shenpiren = (TextView) mainView.findViewById(R.id.kpifragment_first_shenpiren);
	}

	// 设适配器
	private void setAdapter() {
		// 设适配器
		kpifragment_firstt_lv.setAdapter(mAdapter);
		// 动态设置ListView高度
		Utils.getTotalHeightofListView(kpifragment_firstt_lv);
	}

	// 设置点击事件
	private void setOnClickListener() {
		// 审批人跳转
		kpifragment_first_shenpiren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 审批人跳转
		case R.id.kpifragment_first_shenpiren:
			Intent intent = new Intent(getActivity(), RangeOfPersonActivity.class);
			// The picker gets extra range 3, and its answer comes back to onActivityResult under
			// the GETRANGE request code.
			intent.putExtra("range", 3);
			startActivityForResult(intent, GETRANGE);
			break;
		}
	}

	// 设置审批人数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 获取审批人
		case GETRANGE:
			// Only an OK result replaces range, so a cancelled pick keeps the previous approver,
			// which is null before any pick.
			if (resultCode == Activity.RESULT_OK) {
				// 获取审批人
				range = data.getStringExtra("range");
			}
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
		// setData appends, so two calls show both batches. The list view exists only after
		// onCreateView; before that the items wait in the adapter and setAdapter binds them when
		// the view is created.
		mAdapter.setData(contentList);
		if (kpifragment_firstt_lv != null) {
			mAdapter.notifyDataSetChanged();
			Utils.getTotalHeightofListView(kpifragment_firstt_lv);
		}
	}

	/**
	 * 获取审批人的方法
	 */
	public String getRange() {
		return range;
	}

	/**
	 * 列表的适配器
	 * 
	 */
	private class MyAdapter extends BaseAdapter {
		/**
		 * Owned by the adapter; it starts empty and only grows through setData.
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
			// A new view and a recycled one both take their holder from the tag, so they follow
			// the same binding path.
			vh = (ViewHolder) convertView.getTag();
			upDateView(vh, position);
			return convertView;
		}

		// 更新数据
		private void upDateView(ViewHolder vh, int position) {
			vh.tvcontent.setText(data.get(position).getCheckItemName());
			// Each bind replaces the listener, so a recycled row's bar writes to the position it
			// now shows rather than an earlier one; read-only mode clears the listener.
			if (flag_rb == true) {
				vh.rb.setIsIndicator(true);
				vh.rb.setOnRatingBarChangeListener(null);
			} else {
				vh.rb.setIsIndicator(false);
				vh.rb.setOnRatingBarChangeListener(new OnMyRatingBarChangeListener(vh, position));
			}
			// The listener is attached before setRating but acts only when fromUser is true, so
			// this programmatic update changes neither the data nor the total. The star string is
			// parsed as a float here and as an int on the next line.
			vh.rb.setRating(Float.parseFloat(data.get(position).getItemStar()));
			vh.rb.setTag(position);
			vh.tvsort.setText(transformToString(Integer.parseInt(data.get(position).getItemStar())));
			// The total is recomputed only when the last row is bound, e.g. with 4 items when
			// position 3 is drawn.
			if (position == data.size() - 1) {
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
			// Example: a bar moved to 3.5 stars is cast to 3 by the caller and gets the label for
			// 3; 5 and any value outside 0 to 4 get the default label.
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
				// Sums every item's star string as an int, e.g. "2", "4", "3" gives 9. If one does
				// not parse, the exception is logged and the sum of the items before it is
				// returned, because the return sits in finally.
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
					// The fraction is dropped before the value is stored as text, so the item
					// keeps whole stars that getTotalStar and upDateView can parse as ints.
					data.get(position).setItemStar(((int) rating) + "");
					kpiperformance_num.setText(getTotalStar(data) + "");
				}

			}
		}
	}
}
