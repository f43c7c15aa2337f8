/*
 * Shows a KPI form in one of three tabs (self review, manager assessment, superior approval) and
 * submits it to the server. onCreate reads the TYPE extra, binds views, picks the starting tab and
 * its fragment, then pages through the KPI content list one request after another until an empty
 * page comes back. Only then are the collected items handed to the first two fragments and the
 * main layout shown. The title bar's right view submits. The request built depends on which tab
 * button is selected and, for the last two tabs, on the fragment's isFlag choice between saving
 * and rejecting. Each submit reads its inputs from the fragments, stops with a dialog or a log on
 * a missing or failing field, and finishes the activity on success.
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
import com.pelvinia.dining_master.activity.fragment.KPIFirstFragment;
import com.pelvinia.dining_master.activity.fragment.KPISecondFragment;
import com.pelvinia.dining_master.activity.fragment.KPIThirdFragment;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserKPIContentListRequestEntity;
import com.pelvinia.dining_master.model.FindUserKPIContentListResponseEntity;
import com.pelvinia.dining_master.model.KPIParams;
import com.pelvinia.dining_master.model.KpiContentIDVo;
import com.pelvinia.dining_master.model.Reject1RequestEntity;
import com.pelvinia.dining_master.model.RejectRequestEntity;
import com.pelvinia.dining_master.model.SaveUserKPIApproveRequestEntity;
import com.pelvinia.dining_master.model.SaveUserManagerKPIRequsetEntity;
import com.pelvinia.dining_master.model.SaveUserOuKPIRequestEntity;
import com.pelvinia.dining_master.model.UserKPIContentVo;
import com.pelvinia.dining_master.request.RequestFindUserKPIContentList;
import com.pelvinia.dining_master.request.RequestReject;
import com.pelvinia.dining_master.request.RequestReject1;
import com.pelvinia.dining_master.request.RequestSaveUserKPIApprove;
import com.pelvinia.dining_master.request.RequestSaveUserManagerKPI;
import com.pelvinia.dining_master.request.RequestSaveUserOuKPI;

import java.util.ArrayList;
import java.util.List;

public class KPIPerformanceActivity extends BaseActivity implements
		View.OnClickListener {

	private ScrollView kpiperformance_sv;

	/**
	 * Counter view passed into the first two fragments when they are built; this class never
	 * writes to it.
	 */
	private TextView kpiperformance_num;

	private LinearLayout kpiperformance_ll;

	/**
	 * Tab buttons whose selected state is the only record of which tab is shown; switchSendRequest
	 * reads it to choose the request.
	 */
	private Button kpiperformance_selfcomment, kpiperformance_zhuguanpinggu,
			kpiperformance_shangjishenhe;

	private KPIFirstFragment fragmentself;
	private KPISecondFragment fragmentzhuguan;
	private KPIThirdFragment fragmentshangji;

	private FragmentManager fm;

	/**
	 * Overwritten with a fresh transaction on each tab switch, because a committed transaction
	 * cannot be committed again.
	 */
	private FragmentTransaction transtaction;

	private LinearLayout ll_main = null;

	private int type = 0; // 0为自评页面，1为主管评估页面，其他为上级审核页面
	/**
	 * Read from the intent only when type is 1, otherwise null; the manager submit reads the
	 * leader and the employee count from it.
	 */
	private KPIParams params = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_kpiperformance);
		setTitle("KPI绩效", 4, 5, 0, 0);
		// Must run before setListener and init, which both branch on type.
		getExtra();
		findViews();
		setListener();
		init();
		// Runs after init so the fragments exist by the time the last page arrives and the lists
		// are handed over.
		sendFindUserKPIContentListRequest();
	}

	private void getExtra() {
		// A missing TYPE defaults to 0, the self-review tab.
		type = getIntent().getIntExtra("TYPE", 0);
		if (type == 1) {
			params = (KPIParams) getIntent().getSerializableExtra("PARAMS");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("unused")
	private void moveToTop() {
		kpiperformance_sv.post(new Runnable() {
			@Override
			public void run() {
				kpiperformance_sv.smoothScrollTo(0, 0);
			}
		});
	}

	private void init() {
		// The first two fragments share the count view; the third gets none and never receives the
		// content list.
		fragmentself = new KPIFirstFragment(kpiperformance_num, false);
		fragmentzhuguan = new KPISecondFragment(kpiperformance_num, false);
		fragmentshangji = new KPIThirdFragment();

		fm = getSupportFragmentManager();
		transtaction = fm.beginTransaction();

		// Example: TYPE 1 selects the manager button and shows fragmentzhuguan; any value other
		// than 0 or 1, such as 5, lands on the approval tab.
		switch (type) {
		case 0:
			kpiperformance_selfcomment.setSelected(true);
			kpiperformance_zhuguanpinggu.setSelected(false);
			kpiperformance_shangjishenhe.setSelected(false);
			transtaction.replace(R.id.kpiperformance_ll, fragmentself);
			break;
		case 1:
			kpiperformance_selfcomment.setSelected(false);
			kpiperformance_zhuguanpinggu.setSelected(true);
			kpiperformance_shangjishenhe.setSelected(false);
			transtaction.replace(R.id.kpiperformance_ll, fragmentzhuguan);
			break;
		default:
			kpiperformance_selfcomment.setSelected(false);
			kpiperformance_zhuguanpinggu.setSelected(false);
			kpiperformance_shangjishenhe.setSelected(true);
			transtaction.replace(R.id.kpiperformance_ll, fragmentshangji);
			break;
		}
		// Tab changes in onClick are pushed onto the back stack, so Back steps through earlier
		// tabs before leaving; the starting tab is not, so Back leaves from it.
		// commitAllowingStateLoss keeps a commit after state is saved from throwing.
		transtaction.commitAllowingStateLoss();
	}

	private void findViews() {
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		kpiperformance_sv = (ScrollView) findViewById(R.id.kpiperformance_sv);
		kpiperformance_num = (TextView) findViewById(R.id.kpiperformance_num);
		kpiperformance_ll = (LinearLayout) findViewById(R.id.kpiperformance_ll);
		kpiperformance_selfcomment = (Button) findViewById(R.id.kpiperformance_selfcomment);
		kpiperformance_zhuguanpinggu = (Button) findViewById(R.id.kpiperformance_zhuguanpinggu);
		kpiperformance_shangjishenhe = (Button) findViewById(R.id.kpiperformance_shangjishenhe);
	}

	private void setListener() {
		kpiperformance_selfcomment.setOnClickListener(this);
		kpiperformance_zhuguanpinggu.setOnClickListener(this);
		kpiperformance_shangjishenhe.setOnClickListener(this);
		// For types 0 to 2 the listeners just set are removed again, so the tab stays the one init
		// chose; only other types, which start on the approval tab, can switch tabs by tapping.
		if (type >= 0 && type <= 2)
			makeAllButtonNotOnClick();
		// The title views are hooked for every type; onClick maps the left one to finish and the
		// right one to submit.
		getTv_left().setOnClickListener(this);
		getTv_right().setOnClickListener(this);

	}

	private void makeAllButtonNotOnClick() {
		kpiperformance_selfcomment.setOnClickListener(null);
		kpiperformance_zhuguanpinggu.setOnClickListener(null);
		kpiperformance_shangjishenhe.setOnClickListener(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 切换到员工自评
		case R.id.kpiperformance_selfcomment:
			// Because of the isSelected guard, tapping the current tab does nothing, so no
			// duplicate replace or back-stack entry is made; the other two tabs work the same way.
			if (!kpiperformance_selfcomment.isSelected()) {
				kpiperformance_selfcomment.setSelected(true);
				kpiperformance_zhuguanpinggu.setSelected(false);
				kpiperformance_shangjishenhe.setSelected(false);
				transtaction = fm.beginTransaction();
				transtaction.replace(R.id.kpiperformance_ll, fragmentself);
				transtaction.addToBackStack(null);
				transtaction.commitAllowingStateLoss();
			}
			break;
		case R.id.kpiperformance_zhuguanpinggu:
			if (!kpiperformance_zhuguanpinggu.isSelected()) {
				kpiperformance_selfcomment.setSelected(false);
				kpiperformance_zhuguanpinggu.setSelected(true);
				kpiperformance_shangjishenhe.setSelected(false);
				transtaction = fm.beginTransaction();
				transtaction.replace(R.id.kpiperformance_ll, fragmentzhuguan);
				transtaction.addToBackStack(null);
				transtaction.commitAllowingStateLoss();
			}
			break;
		case R.id.kpiperformance_shangjishenhe:
			if (!kpiperformance_shangjishenhe.isSelected()) {
				kpiperformance_selfcomment.setSelected(false);
				kpiperformance_zhuguanpinggu.setSelected(false);
				kpiperformance_shangjishenhe.setSelected(true);
				transtaction = fm.beginTransaction();
				transtaction.replace(R.id.kpiperformance_ll, fragmentshangji);
				transtaction.addToBackStack(null);
				transtaction.commitAllowingStateLoss();
			}
			break;
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.tv_title_right:
			switchSendRequest();
			break;
		default:
			break;
		}
	}

	private void switchSendRequest() {
		// init and every switch in onClick leave exactly one button selected, so exactly one
		// branch runs.
		if (kpiperformance_selfcomment.isSelected()) {
			sendSaveUserOuKPIRequest();// 发送员工自评请求
		} else if (kpiperformance_zhuguanpinggu.isSelected()) {
			// 发送主管评估请求或驳回请求
			if (fragmentzhuguan.isFlag()) {
				// When isFlag is true the assessment is saved; when false a rejection with reason
				// and copy range is sent instead.
				sendSaveUserManagerKPIRequest();
			} else {
				sendRejectRequest();
			}
		} else if (kpiperformance_shangjishenhe.isSelected()) {
			// 发送上级审核请求或驳回请求
			if (fragmentshangji.isFlag()) {
				sendSaveUserKPIApproveRequest();
			} else {
				sendReject1Request();
			}
		}
	}

	// 发送获取考核项目列表请求
	private int currentPage = 0;
	/**
	 * Both lists are built from the same pages but by separate transform calls, so each fragment
	 * gets its own objects; list1 feeds the self-review submit and list2 the manager submit.
	 */
	private List<KpiContentIDVo> mKPIContentList1 = new ArrayList<>();
	private List<KpiContentIDVo> mKPIContentList2 = new ArrayList<>();

	private void sendFindUserKPIContentListRequest() {
		FindUserKPIContentListRequestEntity requestEntity = new FindUserKPIContentListRequestEntity();
		// Page number and size are sent as strings, and the page size is fixed at 10.
		requestEntity.setNextPage("" + currentPage);
		requestEntity.setPageSize("" + 10);
		new RequestFindUserKPIContentList(
				new MyHandler() {
					@Override
					public void dispatchMessage(Message msg) {
						switch (msg.what) {
						case ConnectionConfig.CONNECT_FAILURE:
						case ConnectionConfig.CONNECT_TIME_OUT:
						case ConnectionConfig.RETURN_FAILURE:
							// Any failure ends the paging loop: the lists fetched so far are never
							// passed to the fragments and ll_main is not made visible here.
							showErrorDialog(msg.obj.toString());
							break;
						case ConnectionConfig.RETURN_SUCCESS: // 成功
							FindUserKPIContentListResponseEntity responseEntity = (FindUserKPIContentListResponseEntity) msg.obj;
							List<UserKPIContentVo> data = responseEntity
									.getObject();
							// 逐页请求，直到返回空页为止
							if (data.size() > 0) {
								// Each non-empty page is appended to both lists, and the next page
								// is requested from inside this handler, so requests run one at a
								// time. Example: 23 items arrive as pages 0, 1 and 2 with 10, 10
								// and 3 items; page 3 is empty, so four requests are made and each
								// list ends with 23 entries.
								mKPIContentList1
										.addAll(transform(data));
								mKPIContentList2
										.addAll(transform(data));
								currentPage++;
								sendFindUserKPIContentListRequest();
							} else {
								// A short page does not end the loop, only an empty one does; at
								// that point both fragments receive their lists.
								fragmentself
										.setKPIContentList(mKPIContentList1);
								fragmentzhuguan
										.setKPIContentList(mKPIContentList2);
							ll_main.setVisibility(View.VISIBLE);	
							}
							break;
						default:
							break;
						}
					}
				}, requestEntity).start();
	}

	// 发送员工自评请求方法
	private void sendSaveUserOuKPIRequest() {
		// Each field is set in its own try block, and any exception logs and returns before a
		// request is sent, so a half-built entity is never submitted; the other submit methods
		// follow the same pattern.
		SaveUserOuKPIRequestEntity re = new SaveUserOuKPIRequestEntity();
		try {
			// The content IDs come from mKPIContentList1, the same list given to fragmentself.
			re.setKpiContentID(Utils.getKpiContentIDString(mKPIContentList1));
		} catch (Exception e) {
			Log.i("XXX", "请求参数：考核项异常");
			return;
		}
		try {
			// The employee count of the logged-in user is taken from the application-wide
			// userInfo.
			re.setEmployeeCount(DiningMasterApplication.userInfo
					.getEmployeeCount());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：被考核人编号异常");
			return;
		}
		try {
			// A null range means the user skipped a choice, so it gets a dialog rather than a
			// silent log.
			if (fragmentself.getRange() == null) {
				showErrorDialog("未选择审批人");
				return;
			}
			re.setApproveCount(fragmentself.getRange());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：被考核人编号异常");
			return;
		}

		new RequestSaveUserOuKPI(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				case ConnectionConfig.RETURN_SUCCESS: // 成功
					Utils.showToast("提交成功");
					// Success closes the page; a failure leaves it open with an error dialog so
					// the user can submit again.
					KPIPerformanceActivity.this.finish();
					break;
				default:
					break;
				}
			}
		}, re).start();
	}

	// 发送主管评估请求方法
	private void sendSaveUserManagerKPIRequest() {
		SaveUserManagerKPIRequsetEntity re = new SaveUserManagerKPIRequsetEntity();
		try {
			// The manager save sends "1" here, while sendRejectRequest sends "0" in the field of
			// the same name.
			re.setYourselfKPI("1");
		} catch (Exception e) {
			Log.i("XXX", "请求参数：是否满意自评结果异常");
			return;
		}

		try {
			re.setKpiContentID(Utils.getKpiContentIDString(mKPIContentList2));
		} catch (Exception e) {
			Log.i("XXX", "请求参数：考核项异常");
			return;
		}

		try {
			// Only empty text is refused; text of just spaces is not empty and is sent as typed.
			if (fragmentzhuguan.getFragment_second_etcomment().getText()
					.toString().isEmpty()) {
				showErrorDialog("未添加评估意见");
				return;
			} else {
				re.setKpiAdvise(fragmentzhuguan.getFragment_second_etcomment()
						.getText().toString());
			}
		} catch (Exception e) {
			Log.i("XXX", "请求参数：评估意见异常");
			return;
		}

		try {
			// If TYPE was not 1, params is null here; the resulting exception is caught, logged,
			// and ends the submit.
			re.setKpiLeader(params.getKpiLeader());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：评分主管异常");
			return;
		}

		try {
			re.setEmployeeCount(params.getEmployeeCount());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：被考核人编号异常");
			return;
		}

		new RequestSaveUserManagerKPI(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				case ConnectionConfig.RETURN_SUCCESS: // 成功
					Utils.showToast("提交成功");
					KPIPerformanceActivity.this.finish();
					break;
				default:
					break;
				}
			}
		}, re).start();
	}

	// 发送驳回请求
	private void sendRejectRequest() {
		RejectRequestEntity re = new RejectRequestEntity();
		try {
			re.setYourselfKPI("0");
		} catch (Exception e) {
			Log.i("XXX", "请求参数：是否满意自评结果异常");
			return;
		}

		try {
			if (fragmentzhuguan.getKpifragment_second_backreasonet().getText()
					.toString().isEmpty()) {
				showErrorDialog("未添加驳回原因");
				return;
			} else {
				re.setRefuseReason(fragmentzhuguan
						.getKpifragment_second_backreasonet().getText()
						.toString());
			}
		} catch (Exception e) {
			Log.i("XXX", "请求参数：驳回原因异常");
			return;
		}

		try {
			// The rejection takes its copy range from getRange2, not getRange.
			if (fragmentzhuguan.getRange2() == null) {
				showErrorDialog("未选择抄送范围");
				return;
			} else {
				re.setRefuseRange(fragmentzhuguan.getRange2());
			}
		} catch (Exception e) {
			Log.i("XXX", "请求参数：抄送范围异常");
			return;
		}

		new RequestReject(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				case ConnectionConfig.RETURN_SUCCESS: // 成功
					Utils.showToast("提交成功");
					KPIPerformanceActivity.this.finish();
					break;
				default:
					break;
				}
			}
		}, re).start();
	}

	// 发送上级审核请求
	private void sendSaveUserKPIApproveRequest() {
		// The approval sends "1" here, while sendReject1Request sends "0" in the field of the same
		// name.
		SaveUserKPIApproveRequestEntity re = new SaveUserKPIApproveRequestEntity();
		try {
			re.setYourSelfKPI("1");
		} catch (Exception e) {
			Log.i("XXX", "请求参数：是否满足自我评分异常");
			return;
		}

		try {
			// The star value is checked only for being empty and is sent as typed, without being
			// parsed as a number.
			if (fragmentshangji.getFragment_third_etbarnum().getText()
					.toString().isEmpty()) {
				showErrorDialog("未输入星值");
				return;
			}
			re.setKpiStar(fragmentshangji.getFragment_third_etbarnum()
					.getText().toString());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：星级审核异常");
			return;
		}
		try {
			if (fragmentshangji.getFragment_third_etcomment().getText()
					.toString().isEmpty()) {
				showErrorDialog("未添加审核意见");
				return;
			}
			re.setKpiApproveAdvise(fragmentshangji
					.getFragment_third_etcomment().getText().toString());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：审核意见异常");
			return;
		}
		try {
			// The approval and the rejection both take their range from the same getRange of
			// fragmentshangji.
			if (fragmentshangji.getRange() == null) {
				showErrorDialog("未添加抄送范围");
				return;
			}
			re.setCheckRange(fragmentshangji.getRange());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：抄送范围异常");
			return;
		}

		new RequestSaveUserKPIApprove(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				case ConnectionConfig.RETURN_SUCCESS: // 成功
					Utils.showToast("提交成功");
					KPIPerformanceActivity.this.finish();
					break;
				default:
					break;
				}
			}
		}, re).start();
	}

	// 发送上级审核驳回请求
	private void sendReject1Request() {
		Reject1RequestEntity re = new Reject1RequestEntity();
		try {
			re.setYourSelfKPI("0");
		} catch (Exception e) {
			Log.i("XXX", "请求参数：是否满足自我评分异常");
			return;
		}
		try {
			if (fragmentshangji.getKpifragment_third_backreasonet().getText()
					.toString().isEmpty()) {
				showErrorDialog("未输入驳回意见");
				return;
			}
			re.setmRefuseReason(fragmentshangji
					.getKpifragment_third_backreasonet().getText().toString());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：审核意见异常");
			return;
		}
		try {
			if (fragmentshangji.getRange() == null) {
				showErrorDialog("未添加审核范围");
				return;
			}
			re.setCheckRange(fragmentshangji.getRange());
		} catch (Exception e) {
			Log.i("XXX", "请求参数：审核范围异常");
			return;
		}

		new RequestReject1(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				case ConnectionConfig.RETURN_SUCCESS: // 成功
					Utils.showToast("提交成功");
					KPIPerformanceActivity.this.finish();

					break;
				default:
					break;
				}
			}
		}, re).start();
	}

	/**
	 * 将UserKPIContentVo类型的数据转换为KpiContentIDVo类型
	 */
	private List<KpiContentIDVo> transform(List<UserKPIContentVo> contents) {
		List<KpiContentIDVo> mList = null;
		// Null or empty input returns null, not an empty list; the paging handler calls this only
		// for a non-empty page, so addAll never receives null.
		if (contents != null && contents.size() > 0) {
			mList = new ArrayList<>();
			for (UserKPIContentVo vo : contents) {
				// Concatenating with "" turns the id and the content into strings, a null becoming
				// "null"; every entry gets the same third value, "3".
				mList.add(new KpiContentIDVo(vo.gettId() + "", vo
						.getKpiContent() + "", "3"));
			}
		}
		return mList;
	}

}
