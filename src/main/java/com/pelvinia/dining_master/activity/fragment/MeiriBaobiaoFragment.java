/*
 * Shows a restaurant's daily report for one date: it posts the date and the user's company account
 * to the everyday-report endpoint, keeps the returned list in reporters, and fills the training,
 * attendance and customer-advice views from its first entry. Entries 0, 1 and 2 of that list feed
 * the lunch, dinner and late-night panels, and their sum feeds the total panel; a panel's text is
 * written when its header is tapped. The today tab, the history tab, the date picker and the four
 * panel headers all route through onClick. Every load goes through initData, so its callback is
 * the one place where views are refreshed or cleared.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.dialog.DateTimePickerDialog;
import com.pelvinia.dining_master.model.UserAttendanceRateVo;
import com.pelvinia.dining_master.model.UserCustomerAdviseVo;
import com.pelvinia.dining_master.model.UserReportingVo;
import com.pelvinia.dining_master.model.UserTrainingVo;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeiriBaobiaoFragment extends Fragment implements View.OnClickListener{

	private View mView; 							// 本Fragment视图
	
	private TextView bbtj_tv_jrbb; 					// 每日报表——今日报表
	private TextView bbtj_tv_lsbb;					// 每日报表——历史报表
	private ImageView iv_lunch;						// 收缩扳手——午餐
	private ImageView iv_dinner;					// 收缩扳手——晚餐
	private ImageView iv_yexiao;					// 收缩扳手——夜宵
	private ImageView iv_total;						// 收缩扳手——合计
	private TextView tv_blockTime;  				// 选择日期
	/**
	 * Read once when the fragment object is created; today and both yesterday values are derived
	 * from this instant, so a fragment kept open past midnight still treats its creation day as
	 * today.
	 */
	private final Calendar c = Calendar.getInstance();	//当前日期
	/**
	 * Request form of today's date, built in onCreateView as year-month-day with no zero padding,
	 * since Calendar.MONTH counts from 0 and gets +1; month index 2 and day 5 give a string ending
	 * in -3-5.
	 */
	private String today;						// 今天日期字符串
	
	// 收缩式订单(即条目)
	
	// 午餐
	private TextView tv_lunch_cash; 				// 现金
	/**
	 * Like tv_lunch_cash above, the lunch views are looked up inside the dropItem container and
	 * filled from reporters entry 0.
	 */
	private TextView tv_lunch_bankcard;				// 银行卡
	private TextView tv_lunch_groupBuy;				// 团购
	private TextView tv_lunch_chuzhika;				// 储值卡
	private TextView tv_lunch_jifenzhexian;			// 积分折现
	private TextView tv_lunch_qiandan;				// 欠单
	private TextView tv_lunch_donate;				// 赠送
	private TextView tv_lunch_youhui;				// 优惠活动
	private TextView tv_lunch_food;					// 菜【品】
	private TextView tv_lunch_wine;					// 酒【水】
	private TextView tv_lunch_total;				// 合【计】
	private TextView tv_lunch_passengerFlowVolume;	// 客流量
	private TextView tv_lunch_renjunxiaofei;		// 人均消费
	
	// 晚餐
	private TextView tv_dinner_cash;
	/**
	 * The dinner views, with tv_dinner_cash above, mirror the lunch ones but are looked up inside
	 * dropItem2 and filled from reporters entry 1.
	 */
	private TextView tv_dinner_bankcard;
	private TextView tv_dinner_groupBuy;
	private TextView tv_dinner_chuzhika;
	private TextView tv_dinner_jifenzhexian;
	private TextView tv_dinner_qiandan;
	private TextView tv_dinner_donate;
	private TextView tv_dinner_youhui;
	private TextView tv_dinner_food;
	private TextView tv_dinner_wine;
	private TextView tv_dinner_total;
	private TextView tv_dinner_passengerFlowVolume;
	private TextView tv_dinner_renjunxiaofei;
	
	// 夜宵
	private TextView tv_nightFood_cash;
	/**
	 * The late-night views, with tv_nightFood_cash above, are looked up inside dropItem3 and
	 * filled from reporters entry 2.
	 */
	private TextView tv_nightFood_bankcard;
	private TextView tv_nightFood_groupBuy;
	private TextView tv_nightFood_chuzhika;
	private TextView tv_nightFood_jifenzhexian;
	private TextView tv_nightFood_qiandan;
	private TextView tv_nightFood_donate;
	private TextView tv_nightFood_youhui;
	private TextView tv_nightFood_food;
	private TextView tv_nightFood_wine;
	private TextView tv_nightFood_total;
	private TextView tv_nightFood_passengerFlowVolume;
	private TextView tv_nightFood_renjunxiaofei;
	
	// 合计
	private TextView tv_total_cash;
	/**
	 * The total views, with tv_total_cash above, sit in dropItem4; instead of one entry they show
	 * the sums over entries 0 to 2 and an average spend derived from those sums.
	 */
	private TextView tv_total_bankcard;
	private TextView tv_total_groupBuy;
	private TextView tv_total_chuzhika;
	private TextView tv_total_jifenzhexian;
	private TextView tv_total_qiandan;
	private TextView tv_total_donate;
	private TextView tv_total_youhui;
	private TextView tv_total_food;
	private TextView tv_total_wine;
	private TextView tv_total_total;
	private TextView tv_total_passengerFlowVolume;
	private TextView tv_total_renjunxiaofei;
	
	// 其他
	private TextView tv_numOfPeople; 				// 开业总人数	
	/**
	 * These attendance views, with tv_numOfPeople above, are filled from the attendance object of
	 * reporters entry 0 and blanked by clearData.
	 */
	private TextView tv_lixiu;						// 离休
	private TextView tv_dangzhi;					// 当值
	private TextView tv_holiday;					// 假
	private TextView tv_evection;					// 出差
	private TextView tv_todayLog;					// 今日汇报【即今日日志】
	private TextView tv_needChange;					// 需要改进事项
	
	/**
	 * Result of the last successful request, one UserReportingVo per meal, with lunch, dinner and
	 * late night at indexes 0, 1 and 2. Fewer than three entries counts as no data, and the panel
	 * handlers check the size again before indexing. It stays null until the first success and is
	 * replaced, not merged, on each later one.
	 */
	private List<UserReportingVo> reporters;
	
	
	/*            培训信息   			      */
	private TextView tv_trainingTime;				// 填写信息-培训信息——培训日期
	/**
	 * These training views, with tv_trainingTime above, are filled from the training object of
	 * reporters entry 0.
	 */
	private TextView tv_keynoteSpeaker;				// 填写信息-培训信息——主讲
	private TextView tv_joinNum;					// 填写信息-培训信息——实到人数
	private TextView tv_attendanceRate;				// 填写信息-培训信息——出勤率
	/**
	 * Counts taps on the history tab since the last tap on the today tab; only the first of them
	 * loads yesterday, so repeated taps keep whatever date the user picked, and the today tab
	 * resets it to 0.
	 */
	private int clickNum = 0;
	/**
	 * Display form of yesterday, using year, month and day markers, shown in tv_blockTime; the
	 * yesterday field holds the same day in the hyphen form sent to the server.
	 */
	private String yesterday_text;
	
	
	/*            顾客建议	          */
	private TextView tv_advise_dishes;				// 填写信息-顾客建议——菜品
	private TextView tv_advise_service;				// 填写信息-顾客建议——服务
	private TextView tv_advise_environment;			// 填写信息-顾客建议——环境
	private TextView tv_advise_price;				// 填写信息-顾客建议——价位
	
	/*                    评分（1～4分别对应差、合格、良、优）                                */
	private RadioButton rb_dishes_you;				// 菜品——优
	private RadioButton rb_dishes_liang;			// 菜品——良
	private RadioButton rb_dishes_hege;				// 菜品——合格
	private RadioButton rb_dishes_cha;				// 菜品——差
	
	private RadioButton rb_service_you;				// 服务——优
	private RadioButton rb_service_liang;			// 服务——良
	private RadioButton rb_service_hege;			// 服务——合格
	private RadioButton rb_service_cha;				// 服务——差
	
	private RadioButton rb_environment_you;			// 环境——优
	private RadioButton rb_environment_liang;		// 环境——良
	private RadioButton rb_environment_hege;		// 环境——合格
	private RadioButton rb_environment_cha;			// 环境——差
	
	private RadioButton rb_price_you;				// 价位——优
	private RadioButton rb_price_liang;				// 价位——良
	private RadioButton rb_price_hege;				// 价位——合格
	private RadioButton rb_price_cha;				// 价位——差
	
	/**
	 * Hyphenated yesterday date used as useDate for the first history load; it is recomputed from
	 * c on every history tap.
	 */
	private String yesterday;
	private Fragment mjrbbFragment;
	private Fragment mlsFragment;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,   Bundle savedInstanceState) 
	{
		// Inflated without attaching to container, because the fragment manager adds the returned
		// view itself.
		mView = inflater.inflate(R.layout.fragment_meiribaobiao, container, false);
		
		// Views must be bound before initData, because its callback writes straight into them.
		initView();
		
		today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
		
		initData(today);		
		
		// Listeners are attached after the first request is sent, so a tap before the response
		// finds reporters still null; the panel cases check for that.
		setListener();
		
		return mView;
	}

	private void setListener() 
	{
		// Both tabs, the four panel headers and the date row all go to onClick, which tells them
		// apart by view id.
		bbtj_tv_jrbb.setOnClickListener(this);
		bbtj_tv_lsbb.setOnClickListener(this);
		mView.findViewById(R.id.lunchDrop).setOnClickListener(this);
		mView.findViewById(R.id.dinnerDrop).setOnClickListener(this);
		mView.findViewById(R.id.yexiaoDrop).setOnClickListener(this);
		mView.findViewById(R.id.totalDrop).setOnClickListener(this);
		mView.findViewById(R.id.block_time).setOnClickListener(this);
	}

	// 获取指定日期的数据
	private void initData(String time) 
	{

		// Builds the POST form: useDate is the hyphenated date and companyCount is the company
		// account of the logged-in user held by the application, so
		// DiningMasterApplication.userInfo must already be set before any load.
		Map<String,String> params=new HashMap<String,String>();
		params.put("useDate",time);
		params.put("companyCount", DiningMasterApplication.userInfo.getOrganization().getCompanyAcount());
		
		//发送开业总人数及其他数据请求
		EasyHttp.doPost(ConnectionType.FIND_EVERYDAY_REPORT_INFO, params, null, UserReportingVo.class, true, new EasyHttp.OnEasyHttpDoneListener() 
		{
			
			@SuppressWarnings("unchecked")
			@Override
			public void onEasyHttpSuccess(XaResult resultBean) 
			{
				// The result object is cast to a list of UserReportingVo without a check; the code
				// reads it as the lunch, dinner and late-night entries in that order.
				reporters = (List<UserReportingVo>) resultBean.getObject();
				
				// Fewer than three entries cannot fill the three meal panels, so the screen is
				// blanked instead. reporters still holds the short list, which makes the panel
				// handlers ignore taps until a full load arrives.
				if(reporters.size() < 3) {
					// 清空数据
					clearData();
					Utils.showToast("暂无数据");
					
				} else {
					// 收起已展开的订单条目，重新展开时加载新日期的数据
					closePanels();
					
					// 显示培训信息数据
					showTrainData();
					
					// 显示出勤数据
					showAttendanceRateData();
					
					// 显示顾客建议信息
					showCustomerAdviseData();
					
				}				
			}
			
			@Override
			public void onEasyHttpFailure(int code, String message) 
			{
				// On failure only a toast is shown: reporters and every view keep the previous
				// content, and after a first history tap tv_blockTime already shows yesterday
				// while the views still hold the earlier data.
				Utils.showToast("获取数据失败");
			}
		});
	
		
	}
	
	private void initView() 
	{
		bbtj_tv_jrbb = (TextView) mView.findViewById(R.id.bbtj_tv_jrbb);
		bbtj_tv_lsbb = (TextView) mView.findViewById(R.id.bbtj_tv_lsbb);
		
		// The today tab starts selected, matching the load of today's report in onCreateView.
		bbtj_tv_jrbb.setSelected(true);
		
		iv_lunch = (ImageView) mView.findViewById(R.id.iv_lunch);
		iv_dinner = (ImageView) mView.findViewById(R.id.iv_dinner);
		iv_yexiao = (ImageView) mView.findViewById(R.id.iv_yexiao);
		iv_total = (ImageView) mView.findViewById(R.id.iv_total);
		tv_blockTime = (TextView) mView.findViewById(R.id.iv_blockTime);
		
		// Each panel includes the same child ids, so lookups go through the panel container first;
		// a bare mView.findViewById(R.id.tv_cash) would return the first match in the tree and
		// bind all four panels to the same views.
		tv_lunch_cash = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_cash);
		tv_lunch_bankcard = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_bankCard);
		tv_lunch_groupBuy = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_groupBuy);
		tv_lunch_chuzhika = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_chuzhika);
		tv_lunch_jifenzhexian = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_jifenzhexian);
		tv_lunch_qiandan = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_qiandan);
		tv_lunch_donate = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_donate);
		tv_lunch_youhui = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_youhuihuodong);
		tv_lunch_food = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_food);
		tv_lunch_wine = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_jiushui);
		tv_lunch_total = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_total);
		tv_lunch_passengerFlowVolume = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_keliuliang);
		tv_lunch_renjunxiaofei = (TextView) mView.findViewById(R.id.dropItem).findViewById(R.id.tv_renjunxiaofei);
		
		tv_dinner_cash = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_cash);
		tv_dinner_bankcard = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_bankCard);
		tv_dinner_groupBuy = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_groupBuy);
		tv_dinner_chuzhika = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_chuzhika);
		tv_dinner_jifenzhexian = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_jifenzhexian);
		tv_dinner_qiandan = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_qiandan);
		tv_dinner_donate = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_donate);
		tv_dinner_youhui = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_youhuihuodong);
		tv_dinner_food = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_food);
		tv_dinner_wine = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_jiushui);
		tv_dinner_total = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_total);
		tv_dinner_passengerFlowVolume = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_keliuliang);
		tv_dinner_renjunxiaofei = (TextView) mView.findViewById(R.id.dropItem2).findViewById(R.id.tv_renjunxiaofei);
		
		tv_nightFood_cash = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_cash);
		tv_nightFood_bankcard = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_bankCard);
		tv_nightFood_groupBuy = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_groupBuy);
		tv_nightFood_chuzhika = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_chuzhika);
		tv_nightFood_jifenzhexian = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_jifenzhexian);
		tv_nightFood_qiandan = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_qiandan);
		tv_nightFood_donate = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_donate);
		tv_nightFood_youhui = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_youhuihuodong);
		tv_nightFood_food = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_food);
		tv_nightFood_wine = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_jiushui);
		tv_nightFood_total = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_total);
		tv_nightFood_passengerFlowVolume = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_keliuliang);
		tv_nightFood_renjunxiaofei = (TextView) mView.findViewById(R.id.dropItem3).findViewById(R.id.tv_renjunxiaofei);
		
		tv_total_cash = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_cash);
		tv_total_bankcard = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_bankCard);
		tv_total_groupBuy = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_groupBuy);
		tv_total_chuzhika = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_chuzhika);
		tv_total_jifenzhexian = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_jifenzhexian);
		tv_total_qiandan = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_qiandan);
		tv_total_donate = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_donate);
		tv_total_youhui = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_youhuihuodong);
		tv_total_food = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_food);
		tv_total_wine = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_jiushui);
		tv_total_total = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_total);
		tv_total_passengerFlowVolume = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_keliuliang);
		tv_total_renjunxiaofei = (TextView) mView.findViewById(R.id.dropItem4).findViewById(R.id.tv_renjunxiaofei);
		
		tv_numOfPeople = (TextView) mView.findViewById(R.id.tv_renshu);
		tv_lixiu = (TextView) mView.findViewById(R.id.tv_lixiu);
		tv_dangzhi = (TextView) mView.findViewById(R.id.tv_dangzhi);
		tv_holiday = (TextView) mView.findViewById(R.id.tv_jia);
		tv_evection = (TextView) mView.findViewById(R.id.tv_chuchai);
		tv_todayLog = (TextView) mView.findViewById(R.id.iv_keqing);
		tv_needChange = (TextView) mView.findViewById(R.id.iv_shixiang);
		
		tv_trainingTime = (TextView) mView.findViewById(R.id.tv_report_time);
		tv_keynoteSpeaker = (TextView) mView.findViewById(R.id.tv_keynoteSpeaker);
		tv_joinNum = (TextView) mView.findViewById(R.id.tv_joinNum);
		tv_attendanceRate = (TextView) mView.findViewById(R.id.tv_attendanceRate); 
		
		tv_advise_dishes = (TextView) mView.findViewById(R.id.tv_suggest_caiyao);
		tv_advise_service = (TextView) mView.findViewById(R.id.tv_suggest_service);
		tv_advise_environment = (TextView) mView.findViewById(R.id.tv_suggest_environment);
		tv_advise_price = (TextView) mView.findViewById(R.id.tv_suggest_price);
		
		// Buttons 1 to 4 in each set are bound to you, liang, hege and cha in that order;
		// showCustomerAdviseData maps score 4 to you down to score 1 to cha.
		rb_dishes_you = (RadioButton) mView.findViewById(R.id.rb1_caiyao);
		rb_dishes_liang = (RadioButton) mView.findViewById(R.id.rb2_caiyao);
		rb_dishes_hege = (RadioButton) mView.findViewById(R.id.rb3_caiyao);
		rb_dishes_cha = (RadioButton) mView.findViewById(R.id.rb4_caiyao);
		
		rb_environment_you = (RadioButton) mView.findViewById(R.id.rb1_environment);
		rb_environment_liang = (RadioButton) mView.findViewById(R.id.rb2_environment);
		rb_environment_hege = (RadioButton) mView.findViewById(R.id.rb3_environment);
		rb_environment_cha = (RadioButton) mView.findViewById(R.id.rb4_environment);
		
		rb_service_you = (RadioButton) mView.findViewById(R.id.rb1_service);
		rb_service_liang = (RadioButton) mView.findViewById(R.id.rb2_service);
		rb_service_hege = (RadioButton) mView.findViewById(R.id.rb3_service);
		rb_service_cha = (RadioButton) mView.findViewById(R.id.rb4_service);
		
		rb_price_you = (RadioButton) mView.findViewById(R.id.rb1_price);
		rb_price_liang = (RadioButton) mView.findViewById(R.id.rb2_price);
		rb_price_hege = (RadioButton) mView.findViewById(R.id.rb3_price);
		rb_price_cha = (RadioButton) mView.findViewById(R.id.rb4_price);
		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
			case R.id.bbtj_tv_jrbb: 					//切换到今日报表
				bbtj_tv_jrbb.setSelected(true);
				bbtj_tv_lsbb.setSelected(false);
				
				// Today mode hides the date row; today is the fixed creation-day string, so
				// tapping this tab again requests the same date again.
				mView.findViewById(R.id.block_time).setVisibility(View.GONE);
				
				initData(today);
				// Resetting the counter lets the next history tap load yesterday again.
				clickNum = 0;
				
				break;
			
			case R.id.bbtj_tv_lsbb: 					//切换到历史报表
				bbtj_tv_lsbb.setSelected(true);
				bbtj_tv_jrbb.setSelected(false);
				
				// History mode shows the date row so another day can be picked.
				mView.findViewById(R.id.block_time).setVisibility(View.VISIBLE); 
				
				//获取昨天日期
				if(c.get(Calendar.DATE) == 1) { // 月初：取上个月最后一天
					// On the first of a month a clone of c is moved back one day, so Calendar
					// rolls month and year over; on the first day of the first month this gives
					// the last day of the previous year. Cloning leaves c, and so today,
					// untouched.
					Calendar lastDay = (Calendar) c.clone();
					lastDay.add(Calendar.DATE, -1);
					yesterday_text = lastDay.get(Calendar.YEAR) + "年" + (lastDay.get(Calendar.MONTH)+1) + "月" + lastDay.get(Calendar.DATE) + "日";
					yesterday = lastDay.get(Calendar.YEAR) + "-" + (lastDay.get(Calendar.MONTH)+1) + "-" + lastDay.get(Calendar.DATE);					
				} else { // 非月初
					// Otherwise the day number simply drops by one in the same month and year; day
					// 15 becomes 14.
					yesterday_text = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH)+1) + "月" + (c.get(Calendar.DATE)-1) + "日";
					yesterday = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH)+1) + "-" + (c.get(Calendar.DATE)-1);					
				}  
				
				//首次点击时默认昨天日期
				clickNum ++;
				// Only the first history tap since the last today tap sets yesterday's label and
				// loads it; later taps just keep the row visible and leave the loaded date alone.
				if(clickNum == 1) 
				{
					tv_blockTime.setText(yesterday_text);					
					initData(yesterday);
				}
				
				break;
			case R.id.block_time:
				bbtj_tv_lsbb.setSelected(true);
				// A new picker is created on every tap; the chosen date string goes straight to
				// initData, which loads it without touching clickNum.
				DateTimePickerDialog datePicker = new DateTimePickerDialog();
				datePicker.setOnDateSetedListener(new DateTimePickerDialog.OnDateSetedListener() 
				{
					@Override
					public void onDateSeted(String date) 
					{
						initData(date);					
					}
				});
				datePicker.showDateTimePicKDialog(getActivity(), tv_blockTime, -1);
				

				break;
			case R.id.lunchDrop:
				// A panel opens only when the last load returned at least three entries, the range
				// showDropItem reads; while reporters is null or short, the tap does nothing. The
				// same guard repeats for the other three headers.
				if(reporters != null && reporters.size() >= 3) {
					showDropItem(R.id.dropItem, iv_lunch);
				}
				break;
			case R.id.dinnerDrop:
				if(reporters != null && reporters.size() >= 3) {
					showDropItem(R.id.dropItem2, iv_dinner);
				}
				break;
			case R.id.yexiaoDrop:
				if(reporters != null && reporters.size() >= 3) {
					showDropItem(R.id.dropItem3, iv_yexiao);
				}
				break;
			case R.id.totalDrop:
				if(reporters != null && reporters.size() >= 3) {
					showDropItem(R.id.dropItem4, iv_total);
				}
				break;
	
			default:
				break;
		}
		
		
	}

	/** 切换订单条目的显示状态，改变对应收缩扳手的图标，并加载该条目的数据 */
	private void showDropItem(int dropItem, ImageView iv) 
	{
		// Visibility decides the toggle: a visible panel is hidden with the down icon, otherwise
		// it is shown with the up icon. closePanels keeps the same pairing, so this test stays in
		// step with the icons.
		if(mView.findViewById(dropItem).getVisibility() == View.VISIBLE) 
		{
			mView.findViewById(dropItem).setVisibility(View.GONE);
			iv.setImageResource(R.drawable.down);
		} 
		else 
		{
			mView.findViewById(dropItem).setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.up);
		}
		
		// Indexes 0, 1 and 2 are lunch, dinner and late night; onClick has already checked that
		// the list holds at least three.
		UserReportingVo userReportingVo_lunch = reporters.get(0);
		UserReportingVo userReportingVo_dinner = reporters.get(1);
		UserReportingVo userReportingVo_nightFood = reporters.get(2);
		
		// Group-buy and total arrive as strings and are parsed as doubles for the total panel, so
		// all six are checked first. If any fails isNum, the panel has still been toggled but no
		// text is written and it keeps what it showed before; this also applies to the three meal
		// panels, which do not parse.
		if(!isNum(userReportingVo_lunch.getGroupon()) || !isNum(userReportingVo_dinner.getGroupon())
				|| !isNum(userReportingVo_nightFood.getGroupon()) || !isNum(userReportingVo_lunch.getTotal()) 
				|| !isNum(userReportingVo_dinner.getTotal()) || !isNum(userReportingVo_nightFood.getTotal()) )
		{
			return ;
		}
		
		// The panel's views are rewritten on both open and close, always from the current
		// reporters.
		switch (dropItem) 
		{
			case R.id.dropItem:
				//午餐收缩式订单（条目1号）
				tv_lunch_cash.setText(String.valueOf(userReportingVo_lunch.getCash()));
				tv_lunch_bankcard.setText(String.valueOf(userReportingVo_lunch.getBankNumber()));
				tv_lunch_groupBuy.setText(userReportingVo_lunch.getGroupon());
				tv_lunch_chuzhika.setText(String.valueOf(userReportingVo_lunch.getValueCard()));
				tv_lunch_jifenzhexian.setText(String.valueOf(userReportingVo_lunch.getIntegral()));
				tv_lunch_qiandan.setText(String.valueOf(userReportingVo_lunch.getWriteList()));
				tv_lunch_donate.setText(String.valueOf(userReportingVo_lunch.getGive()));
				tv_lunch_youhui.setText(String.valueOf(userReportingVo_lunch.getDiscountCoupon()));
				tv_lunch_food.setText(String.valueOf(userReportingVo_lunch.getFood()));
				tv_lunch_wine.setText(String.valueOf(userReportingVo_lunch.getWine()));
				tv_lunch_qiandan.setText(String.valueOf(userReportingVo_lunch.getWriteList()));
				tv_lunch_total.setText(userReportingVo_lunch.getTotal());
				tv_lunch_passengerFlowVolume.setText(String.valueOf(userReportingVo_lunch.getPassengerFlow()));
				tv_lunch_renjunxiaofei.setText(String.valueOf(userReportingVo_lunch.getAvgPrice()));
				break;
	
			case R.id.dropItem2:
				//晚餐收缩式订单（条目2号）
				tv_dinner_cash.setText(String.valueOf(userReportingVo_dinner.getCash()));
				tv_dinner_bankcard.setText(String.valueOf(userReportingVo_dinner.getBankNumber()));
				tv_dinner_groupBuy.setText(userReportingVo_dinner.getGroupon());
				tv_dinner_chuzhika.setText(String.valueOf(userReportingVo_dinner.getValueCard()));
				tv_dinner_jifenzhexian.setText(String.valueOf(userReportingVo_dinner.getIntegral()));
				tv_dinner_qiandan.setText(String.valueOf(userReportingVo_dinner.getWriteList()));
				tv_dinner_donate.setText(String.valueOf(userReportingVo_dinner.getGive()));
				tv_dinner_youhui.setText(String.valueOf(userReportingVo_dinner.getDiscountCoupon()));
				tv_dinner_food.setText(String.valueOf(userReportingVo_dinner.getFood()));
				tv_dinner_wine.setText(String.valueOf(userReportingVo_dinner.getWine()));
				tv_dinner_qiandan.setText(String.valueOf(userReportingVo_dinner.getWriteList()));
				tv_dinner_total.setText(userReportingVo_dinner.getTotal());
				tv_dinner_passengerFlowVolume.setText(String.valueOf(userReportingVo_dinner.getPassengerFlow()));
				tv_dinner_renjunxiaofei.setText(String.valueOf(userReportingVo_dinner.getAvgPrice()));
				break;
			
			case R.id.dropItem3:
				//夜宵收缩式订单（条目3号）
				tv_nightFood_cash.setText(String.valueOf(userReportingVo_nightFood.getCash()));
				tv_nightFood_bankcard.setText(String.valueOf(userReportingVo_nightFood.getBankNumber()));
				tv_nightFood_groupBuy.setText(userReportingVo_nightFood.getGroupon());
				tv_nightFood_chuzhika.setText(String.valueOf(userReportingVo_nightFood.getValueCard()));
				tv_nightFood_jifenzhexian.setText(String.valueOf(userReportingVo_nightFood.getIntegral()));
				tv_nightFood_qiandan.setText(String.valueOf(userReportingVo_nightFood.getWriteList()));
				tv_nightFood_donate.setText(String.valueOf(userReportingVo_nightFood.getGive()));
				tv_nightFood_youhui.setText(String.valueOf(userReportingVo_nightFood.getDiscountCoupon()));
				tv_nightFood_food.setText(String.valueOf(userReportingVo_nightFood.getFood()));
				tv_nightFood_wine.setText(String.valueOf(userReportingVo_nightFood.getWine()));
				tv_nightFood_qiandan.setText(String.valueOf(userReportingVo_nightFood.getWriteList()));
				tv_nightFood_total.setText(userReportingVo_nightFood.getTotal());
				tv_nightFood_passengerFlowVolume.setText(String.valueOf(userReportingVo_nightFood.getPassengerFlow()));
				tv_nightFood_renjunxiaofei.setText(String.valueOf(userReportingVo_nightFood.getAvgPrice()));
				break;
			
			case R.id.dropItem4:
				//合计收缩式订单（条目4号）
				tv_total_cash.setText(String.valueOf(userReportingVo_lunch.getCash() + userReportingVo_dinner.getCash() 
						+ userReportingVo_nightFood.getCash()));
				tv_total_bankcard.setText(String.valueOf(userReportingVo_lunch.getBankNumber() + userReportingVo_dinner.getBankNumber() 
						+ userReportingVo_nightFood.getBankNumber()));
				
				// Group-buy strings are parsed with Double.parseDouble and summed, so the result
				// prints in double form; "12", "3.5" and "0" show 15.5, and "10", "20" and "0"
				// show 30.0.
				tv_total_groupBuy.setText(String.valueOf(Double.parseDouble(userReportingVo_lunch.getGroupon()) 
						+ Double.parseDouble(userReportingVo_dinner.getGroupon()) 
						+ Double.parseDouble(userReportingVo_nightFood.getGroupon())));
				
				tv_total_chuzhika.setText(String.valueOf(userReportingVo_lunch.getValueCard() + userReportingVo_dinner.getValueCard() 
						+ userReportingVo_nightFood.getValueCard()));
				tv_total_jifenzhexian.setText(String.valueOf(userReportingVo_lunch.getIntegral() + userReportingVo_dinner.getIntegral() 
						+ userReportingVo_nightFood.getIntegral()));
				tv_total_qiandan.setText(String.valueOf(userReportingVo_lunch.getWriteList() + userReportingVo_dinner.getWriteList() 
						+ userReportingVo_nightFood.getWriteList()));
				tv_total_donate.setText(String.valueOf(userReportingVo_lunch.getGive() + userReportingVo_dinner.getGive() 
						+ userReportingVo_nightFood.getGive()));
				tv_total_youhui.setText(String.valueOf(userReportingVo_lunch.getDiscountCoupon() + userReportingVo_dinner.getDiscountCoupon() 
						+ userReportingVo_nightFood.getDiscountCoupon()));
				tv_total_food.setText(String.valueOf(userReportingVo_lunch.getFood() + userReportingVo_dinner.getFood() 
						+ userReportingVo_nightFood.getFood()));
				tv_total_wine.setText(String.valueOf(userReportingVo_lunch.getWine() + userReportingVo_dinner.getWine() 
						+ userReportingVo_nightFood.getWine()));
				tv_total_qiandan.setText(String.valueOf(userReportingVo_lunch.getWriteList() + userReportingVo_dinner.getWriteList() 
						+ userReportingVo_nightFood.getWriteList()));
				
				// The grand total is summed the same way from the three total strings, in double
				// form.
				tv_total_total.setText(String.valueOf(Double.parseDouble(userReportingVo_lunch.getTotal()) 
						+ Double.parseDouble(userReportingVo_dinner.getTotal()) 
						+ Double.parseDouble(userReportingVo_nightFood.getTotal())));
				
				tv_total_passengerFlowVolume.setText(String.valueOf(userReportingVo_lunch.getPassengerFlow() + userReportingVo_dinner.getPassengerFlow() 
						+ userReportingVo_nightFood.getPassengerFlow()));
				
				// The average is formatted with at most two fraction digits; the default-locale
				// number format may add grouping separators and drops trailing zeros, so 50.10 is
				// shown as 50.1.
				NumberFormat numberFormat = NumberFormat.getNumberInstance();
				numberFormat.setMaximumFractionDigits(2);
				// The double sum is turned into a string before BigDecimal, so the decimal printed
				// by Double.toString is used rather than the binary expansion of the double;
				// totals 100.5, 200 and 50.25 give 350.75.
				BigDecimal total = new BigDecimal(String.valueOf(Double.parseDouble(userReportingVo_lunch.getTotal()) 
						+ Double.parseDouble(userReportingVo_dinner.getTotal()) 
						+ Double.parseDouble(userReportingVo_nightFood.getTotal())));
				
				BigDecimal passengerFlowVolume = new BigDecimal(String.valueOf(userReportingVo_lunch.getPassengerFlow() + userReportingVo_dinner.getPassengerFlow() 
						+ userReportingVo_nightFood.getPassengerFlow()));
				
				// 客流量为0时无法计算人均消费
				if(passengerFlowVolume.signum() == 0) {
					// With zero customers, divide would throw ArithmeticException, so the average
					// is shown as 0 and the switch is left early.
					tv_total_renjunxiaofei.setText("0");
					break;
				}
				// Rounded half up to two places: with the 350.75 example and 7 customers, 350.75 /
				// 7 = 50.107…, which becomes 50.11.
				BigDecimal renjunxiaofei = total.divide(passengerFlowVolume, 2, BigDecimal.ROUND_HALF_UP);
				tv_total_renjunxiaofei.setText(numberFormat.format(renjunxiaofei));
				break;				
			default:
				break;
		}
		
	}
	
	//显示培训信息数据
	private void showTrainData() 
	{
		// Training data is taken from entry 0 only; the caller has already required at least three
		// entries. The attendee count goes through String.valueOf, and the other fields are set as
		// returned.
		UserTrainingVo usertrainingVo = reporters.get(0).getUsertrainingVo();
		
		tv_trainingTime.setText(usertrainingVo.getUseDate());
		tv_keynoteSpeaker.setText(usertrainingVo.getReporter());
		tv_joinNum.setText(String.valueOf(usertrainingVo.getPeopleNumber()));
		tv_attendanceRate.setText(usertrainingVo.getAttendanceRate());
	}
	
	//显示出勤数据
	private void showAttendanceRateData() 
	{
		// Attendance is also read from entry 0; the head count goes through String.valueOf, and
		// the other fields are set as returned.
		UserAttendanceRateVo userattendanceRateVo = reporters.get(0).getUserattendanceRateVo();
		
		tv_numOfPeople.setText(String.valueOf(userattendanceRateVo.getNumber()));
		tv_lixiu.setText(userattendanceRateVo.getLeaveNum());
		tv_dangzhi.setText(userattendanceRateVo.getDutyNum());
		tv_holiday.setText(userattendanceRateVo.getVacate());
		tv_evection.setText(userattendanceRateVo.getOnBusinessNum());
		tv_todayLog.setText(userattendanceRateVo.getTodaylog());
		tv_needChange.setText(userattendanceRateVo.getNeedChange());
	}
	
	//显示顾客建议及评分数据
	private void showCustomerAdviseData() 
	{
		// Advice texts and scores also come from entry 0.
		UserCustomerAdviseVo userCustomerAdviseVo = reporters.get(0).getUserCustomerAdviseVo();
		
		tv_advise_dishes.setText(userCustomerAdviseVo.getFoodAdvise());
		tv_advise_service.setText(userCustomerAdviseVo.getServiceAdvise());
		tv_advise_environment.setText(userCustomerAdviseVo.getEnviromentAdvise());
		tv_advise_price.setText(userCustomerAdviseVo.getPriceAdvise());
		
		// Scores arrive as strings; one that is not an integer makes parseInt throw
		// NumberFormatException, which stops the method before any button is checked.
		int foodScore = Integer.parseInt(userCustomerAdviseVo.getFoodScore());//食物
		int serviceScore = Integer.parseInt(userCustomerAdviseVo.getServiceScore());//服务
		int environmentScore = Integer.parseInt(userCustomerAdviseVo.getEnviromentScore());//环境
		int priceScore = Integer.parseInt(userCustomerAdviseVo.getPriceScore());//价格
		
		// Scores 1 to 4 check cha, hege, liang and you; any other value checks nothing, so the
		// group keeps whatever button an earlier load checked. The three switches below follow the
		// same mapping.
		switch (foodScore) 
		{
			case 1:
				rb_dishes_cha.setChecked(true);
				break;
			case 2:
				rb_dishes_hege.setChecked(true);
				break;
			case 3:
				rb_dishes_liang.setChecked(true);
				break;
			case 4:
				rb_dishes_you.setChecked(true);
				break;
			default:
				break;
		}
		
		switch (serviceScore) 
		{
			case 1:
				rb_service_cha.setChecked(true);
				break;
			case 2:
				rb_service_hege.setChecked(true);
				break;
			case 3:
				rb_service_liang.setChecked(true);
				break;
			case 4:
				rb_service_you.setChecked(true);
				break;
			default:
				break;
		}
		
		switch (environmentScore) 
		{
			case 1:
				rb_environment_cha.setChecked(true);
				break;
			case 2:
				rb_environment_hege.setChecked(true);
				break;
			case 3:
				rb_environment_liang.setChecked(true);
				break;
			case 4:
				rb_environment_you.setChecked(true);
				break;
			default:
				break;
		}
		
		switch (priceScore) 
		{
			case 1:
				rb_price_cha.setChecked(true);
				break;
			case 2:
				rb_price_hege.setChecked(true);
				break;
			case 3:
				rb_price_liang.setChecked(true);
				break;
			case 4:
				rb_price_you.setChecked(true);
				break;
			default:
				break;
		}
	}
	
	//判断是否为数字，例如“￥”不属于
	private boolean isNum(String str)
	{
		// Accepts an optional sign followed by digits with an optional fraction, or a fraction
		// alone: "12", "-3.50" and ".5" match, while "12.", "1,000" and a value with a currency
		// sign do not. str must be non-null, since matches is called on it.
		return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
	}
	
	//清空数据
	private void clearData()
	{
		// Blanks advice, scores, training and attendance. The meal panels' own text is not cleared
		// here, but they are hidden below, and the panel handlers refuse to reopen them while
		// reporters is short.
		tv_advise_dishes.setText("");
		tv_advise_service.setText("");
		tv_advise_environment.setText("");
		tv_advise_price.setText("");
		// Each group is cleared as a whole: unchecking its buttons one by one would leave the group
		// holding the checked id, and it would undo the next check of that button.
		((RadioGroup) rb_dishes_you.getParent()).clearCheck();
		((RadioGroup) rb_service_you.getParent()).clearCheck();
		((RadioGroup) rb_environment_you.getParent()).clearCheck();
		((RadioGroup) rb_price_you.getParent()).clearCheck();
		
		tv_trainingTime.setText("");
		tv_keynoteSpeaker.setText("");
		tv_joinNum.setText("");
		tv_attendanceRate.setText(""); 
		
		tv_numOfPeople.setText("");
		tv_lixiu.setText("");
		tv_dangzhi.setText("");
		tv_holiday.setText("");
		tv_evection.setText("");
		tv_todayLog.setText("");
		tv_needChange.setText("");
		
		// Closing the panels also resets their icons to down, so the next tap on a header opens
		// its panel.
		closePanels();
	}

	/** 收起午餐、晚餐、夜宵和合计四个展开条目 */
	private void closePanels() {
		// Runs before new data is shown, so each panel is refilled from the new reporters when
		// next opened instead of showing the previous date's figures.
		mView.findViewById(R.id.dropItem).setVisibility(View.GONE);
		mView.findViewById(R.id.dropItem2).setVisibility(View.GONE);
		mView.findViewById(R.id.dropItem3).setVisibility(View.GONE);
		mView.findViewById(R.id.dropItem4).setVisibility(View.GONE);
		
		iv_lunch.setImageResource(R.drawable.down);
		iv_dinner.setImageResource(R.drawable.down);
		iv_yexiao.setImageResource(R.drawable.down);
		iv_total.setImageResource(R.drawable.down);
	}

}
