/*
 * Shows the kitchen check items for the signed-in user, lets them rate each item from 0 to 5
 * stars, and submits the ratings together with a chosen copy-to range. onCreate finds the views,
 * builds the adapter and then loads the item list, so the load handler can fill the adapter. Each
 * star change is written straight back into its UserKitchenItemVo, and getItemsStar reads those
 * items when the finish button sends the save request. The range comes back from
 * RangeOfTransmissionActivity through onActivityResult and must be set before a save is sent.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.BaseListAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserkitchenItemListresponseEntity;
import com.pelvinia.dining_master.model.KpiContentIDVo;
import com.pelvinia.dining_master.model.SaveUserkitchenCheckRequestEntity;
import com.pelvinia.dining_master.model.UserKitchenItemVo;
import com.pelvinia.dining_master.request.RequestFindUserkitchenItemList;
import com.pelvinia.dining_master.request.RequestSaveUserkitchenCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * 厨房检查表-添加
 */
public class KitchenCheckListAddActivity extends Activity implements View.OnClickListener{

	/**
	 * Last item list loaded from the server; the adapter holds its own copy of the items through
	 * addAll.
	 */
	private List<UserKitchenItemVo> data = null;
	private MyAdapter mAdapter = null;
	/**
	 * Copy-to range from the picker; null means none has been chosen yet, and the save is refused
	 * while it is null.
	 */
	private String range = null;
	/**
	 * IDs of the last chosen range, passed back to the picker each time it opens; empty until a
	 * range is picked.
	 */
	private String rangeID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Activity上面的标题
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kitchencheckllistadd);
		// findViews must run first because the next three calls use the view fields it fills.
		findViews();
		setOnClickListener();
		initListView();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request code 1 matches the one passed to startActivityForResult in onClick.
			case 1:// 抄送范围选择结果
				if (resultCode == RESULT_OK) {
					range = data.getStringExtra("range");
					rangeID = data.getStringExtra("rangeID");
					// The names are comma separated; up to two are shown in full, more are cut
					// down to a count, e.g. "A,B,C,D" shows "A,B等4个部门" when BUMEN is 2, otherwise
					// the same text ending in 位同事.
					String[] range_name = data.getStringExtra("range_name").split("[,]");

					if (range_name.length <= 2) {
						ae_tv_name.setText(data.getStringExtra("range_name"));
					} else {
						if (data.getIntExtra("BUMEN",0)==2) {
							ae_tv_name.setText(range_name[0] + "," + range_name[1] + "等" + range_name.length + "个部门");
						}else{
							ae_tv_name.setText(range_name[0] + "," + range_name[1] + "等" + range_name.length + "位同事");

						}
					}
				}
				break;
		}
	}

	private void initData() {
		getDate();
	}

	private void getDate() {
		Utils.showWaitingDialog(this, "", "正在加载数据");
		RequestFindUserkitchenItemList request = new RequestFindUserkitchenItemList(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog is closed for every reply, success or failure.
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					case ConnectionConfig.RETURN_SUCCESS:
						FindUserkitchenItemListresponseEntity ResponseEntity = (FindUserkitchenItemListresponseEntity) msg.obj;
						data = ResponseEntity.getObject();
						mAdapter.addAll(data);
						mAdapter.notifyDataSetChanged();
						// Called again after the items are added, since initListView made the same
						// call while the list was still empty.
						Utils.getTotalHeightofListView(kitchencheck_list);
						break;
				}
			}
		}, null);
		request.start();
	}

	private void sendSaveUserkitchenCheckRequest() {
		// The entity is filled before the range check, but nothing is sent when no range is
		// chosen.
		SaveUserkitchenCheckRequestEntity re = new SaveUserkitchenCheckRequestEntity();
		re.setKitchenMan(DiningMasterApplication.userInfo.getEmployeeCount());
		re.setItemsStar(getItemsStar());
		if (range==null) {
			Utils.showToast("请选择抄送范围");
		}else{
			re.setCheckRange(range);
			Utils.showWaitingDialog(this, "", "");
			new RequestSaveUserkitchenCheck(new MyHandler() {

				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					switch (msg.what) {
						case ConnectionConfig.RETURN_FAILURE:
						case ConnectionConfig.CONNECT_TIME_OUT:
						case ConnectionConfig.CONNECT_FAILURE:
							showErrorDialog(msg.obj.toString());
							break;
						case ConnectionConfig.RETURN_SUCCESS:
							Utils.showToast("提交成功");
							// Closing the screen after a successful save is the only way this
							// screen reports success beyond the toast.
							finish();
							break;
					}
				}
			}, re).start();
		}
	}

	public void showErrorDialog(String message) {
		AlertDialog mErrorDialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.notice)
				.setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		mErrorDialog.setMessage(message);
		mErrorDialog.show();
	}

	private void initListView() {
		mAdapter = new MyAdapter(this);
		kitchencheck_list.setAdapter(mAdapter);
		Utils.getTotalHeightofListView(kitchencheck_list);
	}

	private void findViews() {
		kitchencheck_cancel = (TextView) findViewById(R.id.kitchencheck_cancel);
		kitchencheck_finish = (TextView) findViewById(R.id.kitchencheck_finish);
		kitchencheck_list = (ListView) findViewById(R.id.kitchencheck_list);
		kitchencheck_chaosongfanwei = (LinearLayout) findViewById(R.id.kitchencheck_chaosongfanwei);
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);

	}

	private void setOnClickListener() {
		kitchencheck_cancel.setOnClickListener(this);
		kitchencheck_finish.setOnClickListener(this);
		kitchencheck_chaosongfanwei.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.kitchencheck_cancel:
				finish();
				break;
			case R.id.kitchencheck_finish:
				sendSaveUserkitchenCheckRequest();
				break;
			case R.id.kitchencheck_chaosongfanwei:
				Intent intent = new Intent(this,RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID);
				startActivityForResult(intent, 1);
				break;
			default:
				break;
		}

	}

	private class MyAdapter extends BaseListAdapter<UserKitchenItemVo> {

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				// A ViewHolder is made only when a row is inflated, and recycled rows reuse the
				// one in their tag.
				convertView = View.inflate(KitchenCheckListAddActivity.this, R.layout.item_preprandiallist, null);
				holder.tvcontent = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tvsort = (TextView) convertView.findViewById(R.id.tv_rating);
				holder.rb = (RatingBar) convertView.findViewById(R.id.rb_rating);

				convertView.setTag(holder);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			UserKitchenItemVo current = getData().get(position);

			vh.tvcontent.setText(current.getItemName());
			// A new listener is bound on every call because a recycled row may now show a
			// different item.
			MyRatingBarListener listener = new MyRatingBarListener(vh.tvsort, current);
			vh.rb.setOnRatingBarChangeListener(listener);
			// setRating made by code reaches the listener with fromUser false, which it ignores,
			// so the label is filled by the direct call just below.
			vh.rb.setRating(current.getRating());
			// An unrated item (0) keeps an empty label.
			if (current.getRating() > 0) {
				listener.onRatingChanged(vh.rb, vh.rb.getRating(), true);
			} else {
				vh.tvsort.setText("");
			}

			return convertView;
		}

		class ViewHolder {
			TextView tvcontent;
			RatingBar rb;
			TextView tvsort;
		}

		/**
		 * 设置评论等级
		 */
		private class MyRatingBarListener implements RatingBar.OnRatingBarChangeListener {
			/**
			 * Whole-star score derived from the float rating, e.g. 2.5 becomes 3 and 0.5 becomes
			 * 1.
			 */
			int i = 0;
			private UserKitchenItemVo currentData;
			private TextView tv;

			public MyRatingBarListener(TextView tv, UserKitchenItemVo currentData) {
				this.currentData = currentData;
				this.tv = tv;
			}

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Only user changes and the direct call in getView, which passes true, update the
				// label and the stored rating.
				if (fromUser) // 只响应手动评比行为
				{
					if (rating <= 0) {
						i = 0;
						tv.setText("严重批评");
					} else if (rating <= 1) {
						i = 1;
						tv.setText("严重批评");
					} else if (rating <= 2) {
						i = 2;
						tv.setText("不合格");
					} else if (rating <= 3) {
						i = 3;
						tv.setText("符合要求");
					} else if (rating <= 4) {
						i = 4;
						tv.setText("超出预期");
					} else {
						i = 5;
						tv.setText("非常满意");
					}
					// The score stored here is what getItemsStar sends on save.
					currentData.setRating(i);
				}

			}

		}
	}

	private TextView kitchencheck_cancel, kitchencheck_finish;
	private ListView kitchencheck_list;
	private LinearLayout kitchencheck_chaosongfanwei;
	private TextView ae_tv_name;

	private String getItemsStar() {
		List<KpiContentIDVo> src = new ArrayList<>();
		for (UserKitchenItemVo uck : mAdapter.getData()) {
			// Every item is sent, including unrated ones with a rating of 0, as its id and rating
			// turned into strings.
			src.add(new KpiContentIDVo(uck.gettId() + "", uck.getRating() + ""));
		}

		return Utils.getBFCheckString(src);
	}
}
