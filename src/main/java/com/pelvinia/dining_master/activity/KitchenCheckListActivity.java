/*
 * Shows a paged list of kitchen check records for one chosen day, and lets the user open a
 * record's details, its reply list or the add page, and like or unlike a record. The date label is
 * the only place the query date is kept: init writes today into it, the wheel dialog overwrites
 * it, and getData parses it back into yyyy-MM-dd for each request. Every reload path (start, date
 * change, pull-to-refresh, return from the add or reply page) sets nextPage to 0 before calling
 * getData, which clears the shared list first; load-more instead increments nextPage and appends.
 * The network handler appends each page to list, and MyAdapter binds rows straight from that list.
 */
package com.pelvinia.dining_master.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.view.View.OnClickListener;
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
import com.pelvinia.dining_master.model.FindUserKitchenCheckListResponseEntity;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.RequestFindUserKitchenCheckListEntity;
import com.pelvinia.dining_master.model.UserkitchenCheckVo;
import com.pelvinia.dining_master.request.RequestFindUserKitchenCheckList;
import com.pelvinia.dining_master.view.AbWheelUtil;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KitchenCheckListActivity extends BaseActivity implements
        OnClickListener {
    /**
     * Created in initXList and bound to the XListView there; getData calls it to redraw whenever
     * list changes.
     */
    private MyAdapter kitchencheck_adapter;
    private XListView kitchencheck_xlist;
    private TextView kitchencheck_date;

    /**
     * Page size sent with every request; getData's handler treats a page of fewer than 10 items as
     * the last page.
     */
    private int pageSize = 10;
    /**
     * Zero-based page index for the next request: 0 means a fresh load that empties list first,
     * and each load-more increments it by one.
     */
    private int nextPage;
    /**
     * Holds the current date-picker dialog so the wheel dialog's buttons can dismiss it; each
     * showSelectTime call replaces it with a new dialog.
     */
    private Dialog mDialog;
    /**
     * Read once from the application's userInfo when the activity is constructed and reused for
     * every list request, whereas the like requests read userInfo again at click time.
     */
    String employeeCount = DiningMasterApplication.userInfo.getEmployeeCount();

    /**
     * init must run before getData, because getData parses the date label and touches the adapter,
     * and init creates both.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_punishlist);
        init();
        getData();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从添加页或回复页返回后刷新列表
        if (requestCode == 1 || requestCode == 2) {
            // Resetting to page 0 makes getData clear the current rows, so the list is reloaded
            // from the first page instead of appending duplicates.
            nextPage = 0;
            getData();
        }
    }

    /**
     * The title bar's right icon opens the add page, its left icon closes the activity, and the
     * date label opens the date picker; onClick routes all three by view id.
     */
    private void setOnClickListener() {
        getRight_iv().setOnClickListener(this);
        getLeft_iv().setOnClickListener(this);
        kitchencheck_date.setOnClickListener(this);
    }

    /**
     * Builds a bottom-anchored dialog with its own animation and no dismiss on outside touch, so
     * it can only be closed by the wheel dialog's confirm or cancel button.
     */
    private void showSelectTime() {
        View main = getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(main);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = Utils.getDisplayWidth();
        window.setAttributes(wl);
        initWheelDateAndTime(main);
        mDialog.show();
    }

    /**
     * Seeds the year, month and day wheels with today's date, then wires the dialog's buttons:
     * confirm writes the picked day into the date label and reloads from page 0, while cancel only
     * closes the dialog.
     */
    public void initWheelDateAndTime(View view) {

        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        // Calendar.MONTH is zero-based, so one is added to give a 1–12 month for the wheel setup.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // 年
        final AbWheelView mWheelView1 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelView2 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
        // 月
        final AbWheelView mWheelView3 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
        // 日
        final AbWheelView mWheelView4 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);


        mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView3.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView4.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

        // The year, month and day wheels are set up here; the second wheel view is found but not
        // passed in.
        AbWheelUtil.initDateSettingKpiDay(this, mWheelView1, mWheelView3, mWheelView4, year, month, day, 1900, year - 1900, false);


        tv_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each wheel's current index is mapped to its display string through the wheel's
                // adapter, so the label gets the shown values rather than the indices.
                int index1 = mWheelView1.getCurrentItem();
                int index2 = mWheelView3.getCurrentItem();
                int index3 = mWheelView4.getCurrentItem();
                String year = mWheelView1.getAdapter().getItem(index1);
                String month = mWheelView3.getAdapter().getItem(index2);
                String day = mWheelView4.getAdapter().getItem(index3);
                // The label must keep the year, month and day markers, because getData parses this
                // exact text back into a date.
                kitchencheck_date.setText(year + "年" + month + "月" + day + "日");

                // Setting page 0 before getData makes the new date's results replace the old rows
                // rather than append to them.
                nextPage = 0;
                getData();
                mDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Runs the title, view lookup, list setup and listener wiring in order; findViews must come
     * before initXList and setOnClickListener because both use the views it looks up.
     */
    @SuppressLint("SimpleDateFormat")
    private void init() {
        setTitle("厨房检查表", 0, 0, 2, 10000);
        findViews();
        initXList();
        setOnClickListener();
        // The pattern ends with a space, so the label carries a trailing space; getData's parse
        // pattern has none, and SimpleDateFormat.parse(String) stops at the end of the pattern and
        // ignores the extra text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 ");
        kitchencheck_date.setText(simpleDateFormat.format(new Date()));

    }

    /**
     * Loads one page for the date in the label. A page of zero leaves list empty before the
     * request is sent, so the screen clears at once while the new data loads.
     */
    private void getData() {
        if (nextPage == 0) {
            list.clear();
            kitchencheck_adapter.notifyDataSetChanged();
        }

        SimpleDateFormat formatMyDay = new SimpleDateFormat("yyyy年MM月dd日");
        String checkTime;
        try {
            // Turns the label's localized text into the yyyy-MM-dd form sent to the server; if the
            // text cannot be parsed, the method returns without sending any request.
            checkTime = new SimpleDateFormat("yyyy-MM-dd").format(formatMyDay.parse(kitchencheck_date.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        RequestFindUserKitchenCheckListEntity requestEntity = new RequestFindUserKitchenCheckListEntity();
        requestEntity.setNextPage(nextPage);
        requestEntity.setPageSize(pageSize);
        requestEntity.setEmployeeCount(employeeCount);
        requestEntity.setKitchenTime(checkTime);


        // The waiting dialog opened here is closed at the top of the handler, before any branch
        // runs, so every reply closes it.
        Utils.showWaitingDialog(this, "", "正在加载数据");

        // The handler gets a message whose what field is one of the ConnectionConfig codes; on
        // success, obj holds the response entity, and on failure, obj holds the text shown in the
        // error dialog.
        new RequestFindUserKitchenCheckList(new MyHandler() {

            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindUserKitchenCheckListResponseEntity ResponseEntity = (FindUserKitchenCheckListResponseEntity) msg.obj;
                        List<UserkitchenCheckVo> sublist = ResponseEntity.getObject();
                        // An empty page turns off pull-to-load, so swiping for more stops once the
                        // server runs out; the list may have been cleared for a fresh page.
                        if (sublist.size() == 0) {
                            kitchencheck_xlist.setPullLoadEnable(false);
                            kitchencheck_adapter.notifyDataSetChanged();
                            break;
                        } else if (sublist.size() < 10) {
                            kitchencheck_xlist.setPullLoadEnable(false);
                        } else {
                            kitchencheck_xlist.setPullLoadEnable(true);
                        }
                        list.addAll(sublist);
                        kitchencheck_adapter.notifyDataSetChanged();
                        break;

                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        // All three failure codes share one path and show the message object's
                        // text; list is left as it was, which on page 0 means already cleared.
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                // Runs after every branch, including empty and failed results, so the header and
                // footer loading indicators stop whatever the reply.
                kitchencheck_xlist.stopLoadMore();
                kitchencheck_xlist.stopRefresh();
            }
        }, requestEntity).start();
    }

    /**
     * Builds a fresh cancelable notice dialog for each call, with one button that only dismisses
     * it.
     */
    @Override
    public void showErrorDialog(String info) {
        AlertDialog mErrorDialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.notice).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        mErrorDialog.setMessage(info);
        mErrorDialog.show();
    }

    /**
     * Sets up the list view with load-more on at first, no dividers, pull-to-refresh going to
     * refresh and load-more going to getmore; 5 * 1000 is passed to the listener setup as 5000.
     */
    private void initXList() {
        kitchencheck_adapter = new MyAdapter();
        kitchencheck_xlist.initWithContext(this);
        kitchencheck_xlist.setPullLoadEnable(true);
        kitchencheck_xlist.setDivider(null);

        kitchencheck_xlist.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getmore();
            }
        }, 5 * 1000);

        kitchencheck_xlist.setAdapter(kitchencheck_adapter);
        kitchencheck_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(
                        KitchenCheckListActivity.this,
                        KitchenCheckDetailActivity.class);
                // The click position runs two ahead of the index in list, so two is subtracted
                // before the record is passed to the detail page under the key DATA.
                intent.putExtra("DATA", list.get(position - 2));
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-to-refresh restarts at page 0 for the date in the label, so the list is cleared and
     * rebuilt.
     */
    private void refresh() {
        nextPage = 0;
        getData();
    }

    /**
     * Asks for the page after the last one loaded; getData then appends its rows, because nextPage
     * is no longer 0.
     */
    private void getmore() {
        nextPage++;
        getData();
    }

    /**
     * Dispatches on view id for the three views wired in setOnClickListener. Request code 1 for
     * the add page matches the check in onActivityResult, so returning from it reloads the list.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.punishlist_date:
                showSelectTime();
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_iv:
                Intent intentadd = new Intent(this, KitchenCheckListAddActivity.class);
                startActivityForResult(intentadd, 1);
                break;
        }
    }

    private void findViews() {
        kitchencheck_xlist = (XListView) findViewById(R.id.punishlist_xlist);
        kitchencheck_date = (TextView) findViewById(R.id.punishlist_date);
    }

    /**
     * Reads rows straight from the activity's list, so each change to list must be followed by
     * notifyDataSetChanged. getItem and getItemId both return the position, not the record.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Views are inflated and looked up only for a new row; recycled rows reuse the holder
            // stored in the tag and are just rebound below.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(KitchenCheckListActivity.this,
                        R.layout.item_punishlist, null);
                holder.item_punishlist_icon = (ImageView) convertView
                        .findViewById(R.id.item_punishlist_icon);
                holder.item_punishlist_name = (TextView) convertView
                        .findViewById(R.id.item_punishlist_name);
                holder.item_punishlist_sortcontent = (TextView) convertView
                        .findViewById(R.id.item_punishlist_sortcontent);
                holder.item_punishlist_result = (TextView) convertView
                        .findViewById(R.id.item_punishlist_result);
                holder.item_punishlist_time = (TextView) convertView
                        .findViewById(R.id.item_punishlist_time);
                holder.item_punishlist_state = (TextView) convertView
                        .findViewById(R.id.item_punishlist_state);
                holder.item_punishlist_huifuitext = (TextView) convertView
                        .findViewById(R.id.item_punishlist_huifuitext);
                holder.item_punishlist_zantext = (TextView) convertView
                        .findViewById(R.id.item_punishlist_zantext);
                holder.item_punishlist_zanicon = (ImageView) convertView
                        .findViewById(R.id.item_punishlist_zanicon);
                holder.item_punishlist_huifuicon = (ImageView) convertView
                        .findViewById(R.id.item_punishlist_huifuicon);

                holder.item_punishlist_huifull = (LinearLayout) convertView
                        .findViewById(R.id.item_punishlist_huifull);
                holder.item_punishlist_zan = (LinearLayout) convertView
                        .findViewById(R.id.item_punishlist_zan);

                // The state text is hidden once, when the row is created, and is not changed again
                // during rebinding.
                holder.item_punishlist_state.setVisibility(View.GONE);

                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final UserkitchenCheckVo vo = list.get(position);

            // The avatar is loaded from the server base URL joined to the relative path only when
            // an employee and a non-empty path are present; otherwise any pending load for this
            // recycled ImageView is cancelled first, so a late image cannot replace the default
            // avatar.
            if (vo.getComEmployeeVo() != null && !TextUtils.isEmpty(vo.getComEmployeeVo().getEmployeeUrl())) {
                ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + vo.getComEmployeeVo().getEmployeeUrl(), holder.item_punishlist_icon);
            } else {
                ImageLoadUtil.imageLoader.cancelDisplayTask(holder.item_punishlist_icon);
                holder.item_punishlist_icon.setImageResource(R.drawable.default_avatar);
            }
            // Each field is bound in its own try block, so an exception in one field is swallowed
            // and the rest of the row is still bound.
            try {
                holder.item_punishlist_name.setText(vo.getComEmployeeVo() != null ? vo.getComEmployeeVo()
                        .getEmployeeName() : "");
            } catch (Exception e) {
            }
            try {
                holder.item_punishlist_time.setText(vo.getKitchenTime());
            } catch (Exception e) {
            }
            try {
                holder.item_punishlist_sortcontent.setText("厨房检查表-");
                // A null or zero reply count gives the grey not-replied label; any other count
                // gives the blue replied label.
                if (vo.getReplyNumbers() != null &&
                        (vo.getReplyNumbers() != 0)) {
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#3597FA"));
                    holder.item_punishlist_result.setText("已回复");
                } else {
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#999999"));
                    holder.item_punishlist_result.setText("未回复");
                }

            } catch (Exception e) {
            }
            // 厨房检查回复数量
            try {
                // Shows the count when it is above zero, for example 3; otherwise the row shows
                // the fixed reply word.
                if (vo.getReplyNumbers() != null && vo.getReplyNumbers() > 0) {
                    holder.item_punishlist_huifuitext.setText("" + vo.getReplyNumbers());

                } else {
                    holder.item_punishlist_huifuitext.setText("回复");
                }
                holder.item_punishlist_huifull.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                KitchenCheckListActivity.this,
                                ReplyListActivity.class);
                        // The reply page gets a ReplyListEntity built from the constant 16, the
                        // record id as a string, its replies and its like count as a string;
                        // request code 2 makes onActivityResult reload the list when it returns.
                        intent.putExtra("DATA", new ReplyListEntity(
                                16, "" + vo.gettId(), vo.getReplyVos(), "" + vo.getLikeNumbers()));
                        startActivityForResult(intent, 2);
                    }
                });
            } catch (Exception e) {
                Log.i("XXX", "回复按钮出错");
            }
            // 点赞
            try {
                final ImageView iv_zan = holder.item_punishlist_zanicon;
                final TextView tv_zan = holder.item_punishlist_zantext;
                // Only an isLike of 1 counts as liked; the count is shown only then, and an
                // unliked row shows the fixed like word whatever its count is.
                if (vo.getIsLike() == 1) {//已经点赞
                    iv_zan.setImageResource(R.drawable.icon_yizan);
                    if (vo.getLikeNumbers() != null) {
                        holder.item_punishlist_zantext.setText("" + vo.getLikeNumbers());
                    }
                } else {
                    iv_zan.setImageResource(R.drawable.zan);
                    holder.item_punishlist_zantext.setText("赞");
                }
                // The listener reads vo when it is clicked, not when the row is bound, so it sends
                // the request that matches the record's current like state.
                holder.item_punishlist_zan.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (vo.getIsLike() == 1) {//这个东西已经被点赞呢
                            Utils.sendRequestCancelUserLike("" + vo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    // The guard applies the decrement only while the record is
                                    // still liked and its count is positive, so a repeat callback
                                    // cannot push the count below zero. Example: 3 likes become 2
                                    // and isLike becomes 0; notifyDataSetChanged then rebinds the
                                    // row from these fields.
                                    if (vo.getLikeNumbers() > 0 && vo.getIsLike() == 1) {
                                        vo.setLikeNumbers(vo.getLikeNumbers() - 1);
                                        vo.setIsLike(0);
                                        if (vo.getLikeNumbers() == 0) {
                                            iv_zan.setImageResource(R.drawable.zan);
                                            tv_zan.setText("赞");
                                        } else {
                                            iv_zan.setImageResource(R.drawable.icon_yizan);
                                            tv_zan.setText("" + vo.getLikeNumbers());
                                        }
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onFail(Message msg) {
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                        } else { //你没有点赞呢亲
                            Utils.sendRequestSaveUserLike("" + vo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    // Applied only while the record is still unliked, so a
                                    // repeated success cannot count twice; a null count becomes 1,
                                    // and 4 becomes 5.
                                    if (vo.getIsLike() == 0) {
                                        Utils.showToast("点赞成功");
                                        iv_zan.setImageResource(R.drawable.icon_yizan);
                                        vo.setLikeNumbers(vo.getLikeNumbers() == null ? 1 : vo.getLikeNumbers() + 1);
                                        vo.setIsLike(1);
                                        tv_zan.setText("" + vo.getLikeNumbers());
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

    /**
     * Caches the views looked up in getView for a row and is stored as the row view's tag, so
     * recycled rows skip findViewById.
     */
    class ViewHolder {
        public ImageView item_punishlist_huifuicon;
        public ImageView item_punishlist_zanicon;
        public ImageView item_punishlist_icon;
        public TextView item_punishlist_name;
        public TextView item_punishlist_sortcontent;
        public TextView item_punishlist_result;
        public TextView item_punishlist_time;
        public TextView item_punishlist_state;
        public TextView item_punishlist_huifuitext;
        public TextView item_punishlist_zantext;
        public LinearLayout item_punishlist_huifull;
        public LinearLayout item_punishlist_zan;
        public TextView item_punishlist_ivnum;
        public ImageView item_punishlist_iv;
        public FrameLayout item_punishlist_fl;
    }

    /**
     * Shared by getData, which clears and fills it, by MyAdapter, which reads rows from it, and by
     * the item-click listener, which takes the record it hands to the detail page from it.
     */
    List<UserkitchenCheckVo> list = new ArrayList<UserkitchenCheckVo>();

}
