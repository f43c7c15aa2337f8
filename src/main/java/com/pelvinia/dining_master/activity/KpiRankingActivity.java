/*
 * Shows the top three KPI star scores for one month as bars whose widths scale with each score.
 * The text of tv_date, in the form yyyy年MM月, holds the selected month: the arrows parse it, move
 * it one month and write it back, and each change sends a new request. The right arrow is stopped
 * at the current month, and the arrow icon switches whenever the shown month equals today's month.
 * A successful reply fills up to three ranking rows. A failed reply swaps the content for the
 * rl_kpi_permission panel.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindTopThreeRequestEntity;
import com.pelvinia.dining_master.model.FindTopThreeResponseEntity;
import com.pelvinia.dining_master.model.StarRankingVo;
import com.pelvinia.dining_master.request.RequestFindTopThree;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * KPI星级排行榜
 */
public class KpiRankingActivity extends BaseActivity {

	private LinearLayout ll_left; // 左箭头
	private LinearLayout ll_right; // 右箭头
	private LinearLayout llEnterRanking; // 进入星值排行榜
	private LinearLayout llEnterWay; // 进入KPI管理途径
	private TextView tv_date; // 日期
	private RelativeLayout rl_kpirank1;
	private RelativeLayout rl_kpirank2;
	private RelativeLayout rl_kpirank3;
	private TextView tvUserName1;
	private TextView tvUserName2;
	private TextView tvUserName3;
	private ImageView ivAddMouth;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tvCount1;
	private TextView tvCount2;
	private TextView tvCount3;
	private RelativeLayout rl_kpi_permission;
	private LinearLayout ll_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_kpi_ranking);
		setTitle("KPI星级排行榜", 0, 0, 2, 0);
		findView();
		initView();
		// The first request uses the current month written into tv_date by initView.
		sendFindTopThreeRequest();
	}

	// 获得控件
	private void findView() {
		ll_left = (LinearLayout) findViewById(R.id.ll_kpi_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_kpi_right);
		tv_date = (TextView) findViewById(R.id.tv_date_kpiRanking);
		rl_kpirank1 = (RelativeLayout) findViewById(R.id.rl_kpirank1);
		rl_kpirank2 = (RelativeLayout) findViewById(R.id.rl_kpirank2);
		rl_kpirank3 = (RelativeLayout) findViewById(R.id.rl_kpirank3);
		tvUserName1 = (TextView) findViewById(R.id.tv_name1_kpiRanking);
		tvUserName2 = (TextView) findViewById(R.id.tv_name2_kpiRanking);
		tvUserName3 = (TextView) findViewById(R.id.tv_name3_kpiRanking);
		tv1 = (TextView) findViewById(R.id.tv_star1_kpiRanking);
		tv2 = (TextView) findViewById(R.id.tv_star2_kpiRanking);
		tv3 = (TextView) findViewById(R.id.tv_star3_kpiRanking);
		tvCount1 = (TextView) findViewById(R.id.tv_count1_kpiRanking);
		tvCount2 = (TextView) findViewById(R.id.tv_count2_kpiRanking);
		tvCount3 = (TextView) findViewById(R.id.tv_count3_kpiRanking);
		llEnterRanking = (LinearLayout) findViewById(R.id.ll_enterRanking_kpiRanking);
		llEnterWay = (LinearLayout) findViewById(R.id.ll_enterWay_kpiRanking);
		ivAddMouth = (ImageView) findViewById(R.id.iv_addMouth_kpiRanking);
		rl_kpi_permission = (RelativeLayout) findViewById(R.id.rl_kpi_permission);
		ll_content = (LinearLayout) findViewById(R.id.ll_content_kpiRanking);
	}

	// 初始化页面
	private void initView() {
		ll_left.setOnClickListener(mClickListener);
		ll_right.setOnClickListener(mClickListener);
		llEnterRanking.setOnClickListener(mClickListener);
		llEnterWay.setOnClickListener(mClickListener);
		tv_date.setText(new SimpleDateFormat("yyyy年MM月").format(new Date()));
		// The page opens on the current month, so the arrow starts with the icon used whenever the
		// shown month is today's month.
		ivAddMouth.setImageResource(R.drawable.icon_kpi_date_right2);
	}

	// 点击监听
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_kpi_left: // 左箭头
				subMonth();
				break;

			case R.id.ll_kpi_right: // 右箭头
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
				String nowMouth = sdf2.format(new Date());
				// At the current month the click does nothing and no request is sent, so later
				// months can't be chosen.
				if (nowMouth.equals(tv_date.getText().toString())) {
					ivAddMouth.setImageResource(R.drawable.icon_kpi_date_right2);
				} else {
					ivAddMouth.setImageResource(R.drawable.icon_kpi_date_right);
					// addMonth resets the icon again once it reaches the current month.
					addMonth();
				}
				break;

			case R.id.ll_enterRanking_kpiRanking: // 进入星值排行榜
				openActivity(StarValuesRankingActivity.class);
				break;

			case R.id.ll_enterWay_kpiRanking: // 进入管理KPI途径
				openActivity(ManageWayActivity.class);
				break;
			}
		}
	};

	// 往前减一个月
	private void subMonth() {
		String curMonth = tv_date.getText().toString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
		try {
			// Calendar carries across years, so January minus one month becomes December of the
			// year before.
			Date dt = sdf.parse(curMonth);
			Calendar now = Calendar.getInstance();
			now.setTime(dt);
			now.add(Calendar.MONTH, -1);
			tv_date.setText(sdf.format(now.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
		String nowMouth = sdf2.format(new Date());
		if (nowMouth.equals(tv_date.getText().toString())) {
			ivAddMouth.setImageResource(R.drawable.icon_kpi_date_right2);
		} else {
			ivAddMouth.setImageResource(R.drawable.icon_kpi_date_right);
		}
		sendFindTopThreeRequest();
	}

	// 往后加一个月
	private void addMonth() {
		String curMonth = tv_date.getText().toString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
		try {
			Date dt = sdf.parse(curMonth);
			Calendar now = Calendar.getInstance();
			now.setTime(dt);
			now.add(Calendar.MONTH, 1);
			tv_date.setText(sdf.format(now.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
		String nowMouth = sdf2.format(new Date());
		if (nowMouth.equals(tv_date.getText().toString())) {
			ivAddMouth.setImageResource(R.drawable.icon_kpi_date_right2);
		} else {
			ivAddMouth.setImageResource(R.drawable.icon_kpi_date_right);
		}
		sendFindTopThreeRequest();
	}

	// 发送KPI星级排行榜请求
	private void sendFindTopThreeRequest() {
		Utils.showWaitingDialog(this, "", "正在加载数据");
		FindTopThreeRequestEntity re = new FindTopThreeRequestEntity();
		try {
			re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：员工编号异常");
			Utils.closeWaitingDialog();
			return;
		}
		try {
			// The shown month turns into year-month form, e.g. "XXXX年03月" is sent as "XXXX-03".
			re.setDateStr(tv_date.getText().toString().replace("年", "-").replace("月", ""));
		} catch (Exception e) {
			Log.i("XXX", "请求参数：排行日期异常");
			return;
		}
		new RequestFindTopThree(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.CONNECT_FAILURE:
					// Every kind of failure shows the same panel in place of the rankings.
					ll_content.setVisibility(View.GONE);
					rl_kpi_permission.setVisibility(View.VISIBLE);
					break;
				case ConnectionConfig.RETURN_SUCCESS:
					FindTopThreeResponseEntity res = (FindTopThreeResponseEntity) msg.obj;
					updataView(res.getObject());
					rl_kpi_permission.setVisibility(View.GONE);
					ll_content.setVisibility(View.VISIBLE);
					break;
				}
			}
		}, re).start();
	}

	// 数据请求成功之后更新页面
	private void updataView(List<StarRankingVo> list) {
		// All three rows are hidden first, so a month with fewer entries doesn't keep rows from
		// the month before.
		rl_kpirank1.setVisibility(View.GONE);
		rl_kpirank2.setVisibility(View.GONE);
		rl_kpirank3.setVisibility(View.GONE);
		int max = getMax(list);
		// 最高分为0时所有条宽度都为0，避免除以0
		int base = max == 0 ? 0 : (Utils.getDisplayWidth() / 10 * 7) / max;
		if (null != list && 0 != list.size()) {
			// Only the first three entries are drawn, and any more are skipped.
			for (int i = 0; i < list.size(); i++) {
				StarRankingVo vo = list.get(i);
				ViewGroup.LayoutParams params;
				if (i == 0) {
					tvUserName1.setText(vo.getEmployeeName());
					params = tv1.getLayoutParams();
					params.width = vo.getScores() * base;
					tv1.setLayoutParams(params);
					tvCount1.setText("" + vo.getScores());
					rl_kpirank1.setVisibility(View.VISIBLE);
				}
				if (i == 1) {
					tvUserName2.setText(vo.getEmployeeName());
					params = tv2.getLayoutParams();
					params.width = vo.getScores() * base;
					tv2.setLayoutParams(params);
					tvCount2.setText("" + vo.getScores());
					rl_kpirank2.setVisibility(View.VISIBLE);
				}
				if (i == 2) {
					tvUserName3.setText(vo.getEmployeeName());
					params = tv3.getLayoutParams();
					params.width = vo.getScores() * base;
					tv3.setLayoutParams(params);
					tvCount3.setText("" + vo.getScores());
					rl_kpirank3.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// A null or empty list makes getMax return -1; base is then unused and only this
			// notice is shown.
			showErrorDialog("此月份没有数据");
		}
	}

	// 获得排名之中最大的星星值
	private int getMax(List<StarRankingVo> list) {
		// Stays -1 for a null or empty list; otherwise it becomes the highest score, and 0 only
		// when every score is 0.
		int max = -1;
		if (null != list && 0 != list.size()) {
			max = list.get(0).getScores();
			for (StarRankingVo vo : list) {
				if (vo.getScores() > max) {
					max = vo.getScores();
				}
			}
		}
		return max;
	}
}
