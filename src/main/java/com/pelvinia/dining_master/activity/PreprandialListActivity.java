/*
 * Shows a paged list of pre-meal check records for the signed-in employee on one chosen date, with
 * reply and like controls on each row. onCreate finds the views, sets the date text to today,
 * builds the adapter and list, registers listeners, and then calls getData. getData sends the date
 * parsed from the displayed text, together with nextPage, pageSize and employeeCount, and its
 * handler appends the returned rows to userBFCheckVolist. Pull-to-refresh, confirming a new date,
 * and returning from the add or reply screens all reset nextPage to 0, which clears the list.
 * Load-more increments nextPage. The adapter draws directly from that shared list, and the like
 * buttons change records in place.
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
import com.pelvinia.dining_master.model.FindUserBFCheckListresponseEntity;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.UserBFCheckVo;
import com.pelvinia.dining_master.request.RequestFindUserBFCheckList;
import com.pelvinia.dining_master.request.RequestFindUserBFCheckListEntity;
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
 * @描述  餐前检查表
 */
public class PreprandialListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Page index sent with each request. A value of 0 means the first page, and it also makes
     * getData clear the accumulated rows. Load-more adds one, so after the first page and two
     * load-mores it is 2.
     */
    private int nextPage;//标识当前一共加载了几次
    //默认加载条目
    private int pageSize = 10;
    /**
     * Read once, when the activity object is constructed. Field initializers run before onCreate,
     * so DiningMasterApplication.userInfo must already be set by then.
     */
    private String employeeCount = DiningMasterApplication.userInfo.getEmployeeCount();
    //检查记录总集合
    private List<UserBFCheckVo> userBFCheckVolist = new ArrayList<>();
    /**
     * Holds the date in the "yyyy年MM月dd日" pattern. getData parses this text back into a date, so
     * any text written here must keep exactly that pattern.
     */
    private TextView preprandiallist_date;
    private MyAdapter preprandiallist_adapter;
    private XListView preprandiallist_xlist;
    /**
     * Reassigned each time the picker opens, so that the confirm and cancel listeners dismiss the
     * dialog currently showing.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_punishlist layout, which is why findViews and onClick use punishlist
        // view ids.
        setContentViewWithDefaultTitle(R.layout.activity_punishlist);
        // Must run before init and initXList, because both dereference the views found here.
        findViews();
        init();
        //2.设置Xlist
        initXList();
        //3.对控件添加事件的监听者
        setOnClickListener();
        //4.获取网络请求
        getData();
    }

    //添加或修改成功的回调数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the add screen (right title button) and 2 from a row's reply
        // screen. The result code is not checked, so returning by either path always reloads from
        // the first page.
        if (requestCode== 1 || requestCode== 2) {
            nextPage=0;
            getData();
        }
    }

    //3.对控件添加事件的监听者
    private void setOnClickListener() {
        // All three views share this activity's onClick, which dispatches by view id.
        preprandiallist_date.setOnClickListener(this);
        getRight_iv().setOnClickListener(this);
        getLeft_iv().setOnClickListener(this);
    }

    private void init() {
        //获取当前时间设置到Tv上
        preprandiallist_date.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
        setTitle("餐前检查表", 0, 0, 2, 10000);
    }

    //5.获取网络数据并返回
    private void getData() {
        // On a first-page load, stale rows are cleared and the list redrawn before the request
        // goes out, so the old date's records disappear immediately. This needs the adapter
        // created in initXList, which onCreate calls before getData.
        if(nextPage ==0){
            userBFCheckVolist.clear();
            preprandiallist_adapter.notifyDataSetChanged();
        }
        String checkTime = preprandiallist_date.getText().toString();
        RequestFindUserBFCheckListEntity requestEntity = new RequestFindUserBFCheckListEntity();
        requestEntity.setNextPage(nextPage);
        requestEntity.setPageSize(pageSize);
        requestEntity.setEmployeeCount(employeeCount);
        try {
            // Converts the displayed pattern into the "yyyy-MM-dd" form the request carries. If
            // parsing fails, the check time is left unset and the request is still sent.
            requestEntity.setCheckTime(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy年MM月dd日").parse(checkTime)));
        } catch (ParseException e) {
            e.printStackTrace();
            Log.i("XXX", "时间类型转换异常");
        }
        // The waiting dialog is closed at the top of the handler for every message type, so a
        // reply of any kind removes it.
        Utils.showWaitingDialog(this, "", "正在加载数据");
        RequestFindUserBFCheckList request = new RequestFindUserBFCheckList(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        // msg.obj is cast to the response type only in the success case. The
                        // failure cases treat msg.obj as message text.
                        FindUserBFCheckListresponseEntity ResponseEntity = (FindUserBFCheckListresponseEntity) msg.obj;
                        //获取到数据集合
                        List<UserBFCheckVo> sublist = ResponseEntity.getObject();
                        //如果集合数据到头了 就不需要上拉加载
                        if (sublist.size() < pageSize) {
                            preprandiallist_xlist.setPullLoadEnable(false);
                        } else {
                            preprandiallist_xlist.setPullLoadEnable(true);
                        }
                        //添加到总集合
                        userBFCheckVolist.addAll(sublist);
                        //通知适配器更新内容
                        preprandiallist_adapter.notifyDataSetChanged();
                        break;
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        // All three failure codes show msg.obj's text in an error dialog. Other
                        // message codes change nothing except stopping the list's loading
                        // indicators below.
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                //跟新完成停止刷新状态
                preprandiallist_xlist.stopLoadMore();
                preprandiallist_xlist.stopRefresh();
            }
        }, requestEntity);
        request.start();
    }

    //设置Xlist
    private void initXList() {
        preprandiallist_adapter = new MyAdapter();
        // initWithContext is called before the list is configured, and pull-load starts disabled
        // until the first page shows more may exist.
        preprandiallist_xlist.initWithContext(this);
        //默认关闭上拉加载
        preprandiallist_xlist.setPullLoadEnable(false);
        //去分割线
        preprandiallist_xlist.setDivider(null);
        //设置监听器
        preprandiallist_xlist.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                refresh();
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                getmore();
            }
        }, 5000);
        //设置适配适配器
        preprandiallist_xlist.setAdapter(preprandiallist_adapter);
        //添加item点击监听器
        preprandiallist_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PreprandialListActivity.this, PreprandiaDetailActivity.class);
                // The clicked position is reduced by 2 to index userBFCheckVolist, so the first
                // record is expected at list position 2. The record is passed to the detail screen
                // under the key DATA.
                intent.putExtra("DATA",(Serializable) userBFCheckVolist.get(position-2));
                startActivity(intent);
            }
        });
    }

    //下拉刷新
    private void refresh() {
        // Resetting to 0 makes getData clear the list and fetch the first page again.
        nextPage=0;
        getData();
    }

    //上拉加载
    private void getmore() {
        // The page index is advanced before the request, so the server receives the index of the
        // page after the last one loaded.
        nextPage++;
        getData();
    }

    //1.设置日期时间选择器的弹框
    private void showSelectTime() {
        // Builds a bottom-anchored dialog from the date picker layout. It cannot be dismissed by
        // touching outside, only by its cancel or confirm text.
        View main = getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);
        mDialog = new Dialog(this,R.style.MyDialog);
        mDialog.setContentView(main);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Setting the width to the display width makes the picker span the full screen at the
        // bottom.
        wl.width = Utils.getDisplayWidth();
        window.setAttributes(wl);
        initWheelDateAndTime(main);
        mDialog.show();
    }
    //1.中的子方法
    public void initWheelDateAndTime(View view) {
        TextView tv_cancel =(TextView)view.findViewById(R.id.tv_cancel);
        TextView tv_sure =(TextView)view.findViewById(R.id.tv_sure);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);

        final AbWheelView mWheelView1 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelView2 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelView3 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelView4 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);
        mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView3.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        mWheelView4.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        // Wheels 1, 3 and 4 are the ones passed here, and the confirm listener reads them as year,
        // month and day, in that order.
        AbWheelUtil.initDateSettingKpiDay(this, mWheelView1,  mWheelView3, mWheelView4, year, month, day,1900,year-1900,false);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取日期时间
                int index1 = mWheelView1.getCurrentItem();
                int index2 = mWheelView3.getCurrentItem();
                int index3= mWheelView4.getCurrentItem();
                // Each wheel's adapter maps its current index to the displayed item string, and
                // that string is used as-is.
                String year = mWheelView1.getAdapter().getItem(index1);
                String month = mWheelView3.getAdapter().getItem(index2);
                String day = mWheelView4.getAdapter().getItem(index3);
                // Rebuilds the date text in the same "yyyy年MM月dd日" pattern that getData parses. If
                // the wheel strings did not fit that pattern, the parse would fail and the request
                // would carry no date.
                preprandiallist_date.setText(year+"年"+month+"月"+day+"日");
                // A new date always reloads from page 0, so rows from the previous date are
                // cleared.
                nextPage=0;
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
    //点击事件
    @Override
    public void onClick(View v) {
        // R.id.punishlist_date is the date text view found in findViews, and left_iv and right_iv
        // are the title bar buttons registered in setOnClickListener.
        switch (v.getId()){
            //日期选择
            case R.id.punishlist_date:
                showSelectTime();
                break;
            //返回按钮
            case R.id.left_iv:
                finish();
                break;
            //右上角添加按钮
            case R.id.right_iv:
                Intent intentadd = new Intent(this,PreprandialListAddActivity.class);
                // Request code 1 is matched in onActivityResult, which reloads the list when the
                // add screen returns.
                startActivityForResult(intentadd, 1);
                break;
        }
    }

    //1.初始化控件
    private void findViews() {
        preprandiallist_xlist = (XListView)findViewById(R.id.punishlist_xlist);
        preprandiallist_date = (TextView) findViewById(R.id.punishlist_date);
    }
     /**
      * Caches a row's child views in the row's tag, so recycled rows skip the findViewById calls.
      */
     class ViewHolder{
        public ImageView item_punishlist_icon,item_punishlist_iv,item_punishlist_zanicon,item_punishlist_huifuicon;
        public FrameLayout item_punishlist_fl;
        public TextView item_punishlist_name,item_punishlist_state,item_punishlist_result,item_punishlist_sortcontent;
        public TextView item_punishlist_time,item_punishlist_ivnum,item_punishlist_zantext,item_punishlist_huifuitext;
        public LinearLayout item_punishlist_zan,item_punishlist_huifull;
    }

    /**
     * Reads userBFCheckVolist directly, so every change to that list must be followed by
     * notifyDataSetChanged on this adapter.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userBFCheckVolist.size();
        }

        @Override
        public Object getItem(int position) {
            return userBFCheckVolist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder is created and stored only for a newly inflated row. Recycled rows
            // already carry their holder in the tag read just below.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(PreprandialListActivity.this, R.layout.item_punishlist, null);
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
            //获取当前item条目的数据
            final UserBFCheckVo vo = userBFCheckVolist.get(position);
            //设置头像
            if (vo.getComEmployeeVo() !=null&&!TextUtils.isEmpty(vo.getComEmployeeVo().getEmployeeUrl())) {
                // The employee URL is relative and is prefixed with ConnectionType.SERVER_URL
                // before loading. Nothing is loaded when the employee or the URL is missing.
                ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + vo.getComEmployeeVo().getEmployeeUrl(), holder.item_punishlist_icon);
            }
            //设置姓名
            try {
                // If the record has no employee object, the exception is caught and the name is
                // shown blank.
                holder.item_punishlist_name.setText(vo.getComEmployeeVo().getEmployeeName());
            } catch (Exception e){
                holder.item_punishlist_name.setText("");
            }

            //设置检查时间
            try {
                holder.item_punishlist_time.setText(vo.getCheckTime());
            } catch (Exception e){}

            //餐前检查标题和状态
            try {
                holder.item_punishlist_sortcontent.setText("餐前检查表-");
                // A non-null, non-zero reply count shows 已回复 in blue. A null or zero count shows
                // 未回复 in grey.
                if(vo.getReplyNumbers()!=null&&vo.getReplyNumbers()!=0){
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#3597FA"));
                    holder.item_punishlist_result.setText("已回复");
                }else{
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#999999"));
                    holder.item_punishlist_result.setText("未回复");
                }
            } catch (Exception e){}

            //回复相关
            try {
                if (vo.getReplyNumbers()!=null&&vo.getReplyNumbers()> 0) {
                    // A positive reply count replaces the 回复 label with the number itself, for
                    // example 3.
                    holder.item_punishlist_huifuitext.setText(""+vo.getReplyNumbers());
                }else{
                    holder.item_punishlist_huifuitext.setText("回复");
                }
                //回复按钮监听器
                holder.item_punishlist_huifull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PreprandialListActivity.this,ReplyListActivity.class);
                        // Passes the record id, its replies and its like count, the last two as
                        // strings. The reply screen's return, with request code 2, triggers a
                        // first-page reload.
                        intent.putExtra("DATA",new ReplyListEntity(15,vo.gettId()+"",vo.getReplyVos(),vo.getLikeNumbers()+""));
                        startActivityForResult(intent, 2);
                    }
                });
            } catch (Exception e){
                Log.i("XXX","回复按钮出错");
            }
            //点赞相关
            try {
                final ImageView iv_zan = holder.item_punishlist_zanicon;
                final TextView tv_zan = holder.item_punishlist_zantext;
                // An isLike of 1 means the current user has liked the record. The count is shown
                // only when it is non-null.
                if (vo.getIsLike()==1) {
                    iv_zan.setImageResource(R.drawable.icon_yizan);
                    if(vo.getLikeNumbers()!=null)holder.item_punishlist_zantext.setText(""+vo.getLikeNumbers());
                } else {
                    iv_zan.setImageResource(R.drawable.zan);
                    holder.item_punishlist_zantext.setText("赞");
                }
                //点赞按钮监听器
                holder.item_punishlist_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否已赞,已赞再次点击就是取消赞
                        if(vo.getIsLike()==1){
                            // The listener reads vo when clicked, not when the row was drawn, so
                            // it decides between cancel and like from the record's current state.
                            Utils.sendRequestCancelUserLike(vo.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    //如果点赞次数大于零就可以点取消赞
                                    if (vo.getLikeNumbers()>0&&vo.getIsLike()==1) {
                                        vo.setLikeNumbers(vo.getLikeNumbers()-1);
                                        vo.setIsLike(0);
                                        if(vo.getLikeNumbers() ==0){
                                            iv_zan.setImageResource(R.drawable.zan);
                                            tv_zan.setText("赞");
                                        }else{
                                            iv_zan.setImageResource(R.drawable.icon_yizan);
                                            tv_zan.setText(""+vo.getLikeNumbers());
                                        }
                                        // Redrawing from vo keeps every row consistent with the
                                        // record after the direct view edits above.
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onFail(Message msg) {
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                        } else{
                            //没点赞的时候去点赞并为已赞
                            Utils.sendRequestSaveUserLike(vo.gettId()+"", DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(Message msg) {
                                    // The guard skips a success that arrives after the record is
                                    // already liked. A null count is treated as 0, so it becomes
                                    // 1.
                                    if (vo.getIsLike()==0) {
                                        Utils.showToast("点赞成功");
                                        iv_zan.setImageResource(R.drawable.icon_yizan);
                                        vo.setLikeNumbers((vo.getLikeNumbers()==null?0:vo.getLikeNumbers())+1);
                                        vo.setIsLike(1);
                                        tv_zan.setText(""+vo.getLikeNumbers());
                                        notifyDataSetChanged();
                                    }
                                }
                                @Override
                                public void onFail(Message msg) {
                                    // The like state is changed only in onSuccess, so a failed
                                    // request leaves vo and the row untouched and shows the error
                                    // text.
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                        }
                    }
                });
            } catch (Exception e){
                Log.i("XXX","点赞按钮出错");
            }
            return convertView;
        }
    }
}
