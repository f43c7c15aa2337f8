/*
 * Shows a paged list of leave reports for one chosen date and lets the user refresh it, page
 * through it, change the date, add a report, reply to one and like or unlike one. The date lives
 * only as text in leaveshoplist_date. getData reads that text, sends it with nextPage and pageSize
 * as a RequestFindUserLeftList request, and appends the answer to list, which MyAdapter renders.
 * Refresh, a confirmed date pick and a return from the add screen (request code 1) or the reply
 * screen (request code 2) all set nextPage to 0 before calling getData, which makes getData clear
 * list first. Load-more increments nextPage instead, and a failed request rolls it back.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindUserLeftListresponseEntity;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.RequestFindUserLeftListEntity;
import com.pelvinia.dining_master.model.UserLeftVo;
import com.pelvinia.dining_master.request.RequestFindUserLeftList;
import com.pelvinia.dining_master.view.AbWheelUtil;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 离店报告单列表
 */
public class LeaveShopListActivity extends BaseActivity implements View.OnClickListener {
    private XListView leaveshoplist_xlist;
    private MyAdapter leaveshoplist_adapter;
    private Dialog mDialog;
    private TextView leaveshoplist_date;

    /**
     * Zero-based page index sent to the server. 0 means "start over": getData then empties list
     * before requesting.
     */
    private int nextPage;
    /**
     * Page size sent with each request. The success handler's "fewer than 10" test must stay equal
     * to this value to detect the last page.
     */
    private int pageSize = 10;

    /**
     * Backing rows for MyAdapter. Pages are appended here in order, and the list is only cleared
     * when nextPage is 0.
     */
    private List<UserLeftVo> list = new ArrayList<UserLeftVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_punishlist);
        init();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Both the add screen (code 1) and the reply screen (code 2) reload from page 0, whatever
        // resultCode is, so new reports and reply counts show up.
        if(requestCode==1||requestCode==2){
            nextPage=0;
            getData();
        }

    }

    private void setOnClickListener() {
        getRight_iv().setOnClickListener(this);
        getLeft_iv().setOnClickListener(this);
        leaveshoplist_date.setOnClickListener(this);
    }

    private void init() {
        setTitle("离店报告单", 0, 0, 2, 10000);
        findViews();
        // The shown text ends with a trailing space. The parse in getData still succeeds because
        // DateFormat.parse(String) reads from the start and ignores leftover characters.
        leaveshoplist_date.setText(new SimpleDateFormat("yyyy年MM月dd日 ")
                .format(new Date()));
        initXList();
        setOnClickListener();
    }

    private void getData() {
        // Clearing here, before the request, means a fresh load never mixes old and new pages. A
        // failed first page leaves the list empty.
        if (nextPage == 0) {
            list.clear();
            leaveshoplist_adapter.notifyDataSetChanged();
        }
        String time = "";
        try {
            // Turns the displayed "yyyy年MM月dd日" text into the "yyyy-MM-dd" form sent as leftTime.
            time = new SimpleDateFormat("yyyy-MM-dd")
                    .format(new SimpleDateFormat("yyyy年MM月dd日")
                            .parse(leaveshoplist_date.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure no request is sent and no waiting dialog is shown, so the pull
            // indicators are not stopped here.
            return;
        }
        RequestFindUserLeftListEntity re = new RequestFindUserLeftListEntity();

        re.setNextPage(nextPage + "");
        re.setPageSize(pageSize + "");
        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        re.setLeftTime(time);
        // Closed as the first step of the handler below, whichever result code arrives.
        Utils.showWaitingDialog(this, "", "正在加载数据...");
        new RequestFindUserLeftList(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                final FindUserLeftListresponseEntity result;
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:// 成功
                        result = (FindUserLeftListresponseEntity) msg.obj;
                        List<UserLeftVo> sublist = result.getObject();
                        // An empty page means there is nothing more to load. The adapter is still
                        // notified so a list cleared for page 0 is redrawn empty.
                        if (sublist.size() == 0) {
                            leaveshoplist_xlist.setPullLoadEnable(false);
                            // the list may have been cleared for a fresh page
                            leaveshoplist_adapter.notifyDataSetChanged();
                            break;
                        } else if (sublist.size() < 10) {
                            leaveshoplist_xlist.setPullLoadEnable(false);
                        } else {
                            leaveshoplist_xlist.setPullLoadEnable(true);
                        }
                        list.addAll(sublist);
                        leaveshoplist_adapter.notifyDataSetChanged();
                        break;
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        // Undoes getmore's increment so the next pull asks for the same page
                        // again. For example, after page 0 has loaded, getmore sets 1 and a
                        // failure sets it back to 0. A failed page 0 stays at 0.
                        if (nextPage > 0) {
                            nextPage--;
                        }
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                // Ends both the refresh and the load-more indicators after any handled message,
                // whether or not it was a success.
                leaveshoplist_xlist.stopLoadMore();
                leaveshoplist_xlist.stopRefresh();
            }
        }, re).start();
    }

    @Override
    public void showErrorDialog(String message) {
        android.app.AlertDialog mErrorDialog = new android.app.AlertDialog.Builder(this)
                .setCancelable(true).setTitle(R.string.notice)
                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mErrorDialog.setMessage(message);
        mErrorDialog.show();
    }

    private void initXList() {
        leaveshoplist_adapter = new MyAdapter();
        leaveshoplist_xlist.initWithContext(this);
        // Load-more stays off until the first response returns a full page.
        leaveshoplist_xlist.setPullLoadEnable(false);
        leaveshoplist_xlist.setDivider(null);
        leaveshoplist_xlist.setXListViewListener(
                new XListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }

                    @Override
                    public void onLoadMore() {
                        getmore();
                    }
                }, 5000);
        leaveshoplist_xlist.setAdapter(leaveshoplist_adapter);

        leaveshoplist_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(LeaveShopListActivity.this, LeaveshopDetailActivity.class);
                // Adapter positions from the XListView are two ahead of list indexes, so position
                // 2 opens list.get(0). The UserLeftVo itself is passed as the Serializable "DATA"
                // extra that LeaveshopDetailActivity reads.
                intent.putExtra("DATA", (Serializable) list.get(position - 2));
                startActivity(intent);
            }

        });
    }

    private void refresh() {
        // Setting page 0 makes getData clear the list and fetch from the start.
        nextPage = 0;
        getData();
    }

    private void getmore() {
        // Advances before the request. getData's failure branch decrements again if the page
        // cannot be loaded.
        nextPage++;
        getData();
    }

    /**
     * Builds a bottom-anchored, full-display-width dialog holding the date wheels. Touching
     * outside does not close it; only the cancel and confirm buttons do.
     */
    private void showSelectTime() {
        View main = getLayoutInflater().inflate(
                R.layout.date_and_time_show_data, null);

        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(main);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = Utils.getDisplayWidth();
        window.setAttributes(wl);
        initWheelDateAndTime(main);
        mDialog.show();
    }

    @SuppressWarnings("deprecation")
	public void initWheelDateAndTime(View view) {
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        final AbWheelView mWheelView1 = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelView2 = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelView3 = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelView4 = (AbWheelView) view
                .findViewById(R.id.wheelViewDateAndTime4);
        mWheelView1
                .setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView2
                .setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView3
                .setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView4.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        // Only wheels 1, 3 and 4 are passed in, as year, month and day. Wheel 2 gets the selection
        // drawable but is never read on confirm.
        AbWheelUtil
                .initDateSettingKpiDay(this, mWheelView1, mWheelView3, mWheelView4, year,
                        month, day, 1900, year - 1900, false);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index1 = mWheelView1.getCurrentItem();
                int index3 = mWheelView3.getCurrentItem();
                int index4 = mWheelView4.getCurrentItem();
                String year = mWheelView1.getAdapter().getItem(index1);
                String month = mWheelView3.getAdapter().getItem(index3);
                String day = mWheelView4.getAdapter().getItem(index4);
                // Rebuilt without the trailing space used by init. getData's parse accepts both
                // forms.
                leaveshoplist_date.setText(year + "年" + month + "月" + day + "日");
                // A new date always restarts from page 0, so rows from the previous date are
                // cleared before the new request.
                nextPage = 0;
                getData();
                mDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The date text view uses the punishlist_date id from the shared layout, and tapping
            // it opens the date picker.
            case R.id.punishlist_date:
                showSelectTime();
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_iv:
                Intent intentadd = new Intent(LeaveShopListActivity.this, LeaveshopListAddActivity.class);
                // Request code 1 makes onActivityResult reload page 0 when the add screen returns.
                startActivityForResult(intentadd, 1);
                break;
            default:
                break;
        }
    }

    private void findViews() {
        leaveshoplist_xlist = (XListView) findViewById(R.id.punishlist_xlist);
        leaveshoplist_date = (TextView) findViewById(R.id.punishlist_date);
    }

    /**
     * Holds one row's views so recycled rows skip findViewById. Not every field is assigned in
     * getView.
     */
    class ViewHolder {
        public TextView item_punishlist_name, item_punishlist_sortcontent,
                item_punishlist_result, item_punishlist_time,
                item_punishlist_state, item_punishlist_huifuitext,
                item_punishlist_zantext, item_punishlist_ivnum;
        public ImageView item_punishlist_icon, item_punishlist_iv,
                item_punishlist_huifuicon, item_punishlist_zanicon;
        public LinearLayout item_punishlist_huifull, item_punishlist_zan;
        public FrameLayout item_punishlist_fl;

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row's UserLeftVo. Callers use list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(LeaveShopListActivity.this, R.layout.item_punishlist, null);
                holder.item_punishlist_icon = (ImageView) convertView.findViewById(R.id.item_punishlist_icon);
                holder.item_punishlist_name = (TextView) convertView.findViewById(R.id.item_punishlist_name);
                holder.item_punishlist_sortcontent = (TextView) convertView.findViewById(R.id.item_punishlist_sortcontent);
                holder.item_punishlist_result = (TextView) convertView.findViewById(R.id.item_punishlist_result);
                holder.item_punishlist_time = (TextView) convertView.findViewById(R.id.item_punishlist_time);
                holder.item_punishlist_state = (TextView) convertView.findViewById(R.id.item_punishlist_state);
                holder.item_punishlist_huifuitext = (TextView) convertView.findViewById(R.id.item_punishlist_huifuitext);
                holder.item_punishlist_zantext = (TextView) convertView.findViewById(R.id.item_punishlist_zantext);
                holder.item_punishlist_zanicon = (ImageView) convertView.findViewById(R.id.item_punishlist_zanicon);
                holder.item_punishlist_huifuicon = (ImageView) convertView.findViewById(R.id.item_punishlist_huifuicon);
                holder.item_punishlist_huifull = (LinearLayout) convertView.findViewById(R.id.item_punishlist_huifull);
                holder.item_punishlist_zan = (LinearLayout) convertView.findViewById(R.id.item_punishlist_zan);
                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final UserLeftVo vo = list.get(position);
            // The recycled row may still have an image load pending from its previous item.
            // Cancelling it and resetting to the default avatar stops an old face from appearing
            // on this row.
            ImageLoadUtil.imageLoader.cancelDisplayTask(holder.item_punishlist_icon);
            holder.item_punishlist_icon.setImageResource(R.drawable.default_avatar);
            if(vo.getComEmployeeVo()!=null){
                // The avatar is only fetched when a relative employeeUrl is present, and it is
                // resolved against SERVER_URL. Otherwise the default avatar stays.
                if (!TextUtils.isEmpty(vo.getComEmployeeVo().getEmployeeUrl()))
                    ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + vo.getComEmployeeVo().getEmployeeUrl(), holder.item_punishlist_icon);
            }
            try {
                // A null ComEmployeeVo throws here, and the catch blanks the name so a recycled
                // row does not keep a stale one.
                holder.item_punishlist_name.setText(vo.getComEmployeeVo().getEmployeeName());
            } catch (Exception e) {
                holder.item_punishlist_name.setText("");
            }
            try {
                holder.item_punishlist_time.setText(vo.getLeftTime());
            } catch (Exception e) {
            }
            try {
                holder.item_punishlist_sortcontent.setText("离店报告单-");
                // A null or zero reply count shows grey "未回复". Any positive count shows blue
                // "已回复".
                if (vo.getReplyNumbers() == null || vo.getReplyNumbers() == 0) {
                    holder.item_punishlist_result.setTextColor(Color
                            .parseColor("#999999"));
                    holder.item_punishlist_result.setText("未回复");
                } else {
                    holder.item_punishlist_result.setTextColor(Color
                            .parseColor("#3597FA"));
                    holder.item_punishlist_result.setText("已回复");
                }
            } catch (Exception e) {
            }
            try {
                // The reply button shows the count when positive, and the word "回复" otherwise.
                if (vo.getReplyNumbers() != null && vo.getReplyNumbers() > 0) {
                    holder.item_punishlist_huifuitext.setText(vo.getReplyNumbers() + "");
                } else {
                    holder.item_punishlist_huifuitext.setText("回复");
                }
                holder.item_punishlist_huifull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LeaveShopListActivity.this, ReplyListActivity.class);
                        intent.putExtra("DATA", new ReplyListEntity(17, vo.gettId() + "", vo.getReplyVos(), vo.getLikeNumbers() + ""));
                        // Request code 2 makes onActivityResult reload from page 0 when the reply
                        // screen returns, so counts refresh.
                        startActivityForResult(intent, 2);
                    }
                });
            } catch (Exception e) {
                Log.i("XXX", "回复按钮出错");
            }
            try {
                // Captured as finals so the async like callbacks can update this row's views
                // directly.
                final ImageView iv_zan = holder.item_punishlist_zanicon;
                final TextView tv_zan = holder.item_punishlist_zantext;
                if (vo.getIsLike() == 1) {
                    iv_zan.setImageResource(R.drawable.icon_yizan);
                    if (vo.getLikeNumbers() != null) {
                        holder.item_punishlist_zantext.setText(vo.getLikeNumbers() + "");
                    }
                } else {
                    iv_zan.setImageResource(R.drawable.zan);
                    holder.item_punishlist_zantext.setText("赞");
                }
                holder.item_punishlist_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current isLike value decides which request is sent: 1 sends a
                        // cancel-like request, anything else sends a save-like request.
                        if (vo.getIsLike() == 1) {
                            Utils.sendRequestCancelUserLike(vo.gettId() + "", DiningMasterApplication.userInfo.getEmployeeCount(),
                                    "0", "19", null, new Utils.DoSomething() {
                                        @Override
                                        public void onSuccess(Message msg) {
                                            // Re-checked on success so a stale callback cannot
                                            // decrement twice. For example, a count of 3 with
                                            // isLike 1 becomes 2 with isLike 0.
                                            if (vo.getLikeNumbers() > 0 && vo.getIsLike() == 1) {
                                                vo.setLikeNumbers(vo.getLikeNumbers() - 1);
                                                vo.setIsLike(0);
                                                if (vo.getLikeNumbers() == 0) {
                                                    iv_zan.setImageResource(R.drawable.zan);
                                                    tv_zan.setText("赞");
                                                } else {
                                                    iv_zan.setImageResource(R.drawable.icon_yizan);
                                                    tv_zan.setText(vo.getLikeNumbers() + "");
                                                }
                                                // Re-runs getView for visible rows. With isLike now
                                                // 0, this row is redrawn with the "赞" icon and
                                                // label, whatever the direct updates above set.
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onFail(Message msg) {
                                            showErrorDialog(msg.obj.toString());
                                        }
                                    });
                        } else {
                            Utils.sendRequestSaveUserLike(vo.gettId() + "", DiningMasterApplication.userInfo.getEmployeeCount(),
                                    "0", "19", null, new Utils.DoSomething() {
                                        @Override
                                        public void onSuccess(Message msg) {
                                            // Applied only if the item is still unliked. A null
                                            // count counts as 0, so it becomes 1, while a count of
                                            // 4 becomes 5.
                                            if (vo.getIsLike() == 0) {
                                                Utils.showToast("点赞成功");
                                                iv_zan.setImageResource(R.drawable.icon_yizan);
                                                vo.setLikeNumbers((vo.getLikeNumbers() == null ? 0 : vo.getLikeNumbers()) + 1);
                                                vo.setIsLike(1);
                                                tv_zan.setText(vo.getLikeNumbers() + "");
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onFail(Message msg) {
                                            showErrorDialog(msg.obj.toString());
                                        }
                                    });
                        }
                    }

                });
            } catch (Exception e) {
                Log.i("XXX", "点赞按钮出错");
            }
            return convertView;
        }

    }
}
