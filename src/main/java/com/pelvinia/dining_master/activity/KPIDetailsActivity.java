/*
 * Shows three KPI tabs (self, manager and superior approval), each backed by a fragment swapped
 * into kpidetails_ll, with a star total shown in kpidetails_num. On create, the data loads through
 * three requests run one after another, where each handler starts the next request after both
 * success and failure. The last handler closes the waiting dialog that the first request opened.
 * Tab clicks, back presses and arriving responses keep the selected button, the visible fragment
 * and the total in step. Every tab switch is pushed onto the back stack, so Back walks through
 * earlier tabs before the screen finishes.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.KPIDetailsFirstFragment;
import com.pelvinia.dining_master.activity.fragment.KPIDetailsSecondFragment;
import com.pelvinia.dining_master.activity.fragment.KPIDetailsThirdFragment;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindKPIApprovesRequestEntity;
import com.pelvinia.dining_master.model.FindKPIApprovesResponseEntity;
import com.pelvinia.dining_master.model.FindManagerKPIRequestEntity;
import com.pelvinia.dining_master.model.FindManagerKPIResponseEntity;
import com.pelvinia.dining_master.model.FindUserOuKPIRequestEntity;
import com.pelvinia.dining_master.model.FindUserOuKPIResponseEntity;
import com.pelvinia.dining_master.model.UserKPIApproveVo;
import com.pelvinia.dining_master.model.UserManagerKPIVo;
import com.pelvinia.dining_master.model.UserOurKPIVo;
import com.pelvinia.dining_master.request.RequestFindKPIApproves;
import com.pelvinia.dining_master.request.RequestFindManagerKPI;
import com.pelvinia.dining_master.request.RequestFindUserOuKPI;

import java.util.List;

public class KPIDetailsActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout kpidetails_ll;
	private Button kpidetails_selfcomment, kpidetails_zhuguanpinggu,kpidetails_shangjishenhe;
	private ScrollView kpidetails_sv;
	private TextView kpidetails_num;

	// 定义第一个fragment
	private KPIDetailsFirstFragment fragmentself;
	private KPIDetailsSecondFragment fragmentzhuguan;
	private KPIDetailsThirdFragment fragmentshangji;

	private FragmentManager fm;
	/**
	 * Shared by the three tab branches of onClick, while initFragment uses its own local
	 * transaction of the same name.
	 */
	private FragmentTransaction transtaction;

	/**
	 * These lists stay null until their response arrives, and getAllStarNum treats null the same
	 * as empty, giving a total of 0.
	 */
	private List<UserOurKPIVo> data_self = null;
	private List<UserManagerKPIVo> data_zhuguan = null;
	private List<UserKPIApproveVo> data_shangji = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_kpidetails);
		setTitle("KPI绩效详情", 0, 0, 2, 0);
		findViews();
		setListener();
		initFragment();
		getData();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Commits here are asynchronous, so pending ones are flushed first to make the back stack
		// count current.
		fm.executePendingTransactions();
		// initFragment puts the first self fragment on the back stack, so a count of 1 means only
		// that entry is left; popping it would leave the container empty, so the activity finishes
		// instead.
		if (fm.getBackStackEntryCount() <= 1) {
			finish();
		} else if (fm.popBackStackImmediate()) {
			// The popped-to fragment can be a different tab, so the buttons and the total are
			// reset to match it.
			syncTabs();
		}
	}

	private void syncTabs() {
		Object current = fm.findFragmentById(R.id.kpidetails_ll);
		// The fragment found in the container is mapped to a tab index: the manager fragment gives
		// 1, the third fragment gives 2, and anything else, including the self fragment, gives 0.
		int type = current == fragmentzhuguan ? 1 : (current == fragmentshangji ? 2 : 0);
		kpidetails_selfcomment.setSelected(type == 0);
		kpidetails_zhuguanpinggu.setSelected(type == 1);
		kpidetails_shangjishenhe.setSelected(type == 2);
		kpidetails_num.setText("" + getAllStarNum(type));
	}

	private void initFragment() {
		fm = getSupportFragmentManager();

		kpidetails_selfcomment.setSelected(true);
		fragmentself = new KPIDetailsFirstFragment(this);
		fragmentzhuguan = new KPIDetailsSecondFragment(this);
		fragmentshangji = new KPIDetailsThirdFragment();
		FragmentTransaction transtaction = fm.beginTransaction();
		transtaction.replace(R.id.kpidetails_ll, fragmentself);
		// This first entry is the one the count of 1 or less in onBackPressed protects.
		transtaction.addToBackStack(null);
		transtaction.commitAllowingStateLoss();
		kpidetails_zhuguanpinggu.setSelected(false);
		kpidetails_shangjishenhe.setSelected(false);

	}

	private void findViews() {
		kpidetails_ll = (LinearLayout) findViewById(R.id.kpidetails_ll);
		kpidetails_selfcomment = (Button) findViewById(R.id.kpidetails_selfcomment);
		kpidetails_zhuguanpinggu = (Button) findViewById(R.id.kpidetails_zhuguanpinggu);
		kpidetails_shangjishenhe = (Button) findViewById(R.id.kpidetails_shangjishenhe);
		kpidetails_sv = (ScrollView) findViewById(R.id.kpidetails_sv);
		kpidetails_num = (TextView) findViewById(R.id.kpidetails_num);

	}

	private void setListener() {
		kpidetails_selfcomment.setOnClickListener(this);
		kpidetails_zhuguanpinggu.setOnClickListener(this);
		kpidetails_shangjishenhe.setOnClickListener(this);
		getLeft_iv().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.kpidetails_selfcomment:
				// The isSelected guard stops a tap on the tab already shown from pushing a
				// duplicate back stack entry. For example, going self, then manager, then superior
				// leaves three entries; Back then returns to manager, then to self, and then
				// finishes.
				if (!kpidetails_selfcomment.isSelected()) {
					kpidetails_num.setText("" + getAllStarNum(0));
					kpidetails_selfcomment.setSelected(true);
					kpidetails_zhuguanpinggu.setSelected(false);
					kpidetails_shangjishenhe.setSelected(false);
					transtaction = fm.beginTransaction();
					transtaction.replace(R.id.kpidetails_ll, fragmentself);
					transtaction.addToBackStack(null);
					transtaction.commitAllowingStateLoss();
				}
				break;
			case R.id.kpidetails_zhuguanpinggu:
				if (!kpidetails_zhuguanpinggu.isSelected()) {
					kpidetails_num.setText("" + getAllStarNum(1));
					kpidetails_selfcomment.setSelected(false);
					kpidetails_zhuguanpinggu.setSelected(true);
					kpidetails_shangjishenhe.setSelected(false);
					transtaction = fm.beginTransaction();
					transtaction.replace(R.id.kpidetails_ll, fragmentzhuguan);
					transtaction.addToBackStack(null);
					transtaction.commitAllowingStateLoss();
				}
				break;

			case R.id.kpidetails_shangjishenhe:
				if (!kpidetails_shangjishenhe.isSelected()) {
					kpidetails_num.setText("" + getAllStarNum(2));
					kpidetails_selfcomment.setSelected(false);
					kpidetails_zhuguanpinggu.setSelected(false);
					kpidetails_shangjishenhe.setSelected(true);
					transtaction = fm.beginTransaction();
					transtaction.replace(R.id.kpidetails_ll, fragmentshangji);
					transtaction.addToBackStack(null);
					transtaction.commitAllowingStateLoss();
				}
				break;

			case R.id.left_iv:
				// The title bar's left icon finishes right away rather than stepping back through
				// earlier tabs.
				finish();
				break;
		}
	}

	private void getData() {
		sendFindUserOuKPIRequest();
	}

	/**
	 * 获取自我评估数据
	 */
	private void sendFindUserOuKPIRequest() {
		// 构造请求实体
		FindUserOuKPIRequestEntity re1 = new FindUserOuKPIRequestEntity();
		// All three requests send the same employee count, read from the application's shared
		// userInfo.
		re1.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());

		// 显示加载框
		Utils.showWaitingDialog(this, "", "正在加载数据");

		// 执行请求
		new RequestFindUserOuKPI(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					case ConnectionConfig.RETURN_SUCCESS:
						Log.i("XXX", "1");
						FindUserOuKPIResponseEntity res1 = (FindUserOuKPIResponseEntity) msg.obj;
						data_self = res1.getObject();
						fragmentself.setData(data_self);
						Log.i("XXX", "1-");
						break;
					default:
						break;
				}
				// The next request starts whatever the outcome, so a failure here still leads on
				// to the manager and approval requests.
				sendFindManagerKPIRequest();
				// The self total is recomputed from data_self, which stays null after a failed
				// request and so gives 0.
				kpidetails_num.setText("" + getAllStarNum(0));
			}
		}, re1).start();
	}

	/**
	 * 获取主管评估数据
	 */
	private void sendFindManagerKPIRequest() {
		// 构造请求实体
		FindManagerKPIRequestEntity re2 = new FindManagerKPIRequestEntity();
		re2.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());

		// 执行请求
		new RequestFindManagerKPI(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					case ConnectionConfig.RETURN_SUCCESS:
						Log.i("XXX", "2");
						FindManagerKPIResponseEntity res2 = (FindManagerKPIResponseEntity) msg.obj;
						data_zhuguan = res2.getObject();
						fragmentzhuguan.setData(data_zhuguan);
						Log.i("XXX", "2-");
						break;
					default:
						break;
				}
				// As in the first handler, the approval request is started after both success and
				// failure.
				sendFindKPIApprovesRequest();
			}
		}, re2).start();
	}

	/**
	 * 获取上级审批数据
	 */
	private void sendFindKPIApprovesRequest() {
		// 构造请求实体
		FindKPIApprovesRequestEntity re3 = new FindKPIApprovesRequestEntity();
		re3.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());

		// 执行请求
		new RequestFindKPIApproves(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case ConnectionConfig.RETURN_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.CONNECT_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					case ConnectionConfig.RETURN_SUCCESS:
						Log.i("XXX", "3");
						FindKPIApprovesResponseEntity res3 = (FindKPIApprovesResponseEntity) msg.obj;
						data_shangji = res3.getObject();
						// Only the first approval record goes to the fragment, and a null or empty
						// list leaves the fragment without data.
						if (data_shangji != null && data_shangji.size() > 0) {
							fragmentshangji.setData(data_shangji.get(0));
						}
						Log.i("XXX", "3-");
						break;
					default:
						break;
				}

				// 关闭加载框
				Utils.closeWaitingDialog();
			}
		}, re3).start();
	}

	/**
	 * 要统计本界面的所有项目的星数
	 */
	private int getAllStarNum(int type) {
		// The total is built by parsing each item's score string as an int and adding it. A value
		// that fails to parse, null included, is skipped by the empty catch. For example, the
		// scores "3", "4" and "x" give 7. Any type other than 0, 1 or 2 returns 0.
		int total = 0;
		switch (type) {
			case 0: // 自评
				if (data_self == null || data_self.size() == 0) {
					return 0;
				}

				for (UserOurKPIVo vo : data_self) {
					try {
						total += Integer.parseInt(vo.getKpiContentScore());
					} catch (Exception e) {
					}
				}
				break;
			case 1:// 主管评估
				if (data_zhuguan == null || data_zhuguan.size() == 0) {
					return 0;
				}

				for (UserManagerKPIVo vo : data_zhuguan) {
					try {
						total += Integer.parseInt(vo.getKpiContentScore());
					} catch (Exception e) {
					}
				}
				break;
			case 2:// 上级审核
				if (data_shangji == null || data_shangji.size() == 0) {
					return 0;
				}

				for (UserKPIApproveVo vo : data_shangji) {
					try {
						// The approval tab sums kpiStar over every record in the list, even though
						// only the first record is shown in its fragment.
						total += Integer.parseInt(vo.getKpiStar());
					} catch (Exception e) {
					}
				}
				break;
		}

		return total;
	}
}
