/*
 * Loads one instruction record from the server by the id passed in the launching intent and shows
 * it: the sender, the send time, the status label, an overdue notice, the copy range, the content,
 * and counts, plus a panel that lists either the replies or the likes. onCreate binds the views
 * and starts sendRequest. The response is kept in the data field, which most later handlers read,
 * so menus, dialogs and like buttons assume one load has finished. Bottom or centred dialogs share
 * the dialog field. Like and unlike actions call sendRequest again to redraw, and isLikeList picks
 * which panel is rebuilt after each reload. Cancelling the order or saving a reminder closes the
 * activity when the server reports success.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.NewInteractiveAgentActivity;
import com.pelvinia.dining_master.activity.NewTimeReminderActivity;
import com.pelvinia.dining_master.adapter.GridViewAdapter;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserOrderRecordByIdRequestEntity;
import com.pelvinia.dining_master.model.FindUserOrderRecordByIdResponseEntity;
import com.pelvinia.dining_master.model.OperateUserOrderRecordByIdRequestEntity;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.SaveUserAlarmRequestEntity;
import com.pelvinia.dining_master.model.SaveUserAlarmResponseEntity;
import com.pelvinia.dining_master.model.UserLikeVo;
import com.pelvinia.dining_master.model.UserOrderRecordVo;
import com.pelvinia.dining_master.model.UserReplyVo;
import com.pelvinia.dining_master.request.RequestFindUserOrderRecordById;
import com.pelvinia.dining_master.request.RequestOperateUserOrderRecordById;
import com.pelvinia.dining_master.request.RequestSaveUserAlarm;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener
{

	private ImageView iv_pic, iv_zhixingren_huifu_pic, iv_tag;
	private TextView tv_name, tv_order_state, tv_order_yichaoshi, tv_time, tv_tag, tv_tag_huifu, tv_tag_zan, tv_num_huifu, tv_num_zan, tv_content, tv_caosongfanwei, tv_type, tv_type_state, tv_huifu, tv_daiban, tv_zan, tv_tixing;

	private TextView tv_zhixingren_huifu_title, tv_zhixingren_huifu_name, tv_zhixingren_huifu_content, tv_zhixingren_huifu_time;
	private RelativeLayout rl_zhixingren_huifu, rl_tag;
	private LinearLayout ll_tag;

	/**
	 * Process-wide image loader from getInstance, set up in initUtils and used for the sender,
	 * executor and reply avatars.
	 */
	private ImageLoader imageLoader = null;
	private LayoutInflater inflater = null;

	/**
	 * The record from the last successful load. It stays null until sendRequest's handler receives
	 * RETURN_SUCCESS, and the menu, reply dialog, reminder request and both panel builders
	 * dereference it without checking.
	 */
	private UserOrderRecordVo data = null;
	/**
	 * Raw "TID" extra. sendRequest parses it as an int, and sendCancelOrderRequest sends it as a
	 * string with its spaces removed.
	 */
	private String tid;

	/**
	 * Holds whichever dialog was opened last, because each init*Dialog method reassigns it. Button
	 * listeners read this field when they are clicked, not when they are created, so they cancel
	 * the dialog that is current at that moment.
	 */
	private Dialog dialog;
	private RelativeLayout rl_main;

	/**
	 * Set in onCreate from the clock at creation time, together with the month, day, hour and
	 * minute fields below.
	 */
	private int year;
	/**
	 * 当前月*
	 */
	private int month;
	/**
	 * 当前日期*
	 */
	private int day;
	/**
	 * 当前小时*
	 */
	private int hour;
	/**
	 * 当前分钟*
	 */
	private int minute;

	private Calendar c;


	private GridViewAdapter adapter;

	/**
	 * Rows for the like grid, one map per like with the key "head" holding the avatar path.
	 * LikeList replaces it on each render.
	 */
	private List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();


	/**
	 * Selects the panel: 0 shows replies and 1 shows likes. onClick sets it, and the sendRequest
	 * handler reads it so that a reload redraws the same panel the user last chose.
	 */
	private int isLikeList = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Setup order matters here. The title bar comes from setContentViewWithDefaultTitle before
		// initTitle uses getRight_iv, and the views must be found before initListener attaches
		// handlers to them.
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_order_detail);
		initTitle();
		getExtra();
		initUtils();
		findView();
		initListener();

		// The load is asynchronous, so data is still null when onCreate returns. The Calendar
		// fields below are filled before any response arrives.
		sendRequest();

		c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so 1 is added. A January date gives 0 + 1 = 1.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
	}

	private void initTitle()
	{
		setTitle("指令", 0, 0, 2, 10);
		// The right-hand title icon opens the instruction menu, which offers cancel-order, follow
		// and close.
		getRight_iv().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				initMeauDialog();
			}
		});
	}

	private void initUtils()
	{
		imageLoader = ImageLoader.getInstance();
		// Initialises the singleton with the default configuration built for this context, on
		// every creation of this activity.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		inflater = LayoutInflater.from(this);
	}

	private void getExtra()
	{
		// If the extra is missing, tid is null, and Integer.parseInt in sendRequest throws
		// NumberFormatException.
		tid = getIntent().getStringExtra("TID");
	}

	private void findView()
	{
		// The main container is set VISIBLE by sendRequest's handler after a successful load.
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type_state = (TextView) findViewById(R.id.tv_type_state);
		tv_caosongfanwei = (TextView) findViewById(R.id.tv_caosongfanwei);
		tv_order_state = (TextView) findViewById(R.id.tv_order_state);
		tv_order_yichaoshi = (TextView) findViewById(R.id.tv_order_yichaoshi);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_num_huifu = (TextView) findViewById(R.id.tv_num_huifu);
		tv_tag_huifu = (TextView) findViewById(R.id.tv_tag_huifu);
		tv_num_zan = (TextView) findViewById(R.id.tv_num_zan);
		tv_tag_zan = (TextView) findViewById(R.id.tv_tag_zan);
		tv_huifu = (TextView) findViewById(R.id.tv_huifu);
		tv_daiban = (TextView) findViewById(R.id.tv_daiban);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		tv_tixing = (TextView) findViewById(R.id.tv_tixing);

		rl_zhixingren_huifu = (RelativeLayout) findViewById(R.id.rl_zhixingren_huifu);
		tv_zhixingren_huifu_title = (TextView) findViewById(R.id.tv_zhixingren_huifu_title);
		iv_zhixingren_huifu_pic = (ImageView) findViewById(R.id.iv_zhixingren_huifu_pic);
		tv_zhixingren_huifu_name = (TextView) findViewById(R.id.tv_zhixingren_huifu_name);
		tv_zhixingren_huifu_content = (TextView) findViewById(R.id.tv_zhixingren_huifu_content);
		tv_zhixingren_huifu_time = (TextView) findViewById(R.id.tv_zhixingren_huifu_time);

		// ll_tag holds the reply or like panel. rl_tag is the empty-state placeholder, which the
		// panel builders detach with removeAllViews and add back when a list is empty.
		ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
		rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
		iv_tag = (ImageView) findViewById(R.id.iv_tag);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
	}

	private void initListener()
	{
		// tv_zan is registered here but updataView replaces its listener after each load with
		// either a like or an unlike action, based on the record.
		tv_huifu.setOnClickListener(this);
		tv_daiban.setOnClickListener(this);
		tv_zan.setOnClickListener(this);
		tv_tixing.setOnClickListener(this);
		tv_tag_huifu.setOnClickListener(this);
		tv_num_huifu.setOnClickListener(this);
		tv_num_zan.setOnClickListener(this);
		tv_tag_zan.setOnClickListener(this);
	}


	@Override
	public void onClick(View v)
	{
		// The reply tag and the reply count open the same panel, as do the like tag and the like
		// count. Each pair also updates isLikeList, so the next reload keeps that panel.
		switch (v.getId())
		{
		case R.id.tv_huifu:
			initReplyDialog();
			break;
		case R.id.tv_daiban:
			// Opens the agent screen with no extras, so nothing about this instruction is passed
			// along.
			openActivity(NewInteractiveAgentActivity.class);
			break;
		case R.id.tv_tixing:
			initTiXingDialog();
			break;
		case R.id.tv_tag_huifu:
			isLikeList = 0;
			ReplyList();
			break;
		case R.id.tv_num_huifu:
			isLikeList = 0;
			ReplyList();
			break;
		case R.id.tv_num_zan:
			isLikeList = 1;
			LikeList();
			break;
		case R.id.tv_tag_zan:
			isLikeList = 1;
			LikeList();
			break;
		default:
			break;
		}

	}

	/**
	 * 设置提醒
	 */
	private void initTiXingDialog()
	{
		// Builds a full-width bottom sheet for reminders. Each button is wired only if the
		// inflated layout contains it.
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_tixing, null);
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		// Multiplying by 1 keeps the full display width. The confirm dialog uses 9/10 instead.
		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);

		TextView tv_one_hour = (TextView) layout.findViewById(R.id.tv_one_hour);
		TextView tv_three_hour = (TextView) layout.findViewById(R.id.tv_three_hour);
		TextView tv_five_hour = (TextView) layout.findViewById(R.id.tv_five_hour);
		TextView tv_create_tixing = (TextView) layout.findViewById(R.id.tv_create_tixing);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		if (tv_one_hour != null)
		{
			tv_one_hour.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Each preset adds a fixed number of milliseconds to the current time: 3600000
					// is one hour, 10800000 is three hours and 18000000 is five hours. For
					// example, at 14:05:00 the one-hour option sends the same date at 15:05:00 in
					// yyyy-MM-dd HH:mm:ss form.
					Date date = new Date();
					// The cast assumes the default date instance is a SimpleDateFormat, so that
					// applyPattern can replace its locale pattern with the server's format.
					SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance();
					df.applyPattern("yyyy-MM-dd HH:mm:ss");
					sendRemindRequest(df.format(date.getTime() + 3600000));
					// The dialog closes at once without waiting for the result. sendRemindRequest
					// reports the outcome and finishes the activity on success.
					dialog.cancel();
				}
			});
		}
		if (tv_three_hour != null)
		{
			tv_three_hour.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Date date = new Date();
					SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance();
					df.applyPattern("yyyy-MM-dd HH:mm:ss");
					sendRemindRequest(df.format(date.getTime() + 10800000));
					dialog.cancel();
				}
			});
		}
		if (tv_five_hour != null)
		{
			tv_five_hour.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Date date = new Date();
					SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateInstance();
					df.applyPattern("yyyy-MM-dd HH:mm:ss");
					sendRemindRequest(df.format(date.getTime() + 18000000));
					dialog.cancel();
				}
			});
		}
		if (tv_create_tixing != null)
		{
			tv_create_tixing.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Hands off to the full reminder editor for custom times, again with no
					// extras.
					openActivity(NewTimeReminderActivity.class);
					dialog.cancel();
				}
			});
		}
		if (tv_cancel != null)
		{
			tv_cancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});
		}

		dialog.show();
	}


	private void initMeauDialog()
	{
		// Builds the menu sheet that the title icon opens. The cancel-order entry is shown or
		// hidden based on the order status.
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_zhiling, null);
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);

		TextView tv_order_cancel = (TextView) layout.findViewById(R.id.tv_order_cancel);
		TextView tv_guangzhu = (TextView) layout.findViewById(R.id.tv_guangzhu);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

		try
		{
			// Spaces are trimmed and removed before parsing, so " 3 " becomes 3 and the cancel
			// entry is hidden for status 3. A null record, a null status or a non-numeric status
			// falls into the catch, which shows the cancel entry anyway.
			if (Integer.parseInt(data.getOrderStatus().trim().replace(" ", "")) == 3)
			{
				tv_order_cancel.setVisibility(View.GONE);
			} else
			{
				tv_order_cancel.setVisibility(View.VISIBLE);
				if (tv_order_cancel != null)
				{
					tv_order_cancel.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The menu must be cancelled before initConfirmCancelOrderDialog runs,
							// because that method reassigns the dialog field. In the other order
							// this line would close the new confirm dialog instead of the menu.
							dialog.cancel();
							initConfirmCancelOrderDialog();
						}
					});
				}
			}

		} catch (Exception e)
		{
			tv_order_cancel.setVisibility(View.VISIBLE);
			if (tv_order_cancel != null)
			{
				tv_order_cancel.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.cancel();
						initConfirmCancelOrderDialog();
					}
				});
			}
		}

		if (tv_guangzhu != null)
		{
			tv_guangzhu.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Follow request for this instruction, using the constant codes "1" and "1"
					// and a null last argument. On success it only shows a toast and does not
					// reload.
					Utils.sendRequestSaveUserLike(data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "1", "1", null, new Utils.DoSomething()
					{
						@Override
						public void onSuccess(Message msg)
						{
							Utils.showToast("关注成功");
						}

						@Override
						public void onFail(Message msg)
						{
							showErrorDialog(msg.obj.toString());
						}
					});
					// Closes the menu right after the request starts. Success or failure is
					// reported later through the callback.
					dialog.cancel();
				}
			});
		}
		if (tv_cancel != null)
		{
			tv_cancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});
		}
		dialog.show();
	}

	private void initConfirmCancelOrderDialog()
	{
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);

		// Centred confirm box at nine tenths of the screen width. On a 1080-pixel display that is
		// 1080 * 9 / 10 = 972 pixels.
		lp.width = Utils.getDisplayWidth() * 9 / 10;
		dialogWindow.setAttributes(lp);

		TextView tv_dialog_sure = (TextView) layout.findViewById(R.id.tv_dialog_sure);
		TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
		if (tv_dialog_sure != null)
		{
			tv_dialog_sure.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The request starts, then the confirm box closes. The handler in
					// sendCancelOrderRequest finishes the activity if the cancel succeeds.
					sendCancelOrderRequest();
					dialog.cancel();
				}
			});
		}

		if (tv_dialog_cancel != null)
		{
			tv_dialog_cancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});
		}
		dialog.show();
	}

	private void sendRequest()
	{
		// Shows the waiting dialog. The handler closes it after any response, successful or not.
		Utils.showWaitingDialog(this, "", "");
		FindUserOrderRecordByIdRequestEntity re = new FindUserOrderRecordByIdRequestEntity();
		// Requires tid to be a decimal integer string, or parseInt throws before any request is
		// sent.
		re.settId(Integer.parseInt(tid));
		re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
		new RequestFindUserOrderRecordById(new MyHandler()
		{
			@Override
			public void dispatchMessage(Message msg)
			{
				switch (msg.what)
				{
				case ConnectionConfig.RETURN_SUCCESS:
					FindUserOrderRecordByIdResponseEntity responseEntity = (FindUserOrderRecordByIdResponseEntity) msg.obj;
					// Replaces the whole record, so every view that updataView fills reflects this
					// response.
					data = responseEntity.getObject();
					// updataView adds reply rows to ll_tag first. ReplyList or LikeList then
					// clears ll_tag and rebuilds it, so the panel that ends up on screen is the
					// one isLikeList selects.
					updataView();
					rl_main.setVisibility(View.VISIBLE);
					if (isLikeList == 0)
					{
						ReplyList();
					} else if (isLikeList == 1)
					{
						LikeList();
					}

					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				}
				// Runs for every message code, including codes the switch does not handle, so the
				// waiting dialog never stays open after a response.
				Utils.closeWaitingDialog();
			}
		}, re).start();
	}

	private void updataView()
	{
		// isLike 1 means the current user has already liked the instruction. Each branch shows the
		// matching icon and installs a listener for the opposite action.
		if (data.getIsLike() == 1)
		{
			Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
			da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
			tv_zan.setCompoundDrawables(da, null, null, null);
			tv_zan.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Unlike request for the whole instruction, using the codes "0" and "1". On
					// success the icon reverts at once and sendRequest reloads, which runs
					// updataView again and installs the like listener.
					Utils.sendRequestCancelUserLike(data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "1", null, new Utils.DoSomething()
					{
						@Override
						public void onSuccess(Message msg)
						{
							Utils.showToast("取消点赞成功");
							Drawable da = getResources().getDrawable(R.drawable.daichuli_zan);
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv_zan.setCompoundDrawables(da, null, null, null);
							sendRequest();
						}

						@Override
						public void onFail(Message msg)
						{
							showErrorDialog(msg.obj.toString());
						}
					});
				}
			});
		} else
		{
			Drawable da = getResources().getDrawable(R.drawable.daichuli_zan);
			da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
			tv_zan.setCompoundDrawables(da, null, null, null);
			tv_zan.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Like request with the same codes as the unlike above. On success it shows
					// the liked icon and reloads so the count and the listener are refreshed.
					Utils.sendRequestSaveUserLike(data.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "1", null, new Utils.DoSomething()
					{
						@Override
						public void onSuccess(Message msg)
						{
							Utils.showToast("点赞成功");
							Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
							da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
							tv_zan.setCompoundDrawables(da, null, null, null);
							sendRequest();
						}

						@Override
						public void onFail(Message msg)
						{
							showErrorDialog(msg.obj.toString());
						}
					});
				}
			});
		}
		// Each section sits in its own try block, so a missing nested object such as a null
		// employee skips only that section and the rest of the screen still fills.
		try
		{
			if (!TextUtils.isEmpty(data.getComEmployeeVo().getEmployeeUrl()))
			{
				// The avatar path is relative and is appended to ConnectionType.SERVER_URL. An
				// empty or null path shows the default avatar instead.
				imageLoader.displayImage(ConnectionType.SERVER_URL + data.getComEmployeeVo().getEmployeeUrl(), iv_pic);
			} else
			{
				iv_pic.setImageResource(R.drawable.default_avatar);
			}
		} catch (Exception e)
		{
			Log.i("XXX", "头像加载出错");
		}
		try
		{
			// Names longer than seven characters are cut to their first seven plus "...". A
			// nine-character name therefore shows seven characters followed by three dots.
			if (data.getComEmployeeVo().getEmployeeName().length() > 7)
			{
				tv_name.setText(data.getComEmployeeVo().getEmployeeName().substring(0, 7) + "...");
			} else
			{
				tv_name.setText(data.getComEmployeeVo().getEmployeeName());
			}
		} catch (Exception e)
		{
			Log.i("XXX", "名字加载出错");
		}
		try
		{
			// The sent time is shown as the server gives it. The overdue label becomes visible
			// only when the current time is after the parsed finish time.
			tv_time.setText(data.getSendTime());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = new Date();
			try
			{
				// If the finish time fails to parse, date1 keeps the time at which it was
				// constructed just above, and the comparison runs against that instead.
				date1 = sdf.parse(data.getFinishTime());
			} catch (ParseException e)
			{
				Log.e("ZLAdapter", "时间转换失败");
				e.printStackTrace();
			}
			Date date = new Date();
			if (date.after(date1))
			{
				tv_order_yichaoshi.setText("该指令已超时");
				tv_order_yichaoshi.setVisibility(View.VISIBLE);
			}
		} catch (Exception e)
		{
			Log.i("XXX", "时间加载出错");
		}
		try
		{
			tv_type.setText("指令");
			// Maps status 0 to 3 onto the running, done, overdue and cancelled labels. Any other
			// number leaves the label unchanged, and a non-numeric status is caught below.
			switch (Integer.parseInt(data.getOrderStatus()))
			{
			case 0:
				tv_type_state.setText("执行中");
				break;
			case 1:
				tv_type_state.setText("已完成");
				break;
			case 2:
				tv_type_state.setText("已超时");
				break;
			case 3:
				tv_type_state.setText("已取消");
				break;
			}
		} catch (Exception e)
		{
			Log.i("XXX", "指令状态加载出错");
		}
		try
		{
			String range = "";
			// Joins the copy-range names, each followed by three spaces. For names A and B the
			// result is "A   B   ", including the trailing spaces.
			for (RangeEmployeeVo ce : data.getRangVos())
			{
				range += ce.getObjectName() + "   ";
			}
			tv_caosongfanwei.setText(range);
		} catch (Exception e)
		{
			Log.i("XXX", "抄送范围加载出错");
		}
		try
		{

			// The finish time is parsed again here to choose the summary sentence. It uses the
			// same fallback as the overdue label above.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = new Date();
			try
			{
				date1 = sdf.parse(data.getFinishTime());
			} catch (ParseException e)
			{
				Log.e("ZLAdapter", "时间转换失败");
				e.printStackTrace();
			}
			Date date = new Date();
			if (date.after(date1))
			{
				String str = "该指令由" + data.getExecutorEmployeeVo().getEmployeeName() + "执行, 应于" + data.getFinishTime() + "完成，";
				// start marks where the overdue clause begins, so the colour span covers only that
				// appended text, from start to the new length, and not the executor and deadline
				// part.
				int start = str.length();
				str += "该指令已超时";
				SpannableStringBuilder build = new SpannableStringBuilder(str);
				build.setSpan(new ForegroundColorSpan(Color.parseColor("#F95657")), start, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_order_state.setText(build);
			} else
			{
				tv_order_state.setText("该指令由" + data.getExecutorEmployeeVo().getEmployeeName() + "执行," + "应于" + data.getFinishTime() + "完成，指令执行中");
			}
		} catch (Exception e)
		{
			Log.i("XXX", "指令概况加载出错");
		}
		try
		{
			tv_content.setText(data.getOrderContent());
		} catch (Exception e)
		{
			Log.i("XXX", "概况内容加载出错");
		}

		try
		{
			// Appending "" turns the count into a string, so setText receives text rather than an
			// int, which TextView would treat as a resource id.
			tv_num_huifu.setText(data.getReplyNumbers() + "");
		} catch (Exception e)
		{
			Log.i("XXX", "回复数量加载出错");
		}
		try
		{
			tv_num_zan.setText(data.getLikeNumbers() + "");
		} catch (Exception e)
		{
			Log.i("XXX", "赞数量加载出错");
		}
		try
		{
			// Rebuilds the reply rows only when the list is non-empty. A null list throws and is
			// logged by the catch, and an empty list sets the placeholder texts.
			if (data.getReplyVos().size() > 0)
			{
				ll_tag.removeAllViews();
				for (final UserReplyVo urv : data.getReplyVos())
				{
					// Matches the reply author against the instruction's executor by
					// employeeCount. When the executor has replied more than once, each match
					// overwrites the highlighted box, so the last match in list order remains.
					if (data.getExecutorEmployeeVo().getEmployeeCount().equals(urv.getReplyComEmployeeVo().getEmployeeCount()))
					{
						rl_zhixingren_huifu.setVisibility(View.VISIBLE);
						if (urv.getReplyComEmployeeVo().getEmployeeName() != null)
						{
							tv_zhixingren_huifu_title.setText("以下为" + urv.getReplyComEmployeeVo().getEmployeeName() + "的回复：");
						}
						if (!TextUtils.isEmpty(urv.getReplyComEmployeeVo().getEmployeeUrl()))
						{
							imageLoader.displayImage(ConnectionType.SERVER_URL + urv.getReplyComEmployeeVo().getEmployeeUrl(), iv_zhixingren_huifu_pic);
						}
						if (urv.getReplyComEmployeeVo().getEmployeeName() != null)
						{
							tv_zhixingren_huifu_name.setText(urv.getReplyComEmployeeVo().getEmployeeName());
						}
						if (urv.getReplyText() != null)
						{
							tv_zhixingren_huifu_content.setText(urv.getReplyText());
						}
						if (urv.getReplyTime() != null)
						{
							tv_zhixingren_huifu_time.setText(urv.getReplyTime());
						}
					}
					View v = inflater.inflate(R.layout.view_huifu, ll_tag, false);
					if (!TextUtils.isEmpty(urv.getReplyComEmployeeVo().getEmployeeUrl()))
					{
						imageLoader.displayImage(ConnectionType.SERVER_URL + urv.getReplyComEmployeeVo().getEmployeeUrl(), (ImageView) v.findViewById(R.id.iv_huifu_pic));
					}
					// The author name is shown only when getReplyEmployeeCount is non-null, but
					// the name itself comes from getReplyComEmployeeVo.
					if (urv.getReplyEmployeeCount() != null)
					{
						if (urv.getReplyComEmployeeVo().getEmployeeName().length() > 7)
						{
							((TextView) v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7) + "...");
						} else
						{
							((TextView) v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
						}
					}
					if (urv.getReplyText() != null)
					{
						((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}
					// This overrides the text set just above. A reply with no target shows its
					// plain text, and a reply addressed to someone gets the "回复@name:" prefix.
					if (urv.getReplyComEmployeeRVo() == null)
					{
						((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					} else
					{
						String huifu = "回复@" + urv.getReplyComEmployeeRVo().getEmployeeName() + ":";
						// end excludes the trailing colon, and the span starts at index 2, after
						// the two-character prefix. For the name "Li", "回复@Li:" has length 6, so
						// end is 5 and the colour covers "@Li".
						int end = huifu.length() - 1;
						huifu += urv.getReplyText();
						SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
						builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3496FB")), 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView) v.findViewById(R.id.tv_huifu_content)).setText(builder);
					}

					((TextView) v.findViewById(R.id.tv_huifu_text)).setVisibility(View.GONE);
					((TextView) v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
					((TextView) v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The per-row reply button passes the reply id as RID and the author
							// name as NAME, so the reply screen can address that reply. The dialog
							// path sends only TID.
							startActivity(new Intent(OrderDetailActivity.this, OrderReplyActivity.class).putExtra("TID", data.gettId()).putExtra("RID", urv.gettId() + "").putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName()));
						}
					});
					final TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
					// A reply's like flag is compared as the string "1", while the instruction's
					// own flag is an int.
					if ("1".equals(urv.getIsLike()))
					{
						Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						tv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								// Unlike request for a single reply, keyed by the reply id with
								// the codes "0" and "5" and the reply author's count. A successful
								// result reloads the whole record.
								Utils.sendRequestCancelUserLike(urv.gettId() + "", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5", urv.getReplyEmployeeCount(), new Utils.DoSomething()
								{
									@Override
									public void onSuccess(Message msg)
									{
										Utils.showToast("取消点赞成功");
										sendRequest();
									}

									@Override
									public void onFail(Message msg)
									{
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					} else
					{
						tv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								Utils.sendRequestSaveUserLike(urv.gettId() + "", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5", urv.getReplyEmployeeCount(), new Utils.DoSomething()
								{
									@Override
									public void onSuccess(Message msg)
									{
										Utils.showToast("点赞成功");
										sendRequest();
									}

									@Override
									public void onFail(Message msg)
									{
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					// Each row is added in list order, so the panel order follows the server's
					// reply order.
					ll_tag.addView(v);
				}
			} else
			{
				// Empty-state texts for the reply panel. The placeholder view itself is only
				// re-added by ReplyList.
				iv_tag.setImageResource(R.drawable.bg_huifu_kong);
				tv_tag.setText("还没有点评，\n快来点评吧！");
			}
		} catch (Exception e)
		{
			Log.i("XXX", "回复列表加载出错");
		}
	}

	private void sendCancelOrderRequest()
	{
		OperateUserOrderRecordByIdRequestEntity re = new OperateUserOrderRecordByIdRequestEntity();
		// Spaces are removed from the id, so " 12 " is sent as "12".
		re.settId(tid.trim().replace(" ", ""));
		new RequestOperateUserOrderRecordById(new MyHandler()
		{
			@Override
			public void dispatchMessage(Message msg)
			{
				switch (msg.what)
				{
				case ConnectionConfig.RETURN_SUCCESS:
					Utils.showToast("取消成功");
					// A cancelled instruction closes this screen. No reload follows.
					finish();
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					showErrorDialog(msg.obj.toString());
					break;
				}
			}
		}, re).start();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Reloads on returning from another screen, such as the reply editor, so counts and lists
		// show changes made there.
		sendRequest();
	}

	private void sendRemindRequest(String alarmtime)
	{
		SaveUserAlarmRequestEntity requestEntity = new SaveUserAlarmRequestEntity();
		// The reminder repeats the instruction content with status 0. The send range is the
		// current user's tId followed by "-1", for example "25-1" for tId 25.
		requestEntity.setAlarmContent(data.getOrderContent());
		requestEntity.setAlarmStatus(0);
		requestEntity.setAlarmTime(alarmtime);
		requestEntity.setSendrange(DiningMasterApplication.userInfo.gettId() + "-1");
		new RequestSaveUserAlarm(new MyHandler()
		{
			@Override
			public void dispatchMessage(Message msg)
			{
				// Closes any waiting dialog before handling the result, whatever the message code.
				Utils.closeWaitingDialog();
				switch (msg.what)
				{
				case ConnectionConfig.RETURN_SUCCESS:
					SaveUserAlarmResponseEntity responseEntity = (SaveUserAlarmResponseEntity) msg.obj;
					responseEntity.getObject();
					Utils.showToast(responseEntity.getMessage());
					// Shows the server's message and closes this screen when the reminder is
					// saved. On failure the screen stays open with a toast.
					finish();
					break;
				case ConnectionConfig.CONNECT_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.RETURN_FAILURE:
					Utils.showToast(msg.obj.toString());
					break;
				}
				// Passes the message on to MyHandler's own handling after the local cases have
				// run.
				super.dispatchMessage(msg);
			}

			@Override
			public void onLoginTimeOut()
			{
				// Only delegates to MyHandler's default login-timeout behaviour.
				super.onLoginTimeOut();
			}
		}, requestEntity).start();
	}

	/**
	 * 点评对话框
	 */
	private void initReplyDialog()
	{
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_order_select, null);
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.menushow);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		lp.width = Utils.getDisplayWidth() * 1;
		dialogWindow.setAttributes(lp);

		TextView tv_report_results = (TextView) layout.findViewById(R.id.tv_report_results);
		TextView tv_reply = (TextView) layout.findViewById(R.id.tv_reply);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

		// The executor sees the report-results entry and everyone else sees the reply entry. Both
		// open OrderReplyActivity with the instruction id only.
		if (data.getExecutorEmployeeVo().getEmployeeCount().equals(DiningMasterApplication.userInfo.getEmployeeCount()))
		{
			tv_report_results.setVisibility(View.VISIBLE);
			tv_reply.setVisibility(View.GONE);
		} else
		{
			tv_report_results.setVisibility(View.GONE);
			tv_reply.setVisibility(View.VISIBLE);
		}

		if (tv_report_results != null)
		{
			tv_report_results.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Starts the reply screen before cancelling the dialog. The tv_reply path
					// below does the same two steps in the opposite order.
					startActivity(new Intent(OrderDetailActivity.this, OrderReplyActivity.class).putExtra("TID", data.gettId()));
					dialog.cancel();
				}
			});
		}
		if (tv_reply != null)
		{
			tv_reply.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
					startActivity(new Intent(OrderDetailActivity.this, OrderReplyActivity.class).putExtra("TID", data.gettId()));
				}
			});
		}
		if (tv_cancel != null)
		{
			tv_cancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});
		}
		dialog.show();
	}

	@SuppressLint("NewApi")
	private void ReplyList()
	{
		// Swaps the panel background to the reply style before the rows are rebuilt.
		ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_dianping));
		// A null or empty reply list clears the panel, sets the empty texts and puts back the
		// placeholder that removeAllViews detached.
		if (data.getReplyVos() == null || data.getReplyVos().size() == 0)
		{
			ll_tag.removeAllViews();
			iv_tag.setImageResource(R.drawable.bg_huifu_kong);
			tv_tag.setText("还没有点评，\n快来点评吧！");
			ll_tag.addView(rl_tag);
			System.out.println("回复列表为空");
		} else
		{
			if (data.getReplyVos().size() > 0)
			{
				ll_tag.removeAllViews();
				for (final UserReplyVo urv : data.getReplyVos())
				{
					// Uses the view_huifu2 row layout. Unlike updataView, this builder does not
					// touch the executor-reply box or the row avatars.
					View v = inflater.inflate(R.layout.view_huifu2, ll_tag, false);
					if (urv.getReplyEmployeeCount() != null)
					{
						if (urv.getReplyComEmployeeVo().getEmployeeName().length() > 7)
						{
							((TextView) v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName().substring(0, 7) + "...");
						} else
						{
							((TextView) v.findViewById(R.id.tv_huifu_name)).setText(urv.getReplyComEmployeeVo().getEmployeeName());
						}
					}
					if (urv.getReplyText() != null)
					{
						((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					}
					if (urv.getReplyComEmployeeRVo() == null)
					{
						((TextView) v.findViewById(R.id.tv_huifu_content)).setText(urv.getReplyText());
					} else
					{
						String huifu = "回复@" + urv.getReplyComEmployeeRVo().getEmployeeName() + ":";
						int end = huifu.length() - 1;
						huifu += urv.getReplyText();
						SpannableStringBuilder builder = new SpannableStringBuilder(huifu);
						builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3496FB")), 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						((TextView) v.findViewById(R.id.tv_huifu_content)).setText(builder);
					}

					((TextView) v.findViewById(R.id.tv_huifu_time)).setText(urv.getReplyTime());
					((TextView) v.findViewById(R.id.tv_huifu_huifu)).setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Same reply-to-reply launch as in updataView, passing TID, RID and
							// NAME.
							startActivity(new Intent(OrderDetailActivity.this, OrderReplyActivity.class).putExtra("TID", data.gettId()).putExtra("RID", urv.gettId() + "").putExtra("NAME", urv.getReplyComEmployeeVo().getEmployeeName()));
						}
					});
					final TextView tv = (TextView) v.findViewById(R.id.tv_huifu_zan);
					// Like and unlike for each reply work as in updataView: the codes "0" and "5",
					// the reply id and the author's count, then a full reload on success.
					if ("1".equals(urv.getIsLike()))
					{
						Drawable da = getResources().getDrawable(R.drawable.icon_yizan);
						da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
						tv.setCompoundDrawables(da, null, null, null);
						tv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								Utils.sendRequestCancelUserLike(urv.gettId() + "", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5", urv.getReplyEmployeeCount(), new Utils.DoSomething()
								{
									@Override
									public void onSuccess(Message msg)
									{
										Utils.showToast("取消点赞成功");
										sendRequest();
									}

									@Override
									public void onFail(Message msg)
									{
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					} else
					{
						tv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								Utils.sendRequestSaveUserLike(urv.gettId() + "", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "5", urv.getReplyEmployeeCount(), new Utils.DoSomething()
								{
									@Override
									public void onSuccess(Message msg)
									{
										Utils.showToast("点赞成功");
										sendRequest();
									}

									@Override
									public void onFail(Message msg)
									{
										showErrorDialog(msg.obj.toString());
									}
								});
							}
						});
					}
					ll_tag.addView(v);
				}
			} else
			{
				ll_tag.removeAllViews();
			}
		}
	}

	@SuppressLint("NewApi")
	private void LikeList()
	{
		// Swaps the panel background to the like style. A null or empty like list falls back to
		// the like placeholder.
		ll_tag.setBackground(getResources().getDrawable(R.drawable.huifu_zan));
		if (data.getLikeVos() == null || data.getLikeVos().size() == 0)
		{
			ll_tag.removeAllViews();
			iv_tag.setImageResource(R.drawable.bg_zan_kong);
			tv_tag.setText("还没有赞过，\n感觉好就赞一下吧！");
			ll_tag.addView(rl_tag);
		} else
		{

			if (data.getLikeVos().size() > 0)
			{
				ll_tag.removeAllViews();
				// Adds the header view first, then the grid of liker avatars below it.
				View v2 = inflater.inflate(R.layout.zhexietongshijuedehenzan, ll_tag, false);
				ll_tag.addView(v2);
				View gl = inflater.inflate(R.layout.grid_listview, ll_tag, false);

				for (UserLikeVo urv : data.getLikeVos())
				{
					// Inside this loop, data names a new local map rather than the record field.
					Map<String, Object> data = new HashMap<String, Object>();
					data.put("head", urv.getEmployeeUrl());
					datas.add(data);
				}
				// datas is replaced by the fresh list from getListItems, so the grid shows exactly
				// one entry per like, whatever the loop above appended.
				datas = getListItems();
				// A new adapter is built on every render and is bound to the grid inflated just
				// above.
				adapter = new GridViewAdapter(this, datas);
				GridView lv = (GridView) gl.findViewById(R.id.grid_listview);
				lv.setAdapter(adapter);
				ll_tag.addView(gl);
			} else
			{
				ll_tag.removeAllViews();
			}
		}
	}

	private List<Map<String, Object>> getListItems()
	{
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Builds one map per like, in list order, with the "head" key holding that liker's avatar
		// path. Three likes give three maps.
		for (int i = 0; i < data.getLikeVos().size(); i++)
		{
			Map<String, Object> d = new HashMap<String, Object>();
			d.put("head", data.getLikeVos().get(i).getEmployeeUrl());
			listItems.add(d);
		}
		return listItems;
	}


}
