/*
 * Shows the punishment slips that the signed-in employee created on one chosen day, fetched page
 * by page from the server into an XListView. onCreate must run findViews, init, initXList and then
 * getData in that order: init writes today's date into the label that getData parses, and
 * initXList creates the adapter that getData notifies. The shared list and nextPage drive paging.
 * A refresh, a date pick or a return from the add or reply screens resets nextPage to 0 and clears
 * the list, while a load-more raises it and appends. Each row can open a detail screen or a reply
 * list, or toggle a like through Utils requests that update the row's UserPunishVo in place.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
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
import com.pelvinia.dining_master.model.FindUserPunishListRequestEntity;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.UserPunishVo;
import com.pelvinia.dining_master.model.UserPunishresponseEntity;
import com.pelvinia.dining_master.request.RequestFindUserPunishList;
import com.pelvinia.dining_master.view.AbWheelUtil;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PunishListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PunishListActivity";

    private XListView punishlist_xlist;
    private TextView punishlist_date;

    private MyAdapter punishlist_adapter;
    /**
     * Zero-based page index sent with each request. A value of 0 makes getData rebuild the list
     * from scratch, and a failed request rolls back a load-more increment.
     */
    private int nextPage = 0;
    /**
     * The success handler tests the page size against the literal 10, not this field, so changing
     * this value alone does not change when load-more is turned off.
     */
    private int pageSize = 10;
    /**
     * Rows shown by MyAdapter, in server order across all loaded pages. Both the adapter and the
     * item click index this list directly.
     */
    private List<UserPunishVo> list = new ArrayList<UserPunishVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_punishlist);
        findViews();
        init();
        initXList();
        setOnClickListener();
        getData();
    }

    /**
     * 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the add screen (request 1) and the reply list (request 2) trigger a full reload
        // from page 0. resultCode is not checked, so even a screen closed without saving causes a
        // reload.
        if (requestCode == 1 || requestCode == 2) {
            nextPage = 0;
            getData();
        }
    }


    private void setOnClickListener() {
        getRight_iv().setOnClickListener(this);
        getLeft_iv().setOnClickListener(this);
        punishlist_date.setOnClickListener(this);
    }

    private void init() {

        // The trailing space after 日 does not stop getData from parsing this label, because
        // SimpleDateFormat.parse(String) stops at the end of its pattern and ignores any text
        // after it.
        punishlist_date.setText(new SimpleDateFormat("yyyy年MM月dd日 ").format(new Date()));
        setTitle("处罚单", 0, 0, 2, 10000);
    }


    /**
     * @Description 获取接口数据
     */
    public void getData() {
        // A first page clears the old rows at once, so results for a new date or a refresh never
        // mix with the previous ones.
        if (nextPage == 0) {
            list.clear();
            punishlist_adapter.notifyDataSetChanged();
        }

        String punishTime = "";
        try {
            // The date label is the only source of the query date. It is parsed as "yyyy年MM月dd日"
            // (today's label and the picker's alike), or no request is sent; the server receives
            // it as yyyy-MM-dd.
            punishTime = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy年MM月dd日").parse(punishlist_date.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning here leaves nextPage unchanged and does not stop the list's refresh or
            // load-more indicators, since those are stopped only in the response handler.
            return;
        }
        FindUserPunishListRequestEntity requestEntity = new FindUserPunishListRequestEntity();
        requestEntity.setNextPage(nextPage);
        requestEntity.setPageSize(pageSize);
        // Limits results to slips created by the signed-in employee. userInfo is dereferenced
        // without a check, so it must be set before this screen opens.
        requestEntity.setCreateEmployee(DiningMasterApplication.userInfo.getEmployeeCount());
        requestEntity.setPunishTime(punishTime);
        Utils.showWaitingDialog(this, "", "正在加载数据");
        new RequestFindUserPunishList(new MyHandler() {

            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        // A failed load-more undoes the increment made in getmore, so the next
                        // pull asks for the same page again. A failed first page stays at 0.
                        if (nextPage > 0) {
                            nextPage--;
                        }
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:// 获取到数据
                        UserPunishresponseEntity ResponseEntity = (UserPunishresponseEntity) msg.obj;
                        List<UserPunishVo> sublist = ResponseEntity.getObject();
                        // A short page (fewer than 10 rows, e.g. 7) means the server has no more,
                        // so pull-to-load is switched off. A full page of 10 keeps it on, and if
                        // the following page comes back empty it is switched off then.
                        if (sublist.size() < 10) {
                            punishlist_xlist.setPullLoadEnable(false);
                        } else {
                            punishlist_xlist.setPullLoadEnable(true);
                        }
                        // Rows are appended, so page 1 follows page 0. The clear for page 0
                        // already happened before the request was sent.
                        list.addAll(sublist);
                        punishlist_adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Both indicators are stopped after every outcome, the default branch included, so
                // the list is never left showing a loading state once a response arrives.
                punishlist_xlist.stopLoadMore();
                punishlist_xlist.stopRefresh();
            }
        }, requestEntity).start();
    }


    /**
     * @Description 初始化XListView 配置各项参数
     */
    private void initXList() {
        // The adapter must exist before the first getData call, which notifies it.
        punishlist_adapter = new MyAdapter();
        punishlist_xlist.initWithContext(this);
        // 禁用上拉加载
        punishlist_xlist.setPullLoadEnable(false);
        // 去掉分割线
        punishlist_xlist.setDivider(null);
        // Pull-down restarts paging at page 0, and pull-up asks for the next page.
        punishlist_xlist.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getmore();
            }
        }, 5000);
        punishlist_xlist.setAdapter(punishlist_adapter);
        // item点击事件
        punishlist_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(PunishListActivity.this, PunishDetailActivity.class);
                // id is used rather than position. It comes from MyAdapter.getItemId, which
                // returns the adapter's own position, so it indexes list directly. The row's
                // UserPunishVo is passed as a Serializable extra.
                intent.putExtra("DATA", (Serializable) PunishListActivity.this.list.get((int) id));
                startActivity(intent);
            }
        });
    }

    private void refresh() {
        nextPage = 0;
        getData();
    }

    private void getmore() {
        // The increment happens before the request and is undone by the failure branch of
        // getData's handler.
        nextPage++;
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.punishlist_date:
                showSelectTime();
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_iv:
                Intent intentadd = new Intent(this, PunishAddActivity.class);
                // Request code 1 makes onActivityResult reload the list when the add screen
                // returns.
                startActivityForResult(intentadd, 1);
                break;
            default:
                break;
        }
    }

    private Dialog mDialog;

    private void showSelectTime() {
        View main = getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);
        // A new dialog and a new set of wheels are built on every tap. Each one starts at today's
        // date rather than at the date currently shown in the label.
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(main);
        // Only the cancel or confirm buttons close the picker.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window takes the full display width and is anchored at the bottom, so the picker
        // spans the screen from below.
        wl.width = Utils.getDisplayWidth();
        window.setAttributes(wl);
        initWheelDateAndTime(main);
        mDialog.show();
    }

    public void initWheelDateAndTime(View view) {

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        final AbWheelView mWheelView1 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelView2 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelView3 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelView4 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);

        mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView3.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView4.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

        // Only wheels 1, 3 and 4 are set up here and read back as year, month and day. Wheel 2
        // only receives the selection drawable.
        AbWheelUtil.initDateSettingKpiDay(this, mWheelView1, mWheelView3, mWheelView4,
                year, month, day, 1900, year - 1900, false);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int index1 = mWheelView1.getCurrentItem();
                int index2 = mWheelView3.getCurrentItem();
                int index3 = mWheelView4.getCurrentItem();
                // The wheels' item texts for year, month and day are joined with 年, 月 and 日, which
                // is the form getData parses. A one-digit month or day still parses, because MM
                // and dd accept a single digit when separators follow.
                String year = mWheelView1.getAdapter().getItem(index1);
                String month = mWheelView3.getAdapter().getItem(index2);
                String day = mWheelView4.getAdapter().getItem(index3);
                punishlist_date.setText(year + "年" + month + "月" + day + "日");
                // Confirming a date always restarts paging at page 0, so the list shows only that
                // day's slips.
                nextPage = 0;
                getData();
                mDialog.dismiss();
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves both the label and the list unchanged.
                mDialog.dismiss();
            }
        });
    }

    /**
     * view绑定
     */
    private void findViews() {
        // This must run before init and setOnClickListener, which both use punishlist_date.
        punishlist_xlist = (XListView) findViewById(R.id.punishlist_xlist);
        punishlist_date = (TextView) findViewById(R.id.punishlist_date);
    }

    class ViewHolder {
        public ImageView item_punishlist_icon;
        public TextView item_punishlist_name;
        public TextView item_punishlist_time;
        public TextView item_punishlist_state;
        public TextView item_punishlist_sortcontent;
        public TextView item_punishlist_result; // 回复状态
        public ImageView item_punishlist_iv;
        public TextView item_punishlist_ivnum;
        public FrameLayout item_punishlist_fl;
        public ImageView item_punishlist_huifuicon; // 回复的itemicon
        public TextView item_punishlist_huifuitext; // 回复的item回复text
        public LinearLayout item_punishlist_huifull; // 包裹回复的view

        public ImageView item_punishlist_zanicon; // 赞的icon
        public TextView item_punishlist_zantext; // 赞的item赞text
        public LinearLayout item_punishlist_zan; // 包裹赞的view
    }

    /**
     * Binds list to rows. getItem returns the position itself, not the UserPunishVo, so callers
     * read row data from list.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(PunishListActivity.this, R.layout.item_punishlist, null);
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

                // The state view is hidden once at inflation and never shown again, so recycled
                // rows keep it hidden.
                holder.item_punishlist_state.setVisibility(View.GONE);
                convertView.setTag(holder);
            }
            // The holder is read back from the tag on both paths, so fresh and recycled rows are
            // bound the same way below.
            holder = (ViewHolder) convertView.getTag();
            final UserPunishVo vo = list.get(position);
            // Avatar paths are relative and get the server URL prepended. Rows without one are set
            // to the default image explicitly, so a recycled row does not keep a previous
            // employee's photo.
            if (vo.getCreateEmployeeVo() != null && !TextUtils.isEmpty(vo.getCreateEmployeeVo().getEmployeeUrl())) {
                ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + vo.getCreateEmployeeVo().getEmployeeUrl(), holder.item_punishlist_icon);
            } else {
                holder.item_punishlist_icon.setImageResource(R.drawable.default_avatar);
            }
            // A missing creator makes the chained getter throw, and the catch shows an empty name
            // instead.
            try {
                holder.item_punishlist_name.setText(vo.getCreateEmployeeVo().getEmployeeName());
            } catch (Exception e) {
                holder.item_punishlist_name.setText("");
            }
            try {
                holder.item_punishlist_time.setText(vo.getPunishTime());
            } catch (Exception e) {

            }
            try {
                holder.item_punishlist_sortcontent.setText("处罚单-");
                // Null and 0 replies both count as unreplied and get grey text. Any other count
                // shows 已回复 in blue.
                if (vo.getReplyNumbers() == null || vo.getReplyNumbers() == 0) {
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#999999"));
                    holder.item_punishlist_result.setText("未回复");
                } else {
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#3597FA"));
                    holder.item_punishlist_result.setText("已回复");
                }
            } catch (Exception e) {
            }


            try {
                // Shows the reply count, or the word 回复 when there is none (null, 0 or negative).
                if (vo.getReplyNumbers() == null || vo.getReplyNumbers() <= 0) {
                    holder.item_punishlist_huifuitext.setText("回复");
                } else {
                    holder.item_punishlist_huifuitext.setText(vo.getReplyNumbers() + "");
                }
                holder.item_punishlist_huifull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PunishListActivity.this, ReplyListActivity.class);
                        // Request code 2 makes onActivityResult reload the list after the reply
                        // screen closes. The slip id and like count are passed as strings, along
                        // with the same 19 that the like requests send.
                        intent.putExtra("DATA", new ReplyListEntity(19, vo.gettId() + "", vo.getReplyVos(), vo.getLikeNumbers() + ""));
                        startActivityForResult(intent, 2);
                    }
                });
            } catch (Exception e) {
                Log.i("XXX", "回复按钮出错");
            }

            try {
                final ImageView iv_zan = holder.item_punishlist_zanicon;
                final TextView tv_zan = holder.item_punishlist_zantext;
                // The icon and text show whether the slip has any likes, not whether the current
                // user liked it.
                if (vo.getLikeNumbers() == 0) {
                    iv_zan.setImageResource(R.drawable.zan);
                    tv_zan.setText("赞");
                } else {
                    iv_zan.setImageResource(R.drawable.icon_yizan);
                    tv_zan.setText(vo.getLikeNumbers() + "");
                }

                // The listener captures this row's vo, icon and text. The click chooses between
                // cancel and save from vo.getIsLike(), not from what the icon shows.
                holder.item_punishlist_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vo.getIsLike() == 1) {
                            // 要取消点赞
                            Utils.sendRequestCancelUserLike(vo.gettId() + "",
                                    DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                        @Override
                                        public void onSuccess(Message msg) {
                                            // State is re-checked when the response arrives, so if
                                            // two taps send two cancels, only the first one
                                            // decrements. For example, 3 likes with isLike 1
                                            // become 2 likes with isLike 0, and a second success
                                            // changes nothing.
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
                                                // notifyDataSetChanged rebinds the visible rows from
                                                // their vo objects. If this row view was reused for
                                                // another slip before the response arrived, each row
                                                // still ends up showing its own data.
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onFail(Message msg) {
                                            // On failure the vo is left unchanged, so the row
                                            // keeps its old like state.
                                            showErrorDialog(msg.obj.toString());
                                        }
                                    });

                        } else {
                            // 要点赞
                            Utils.sendRequestSaveUserLike(vo.gettId() + "",
                                    DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                        @Override
                                        public void onSuccess(Message msg) {
                                            // Same guard as the cancel path: a save success that
                                            // arrives after isLike has become 1 is ignored, so the
                                            // count rises by at most one, e.g. 0 to 1.
                                            if (vo.getIsLike() == 0) {
                                                Utils.showToast("点赞成功");
                                                iv_zan.setImageResource(R.drawable.icon_yizan);
                                                vo.setLikeNumbers(vo.getLikeNumbers() + 1);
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
                // Any exception while binding the like area is only logged, and that part of the
                // row keeps what the recycled view last showed.
                Log.i("XXX", "点赞按钮出错");
            }

            return convertView;
        }

    }

}
