/*
 * Shows one pending item chosen by the DISTYPE extra: an approval record ("2"), a leave request
 * ("11") or an appeal ("14"). The user can approve it, reply, like it or its replies, follow it,
 * set a reminder or cancel it. onCreate reads the TID and DISTYPE extras and binds the views.
 * sendRequest then fetches the record into data, leave_data or appeal_data, and its success
 * handler calls updataView to fill every section, then ReplyList or LikeList according to
 * isLikeList. Most like, approve and like-toggle successes call sendRequest again, and so does
 * onRestart, so the screen is redrawn from the server after most changes. Nearly every method
 * branches on distype, and "21" is matched only in the title choice and the like-button styling.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.NewInteractiveAgentActivity;
import com.pelvinia.dining_master.activity.NewTimeReminderActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;
import com.pelvinia.dining_master.adapter.GridViewAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AppealDetailVo;
import com.pelvinia.dining_master.model.FindUserAppealDetailRequestEntity;
import com.pelvinia.dining_master.model.FindUserAppealDetailResponseEntity;
import com.pelvinia.dining_master.model.FindUserApproveRecordByIdRequestEntity;
import com.pelvinia.dining_master.model.FindUserApproveRecordByIdResponseEntity;
import com.pelvinia.dining_master.model.FindUserLeaveDetailRequestEntity;
import com.pelvinia.dining_master.model.FindUserLeaveDetailResponseEntity;
import com.pelvinia.dining_master.model.LeaveDetailVo;
import com.pelvinia.dining_master.model.OperateUserApproveRecordByIdRequestEntity;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.ReplyOrderRecordRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAlarmRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAlarmResponseEntity;
import com.pelvinia.dining_master.model.UserApproveRecordVo;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.request.RequestFindUserAppealDetail;
import com.pelvinia.dining_master.request.RequestFindUserApproveRecordById;
import com.pelvinia.dining_master.request.RequestFindUserLeaveDetail;
import com.pelvinia.dining_master.request.RequestOperateUserApproveRecordById;
import com.pelvinia.dining_master.request.RequestReplyLeave;
import com.pelvinia.dining_master.request.RequestReplyOrderRecord1;
import com.pelvinia.dining_master.request.RequestSaveUserAlarm;
import com.pelvinia.dining_master.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the shared click listener for the bottom action texts and the reply and like counters,
 * so onClick dispatches on the clicked view's id. Reply rows, dialog buttons and the like button
 * get their own anonymous listeners.
 */
public class CheckDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Holds the most recently built bottom dialog: approve, reminder or title menu. Each builder
	 * overwrites it, and every button handler cancels through this field, so each handler acts on
	 * the dialog that was last shown.
	 */
	private Dialog mDialog = null;
	private LayoutInflater inflater = null;
	private RelativeLayout rl_main;
	private RelativeLayout rl_tag;
	/**
	 * tv_num_huifu and tv_tag_huifu both switch the list area to replies, and tv_num_zan and
	 * tv_tag_zan both switch it to likes. tv_num_zan also shows the record's like count, which the
	 * like callbacks update locally before the reload.
	 */
	private TextView tv_name, tv_time, tv_type, tv_content, tv_num_huifu,
			tv_tag_huifu, tv_num_zan, tv_tag_zan;
	/**
	 * Stays null when distype matches none of the four known values, and is passed to setTitle as
	 * it is.
	 */
	private String title;

	// 收到的回复
	private ImageView iv_shenpiren_huifu_pic;
	/**
	 * These views belong to the executor's handling-record block for appeals. updataView and
	 * ReplyList fill it only while appeal_data.getApproveVo() is non-null, and the no-reply
	 * fallback in updataView hides it.
	 */
	private TextView tv_shenpiren_huifu_title, tv_shenpiren_huifu_name,
			tv_shenpiren_huifu_content, tv_shenpiren_huifu_time;
	/**
	 * Made visible by the appeal code paths and set to GONE in updataView's final else branch of
	 * the reply-list section.
	 */
	private RelativeLayout rl_shenpiren_huifu;

	/**
	 * Poster avatar. updataView loads it from ConnectionType.SERVER_URL plus the record's relative
	 * path, or falls back to default_avatar.
	 */
	private ImageView iv_pic;
	// 基本信息
	private String tid,distype;
	/**
	 * Record for distype "2". sendRequest fills only the field that matches distype, and nothing
	 * else in this class assigns the other two, so for any one screen two of data, leave_data and
	 * appeal_data remain null.
	 */
	private UserApproveRecordVo data = null;
	/**
	 * Record for distype "11". Unlike data, its like count is text: it is compared with "0" and
	 * parsed with Integer.parseInt before it is changed.
	 */
	private LeaveDetailVo leave_data = null;
	/**
	 * Record for distype "14". Its approval state is read from whether getApproveVo() is null
	 * rather than from a status code.
	 */
	private AppealDetailVo appeal_data = null;

	// 列表
	private LinearLayout ll_tag;
	/**
	 * iv_tag and tv_tag belong to rl_tag, the placeholder that is re-added to ll_tag whenever the
	 * reply or like list is empty; its image and text are switched between the reply and like
	 * variants.
	 */
	private ImageView iv_tag;
	private TextView tv_tag, tv_caosongfanwei, tv_check_state,
			tv_type_state;
	/**
	 * Bottom action bar. updataView decides which of tv_shenpi and tv_huifu is visible, and
	 * tv_zan's icon, text and click handler are reset on every updataView run.
	 */
	private TextView tv_shenpi, tv_huifu, tv_daiban, tv_tixing, tv_zan;

	/**
	 * Rebuilt on every LikeList call for a non-empty like list, with datas replaced by a fresh
	 * getListItems result.
	 */
	private GridViewAdapter adapter;
	private List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();

	/**
	 * findView runs before initListener and initView because both dereference the view fields it
	 * assigns. sendRequest comes after them because its success handler writes into those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_check_detail);
		// Runs before getExtra, so distype is still unset during this call and no title branch
		// matches. What lasts from it is the right-icon click listener.
		initTitle();
		this.getExtra();
		this.initUtils();
		this.findView();
		this.initListener();
		this.initView();
		// Starts the load of the record. The screen content appears only once its handler receives
		// RETURN_SUCCESS.
		this.sendRequest();
		// Here distype has been read. "2" gives 审批, "11" gives 请假单, "14" gives 申诉处理 and "21" gives
		// 综合加星; any other value leaves title null before setTitle.
		if ("2".equals(distype)) {
			title = "审批";
		} else if ("11".equals(distype)) {
			title = "请假单";
		}else if ("14".equals(distype)) {
			title = "申诉处理";
		}else if ("21".equals(distype)) {
			title = "综合加星";
		}
		setTitle(title, 0, 0, 2, 10);
	}

	/**
	 * Picks a title from distype like onCreate does, and makes the title bar's right icon open the
	 * menu dialog built by initMeauDialog.
	 */
	private void initTitle() {
		if ("2".equals(distype)) {
			title = "审批";
		} else if ("11".equals(distype)) {
			title = "请假单";
		}else if ("14".equals(distype)) {
			title = "申诉处理";
		}else if ("21".equals(distype)) {
			title = "综合加星";
		}
		getRight_iv().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				initMeauDialog();
			}
		});
	}

	/**
	 * inflater is used to inflate every reply row and the like grid, so it must be set before
	 * sendRequest's handler can call updataView, ReplyList or LikeList.
	 */
	private void initUtils() {
		inflater = LayoutInflater.from(this);

	}

	/**
	 * 0 means the list area shows replies and 1 means it shows likes. The counter clicks set it,
	 * and every sendRequest success handler reads it to redraw the same list after a reload. It
	 * starts at 0, so the first load shows replies.
	 */
	private int isLikeList = 0;

	/**
	 * Both extras are kept as raw strings. For distype "2" sendRequest parses tid with
	 * Integer.parseInt, so it must be numeric there, while "11" and "14" pass it through as text.
	 */
	private void getExtra() {
		tid = getIntent().getStringExtra("TID");
		distype = getIntent().getStringExtra("DISTYPE");
	}

	/**
	 * Binds views from activity_check_detail. It must run after setContentViewWithDefaultTitle in
	 * onCreate, because findViewById returns null before the layout is set.
	 */
	private void findView() {
		// 消息详情
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type_state = (TextView) findViewById(R.id.tv_type_state);
		tv_caosongfanwei = (TextView) findViewById(R.id.tv_caosongfanwei);
		tv_check_state = (TextView) findViewById(R.id.tv_check_state);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_num_huifu = (TextView) findViewById(R.id.tv_num_huifu);
		tv_tag_huifu = (TextView) findViewById(R.id.tv_tag_huifu);
		tv_num_zan = (TextView) findViewById(R.id.tv_num_zan);
		tv_tag_zan = (TextView) findViewById(R.id.tv_tag_zan);
		// 下面文字
		tv_shenpi = (TextView) findViewById(R.id.tv_shenpi);
		tv_huifu = (TextView) findViewById(R.id.tv_huifu);
		tv_daiban = (TextView) findViewById(R.id.tv_daiban);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		tv_tixing = (TextView) findViewById(R.id.tv_tixing);

		// 收到的回复
		rl_shenpiren_huifu = (RelativeLayout) findViewById(R.id.rl_shenpiren_huifu);
		tv_shenpiren_huifu_title = (TextView) findViewById(R.id.tv_shenpiren_huifu_title);
		iv_shenpiren_huifu_pic = (ImageView) findViewById(R.id.iv_shenpiren_huifu_pic);
		tv_shenpiren_huifu_name = (TextView) findViewById(R.id.tv_shenpiren_huifu_name);
		tv_shenpiren_huifu_content = (TextView) findViewById(R.id.tv_shenpiren_huifu_content);
		tv_shenpiren_huifu_time = (TextView) findViewById(R.id.tv_shenpiren_huifu_time);

		// ll_tag is the container that ReplyList, LikeList and updataView clear and refill; rl_tag
		// is the empty-list placeholder they add back into it.
		ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
		rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
		iv_tag = (ImageView) findViewById(R.id.iv_tag);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
	}

	/**
	 * Only these eight views share the activity listener. tv_zan is not registered here, because
	 * updataView assigns its own click handler on each run.
	 */
	private void initListener() {
		tv_shenpi.setOnClickListener(this);
		tv_huifu.setOnClickListener(this);
		tv_daiban.setOnClickListener(this);
		tv_tixing.setOnClickListener(this);
		tv_tag_huifu.setOnClickListener(this);
		tv_num_huifu.setOnClickListener(this);
		tv_num_zan.setOnClickListener(this);
		tv_tag_zan.setOnClickListener(this);
	}

	/**
	 * Shows placeholder type and status text until the first load. tv_huifu starts hidden until
	 * updataView picks which of approve or reply the current user gets.
	 */
	private void initView() {
		tv_type.setText("审批");// 类型
		tv_type_state.setText("未审批");// 审批状态
		// tv_shenpi is left at its layout visibility here; only updataView changes it.
		tv_huifu.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Each case matches a view registered in initListener; clicks on any other view fall
		// through the switch with no effect.
		switch (v.getId()) {
		case R.id.tv_shenpi:
			// Appeals do not use the approve dialog: the approve text opens
			// ShenShuOperateLogActivity with TYPE 2 and the appeal id. That needs appeal_data to
			// be loaded and its id to be numeric text for Integer.parseInt.
			if("14".equals(distype)){
				startActivity(new Intent(this,ShenShuOperateLogActivity.class)
				.putExtra("TYPE", 2)
				.putExtra("APPEALID", Integer.parseInt(appeal_data.gettId())));
			}else{
				initShenPiDialog();
			}
			break;
		// Opens CheckReplyActivity with the record id and the type. data's id is turned into text
		// with +"", while the leave and appeal ids are passed as their getters return them. The
		// matching record must be loaded, and a distype outside the three values opens nothing.
		case R.id.tv_huifu:
			if ("2".equals(distype)) {
				startActivity(new Intent(this, CheckReplyActivity.class).putExtra("TID",data.gettId()+"").putExtra("DISTYPE", "2"));
			} else if ("11".equals(distype)) {
				startActivity(new Intent(this, CheckReplyActivity.class).putExtra("TID",leave_data.gettId()).putExtra("DISTYPE", "11"));
			}else if ("14".equals(distype)) {
				startActivity(new Intent(this, CheckReplyActivity.class).putExtra("TID",appeal_data.gettId()).putExtra("DISTYPE", "14"));
			}
			break;
		// Opens NewInteractiveAgentActivity through the BaseActivity helper, without passing the
		// record.
		case R.id.tv_daiban:
			openActivity(NewInteractiveAgentActivity.class);
			break;
		case R.id.tv_tixing:
			initTiXingDialog();
			break;
		// isLikeList is set before the list is drawn so that the next sendRequest success handler
		// redraws the same list rather than switching back.
		case R.id.tv_tag_huifu:
			isLikeList = 0;
			ReplyList();
			break;
		case R.id.tv_num_huifu:
			isLikeList = 0;
			ReplyList();
			break;
		// Same pairing for likes: both like counters set isLikeList to 1 and draw the liker grid.
		case R.id.tv_num_zan:
			isLikeList = 1;
			LikeList();
			break;
		case R.id.tv_tag_zan:
			isLikeList = 1;
			LikeList();
			break;
		}
	}

	/**
	 * Builds the bottom sheet from dialog_shenpi. Approve sends "同意" and reject sends "不同意"
	 * through sendCheckRequest, which posts the choice as a reply text. Each button cancels the
	 * dialog first, so a slow request never leaves it open.
	 */
	private void initShenPiDialog() {
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_shenpi,
				null);
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = mDialog.getWindow();
		// Slides in using the menushow animation style. The same window setup is repeated in
		// initTiXingDialog and initMeauDialog.
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Gravity.BOTTOM and Gravity.CENTER_HORIZONTAL use separate bits, so adding them gives the
		// same flag value as combining them with |, which anchors the sheet to the bottom centre.
		dialogWindow.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);
		// Multiplying by 1 keeps the full display width, so the sheet spans the screen.
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);
		TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
		TextView tv_not_sure = (TextView) layout.findViewById(R.id.tv_not_sure);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

		// Each button is wired only if the layout contains it, so a layout without one of these
		// ids still shows the dialog.
		if (tv_sure != null) {
			tv_sure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
					sendCheckRequest("同意");
				}
			});
		}
		if (tv_not_sure != null) {
			tv_not_sure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
					sendCheckRequest("不同意");
				}
			});
		}
		if (tv_cancel != null) {
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
		}
		mDialog.show();
	}

	/**
	 * Reminder sheet. The one-, three- and five-hour options each format a time that many hours
	 * ahead of the tap and pass it to sendRemindRequest. tv_create_tixing opens
	 * NewTimeReminderActivity instead, and cancel only dismisses.
	 */
	private void initTiXingDialog() {
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_tixing,
				null);
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);
		TextView tv_one_hour = (TextView) layout.findViewById(R.id.tv_one_hour);
		TextView tv_three_hour = (TextView) layout.findViewById(R.id.tv_three_hour);
		TextView tv_five_hour = (TextView) layout.findViewById(R.id.tv_five_hour);
		TextView tv_create_tixing = (TextView) layout.findViewById(R.id.tv_create_tixing);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

		if (tv_one_hour != null) {
			tv_one_hour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Date date = new Date();  //获取当前日期  
					// The default date format instance is cast to SimpleDateFormat so that
					// applyPattern can replace its pattern with a fixed 24-hour "yyyy-MM-dd
					// HH:mm:ss" layout.
					SimpleDateFormat df = (SimpleDateFormat)DateFormat.getDateInstance();
	                df.applyPattern("yyyy-MM-dd HH:mm:ss");  
	                // 3600000 ms is one hour, so a tap at 09:15:00 produces a string ending in
	                // 10:15:00. The sum is a long, which SimpleDateFormat.format accepts as a
	                // Number of epoch milliseconds.
	                sendRemindRequest(df.format(date.getTime()+(3600000)));
					mDialog.cancel();
				}
			});
		}
		if (tv_three_hour != null) {
			tv_three_hour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Date date = new Date();  //获取当前日期  
					SimpleDateFormat df = (SimpleDateFormat)DateFormat.getDateInstance();
	                df.applyPattern("yyyy-MM-dd HH:mm:ss");  
	                // 3600000*3 is computed in int as 10,800,000 (three hours), far below the int
	                // limit, and is then widened when added to the long timestamp.
	                sendRemindRequest(df.format(date.getTime()+(3600000*3)));
					mDialog.cancel();
				}
			});
		}
		if (tv_five_hour != null) {
			tv_five_hour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Date date = new Date();  //获取当前日期  
					SimpleDateFormat df = (SimpleDateFormat)DateFormat.getDateInstance();
	                df.applyPattern("yyyy-MM-dd HH:mm:ss");  
	                // 3600000*5 is 18,000,000 ms, which is five hours. A tap at 21:30:00 gives
	                // 02:30:00 on the following day, because the date part is formatted as well.
	                sendRemindRequest(df.format(date.getTime()+(3600000*5)));
					mDialog.cancel();
				}
			});
		}
		if (tv_create_tixing != null) {
			tv_create_tixing.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The custom reminder path sends no request from here; the dialog is cancelled
					// after the new screen is started.
					openActivity(NewTimeReminderActivity.class);
					mDialog.cancel();
				}
			});
		}

		if (tv_cancel != null) {
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
		}
		mDialog.show();
	}

	/**
	 * Menu opened from the title bar's right icon. It offers cancel-approval, follow and close.
	 * The cancel item's visibility depends on data's approve type, so the result differs by record
	 * type.
	 */
	private void initMeauDialog() {
		View layout = LayoutInflater.from(this).inflate(
				R.layout.dialog_shenpi_meau, null);
		mDialog = new Dialog(this, R.style.MyDialog);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);

		TextView tv_check_cancel = (TextView) layout
				.findViewById(R.id.tv_check_cancel);
		TextView tv_focus = (TextView) layout.findViewById(R.id.tv_focus);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		// 已取消的审批不再显示“取消”项
		try {
			// Spaces are stripped before parsing, so " 3 " parses as 3 and hides the cancel item.
			// When data is null or the type is not numeric, the exception path below shows and
			// wires the item instead, which is what happens for distype "11" and "14".
			if (Integer.parseInt(data.getApproveType().trim()
					.replace(" ", "")) == 3) {
				tv_check_cancel.setVisibility(View.GONE);
			} else {
				tv_check_cancel.setVisibility(View.VISIBLE);
				if (tv_check_cancel != null) {
					tv_check_cancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mDialog.cancel();
							sendCancelOrderRequest();
						}
					});
				}
			}
		} catch (Exception e) {
			// Same wiring as the non-cancelled branch: the cancel item is shown, and tapping it
			// closes the menu and calls sendCancelOrderRequest.
			tv_check_cancel.setVisibility(View.VISIBLE);
			if (tv_check_cancel != null) {
				tv_check_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.cancel();
						sendCancelOrderRequest();
					}
				});
			}
		}
		// 关注
		if (tv_focus != null) {
			// Follow sends the same save-like request as the like buttons, but with "1" as the
			// third argument where the like buttons pass "0". It only acts once the record for the
			// current distype has loaded. Otherwise nothing is sent and the menu stays open.
			tv_focus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("2".equals(distype) && data != null) {
						Utils.sendRequestSaveUserLike(data.gettId()+"",DiningMasterApplication.userInfo.getEmployeeCount(),"1",distype,null, new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("关注成功");
									}

									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
						// The menu is closed right after the request starts, without waiting for
						// its result; the toast or error dialog appears later from the callback.
						mDialog.cancel();
					} else if ("11".equals(distype) && leave_data != null) {
						Utils.sendRequestSaveUserLike(leave_data.gettId(),DiningMasterApplication.userInfo.getEmployeeCount(),"1",distype,null, new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								Utils.showToast("关注成功");
							}
							@Override
							public void onFail(Message msg) {
								showErrorDialog(msg.obj.toString());
							}
						});
						mDialog.cancel();
					}else if ("14".equals(distype) && appeal_data != null) {
						Utils.sendRequestSaveUserLike(appeal_data.gettId(),DiningMasterApplication.userInfo.getEmployeeCount(),"1",distype,null, new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								Utils.showToast("关注成功");
							}
							@Override
							public void onFail(Message msg) {
								showErrorDialog(msg.obj.toString());
							}
						});
						mDialog.cancel();
					}
				}
			});
		}

		if (tv_cancel != null) {
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
		}
		// Shown only after all listeners are attached, so the buttons are live from the first
		// frame.
		mDialog.show();
	}

	/**
	 * Fetches the record for distype. Each branch shows the waiting dialog, fills a request with
	 * tid and the current user's employee count, and starts the type's request class with a
	 * handler. A distype other than "2", "11" or "14" sends nothing and leaves the screen
	 * unloaded.
	 */
	private void sendRequest() {
		if ("2".equals(distype)) {
			Utils.showWaitingDialog(this, "", "");
			FindUserApproveRecordByIdRequestEntity re = new FindUserApproveRecordByIdRequestEntity();
			// Approval records take a numeric id, so a non-numeric TID throws
			// NumberFormatException here. That happens before the request starts, and the waiting
			// dialog opened just above stays up.
			re.settId(Integer.parseInt(tid));
			re.setEmployeeCount(DiningMasterApplication.userInfo
					.getEmployeeCount());
			new RequestFindUserApproveRecordById(new MyHandler() {
				public void dispatchMessage(Message msg) {
					switch (msg.what) {
					// On success the record field is replaced before updataView runs, because
					// every section of updataView reads that field.
					case ConnectionConfig.RETURN_SUCCESS:
						FindUserApproveRecordByIdResponseEntity responseEntity = (FindUserApproveRecordByIdResponseEntity) msg.obj;
						data = responseEntity.getObject();
						// 加载数据
						updataView();
						// rl_main is made visible in this success branch, after the record is
						// loaded. The failure branches leave its visibility unchanged.
						rl_main.setVisibility(View.VISIBLE);
						// ReplyList or LikeList runs after updataView and rebuilds ll_tag, so the
						// tab the user last picked wins over the rows updataView just built.
						if (0 == isLikeList) {
							ReplyList();
						} else if (1 == isLikeList) {
							LikeList();
						}
						break;
					// Connection failure, timeout and server failure share one path, which shows
					// msg.obj's text in an error dialog. That needs msg.obj to be set for these
					// codes.
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					}
					// Placed after the switch so the waiting dialog is closed for every message
					// the handler receives, including codes the switch does not match.
					Utils.closeWaitingDialog();
				};
			}, re).start();
		} else if ("11".equals(distype)) {
			Utils.showWaitingDialog(this, "", "");
			FindUserLeaveDetailRequestEntity lre = new FindUserLeaveDetailRequestEntity();
			// Leave details are requested by model id, passing tid as text rather than parsing it.
			lre.setModelId(tid);
			lre.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			new RequestFindUserLeaveDetail(new MyHandler() {
				public void dispatchMessage(Message msg) {
					switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindUserLeaveDetailResponseEntity responseEntity = (FindUserLeaveDetailResponseEntity) msg.obj;
						leave_data = responseEntity.getObject();
						// 加载数据
						updataView();
						rl_main.setVisibility(View.VISIBLE);
						if (0 == isLikeList) {
							ReplyList();
						} else if (1 == isLikeList) {
							LikeList();
						}
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					}
					Utils.closeWaitingDialog();
				};
			}, lre).start();
		}else if ("14".equals(distype)) {
			Utils.showWaitingDialog(this, "", "");
			FindUserAppealDetailRequestEntity lre= new FindUserAppealDetailRequestEntity();
			// Appeal details are requested with tid as text through settId. The success path below
			// mirrors the approval branch but stores into appeal_data.
			lre.settId(tid);
			lre.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			new RequestFindUserAppealDetail(new MyHandler() {
				public void dispatchMessage(Message msg) {
					switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						FindUserAppealDetailResponseEntity responseEntity = (FindUserAppealDetailResponseEntity) msg.obj;
						appeal_data = responseEntity.getObject();
						// 加载数据
						updataView();
						rl_main.setVisibility(View.VISIBLE);
						if (0 == isLikeList) {
							ReplyList();
						} else if (1 == isLikeList) {
							LikeList();
						}
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					}
					Utils.closeWaitingDialog();
				};
			}, lre).start();
		}
	}
	/**
	 * Fills every section from the record that matches distype. Each section has its own try/catch
	 * that only logs under the tag "XXX", so a null sub-object or bad number skips that section
	 * and the rest still run. The like callbacks on reply rows also call it directly to redraw
	 * after changing the local reply list.
	 */
	private void updataView() {
		// 加载用户头像
		try {
			// TextUtils.isEmpty is true for both null and "", so an avatar is requested only for a
			// non-empty relative path, which is appended to ConnectionType.SERVER_URL; otherwise
			// default_avatar is shown.
			if ("2".equals(distype)) {
				if (!TextUtils.isEmpty(data.getComEmployeeVo().getEmployeeUrl()))
					ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+data.getComEmployeeVo().getEmployeeUrl(),iv_pic);
				else 
					iv_pic.setImageResource(R.drawable.default_avatar);
			}else if ("11".equals(distype)) {
				if (!TextUtils.isEmpty(leave_data.getComEmployeeVo().getEmployeeUrl()))
					ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+leave_data.getComEmployeeVo().getEmployeeUrl(),iv_pic);
				else 
					iv_pic.setImageResource(R.drawable.default_avatar);
			}else if ("14".equals(distype)) {
				if (!TextUtils.isEmpty(appeal_data.getComEmployeeVo().getEmployeeUrl()))
					ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+appeal_data.getComEmployeeVo().getEmployeeUrl(),iv_pic);
				else 
					iv_pic.setImageResource(R.drawable.default_avatar);
			}
		} catch (Exception e) {
			Log.i("XXX", "头像加载出错");
		}

		// 加载用户名字
		try {
			// Names longer than 7 characters are cut. A 10-character name shows its first 7
			// characters plus "...", and a name of exactly 7 is shown whole.
			if ("2".equals(distype)) {
				if (data.getComEmployeeVo().getEmployeeName().length() > 7) {
					tv_name.setText(data.getComEmployeeVo().getEmployeeName().substring(0, 7) + "...");
				} else {
					tv_name.setText(data.getComEmployeeVo().getEmployeeName());
				}
			}else if ("11".equals(distype)) {
				if (leave_data.getComEmployeeVo().getEmployeeName().length() > 7) {
					tv_name.setText(leave_data.getComEmployeeVo().getEmployeeName().substring(0, 7) + "...");
				} else {
					tv_name.setText(leave_data.getComEmployeeVo().getEmployeeName());
				}
			}else if ("14".equals(distype)) {
				if (appeal_data.getComEmployeeVo().getEmployeeName().length() > 7) {
					tv_name.setText(appeal_data.getComEmployeeVo().getEmployeeName().substring(0, 7) + "...");
				} else {
					tv_name.setText(appeal_data.getComEmployeeVo().getEmployeeName());
				}
			}
		} catch (Exception e) {
			Log.i("XXX", "名字加载出错");
		}
		
		// 加载时间
		try {
			// Each type keeps its timestamp in a differently named getter: send time, request time
			// or appeal time. The text is shown as the server returned it.
			if ("2".equals(distype)) {
				tv_time.setText(data.getSendTime());
			}else if ("11".equals(distype)) {
				tv_time.setText(leave_data.getRequestTime());
			}else if ("14".equals(distype)) {
				tv_time.setText(appeal_data.getAppealTime());
			}
		} catch (Exception e) {
			Log.i("XXX", "时间加载出错");
		}

		// 加载类型和审批状态
		try {
			if ("2".equals(distype)) {
				tv_type.setText("审批");
			}else if ("11".equals(distype)) {
				tv_type.setText("请假单");
			}else if ("14".equals(distype)) {
				tv_type.setText("申诉处理");
			}
			// For approvals the status code is trimmed, stripped of spaces and parsed. 0 shows 未审批
			// and gives the approve button only to the user whose employee count equals the
			// approver's; 1 and 3 show reply only. 2 sets the text but leaves both buttons as they
			// were. Codes outside 0–3 and non-numeric text leave the status unchanged.
			if ("2".equals(distype)) {
				switch (Integer.parseInt(data.getApproveType().trim().replace(" ", ""))) {
				case 0:
					tv_type_state.setText("未审批");
					// equals is called on the approver's count, so a null count there throws and
					// the catch below leaves both buttons as they were.
					if (data.getApproveEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
						tv_shenpi.setVisibility(View.VISIBLE);
						tv_huifu.setVisibility(View.GONE);
					} else {
						tv_huifu.setVisibility(View.VISIBLE);
						tv_shenpi.setVisibility(View.GONE);
					}
					break;
				case 1:
					tv_type_state.setText("已审批");
					tv_huifu.setVisibility(View.VISIBLE);
					tv_shenpi.setVisibility(View.GONE);
					break;
				case 2:
					tv_type_state.setText("已审批");
					break;
				case 3:
					tv_type_state.setText("已取消");
					tv_huifu.setVisibility(View.VISIBLE);
					tv_shenpi.setVisibility(View.GONE);
					break;
				}
			}else if ("11".equals(distype)) {
				// Leave uses the same status mapping, read from getApporeType. The approve button
				// check compares the current user with the leave employee rather than with a
				// separate approver.
				switch (Integer.parseInt(leave_data.getApporeType().trim().replace(" ", ""))) {
				case 0:
					tv_type_state.setText("未审批");
					if (leave_data.getLeaveEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
						tv_shenpi.setVisibility(View.VISIBLE);
						tv_huifu.setVisibility(View.GONE);
					} else {
						tv_huifu.setVisibility(View.VISIBLE);
						tv_shenpi.setVisibility(View.GONE);
					}
					break;
				case 1:
					tv_type_state.setText("已审批");
					tv_huifu.setVisibility(View.VISIBLE);
					tv_shenpi.setVisibility(View.GONE);
					break;
				case 2:
					tv_type_state.setText("已审批");
					break;
				case 3:
					tv_type_state.setText("已取消");
					tv_huifu.setVisibility(View.VISIBLE);
					tv_shenpi.setVisibility(View.GONE);
					break;
				}
			}else if ("14".equals(distype)) {
				// Appeals have no status code. The executor sees approve while getApproveVo() is
				// null and reply once it is set, and every other user sees reply. The status text
				// follows the same null test.
				if (appeal_data.getExecutorEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
					if (appeal_data.getApproveVo()!=null) {
						tv_huifu.setVisibility(View.VISIBLE);
						tv_shenpi.setVisibility(View.GONE);
					}else {
						tv_shenpi.setVisibility(View.VISIBLE);
						tv_huifu.setVisibility(View.GONE);
					}
				}else {
					tv_huifu.setVisibility(View.VISIBLE);
					tv_shenpi.setVisibility(View.GONE);
				}
				if (appeal_data.getApproveVo()!=null) {
					tv_type_state.setText("已审批");
				}else {
					tv_type_state.setText("未审批");
				}
			}
		} catch (Exception e) {
			Log.i("XXX", "审批状态加载出错");
		}

		// 抄送范围
		try {
			// Names are joined with three spaces each, including a trailing run: A and B give "A
			// B   ". An empty list gives "", and a null list throws, so the section logs and
			// leaves the field unchanged.
			String range = "";
			if ("2".equals(distype)) {
				for (RangeEmployeeVo ce : data.getRangVos()) {
					range = range + ce.getObjectName() + "   ";
				}
			}else if ("11".equals(distype)) {
				for (RangeEmployeeVo ce : leave_data.getRangVos()) {
					range = range + ce.getObjectName() + "   ";
				}
			}else if ("14".equals(distype)) {
				for (RangeEmployeeVo ce : appeal_data.getRangVos()) {
					range = range + ce.getObjectName() + "   ";
				}
			}
			tv_caosongfanwei.setText(range);
		} catch (Exception e) {
			Log.i("XXX", "抄送范围加载出错");
		}

		// 审批概况
		try {
			if ("2".equals(distype)) {
				// Here the raw status text is compared without the trimming the switch above uses,
				// so " 1" with a space shows the pending wording. Every value other than "1" gives
				// the pending wording.
				if ("0".equals(data.getApproveType())) {
					tv_check_state.setText("已提交，待"+data.getApproveEmployeeVo().getEmployeeName()+"审批");
				} else if ("1".equals(data.getApproveType())) {
					tv_check_state.setText("已提交"+data.getApproveEmployeeVo().getEmployeeName()+"已审批");
				} else {
					tv_check_state.setText("已提交，待"+data.getApproveEmployeeVo().getEmployeeName()+"审批");
				}
			}else if ("11".equals(distype)) {
				// Leave summary. For "0" it also re-grants the approve button when the current
				// user is the leave employee, repeating the status section's check.
				if ("0".equals(leave_data.getApporeType())) {
					tv_check_state.setText("已提交，待"+leave_data.getLeaveEmployeeVo().getEmployeeName()+"审批");
					if (leave_data.getLeaveEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
						tv_shenpi.setVisibility(View.VISIBLE);
						tv_huifu.setVisibility(View.GONE);
					}
				} else if ("1".equals(leave_data.getApporeType())) {
					tv_check_state.setText("已提交，"+leave_data.getLeaveEmployeeVo().getEmployeeName()+"已审批");
				} else {
					tv_check_state.setText("已提交，待"+leave_data.getLeaveEmployeeVo().getEmployeeName()+"审批");
					// The else branch catches padded values: " 0" fails the exact "0" test above
					// but equals "0" after trimming, so the leave employee still gets the approve
					// button.
					if ("0".equals(leave_data.getApporeType().trim().replace(" ", "")) && leave_data.getLeaveEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
						tv_shenpi.setVisibility(View.VISIBLE);
						tv_huifu.setVisibility(View.GONE);
					}
				}
			}else if ("14".equals(distype)) {
				// Appeals name the executor in both wordings; the choice follows whether the
				// approval record exists.
				if (appeal_data.getApproveVo()!=null) {
					tv_check_state.setText("已提交，"+appeal_data.getExecutorEmployeeVo().getEmployeeName()+"已审批");
				}else {
					tv_check_state.setText("已提交，待"+appeal_data.getExecutorEmployeeVo().getEmployeeName()+"审批");
				}
				// For appeals the executor gets the approve button here only while getApproveVo
				// is null. This matches the status section above.
				if (appeal_data.getApproveVo()==null && appeal_data.getExecutorEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount())) {
					tv_shenpi.setVisibility(View.VISIBLE);
					tv_huifu.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			Log.i("XXX", "审批概况加载出错");
		}

		// 加载内容
		try {
			// Approvals show the stored content as is; appeals show the title, a newline, then the
			// body.
			if ("2".equals(distype)) {
				tv_content.setText(data.getContent());
			}else if ("11".equals(distype)) {
				// Leave content is built as four labeled lines (reason, start, end, length), each
				// value inserted as text.
				tv_content.setText("请假原因：" + leave_data.getLeaveReason()
						+ "\n"
						+ "请假开始日期：" + leave_data.getStartTime()
						+ "\n"
						+ "请假结束日期：" + leave_data.getEndTime()
						+ "\n"
						+ "请假时间：" + leave_data.getLeaveLength());
			}else if ("14".equals(distype)) {
				tv_content.setText(appeal_data.getAppealTitle()+"\n"+appeal_data.getAppealContent());
			}
		} catch (Exception e) {
			Log.i("XXX", "审批内容加载出错");
		}

		// 回复列表
		try {
			// This section sets reply counts for every type, but builds reply rows here only for
			// leave and appeal. Approval rows are built in the later reply-list section.
			if ("2".equals(distype)) {
				tv_num_huifu.setText(data.getReplyNumbers()+"");
			}else if ("11".equals(distype)) {
				tv_num_huifu.setText(leave_data.getReplyNumbers());
				// Clears ll_tag, then inflates one view_huifu row per reply. If the list is empty
				// this block is skipped and the empty branch below draws the placeholder.
				if (leave_data.getReplyVos().size() > 0) {
					ll_tag.removeAllViews();
					int positionTemp = 0;
					for (final UserReplyVo urv : leave_data.getReplyVos()) {
						// The loop index is copied into a final local so each row's like callbacks
						// can find their own entry in leave_data.getReplyVos() later.
						final int position = positionTemp ;
						// Inflated with ll_tag as parent but not attached, so the container's
						// layout params apply; the row is added at the end of the loop body.
						View v = inflater.inflate(R.layout.view_huifu, ll_tag,false);
						// Unlike the poster avatar, only null is tested here, so an empty path is
						// still requested from SERVER_URL.
						if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
							ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
									, (ImageView) v.findViewById(R.id.iv_huifu_pic));
						}else {
							ImageView image =(ImageView)v.findViewById(R.id.iv_huifu_pic);
							image.setImageResource(R.drawable.default_avatar);
						}
						// The name is set only when the reply carries an employee count, and it is
						// truncated to 7 characters plus "..." like the poster name.
						if (urv.getReplyEmployeeCount()!=null) {
							if (urv.getReplyComEmployeeVo().getEmployeeName().length()>7) {
								((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7)+"...");
							}else {
								((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
							}
						}
						// The content is first set to the plain text, then overwritten below: with
						// the plain text again when there is no reply target, or with the reply-to
						// form.
						if (urv.getReplyText()!=null) {
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
						}
						//回复内容
						if (urv.getReplyComEmployeeRVo()==null) {
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
						}else {
				  	   		// end marks the index of the trailing colon. For a target named "Li",
				  	   		// huifu is "回复@Li:", length 6, so end is 5.
				  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
				  	   		int end=huifu.length()-1;
				  	   		huifu=huifu+urv.getReplyText();
				  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
							ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
							// The span covers indices 2 up to but not including end. In the "Li"
							// example that is "@Li", so the colon and the reply text keep the
							// default color.
							builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
				  	   }
						((TextView)v.findViewById(R.id.tv_huifu_text)).setVisibility(View.GONE);
						((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
						// 回复页面
						((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
							// Replying to a reply passes the record id, the reply id as RID, the
							// replier's name and count, and type "11" to CheckReplyActivity.
							@Override
							public void onClick(View v) {
								startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
								.putExtra("TID", leave_data.gettId()+"").putExtra("RID", urv.gettId()+"")
								.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName())
								.putExtra("DISTYPE", "11")
								.putExtra("COUNT", urv.getReplyEmployeeCount()));
							}
						});
						// 点赞
						final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
						// 判断是否赞过
						if ("1".equals(urv.getIsLike())) {
							// 已赞
							Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
							// setCompoundDrawables draws nothing unless bounds are set, so the
							// drawable is sized to its own minimum width and height first.
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv.setCompoundDrawables(da, null, null, null);
							// Liked replies show the count even when it is zero. Only the
							// not-liked branch replaces zero with the 赞 label.
							tv.setText(urv.getLikeNumbers().toString());
							tv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancels the like on this reply, passing the reply's id with
									// "0" and "5". On success the row's icon and count change, the
									// matching list entry is updated through position, and
									// updataView rebuilds every row from leave_data.
									Utils.sendRequestCancelUserLike(urv.gettId().toString(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null, new Utils.DoSomething() {
										@Override
										public void onSuccess(Message msg) {
											ToastUtil.showToast(CheckDetailActivity.this,"取消点赞");
											Drawable da = getResources()
													.getDrawable(
															R.drawable.zan);
											da.setBounds(
													0,
													0,
													da.getMinimumWidth(),
													da.getMinimumHeight());
											tv.setCompoundDrawables(
													da, null, null,
													null);
											// A count of 1 becomes 0 here, and the text falls back
											// to 赞 rather than "0".
											int number = urv
													.getLikeNumbers() - 1;
											if (number == 0) {
												tv.setText("赞");
											} else {
												tv.setText(number+ "");
											}
											// These edits target the same index the row was built
											// from, so the rebuilt rows match the change without a
											// reload.
											leave_data
													.getReplyVos()
													.get(position)
													.setIsLike("0");
											leave_data
													.getReplyVos()
													.get(position)
													.setLikeNumbers(
															leave_data
																	.getReplyVos()
																	.get(position)
																	.getLikeNumbers() - 1);
											// Redraws all sections, including ll_tag, from the
											// edited reply list, so the row text set just above is
											// replaced by the rebuilt row.
											updataView();
											
										}

										// A failed cancel shows nothing and leaves the row
										// unchanged, unlike the like path below, which shows an
										// error dialog.
										@Override
										public void onFail(Message msg) {
										}
									});
								}
							});
						}else {
							Drawable da = getResources().getDrawable( R.drawable.zan);
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv.setCompoundDrawables(da, null, null, null);
							// A zero count shows the 赞 label instead of "0"; any other count is
							// shown as a number.
							if (urv.getLikeNumbers() == 0) {
								tv.setText("赞");
							} else {
								tv.setText(urv.getLikeNumbers().toString());
							}
							tv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
										@Override
										public void onSuccess(Message msg) {
											Utils.showToast("点赞成功");
											Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
											da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
											tv.setCompoundDrawables(da, null, null, null);
											// Shows the count plus one before the stored count is
											// incremented below. For example, 4 is shown as 5, and
											// then the entry is set to 5.
											tv.setText((urv.getLikeNumbers()+1)+"");
											leave_data.getReplyVos().get(position).setIsLike("1");
											leave_data.getReplyVos().get(position).setLikeNumbers(leave_data.getReplyVos().get(position).getLikeNumbers()+1);
											updataView();
										}
										@Override
										public void onFail(Message msg) {
											showErrorDialog(msg.obj.toString());
										}
									});
								}
							});
						}
						// Rows are appended in list order, so row positions match the positions
						// the callbacks use.
						ll_tag.addView(v);
						positionTemp++;
					}
				}
				// With no replies the placeholder is shown, the like counter and the main like
				// button are set up here, and the method returns early. All later sections,
				// including the final tv_zan listener, are skipped in this case.
				if (leave_data.getReplyVos()==null||leave_data.getReplyVos().size()==0) {
					ll_tag.removeAllViews();
					iv_tag.setImageResource(R.drawable.bg_huifu_kong);
					tv_tag.setText("还没有回复，\n快来回复吧！");
					// rl_tag is the placeholder view from the main layout; it is re-parented into
					// ll_tag after ll_tag has been cleared of all its children.
					ll_tag.addView(rl_tag);
					System.out.println("回复列表为空");
					// Leave like counts are strings here and are parsed with Integer.parseInt
					// before being changed.
					tv_num_zan.setText(leave_data.getLikeNumbers());
					// 更改赞的状态
					if (leave_data.getIsLike()==1) {
						// 已赞
						Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
						// Liked state: the filled icon and the count are shown, and a tap cancels
						// the like on the leave record itself.
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv_zan.setCompoundDrawables(da, null, null, null);
						tv_zan.setText(leave_data.getLikeNumbers()+"");
						tv_zan.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// The record-level cancel passes tid and distype rather than a
								// reply id. On success the local count is decremented ("5" becomes
								// "4"), the counter and button are updated, and sendRequest
								// reloads.
								Utils.sendRequestCancelUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("取消点赞");
										leave_data.setIsLike(0);
										Drawable da = getResources().getDrawable( R.drawable.zan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv_zan.setCompoundDrawables(da, null, null, null);
										// A non-numeric like count throws NumberFormatException
										// inside this callback before anything below it runs.
										int number = Integer.parseInt(leave_data.getLikeNumbers())-1;
										leave_data.setLikeNumbers(number+"");
										tv_num_zan.setText(number+"");
										if (number==0) {
											tv_zan.setText("赞");
										}else {
											tv_zan.setText(number+"");
										}
										// Reloading after the local change makes the server's
										// counts replace the locally adjusted ones once the
										// response arrives.
										sendRequest();
									}
									@Override
									public void onFail(Message msg){
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}else {
						// The not-liked state uses daichuli_zan, while the cancel callback above
						// switches to zan until the reload redraws the button.
						Drawable da = getResources().getDrawable( R.drawable.daichuli_zan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv_zan.setCompoundDrawables(da, null, null, null);
						if ("0".equals(leave_data.getLikeNumbers())) {
							tv_zan.setText("赞");
						}else {
							tv_zan.setText(leave_data.getLikeNumbers());
						}
						tv_zan.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Liking the record passes tid, "0" and distype. On success the
								// count is parsed, incremented and written back as text, then
								// sendRequest reloads.
								Utils.sendRequestSaveUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null, new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("点赞成功");
										leave_data.setIsLike(1);
										Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv_zan.setCompoundDrawables(da, null, null, null);
										Integer likeNumber = Integer.parseInt(leave_data.getLikeNumbers())+1;
										tv_zan.setText(likeNumber+"");
										tv_num_zan.setText(likeNumber+"");
										leave_data.setLikeNumbers(likeNumber+"");
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					// Ends updataView for the empty leave reply list, so the later like-count,
					// reply-list and like-button sections are not run.
					return ;
				}
			}else if ("14".equals(distype)) {
				// Appeal replies are counted and built here much like leave replies, but the
				// appeal rows also keep the tv_huifu_text view visible.
				tv_num_huifu.setText(appeal_data.getReplyNumbers()+"");
				if (appeal_data.getReplyVos().size() > 0) {
					ll_tag.removeAllViews();
					int positionTemp = 0;
					for (final UserReplyVo urv : appeal_data.getReplyVos()) {
						final int position = positionTemp ;
						//显示审批
						if (appeal_data.getApproveVo() != null) {
							// This block runs once per reply, with the same values each time, so
							// it simply fills the executor's handling record while at least one
							// reply exists.
							rl_shenpiren_huifu.setVisibility(View.VISIBLE);
							if (appeal_data.getExecutorEmployeeVo().getEmployeeName() != null) {
								tv_shenpiren_huifu_title.setText("以下为"+appeal_data.getExecutorEmployeeVo().getEmployeeName()+"的处理记录：");
							} 
							if (appeal_data.getExecutorEmployeeVo().getEmployeeUrl() != null) {
								ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+appeal_data.getExecutorEmployeeVo().getEmployeeUrl(), iv_shenpiren_huifu_pic);
							}else {
								iv_shenpiren_huifu_pic.setImageResource(R.drawable.default_avatar);
							}
							if (appeal_data.getExecutorEmployeeVo().getEmployeeName() != null) {
								tv_shenpiren_huifu_name.setText("" + appeal_data.getExecutorEmployeeVo().getEmployeeName());
							}
							if (appeal_data.getApproveVo() != null) {
								tv_shenpiren_huifu_content.setText("问题描述:"+appeal_data.getApproveVo().getQuestionDesc()
										+"\n"
										+"调查情况:"+appeal_data.getApproveVo().getSurveyContent()
										+"\n"
										+"解决方案:"+appeal_data.getApproveVo().getSuggest()
										+"\n"
										+"处理结果:"+appeal_data.getApproveVo().getAppealResult());
							} 
							// getApproveVo() is known to be non-null here because the enclosing
							// test checked it.
							if (appeal_data.getApproveVo().getAppealTime() != null) {
								tv_shenpiren_huifu_time.setText(appeal_data.getApproveVo().getAppealTime());
							} 
						}
						View v = inflater.inflate(R.layout.view_huifu, ll_tag ,false);
						if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
							ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
									, (ImageView) v.findViewById(R.id.iv_huifu_pic));
						}else {
							ImageView iv_huifu_pic =(ImageView)v.findViewById(R.id.iv_huifu_pic);
							iv_huifu_pic.setImageResource(R.drawable.default_avatar);
						}
						// For appeals the name field shows the reply's employee count value rather
						// than the employee name.
						if (urv.getReplyEmployeeCount()!=null) {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyEmployeeCount());
						}
						if (urv.getReplyText()!=null) {
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
						}
						//回复内容
						if (urv.getReplyComEmployeeRVo()==null) {
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
						}else {
				  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
				  	   		int end=huifu.length()-1;
				  	   		huifu=huifu+urv.getReplyText();
				  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
							ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
							builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
				  	   }
						((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
						// 回复页面
						((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens CheckReplyActivity with TID, RID, NAME and COUNT only; no
								// DISTYPE extra is added on this path.
								startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
								.putExtra("TID", appeal_data.gettId()).putExtra("RID", urv.gettId()+"")
								.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName())
								.putExtra("COUNT", urv.getReplyEmployeeCount()));
							}
						});
						// 点赞
						final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
						// 判断是否赞过
						if ("1".equals(urv.getIsLike())) {
							// 已赞
							Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
							// Size the drawable before setCompoundDrawables; without bounds the
							// icon would not be drawn.
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv.setCompoundDrawables(da, null, null, null);
							tv.setText(urv.getLikeNumbers()+"");
							tv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancels the like on one appeal reply. On success the reply
									// object and the list entry at position are updated and
									// updataView rebuilds the rows from appeal_data.
									Utils.sendRequestCancelUserLike(urv.gettId().toString(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null, new Utils.DoSomething() {
										@Override
										public void onSuccess(Message msg) {
											ToastUtil.showToast(CheckDetailActivity.this,"取消点赞");
											urv.setLikeNumbers(urv.getLikeNumbers()-1);
											urv.setIsLike("0");
											Drawable da = getResources().getDrawable( R.drawable.zan);
											da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
											tv.setCompoundDrawables(da, null, null, null);
											int number = urv.getLikeNumbers()-1;
											if (number==0) {
												tv.setText("赞");
											}else {
												tv.setText(number+"");
											}
											appeal_data.getReplyVos().get(position).setIsLike("0");
											appeal_data.getReplyVos().get(position).setLikeNumbers(appeal_data.getReplyVos().get(position).getLikeNumbers()-1);
											// Redraws from appeal_data, whose entries were just
											// edited, so the row text set above is replaced by the
											// rebuilt row.
											updataView();
										}
										@Override
										public void onFail(Message msg) {

										}
									});
								}
							});
						}else {
							Drawable da = getResources().getDrawable( R.drawable.zan);
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv.setCompoundDrawables(da, null, null, null);
							if (urv.getLikeNumbers() == 0) {
								tv.setText("赞");
							} else {
								tv.setText(urv.getLikeNumbers()+"");
							}
							tv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Likes one appeal reply. On success the count is incremented
									// on both the reply object and the list entry, and the screen
									// is redrawn.
									Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
										@Override
										public void onSuccess(Message msg) {
											Utils.showToast("点赞成功");
											Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
											da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
											tv.setCompoundDrawables(da, null, null, null);
											tv.setText((urv.getLikeNumbers()+1)+"");
											urv.setLikeNumbers(urv.getLikeNumbers()+1);
											urv.setIsLike("1");
											appeal_data.getReplyVos().get(position).setIsLike("1");
											appeal_data.getReplyVos().get(position).setLikeNumbers(appeal_data.getReplyVos().get(position).getLikeNumbers()+1);
											updataView();
										}
										@Override
										public void onFail(Message msg) {
											showErrorDialog(msg.obj.toString());
										}
									});
								}
							});
						}
						// The position counter advances with each appended row so later callbacks
						// index the right entry.
						ll_tag.addView(v);
						positionTemp++;
					}
				}
				// Empty appeal reply list: the placeholder is shown, the executor record is
				// revealed if present, the like button is wired, and the method returns before the
				// later sections.
				if (appeal_data.getReplyVos()==null||appeal_data.getReplyVos().size()==0) {
					ll_tag.removeAllViews();
					iv_tag.setImageResource(R.drawable.bg_huifu_kong);
					tv_tag.setText("还没有回复，\n快来回复吧！");
					ll_tag.addView(rl_tag);
					System.out.println("回复列表为空");
					tv_num_zan.setText(appeal_data.getLikeNumbers());
					// Once a handling record exists, the reply button replaces approve for every
					// user, matching the status section.
					if (appeal_data.getApproveVo()!=null) {
						tv_shenpi.setVisibility(View.GONE);
						tv_huifu.setVisibility(View.VISIBLE);
					}
					//显示审批
					if (appeal_data.getApproveVo()!=null) {
						rl_shenpiren_huifu.setVisibility(View.VISIBLE);
						if (appeal_data.getExecutorEmployeeVo().getEmployeeName()!=null) {
							tv_shenpiren_huifu_title.setText("以下为"+appeal_data.getExecutorEmployeeVo().getEmployeeName()+"的处理记录：");
						} 
						if (appeal_data.getExecutorEmployeeVo().getEmployeeUrl()!=null) {
							ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+appeal_data.getExecutorEmployeeVo().getEmployeeUrl(), iv_shenpiren_huifu_pic);
						}else {
							iv_shenpiren_huifu_pic.setImageResource(R.drawable.default_avatar);
						}
						if (appeal_data.getExecutorEmployeeVo().getEmployeeName()!=null) {
							tv_shenpiren_huifu_name.setText("" + appeal_data.getExecutorEmployeeVo().getEmployeeName());
						}
						if (appeal_data.getApproveVo()!=null) {
							tv_shenpiren_huifu_content.setText("问题描述:"+appeal_data.getApproveVo().getQuestionDesc()
									+"\n"
									+"调查情况:"+appeal_data.getApproveVo().getSurveyContent()
									+"\n"
									+"解决方案:"+appeal_data.getApproveVo().getSuggest()
									+"\n"
									+"处理结果:"+appeal_data.getApproveVo().getAppealResult());
						}
						if (appeal_data.getApproveVo().getAppealTime()!=null) {
							tv_shenpiren_huifu_time.setText(appeal_data.getApproveVo().getAppealTime());
						}
					}
					// 更改赞的状态
					if (appeal_data.getIsLike()==1) {
						// 已赞
						Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
						// Liked appeal: the count is shown and a tap cancels the record-level
						// like, after which the count text is parsed, decremented and reloaded.
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv_zan.setCompoundDrawables(da, null, null, null);
						tv_zan.setText(appeal_data.getLikeNumbers()+"");
						tv_zan.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Utils.sendRequestCancelUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("取消点赞");
										appeal_data.setIsLike(0);
										Drawable da = getResources().getDrawable( R.drawable.zan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv_zan.setCompoundDrawables(da, null, null, null);
										int number = Integer.parseInt(appeal_data.getLikeNumbers())-1;
										appeal_data.setLikeNumbers(number+"");
										tv_num_zan.setText(number+"");
										if (number==0) {
											tv_zan.setText("赞");
										}else {
											tv_zan.setText(number+"");
										}
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}else {
						Drawable da = getResources().getDrawable( R.drawable.daichuli_zan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv_zan.setCompoundDrawables(da, null, null, null);
						if ("0".equals(appeal_data.getLikeNumbers())) {
							tv_zan.setText("赞");
						}else {
							tv_zan.setText(appeal_data.getLikeNumbers());
						}
						tv_zan.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Record-level like for the appeal. On success the count string is
								// parsed, incremented, written back and the screen reloads.
								Utils.sendRequestSaveUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null, new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("点赞成功");
										appeal_data.setIsLike(1);
										Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv_zan.setCompoundDrawables(da, null, null, null);
										Integer likeNumber = Integer.parseInt(appeal_data.getLikeNumbers())+1;
										tv_zan.setText(likeNumber+"");
										tv_num_zan.setText(likeNumber+"");
										appeal_data.setLikeNumbers(likeNumber+"");
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					// Ends updataView for the empty appeal reply list, skipping the remaining
					// sections.
					return ;
				}
			}
		} catch (Exception e) {
			Log.i("XXX", "回复数量加载出错");
		}

		// 点赞数量
		try {
			// Approval like counts are numbers and turned into text with +"", while leave and
			// appeal counts are strings used directly.
			if ("2".equals(distype)) {
				tv_num_zan.setText(data.getLikeNumbers()+"");
			}else if ("11".equals(distype)) {
				tv_num_zan.setText(leave_data.getLikeNumbers());
				// Liked and not-liked states differ in drawable, and only the not-liked state
				// replaces "0" with the 赞 label.
				if (leave_data.getIsLike()==1) {
					// 已赞
					Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
					da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
					tv_zan.setCompoundDrawables(da, null, null, null);
					tv_zan.setText(leave_data.getLikeNumbers()+"");
				}else {
					Drawable da = getResources().getDrawable( R.drawable.daichuli_zan);
					da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
					tv_zan.setCompoundDrawables(da, null, null, null);
					// The zero check compares text, so only the exact string "0" shows the 赞
					// label.
					if ("0".equals(leave_data.getLikeNumbers())) {
						tv_zan.setText("赞");
					}else {
						tv_zan.setText(leave_data.getLikeNumbers());
					}
				}
			}else if ("14".equals(distype)) {
				tv_num_zan.setText(appeal_data.getLikeNumbers()+"");
				if (appeal_data.getIsLike()==1) {
					// 已赞
					Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
					da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
					tv_zan.setCompoundDrawables(da, null, null, null);
					tv_zan.setText(appeal_data.getLikeNumbers()+"");
				}else {
					Drawable da = getResources().getDrawable( R.drawable.daichuli_zan);
					da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
					tv_zan.setCompoundDrawables(da, null, null, null);
					if ("0".equals(appeal_data.getLikeNumbers())) {
						tv_zan.setText("赞");
					}else {
						tv_zan.setText(appeal_data.getLikeNumbers());
					}
				}
			}
		} catch (Exception e) {
			Log.i("XXX", "赞数量加载出错");
		}

		// 加载回复列表
		try {
			// Builds the reply rows for whichever branch condition is met. Each branch clears
			// ll_tag, inflates one view_huifu row per reply, and keeps a position index for the
			// like callbacks.
			if(data.getReplyVos().size()>0 && "2".equals(distype)){
				ll_tag.removeAllViews();
				int positionTemp = 0;
				for(final UserReplyVo urv : data.getReplyVos()){
					final int position = positionTemp ;
					View v = inflater.inflate(R.layout.view_huifu, ll_tag,false);
					if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
						ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
								, (ImageView) v.findViewById(R.id.iv_huifu_pic));
					}else {
						ImageView iv_huifu = ((ImageView)v.findViewById(R.id.iv_huifu_pic));
						iv_huifu.setImageResource(R.drawable.default_avatar);
					}
					// Name shown only when the reply carries an employee count, truncated to 7
					// characters plus "...".
					if (urv.getReplyEmployeeCount()!=null) {
						if (urv.getReplyComEmployeeVo().getEmployeeName().length()>7) {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7)+"...");
						}else {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
						}
					}
					if (urv.getReplyText()!=null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}
					//回复内容
					if (urv.getReplyComEmployeeRVo()==null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}else {
			  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
			  	   		int end=huifu.length()-1;
			  	   		huifu=huifu+urv.getReplyText();
			  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
						builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
			  	   }
					((TextView)v.findViewById(R.id.tv_huifu_text)).setVisibility(View.GONE);
					((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
					// 回复页面
					((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
						// Approval replies open CheckReplyActivity with TID, RID, NAME, COUNT and
						// DISTYPE "2".
						@Override
						public void onClick(View v) {
							startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
							.putExtra("TID", data.gettId()+"").putExtra("RID", urv.gettId()+"")
							.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName())
							.putExtra("DISTYPE", "2")
							.putExtra("COUNT", urv.getReplyEmployeeCount()));
						}
					});
					// 点赞
					final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
					// 判断是否赞过
					if ("1".equals(urv.getIsLike())) {
						// 已赞
						Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
						// Size the drawable before setCompoundDrawables, so the liked icon is
						// drawn at its intrinsic minimum size.
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						tv.setText(urv.getLikeNumbers().toString());
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Cancel like on an approval reply. On success the matching entry
								// in data's reply list is updated and updataView rebuilds the
								// rows; a failure is ignored without feedback.
								Utils.sendRequestCancelUserLike(urv.gettId().toString(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null, new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										ToastUtil.showToast(CheckDetailActivity.this,"取消点赞");
										Drawable da = getResources().getDrawable( R.drawable.zan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv.setCompoundDrawables(da, null, null, null);
										// A count of 1 gives 0 here and the 赞 label is shown
										// instead of a number.
										int number = urv.getLikeNumbers()-1;
										if (number==0) {
											tv.setText("赞");
										}else {
											tv.setText(number+"");
										}
										data.getReplyVos().get(position).setIsLike("0");
										data.getReplyVos().get(position).setLikeNumbers(data.getReplyVos().get(position).getLikeNumbers()-1);
										updataView();
									}
									@Override
									public void onFail(Message msg) {

									}
								});
							}
						});
					}else {
						Drawable da = getResources().getDrawable( R.drawable.zan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						// Zero likes show the 赞 label; getLikeNumbers is compared as a number for
						// replies.
						if (urv.getLikeNumbers() == 0) {
							tv.setText("赞");
						} else {
							tv.setText(urv.getLikeNumbers().toString());
						}
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Like on an approval reply. On success the count shown is the old
								// count plus one, the entry is updated through position, and
								// updataView redraws.
								Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("点赞成功");
										Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv.setCompoundDrawables(da, null, null, null);
										tv.setText((urv.getLikeNumbers()+1)+"");
										data.getReplyVos().get(position).setIsLike("1");
										data.getReplyVos().get(position).setLikeNumbers(data.getReplyVos().get(position).getLikeNumbers()+1);
										updataView();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					// Appended in list order so each row's position matches its index in data's
					// reply list.
					ll_tag.addView(v);
					positionTemp++;
				}
			}else if(leave_data.getReplyVos().size()>0 && "11".equals(distype)){
					// Leave rows in this section use the same layout as above but do not fall back
					// to default_avatar when the avatar path is null.
					ll_tag.removeAllViews();
					int positionTemp = 0;
					for(final UserReplyVo urv : leave_data.getReplyVos()){
						final int position = positionTemp ;
						View v = inflater.inflate(R.layout.view_huifu, ll_tag,false);
						if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
							ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
									, (ImageView) v.findViewById(R.id.iv_huifu_pic));
						}
						if (urv.getReplyEmployeeCount()!=null) {
							if (urv.getReplyComEmployeeVo().getEmployeeName().length()>7) {
								((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7)+"...");
							}else {
								((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
							}
						}
						if (urv.getReplyText()!=null) {
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
						}
						//回复内容
						if (urv.getReplyComEmployeeRVo()==null) {
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
						}else {
				  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
				  	   		int end=huifu.length()-1;
				  	   		huifu=huifu+urv.getReplyText();
				  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
							ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
							builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
				  	   }
						((TextView)v.findViewById(R.id.tv_huifu_text)).setVisibility(View.GONE);
						((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
						// 回复页面
						((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Leave reply rows here pass DISTYPE "2" along with TID, RID and
								// NAME.
								startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
								.putExtra("TID", leave_data.gettId()+"").putExtra("RID", urv.gettId()+"")
								.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName())
								.putExtra("DISTYPE", "2"));
							}
						});
						// 点赞
						final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
						// 判断是否赞过
						if ("1".equals(urv.getIsLike())) {
							// 已赞
							Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv.setCompoundDrawables(da, null, null, null);
							tv.setText(urv.getLikeNumbers().toString());
							tv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancel like on a leave reply; on success the entry at
									// position in leave_data is updated and the rows are rebuilt.
									Utils.sendRequestCancelUserLike(urv.gettId().toString(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null, new Utils.DoSomething() {
										@Override
										public void onSuccess(Message msg) {
											ToastUtil.showToast(CheckDetailActivity.this,"取消点赞");
											Drawable da = getResources().getDrawable( R.drawable.zan);
											da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
											tv.setCompoundDrawables(da, null, null, null);
											int number = urv.getLikeNumbers()-1;
											if (number==0) {
												tv.setText("赞");
											}else {
												tv.setText(number+"");
											}
											leave_data.getReplyVos().get(position).setIsLike("0");
											leave_data.getReplyVos().get(position).setLikeNumbers(leave_data.getReplyVos().get(position).getLikeNumbers()-1);
											updataView();
										}
										@Override
										public void onFail(Message msg) {

										}
									});
								}
							});
						}else {
							Drawable da = getResources().getDrawable( R.drawable.zan);
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv.setCompoundDrawables(da, null, null, null);
							if (urv.getLikeNumbers() == 0) {
								tv.setText("赞");
							} else {
								tv.setText(urv.getLikeNumbers().toString());
							}
							tv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Like on a leave reply. The stored count set below is read
									// from data's reply list at the same position.
									Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
										@Override
										public void onSuccess(Message msg) {
											Utils.showToast("点赞成功");
											Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
											da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
											tv.setCompoundDrawables(da, null, null, null);
											tv.setText((urv.getLikeNumbers()+1)+"");
											leave_data.getReplyVos().get(position).setIsLike("1");
											leave_data.getReplyVos().get(position).setLikeNumbers(data.getReplyVos().get(position).getLikeNumbers()+1);
											updataView();
										}
										@Override
										public void onFail(Message msg) {
											showErrorDialog(msg.obj.toString());
										}
									});
								}
							});
						}
						ll_tag.addView(v);
						positionTemp++;
					}
			}else if(appeal_data.getReplyVos().size()>0 && "14".equals(distype)){
				// Appeal rows here repeat the earlier appeal block. The executor record is
				// refreshed once per reply, and no default avatar is set when the path is null.
				ll_tag.removeAllViews();
				int positionTemp = 0;
				for(final UserReplyVo urv : appeal_data.getReplyVos()){
					final int position = positionTemp ;
					//显示审批
					if (appeal_data.getApproveVo() != null) {
						// Runs for each reply with identical values, so the executor section only
						// depends on getApproveVo() being present.
						rl_shenpiren_huifu.setVisibility(View.VISIBLE);
						if (appeal_data.getExecutorEmployeeVo().getEmployeeName() != null) {
							tv_shenpiren_huifu_title.setText("以下为"+appeal_data.getExecutorEmployeeVo().getEmployeeName()+"的处理记录：");
						} 
						if (appeal_data.getExecutorEmployeeVo().getEmployeeUrl() != null) {
							ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+appeal_data.getExecutorEmployeeVo().getEmployeeUrl(), iv_shenpiren_huifu_pic);
						}
						if (appeal_data.getExecutorEmployeeVo().getEmployeeName() != null) {
							tv_shenpiren_huifu_name.setText("" + appeal_data.getExecutorEmployeeVo().getEmployeeName());
						}
						if (appeal_data.getApproveVo() != null) {
							tv_shenpiren_huifu_content.setText("问题描述:"+appeal_data.getApproveVo().getQuestionDesc()
									+"\n"
									+"调查情况:"+appeal_data.getApproveVo().getSurveyContent()
									+"\n"
									+"解决方案:"+appeal_data.getApproveVo().getSuggest()
									+"\n"
									+"处理结果:"+appeal_data.getApproveVo().getAppealResult());
						} 
						if (appeal_data.getApproveVo().getAppealTime() != null) {
							tv_shenpiren_huifu_time.setText(appeal_data.getApproveVo().getAppealTime());
						} 
					}
					View v = inflater.inflate(R.layout.view_huifu, ll_tag,false);
					if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
						ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
								, (ImageView) v.findViewById(R.id.iv_huifu_pic));
					}
					if (urv.getReplyEmployeeCount()!=null) {
						((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyEmployeeCount());
					}
					if (urv.getReplyText()!=null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}
					//回复内容
					if (urv.getReplyComEmployeeRVo()==null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}else {
			  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
			  	   		int end=huifu.length()-1;
			  	   		huifu=huifu+urv.getReplyText();
			  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
						builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
			  	   }
					((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
					((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// This appeal reply path passes TID, RID and NAME only.
							startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
							.putExtra("TID", appeal_data.gettId()).putExtra("RID", urv.gettId()+"")
							.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName()));
						}
					});
					// 点赞
					final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
					// 判断是否赞过
					if ("1".equals(urv.getIsLike())) {
						// 已赞
						Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						tv.setText(urv.getLikeNumbers()+"");
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Cancel like on an appeal reply. On success the reply object and
								// the entry at position are updated before updataView redraws.
								Utils.sendRequestCancelUserLike(urv.gettId().toString(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null, new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										ToastUtil.showToast(CheckDetailActivity.this,"取消点赞");
										urv.setLikeNumbers(urv.getLikeNumbers()-1);
										urv.setIsLike("0");
										Drawable da = getResources().getDrawable( R.drawable.zan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv.setCompoundDrawables(da, null, null, null);
										int number = urv.getLikeNumbers()-1;
										if (number==0) {
											tv.setText("赞");
										}else {
											tv.setText(number+"");
										}
										appeal_data.getReplyVos().get(position).setIsLike("0");
										appeal_data.getReplyVos().get(position).setLikeNumbers(data.getReplyVos().get(position).getLikeNumbers()-1);
										updataView();
									}
									@Override
									public void onFail(Message msg) {
									}
								});
							}
						});
					}else {
						Drawable da = getResources().getDrawable( R.drawable.zan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						if (urv.getLikeNumbers() == 0) {
							tv.setText("赞");
						} else {
							tv.setText(urv.getLikeNumbers()+"");
						}
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Like on an appeal reply. On success the icon switches to the
								// liked drawable and the entry at position is updated before the
								// redraw.
								Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("点赞成功");
										Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv.setCompoundDrawables(da, null, null, null);
										tv.setText((urv.getLikeNumbers()+1)+"");
										urv.setLikeNumbers(urv.getLikeNumbers()+1);
										urv.setIsLike("1");
										appeal_data.getReplyVos().get(position).setIsLike("1");
										appeal_data.getReplyVos().get(position).setLikeNumbers(data.getReplyVos().get(position).getLikeNumbers()+1);
										updataView();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					ll_tag.addView(v);
					positionTemp++;
				}
			}else {
				// No rows were built: the executor record is hidden and the placeholder text is
				// reset. rl_tag is not re-added to ll_tag by this branch.
				rl_shenpiren_huifu.setVisibility(View.GONE);
				iv_tag.setImageResource(R.drawable.bg_huifu_kong);
				tv_tag.setText("还没有回复，\n快来回复吧！");
			}
		} catch (Exception e) {
			Log.i("XXX", "回复列表加载出错");
		}
		
		// 点赞按钮加载
		try {
			// Liked state is tested across the three record fields. The null fields of the other
			// types make this test throw for some distype values, and the catch below then leaves
			// the button as it was.
			if ((data.getIsLike()==1&&"2".equals(distype))||
					(leave_data.getIsLike()==1&&"11".equals(distype))||
					(appeal_data.getIsLike()==1&&"14".equals(distype))) {
				// 已赞
				Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				tv_zan.setCompoundDrawables(da, null, null, null);
				// Liked button text is the plain count for each type, even when it is zero.
				if ("2".equals(distype)) {
					tv_zan.setText(data.getLikeNumbers()+"");
				}else if ("11".equals(distype)) {
					tv_zan.setText(leave_data.getLikeNumbers()+"");
				}else if ("14".equals(distype)) {
					tv_zan.setText(appeal_data.getLikeNumbers()+"");
				}
			}else if ("2".equals(distype)||"11".equals(distype)||"14".equals(distype) ||"21".equals(distype)) {
				// 待点赞
				Drawable da = getResources().getDrawable( R.drawable.daichuli_zan);
				// Not-liked styling covers "21" as well, though only the three known record types
				// set a text below.
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				tv_zan.setCompoundDrawables(da, null, null, null);
				if ("2".equals(distype)) {
					// Approval counts are numbers and compared with 0, while leave and appeal
					// counts are strings compared with "0".
					if (data.getLikeNumbers()== 0) {
						tv_zan.setText("赞");
					}else {
						tv_zan.setText(data.getLikeNumbers()+"");
					}
				}else if ("11".equals(distype)) {
					if ("0".equals(leave_data.getLikeNumbers())) {
						tv_zan.setText("赞");
					} else {
						tv_zan.setText(leave_data.getLikeNumbers());
					}
				}else if ("14".equals(distype)) {
					if ("0".equals(appeal_data.getLikeNumbers())) {
						tv_zan.setText("赞");
					} else {
						tv_zan.setText(appeal_data.getLikeNumbers());
					}
				}
			}
		} catch (Exception e) {
			Log.i("XXX", "点赞按钮加载出错");
		}
		// Assigned after every section, so on any run that reaches it, this listener replaces the
		// tv_zan handlers set earlier. The empty-reply paths return before this line and keep
		// their own handlers.
		tv_zan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if ("2".equals(distype)) {
					// The tap toggles the like on the record according to the loaded isLike flag.
					// Each success adjusts the local counts and calls sendRequest so the server's
					// values replace them.
					if (data.getIsLike()==1) {
						// 已点赞 调取消接口
						Utils.sendRequestCancelUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null,  new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								Utils.showToast("取消点赞");
								data.setIsLike(0);
								Drawable da = getResources().getDrawable( R.drawable.zan);
								da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
								tv_zan.setCompoundDrawables(da, null, null, null);
								// With one like, number becomes 0: tv_num_zan shows "0" while
								// tv_zan shows the 赞 label.
								int number = data.getLikeNumbers()-1;
								data.setLikeNumbers(number);
								tv_num_zan.setText(number+"");
								if (number==0) {
									tv_zan.setText("赞");
								}else {
									tv_zan.setText(number+"");
								}
								// Reloads the approval record, which redraws the like button and
								// both counters from the response.
								sendRequest();
							}
							@Override
							public void onFail(Message msg) {
								showErrorDialog(msg.obj.toString());
							}
						});
					}else {
						Utils.sendRequestSaveUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null, new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("点赞成功");
										data.setIsLike(1);
										Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
										da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
										tv_zan.setCompoundDrawables(da, null, null, null);
										// Approval like counts are Integer values here, so no
										// parsing is needed, unlike the leave and appeal branches
										// below.
										Integer likeNumber = data.getLikeNumbers()+1;
										tv_zan.setText(likeNumber+"");
										tv_num_zan.setText(likeNumber+"");
										data.setLikeNumbers(likeNumber);
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
					}
				}else if ("11".equals(distype)) {
					if (leave_data.getIsLike()==1) {
						// 已点赞 调取消接口
						Utils.sendRequestCancelUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null,  new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								Utils.showToast("取消点赞");
								leave_data.setIsLike(0);
								Drawable da = getResources().getDrawable( R.drawable.zan);
								da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
								tv_zan.setCompoundDrawables(da, null, null, null);
								// Leave counts are text, so they are parsed, decremented and
								// stored back as text; a non-numeric value throws here.
								int number = Integer.parseInt(leave_data.getLikeNumbers())-1;
								leave_data.setLikeNumbers(number+"");
								tv_num_zan.setText(number+"");
								if (number==0) {
									tv_zan.setText("赞");
								}else {
									tv_zan.setText(number+"");
								}
								sendRequest();
							}
							@Override
							public void onFail(Message msg) {
								showErrorDialog(msg.obj.toString());
							}
						});
					}else {
						Utils.sendRequestSaveUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null, new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								Utils.showToast("点赞成功");
								leave_data.setIsLike(1);
								Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
								da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
								tv_zan.setCompoundDrawables(da, null, null, null);
								// Liking the leave record: for a stored "2" this shows and stores
								// "3", then sendRequest reloads.
								Integer likeNumber = Integer.parseInt(leave_data.getLikeNumbers())+1;
								tv_zan.setText(likeNumber+"");
								tv_num_zan.setText(likeNumber+"");
								leave_data.setLikeNumbers(likeNumber+"");
								sendRequest();
							}
							@Override
							public void onFail(Message msg) {
								showErrorDialog(msg.obj.toString());
							}
						});
					}
				}else if ("14".equals(distype)) {
					if (appeal_data.getIsLike()==1) {
						// 已点赞 调取消接口
						Utils.sendRequestCancelUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null,  new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								Utils.showToast("取消点赞");
								appeal_data.setIsLike(0);
								Drawable da = getResources().getDrawable( R.drawable.zan);
								da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
								tv_zan.setCompoundDrawables(da, null, null, null);
								// Appeal cancel mirrors the leave path: parse the count text,
								// subtract one, store it back, update both counters, then reload.
								int number = Integer.parseInt(appeal_data.getLikeNumbers())-1;
								appeal_data.setLikeNumbers(number+"");
								tv_num_zan.setText(number+"");
								if (number==0) {
									tv_zan.setText("赞");
								}else {
									tv_zan.setText(number+"");
								}
								sendRequest();
							}
							@Override
							public void onFail(Message msg) {
								showErrorDialog(msg.obj.toString());
							}
						});
					}else {
						Utils.sendRequestSaveUserLike(tid,DiningMasterApplication.userInfo.getEmployeeCount(),"0",distype,null, new Utils.DoSomething() {
							@Override
							public void onSuccess(Message msg) {
								Utils.showToast("点赞成功");
								appeal_data.setIsLike(1);
								Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
								da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
								tv_zan.setCompoundDrawables(da, null, null, null);
								// Appeal like parses the count text and adds one before storing
								// and reloading.
								Integer likeNumber = Integer.parseInt(appeal_data.getLikeNumbers())+1;
								tv_zan.setText(likeNumber+"");
								tv_num_zan.setText(likeNumber+"");
								appeal_data.setLikeNumbers(likeNumber+"");
								sendRequest();
							}
							@Override
							public void onFail(Message msg) {
								showErrorDialog(msg.obj.toString());
							}
						});
					}
				}
			}
		});

	}

	/**
	 * 审批(回复)
	 * @param comment 同意或不同意
	 */
	private void sendCheckRequest(String comment) {
		// Sends the approve or reject choice as a reply. The entity gets the comment text, the
		// current user's employee count, the record id as reply code (set only for "2" and "11")
		// and distype.
		ReplyOrderRecordRequestEntity re = new ReplyOrderRecordRequestEntity();
		// The setters run inside a try, so a failure is only logged and the request is still sent
		// with whatever fields were set.
		try {
			re.setReplyText(comment);
			re.setReplyEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			if ("2".equals(distype)) {
				re.setReplyCode(data.gettId()+"");
			}else if ("11".equals(distype)) {
				re.setReplyCode(leave_data.gettId());
			}
			re.setDisType(distype);
		} catch (Exception e) {
			Log.i("XXX", "必选参数出错");
		}
		// Leave records go through RequestReplyLeave, and every other type goes through
		// RequestReplyOrderRecord1 with the same entity.
		if ("11".equals(distype)) {
			new RequestReplyLeave(new MyHandler(){
				public void dispatchMessage(Message msg) {
					switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						Utils.showToast("回复成功");
						// Reloads the record after a successful reply so the status, buttons and
						// reply list show the new reply. No waiting dialog is opened for this
						// request.
						sendRequest();
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					}
				};
			},re).start();
		}else {
			new RequestReplyOrderRecord1(new MyHandler(){
				public void dispatchMessage(Message msg) {
					switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						Utils.showToast("回复成功");
						sendRequest();
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						showErrorDialog(msg.obj.toString());
						break;
					}
				};
			},re).start();
		}
		
	}

	/**
	 * 取消审批
	 */
	private void sendCancelOrderRequest() {
		// Cancels the record. tid and distype are trimmed and stripped of spaces before sending,
		// so " 12 " is sent as "12".
		OperateUserApproveRecordByIdRequestEntity re = new OperateUserApproveRecordByIdRequestEntity();
			re.settId(tid.trim().replace(" ", ""));
			re.setDisType(distype.trim().replace(" ", ""));
		new RequestOperateUserApproveRecordById(new MyHandler(){
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					Utils.showToast("取消成功");
					// A successful cancel closes this screen instead of reloading it.
					finish();
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				}
			};
		},re).start();
	}

	/**
	 * Reloads whenever the user comes back from another activity, such as CheckReplyActivity after
	 * posting a reply, so the new state is shown.
	 */
	@Override
    protected void onRestart() {
		super.onRestart();
		sendRequest();
    }
	/**
	 * 提交创建提醒
	 */
	private void sendRemindRequest(String alarmtime) {
		// Builds the reminder. The content is the approval content, the leave reason or the appeal
		// body according to distype, and the time is the formatted string from the reminder
		// dialog.
		SaveUserAlarmRequestEntity requestEntity = new SaveUserAlarmRequestEntity();
		if ("2".equals(distype)) {
			requestEntity.setAlarmContent(data.getContent());
		}else if ("11".equals(distype)) {
			requestEntity.setAlarmContent(leave_data.getLeaveReason());
		}else if ("14".equals(distype)) {
			requestEntity.setAlarmContent(appeal_data.getAppealContent());
		}
		requestEntity.setAlarmStatus(0);
		requestEntity.setAlarmTime(alarmtime);
		// The send range is the current user's id with "-1" appended, so an id of 25 gives "25-1".
		requestEntity.setSendrange(DiningMasterApplication.userInfo.gettId()+"-1");

		new RequestSaveUserAlarm(new MyHandler() {
			public void dispatchMessage(Message msg) {
				// Closes the waiting dialog before handling any message code, even though this
				// method does not open one itself.
				Utils.closeWaitingDialog();
				switch (msg.what) {
					case ConnectionConfig.RETURN_SUCCESS:
						// 成功
						SaveUserAlarmResponseEntity responseEntity = (SaveUserAlarmResponseEntity) msg.obj;
						responseEntity.getObject();
						Utils.showToast(responseEntity.getMessage());
						// After a successful reminder the server's message is shown as a toast and
						// the detail screen is closed.
						finish();
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						// Failures here only show a toast with msg.obj's text, unlike the error
						// dialogs used elsewhere in this class.
						Utils.showToast(msg.obj.toString());
						break;
				}
				// After handling, the message is passed on to MyHandler's own dispatchMessage.
				super.dispatchMessage(msg);
			}

			public void onLoginTimeOut() {
				super.onLoginTimeOut();
			};
		}, requestEntity).start();
	}

	/**
	 * Redraws ll_tag as the reply list with view_huifu2 rows. Like taps here do no local
	 * bookkeeping: each success shows a toast and calls sendRequest, and the reload redraws the
	 * list. setBackground needs API 16, which the NewApi suppression covers.
	 */
	@SuppressLint("NewApi")
	private void ReplyList(){
		ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_dianping));
		if ("2".equals(distype)) {
			// A null or empty reply list shows the reply placeholder and returns before any rows
			// are built.
			if (data.getReplyVos()==null||data.getReplyVos().size()==0) {
				ll_tag.removeAllViews();
				iv_tag.setImageResource(R.drawable.bg_huifu_kong);
				tv_tag.setText("还没有回复，\n快来回复吧！");
				ll_tag.addView(rl_tag);
				System.out.println("回复列表为空");
				return ;
			}
		}else if ("11".equals(distype)) {
			if (leave_data.getReplyVos()==null||leave_data.getReplyVos().size()==0) {
				ll_tag.removeAllViews();
				iv_tag.setImageResource(R.drawable.bg_huifu_kong);
				tv_tag.setText("还没有回复，\n快来回复吧！");
				ll_tag.addView(rl_tag);
				System.out.println("回复列表为空");
				return ;
			}
		}else if ("14".equals(distype)) {
			if (appeal_data.getReplyVos()==null||appeal_data.getReplyVos().size()==0) {
				ll_tag.removeAllViews();
				iv_tag.setImageResource(R.drawable.bg_huifu_kong);
				tv_tag.setText("还没有回复，\n快来回复吧！");
				ll_tag.addView(rl_tag);
				System.out.println("回复列表为空");
				return ;
			}
		}
		// Reaching this point for a matched type means its reply list is non-empty, so each branch
		// clears ll_tag and builds one row per reply.
		if ("2".equals(distype)) {
			if(data.getReplyVos().size()>0){
				ll_tag.removeAllViews();
				for(final UserReplyVo urv : data.getReplyVos()){
					// The rows use view_huifu2, a different layout from the view_huifu rows that
					// updataView builds.
					View v = inflater.inflate(R.layout.view_huifu2, ll_tag,false);
					if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
						ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
								, (ImageView) v.findViewById(R.id.iv_huifu_pic));
					}
					if (urv.getReplyEmployeeCount()!=null) {
						if (urv.getReplyComEmployeeVo().getEmployeeName().length()>7) {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7)+"...");
						}else {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
						}
					}
					if (urv.getReplyText()!=null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}
					//回复内容
					if (urv.getReplyComEmployeeRVo()==null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}else {
			  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
			  	   		int end=huifu.length()-1;
			  	   		huifu=huifu+urv.getReplyText();
			  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
						builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
			  	   }
					((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
					// 回复页面
					((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
						// Reply-to-reply for approvals passes TID, RID, NAME, DISTYPE "2" and
						// COUNT.
						@Override
						public void onClick(View v) {
							startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
							.putExtra("TID", data.gettId()+"").putExtra("RID", urv.gettId()+"")
							.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName())
							.putExtra("DISTYPE", "2")
							.putExtra("COUNT", urv.getReplyEmployeeCount()));
						}
					});
					// 点赞
					final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
					// 判断是否赞过
					if ("1".equals(urv.getIsLike())) {
						// 已赞
						Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
						// Only the liked icon is set; the not-liked branch keeps the layout's
						// default drawable, and no count is written to this view.
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Cancel like on this reply, passing its id with "0" and "5"; on
								// success the whole record reloads through sendRequest.
								Utils.sendRequestCancelUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("取消点赞成功");
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}else {
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Like on this reply; on success sendRequest reloads so the server
								// state replaces the row.
								Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("点赞成功");
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					// Each row is added in list order.
					ll_tag.addView(v);
				}
			}else {
				ll_tag.removeAllViews();
			}
		}else if ("11".equals(distype)) {
			if(leave_data.getReplyVos().size()>0){
				ll_tag.removeAllViews();
				for(final UserReplyVo urv : leave_data.getReplyVos()){
					// Leave rows use the same view_huifu2 layout. The reply time is set only when
					// it is non-null.
					View v = inflater.inflate(R.layout.view_huifu2, ll_tag,false);
					if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
						ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
								, (ImageView) v.findViewById(R.id.iv_huifu_pic));
					}
					if (urv.getReplyEmployeeCount()!=null) {
						if (urv.getReplyComEmployeeVo().getEmployeeName().length()>7) {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7)+"...");
						}else {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
						}
					}
					if (urv.getReplyText()!=null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}
					//回复内容
					if (urv.getReplyComEmployeeRVo()==null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}else {
			  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
			  	   		int end=huifu.length()-1;
			  	   		huifu=huifu+urv.getReplyText();
			  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
						builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
			  	   }
					if (urv.getReplyTime()!=null) {
						((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
					}
					// 回复页面
					((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reply-to-reply for leave passes the leave id, RID, NAME, DISTYPE
							// "11" and COUNT.
							startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
							.putExtra("TID", leave_data.gettId()).putExtra("RID", urv.gettId()+"")
							.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName())
							.putExtra("DISTYPE", "11")
							.putExtra("COUNT", urv.getReplyEmployeeCount()));
						}
					});
					// 点赞
					final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
					// 判断是否赞过
					if ("1".equals(urv.getIsLike())) {
						// 已赞
						Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Utils.sendRequestCancelUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("取消点赞成功");
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}else {
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
									@Override
									public void onSuccess(Message msg) {
										Utils.showToast("点赞成功");
										sendRequest();
									}
									@Override
									public void onFail(Message msg) {
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					ll_tag.addView(v);
				}
			}else {
				ll_tag.removeAllViews();
			}
		}else if ("14".equals(distype)) {
			// Appeal rows here also refresh the executor record once per reply while
			// getApproveVo() is non-null.
			if(appeal_data.getReplyVos().size()>0){
				ll_tag.removeAllViews();
				for(final UserReplyVo urv : appeal_data.getReplyVos()){
					//显示审批
					if (appeal_data.getApproveVo() != null) {
						rl_shenpiren_huifu.setVisibility(View.VISIBLE);
						if (appeal_data.getExecutorEmployeeVo().getEmployeeName() != null) {
							tv_shenpiren_huifu_title.setText("以下为"+appeal_data.getExecutorEmployeeVo().getEmployeeName()+"的处理记录：");
						} 
						if (appeal_data.getExecutorEmployeeVo().getEmployeeUrl() != null) {
							ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+appeal_data.getExecutorEmployeeVo().getEmployeeUrl(), iv_shenpiren_huifu_pic);
						}
						if (appeal_data.getExecutorEmployeeVo().getEmployeeName() != null) {
							tv_shenpiren_huifu_name.setText("" + appeal_data.getExecutorEmployeeVo().getEmployeeName());
						}
						if (appeal_data.getApproveVo() != null) {
							tv_shenpiren_huifu_content.setText("问题描述:"+appeal_data.getApproveVo().getQuestionDesc()
									+"\n"
									+"调查情况:"+appeal_data.getApproveVo().getSurveyContent()
									+"\n"
									+"解决方案:"+appeal_data.getApproveVo().getSuggest()
									+"\n"
									+"处理结果:"+appeal_data.getApproveVo().getAppealResult());
						} 
						if (appeal_data.getApproveVo().getAppealTime() != null) {
							tv_shenpiren_huifu_time.setText(appeal_data.getApproveVo().getAppealTime());
						} 
					}
					final View v = inflater.inflate(R.layout.view_huifu2, ll_tag,false);
					if (urv.getReplyComEmployeeVo().getEmployeeUrl()!=null) {
						ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+urv.getReplyComEmployeeVo().getEmployeeUrl()
								, (ImageView) v.findViewById(R.id.iv_huifu_pic));
					}
					if (urv.getReplyEmployeeCount()!=null) {
						if (urv.getReplyComEmployeeVo().getEmployeeName().length()>7) {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7)+"...");
						}else {
							((TextView)v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
						}
					}
					if (urv.getReplyText()!=null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}
					//回复内容
					if (urv.getReplyComEmployeeRVo()==null) {
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}else {
			  	   		String huifu="回复@"+urv.getReplyComEmployeeRVo().getEmployeeName()+":";
			  	   		int end=huifu.length()-1;
			  	   		huifu=huifu+urv.getReplyText();
			  	   		SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3496FB"));
						builder.setSpan(blueSpan, 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView)v.findViewById(R.id.tv_huifu_content)).setText(builder);
			  	   }
					((TextView)v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
					// 回复页面
					((TextView)v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Appeal reply-to-reply passes the id as text, RID, NAME, DISTYPE "14"
							// and COUNT.
							startActivity(new Intent(CheckDetailActivity.this, CheckReplyActivity.class)
							.putExtra("TID", appeal_data.gettId()+"").putExtra("RID", urv.gettId()+"")
							.putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName())
							.putExtra("DISTYPE", "14")
							.putExtra("COUNT", urv.getReplyEmployeeCount()));
						}
					});
					// 点赞
					final TextView tv = (TextView)v.findViewById(R.id.tv_huifu_zan);
					// Appeal reply likes here can only be added. On success the icon changes and
					// the click listener is removed, so further taps do nothing until the next
					// redraw.
					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Utils.sendRequestSaveUserLike(urv.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5",null,  new Utils.DoSomething() {
								@Override
								public void onSuccess(Message msg) {
									Utils.showToast("点赞成功");
									Drawable da = getResources().getDrawable( R.drawable.icon_yizan);
									da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
									tv.setCompoundDrawables(da, null, null, null);
									tv.setOnClickListener(null);
								}
								@Override
								public void onFail(Message msg) {
									showErrorDialog(msg.obj.toString());
								}
							});
						}
					});
					ll_tag.addView(v);
				}
			}else {
				ll_tag.removeAllViews();
			}
		}
		
	}
	/**
	 * Redraws ll_tag as the like list. An empty list shows the like placeholder; otherwise a
	 * header layout is added, followed by a grid of liker avatars built from getListItems.
	 */
	@SuppressLint("NewApi")
	private void LikeList(){
		// The background switches to huifu_zan, and ReplyList sets huifu_dianping, so the
		// container's look follows the chosen tab.
		ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_zan));
		if ("2".equals(distype)) {
			// A null or empty like list shows the like-specific placeholder image and text, then
			// returns.
			if (data.getLikeVos()==null||data.getLikeVos().size()==0) {
				ll_tag.removeAllViews();
				iv_tag.setImageResource(R.drawable.bg_zan_kong);
				tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
				ll_tag.addView(rl_tag);
				return ;
			}
		}else if ("11".equals(distype)) {
			if (leave_data.getLikeVos()==null||leave_data.getLikeVos().size()==0) {
				ll_tag.removeAllViews();
				iv_tag.setImageResource(R.drawable.bg_zan_kong);
				tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
				ll_tag.addView(rl_tag);
				return ;
			}
		}else if ("14".equals(distype)) {
			if (appeal_data.getLikeVos()==null||appeal_data.getLikeVos().size()==0) {
				ll_tag.removeAllViews();
				iv_tag.setImageResource(R.drawable.bg_zan_kong);
				tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
				ll_tag.addView(rl_tag);
				return ;
			}
		}
		if ("2".equals(distype)) {
			if(data.getLikeVos().size()>0){
				ll_tag.removeAllViews();
				// The header layout is added first so it sits above the grid in ll_tag.
				View v2 = inflater.inflate(R.layout.zhexietongshijuedehenzan, ll_tag,false);
				ll_tag.addView(v2);
				View gl = inflater.inflate(R.layout.grid_listview, ll_tag,false);
				// datas is replaced with a fresh list each time, so the adapter below never holds
				// entries from an earlier record.
				datas = getListItems();
				adapter = new GridViewAdapter(this, datas);
				GridView lv =(GridView)gl.findViewById(R.id.grid_listview);
				lv.setAdapter(adapter);
				ll_tag.addView(gl);
			}else{
				ll_tag.removeAllViews();
			}
		}else if ("11".equals(distype)) {
			if(leave_data.getLikeVos().size()>0){
				ll_tag.removeAllViews();
				View v2 = inflater.inflate(R.layout.zhexietongshijuedehenzan, ll_tag,false);
				ll_tag.addView(v2);
				View gl = inflater.inflate(R.layout.grid_listview, ll_tag,false);
				datas = getListItems();
				adapter = new GridViewAdapter(this, datas);
				GridView lv =(GridView)gl.findViewById(R.id.grid_listview);
				lv.setAdapter(adapter);
				ll_tag.addView(gl);
			}else{
				ll_tag.removeAllViews();
			}
		}else if ("14".equals(distype)) {
			if(appeal_data.getLikeVos().size()>0){
				ll_tag.removeAllViews();
				View v2 = inflater.inflate(R.layout.zhexietongshijuedehenzan, ll_tag,false);
				ll_tag.addView(v2);
				View gl = inflater.inflate(R.layout.grid_listview, ll_tag,false);
				datas = getListItems();
				adapter = new GridViewAdapter(this, datas);
				GridView lv =(GridView)gl.findViewById(R.id.grid_listview);
				lv.setAdapter(adapter);
				ll_tag.addView(gl);
			}else{
				ll_tag.removeAllViews();
			}
		}
	}
	// 设置gridlistview调用
	private List<Map<String, Object>> getListItems() {
		// Builds one map per liker, in list order, with the liker's avatar path under the key
		// "head". The path is stored as returned, without the SERVER_URL prefix.
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// A distype other than the three record types returns an empty list.
		if ("2".equals(distype)) {
			for (int i = 0; i < data.getLikeVos().size(); i++) {
				Map<String, Object> d = new HashMap<String, Object>();
				d.put("head", data.getLikeVos().get(i).getEmployeeUrl());
				listItems.add(d);
			}
		}else if ("11".equals(distype)) {
			for (int i = 0; i < leave_data.getLikeVos().size(); i++) {
				Map<String, Object> d = new HashMap<String, Object>();
				d.put("head", leave_data.getLikeVos().get(i).getEmployeeUrl());
				listItems.add(d);
			}
		}else if ("14".equals(distype)) {
			for (int i = 0; i < appeal_data.getLikeVos().size(); i++) {
				Map<String, Object> d = new HashMap<String, Object>();
				d.put("head", appeal_data.getLikeVos().get(i).getEmployeeUrl());
				listItems.add(d);
			}
		}
		// The returned list is the one LikeList stores in datas and hands to GridViewAdapter.
		return listItems;
	}
}
