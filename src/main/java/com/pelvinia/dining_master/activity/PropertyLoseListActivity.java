/*
 * Shows a paged server list of property-theft reports for one chosen day, requested with the
 * logged-in user's employee count as the lost-man field. onCreate wires the views, then getData
 * builds a request from the nextPage counter, the page size and the date text in
 * propertyloselist_date; its handler appends the returned rows to the shared list that MyAdapter
 * renders. Pull-to-refresh, confirming the date picker and returning from the add or reply screens
 * all reset nextPage to 0 so the list is rebuilt, while load-more increments it and a failed
 * request rolls it back. Each row also opens a reply screen and toggles a like, updating its
 * UserLostVo locally once the server call succeeds.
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
import com.pelvinia.dining_master.model.FindUserLostListListRequestEntity;
import com.pelvinia.dining_master.model.FindUserLostListResponseEntity;
import com.pelvinia.dining_master.model.ReplyListEntity;
import com.pelvinia.dining_master.model.UserLostVo;
import com.pelvinia.dining_master.request.RequestFindUserLostList;
import com.pelvinia.dining_master.view.AbWheelUtil;
import com.pelvinia.dining_master.view.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//财物失窃单
public class PropertyLoseListActivity extends BaseActivity implements View.OnClickListener{
    private XListView propertyloselist_xlist;
    private MyAdapter propertyloselist_adapter;
    private TextView propertyloselist_date;
    /**
     * Zero-based page index sent to the server; 0 makes getData clear the list first, getmore
     * raises it before fetching, and a failed fetch lowers it again.
     */
    private int nextPage ;//下一页
    /**
     * The success handler compares the returned row count against the literal 10 rather than this
     * field, so both must change together.
     */
    private int pageSize = 10;//每页总条数
    /**
     * Backing store shared by getData (appends rows), MyAdapter (reads by position) and the item
     * click handler (indexes by position).
     */
    List<UserLostVo> list = new ArrayList<UserLostVo>();
    /**
     * Kept as a field so the date picker's confirm and cancel handlers can dismiss the dialog they
     * belong to.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewWithDefaultTitle(R.layout.activity_punishlist);
        // Order matters: findViews must run before init and initXList touch the views, and
        // initXList must create the adapter before getData calls notifyDataSetChanged on it.
        findViews();
        init();
        initXList();
        setOnClickListener();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the add screen and 2 from a row's reply screen; either one
        // reloads from the first page whatever the resultCode.
        if(requestCode == 1 || requestCode == 2){
            nextPage = 0 ;
            getData();
        }
    }

    private void setOnClickListener() {
        getRight_iv().setOnClickListener(this);
        getLeft_iv().setOnClickListener(this);
        propertyloselist_date.setOnClickListener(this);
    }

    private void init() {
        // The text ends with a space that getData's parse pattern lacks; DateFormat.parse(String)
        // ignores trailing characters after a match, so the date still parses.
        propertyloselist_date.setText(new SimpleDateFormat("yyyy年MM月dd日 ").format(new Date()));
        setTitle("财物被窃单", 0, 0, 2, 10000);


    }
    /**
     * 获取财物被窃列表数据
     */
    private void getData() {
        // On the first page the old rows are dropped and the view is notified at once, so stale
        // rows vanish before the response arrives.
        if(nextPage==0){
            list.clear();
            propertyloselist_adapter.notifyDataSetChanged();
        }
        String str = "" ;
        try {
            // Converts the displayed "yyyy年MM月dd日" text into the "yyyy-MM-dd" form sent as
            // lostTime; if parsing fails the method returns before any request or waiting dialog.
            str = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy年MM月dd日").parse(propertyloselist_date.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            return ;
        }
        FindUserLostListListRequestEntity requestEntity = new FindUserLostListListRequestEntity();
        requestEntity.setNextPage(nextPage);
        requestEntity.setPageSize(pageSize);
        // Reads the employee count from the application-wide userInfo, so a user must be logged in
        // before this screen loads.
        requestEntity.setLostMan(DiningMasterApplication.userInfo.getEmployeeCount());
        requestEntity.setLostTime(str);

        Utils.showWaitingDialog(this, "", "正在加载数据");
        new RequestFindUserLostList(new MyHandler() {
            @Override
            public void dispatchMessage(android.os.Message msg) {
                // Closed first for every message type, so success and every failure path alike
                // remove the waiting dialog.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindUserLostListResponseEntity ResponseEntity = (FindUserLostListResponseEntity) msg.obj;
                        List<UserLostVo> sublist = ResponseEntity.getObject();
                        // A short page means no more data: for example 10 rows keep load-more on,
                        // then a follow-up page of 3 rows turns it off.
                        if(sublist.size()<10){
                            propertyloselist_xlist.setPullLoadEnable(false);
                        } else {
                            propertyloselist_xlist.setPullLoadEnable(true);
                        }
                        // Appends rather than replaces; a refresh has already emptied the list in
                        // getData, so page 0 never duplicates rows.
                        list.addAll(sublist);

                        propertyloselist_adapter.notifyDataSetChanged();

                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        // Rolls the counter back so the next load-more retries the same page, e.g.
                        // a failed page 2 leaves nextPage at 1 and the next pull asks for 2 again;
                        // page 0 stays at 0.
                        if(nextPage > 0){
                            nextPage--;
                        }
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                // Both indicators are stopped whichever gesture started the request, so the header
                // and footer never stay spinning.
                propertyloselist_xlist.stopLoadMore();
                propertyloselist_xlist.stopRefresh();
            }
        }, requestEntity).start();
    }

    /**
     * 初始化财物被窃ListView
     */
    private void initXList() {
        propertyloselist_adapter = new MyAdapter();
        // Must run before the other XList calls; load-more starts disabled until a full first page
        // proves there may be more.
        propertyloselist_xlist.initWithContext(this);
        propertyloselist_xlist.setPullLoadEnable(false);
        propertyloselist_xlist.setDivider(null);
        propertyloselist_xlist.setXListViewListener(new XListView.IXListViewListener(){
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getmore();
            }
        }, 5000);
        propertyloselist_xlist.setAdapter(propertyloselist_adapter);

        propertyloselist_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PropertyLoseListActivity.this,PropertyLoseDetailActivity.class);
                // The list view's positions are offset by 2 from the list, so position 2 opens
                // list element 0; UserLostVo goes into the Intent extra under the key "DATA".
                intent.putExtra("DATA", list.get(position-2));
                startActivity(intent);
            }
        });
    }

    /**
     * Restarts paging at 0 so getData clears the list before fetching.
     */
    private void refresh() {
        nextPage = 0;
        getData();
    }

    /**
     * Raised before the fetch; the failure branch in getData undoes this if the request fails.
     */
    private void getmore() {
        nextPage++;

        getData();
    }
    //日历 弹框
    private void showSelectTime() {
        View main = getLayoutInflater().inflate(R.layout.date_and_time_show_data, null);
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(main);
        // Outside touches are ignored, so only the confirm or cancel buttons close the picker; the
        // window is docked at the bottom at full display width.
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
    public void initWheelDateAndTime(View view) {
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12 for the wheels.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minutes = calendar.get(Calendar.MINUTE);

        // Only wheels 1, 3 and 4 hold year, month and day; wheel 2 is styled but its value is
        // never read.
        final AbWheelView mWheelView1 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime1);
        final AbWheelView mWheelView2 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime2);
        final AbWheelView mWheelView3 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime3);
        final AbWheelView mWheelView4 = (AbWheelView) view.findViewById(R.id.wheelViewDateAndTime4);


        // 设置滚轮的选中的显示图片
        mWheelView1.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));
        mWheelView2.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));
        mWheelView3.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));
        mWheelView4.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));

        AbWheelUtil
                .initDateSettingKpiDay(this, mWheelView1, mWheelView3, mWheelView4, year, month, day, 1900, year - 1900, false);


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads each wheel's selected index and looks up its display string in that
                // wheel's adapter.
                int index1 = mWheelView1.getCurrentItem();
                int index2 = mWheelView3.getCurrentItem();
                int index3 = mWheelView4.getCurrentItem();

                String year = mWheelView1.getAdapter().getItem(index1);
                String month = mWheelView3.getAdapter().getItem(index2);
                String day = mWheelView4.getAdapter().getItem(index3);
                // Written in the same "年月日" form that getData parses, so the new date becomes the
                // request filter.
                propertyloselist_date.setText(year + "年" + month + "月" + day + "日");

                // Resets to the first page and reloads before dismissing, so the list always
                // matches the chosen day.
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
            // The date text opens the picker, the left icon closes the screen and the right icon
            // opens the add screen with request code 1, whose return triggers a reload.
            case R.id.punishlist_date:
                showSelectTime();
                break;
            case R.id.left_iv:
                finish();
                break;

            case R.id.right_iv:
                Intent intentadd = new Intent(PropertyLoseListActivity.this,PropertyLoseAddActivity.class);
                startActivityForResult(intentadd, 1);
                break;
            default:
                break;
        }
    }
    private void findViews() {
        propertyloselist_xlist = (XListView) findViewById(R.id.punishlist_xlist);
        propertyloselist_date = (TextView) findViewById(R.id.punishlist_date);
    }


    /**
     * Renders each report straight from list by position; getItem and getItemId are not used by
     * the row or click logic here.
     */
    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is built only when a view is first inflated and kept in its tag; recycled
            // views reuse it, so each field below is set again for every row to avoid showing the
            // previous row's values.
            if(convertView==null){
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(PropertyLoseListActivity.this,R.layout.item_punishlist,null);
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
            final UserLostVo vo = list.get(position);
            if(vo.getComEmployeeVo() != null && !TextUtils.isEmpty(vo.getComEmployeeVo().getEmployeeUrl())){
                // The avatar URL is the server base plus the employee's relative path; otherwise
                // the default avatar is set, which also replaces a recycled image.
                ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + vo.getComEmployeeVo().getEmployeeUrl(), holder.item_punishlist_icon );
            }else{
                holder.item_punishlist_icon.setImageResource(R.drawable.default_avatar);
            }

            // A row without an employee throws here, and the catch clears the name text.
            try{
                holder.item_punishlist_name.setText(vo.getComEmployeeVo().getEmployeeName());//名字
            }catch(Exception e){
                holder.item_punishlist_name.setText("");
            }
            try{
                holder.item_punishlist_time.setText(vo.getAlarmTime());

            }catch(Exception e){

            }
            try{
                holder.item_punishlist_sortcontent.setText("财物被窃单-");
                // Any nonzero reply count shows "已回复" in blue; null or zero shows "未回复" in grey.
                if(vo.getReplyNumbers() != null && vo.getReplyNumbers() != 0){
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#3597FA"));
                    holder.item_punishlist_result.setText("已回复");
                }else{
                    holder.item_punishlist_result.setTextColor(Color.parseColor("#999999"));
                    holder.item_punishlist_result.setText("未回复");
                }
            }catch(Exception e){

            }
            try{

                // Shows the reply count when positive, otherwise the label "回复".
                if(vo.getReplyNumbers() != null && vo.getReplyNumbers() >0){
                    holder.item_punishlist_huifuitext.setText("" +vo.getReplyNumbers());
                }else{
                    holder.item_punishlist_huifuitext.setText("回复");
                }
                holder.item_punishlist_huifull.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PropertyLoseListActivity.this,ReplyListActivity.class);
                        intent.putExtra("DATA", new ReplyListEntity(18, ""+vo.gettId(),vo.getReplyVos(), ""+vo.getLikeNumbers()));
                        // Request code 2 makes onActivityResult reload from page 0 when the reply
                        // screen returns.
                        startActivityForResult(intent, 2);
                    }
                });



            }catch(Exception e){
                Log.i("XXX", "回复按钮出错");
            }
            //点赞
            try{
                final ImageView iv_zan = holder.item_punishlist_zanicon;
                final TextView tv_zan = holder.item_punishlist_zantext;
                // Liked rows (isLike 1) show the liked icon and the count; others show the plain
                // icon and "赞".
                if(vo.getIsLike() ==1){
                    iv_zan.setImageResource(R.drawable.icon_yizan);
                    if(vo.getLikeNumbers() != null){
                        holder.item_punishlist_zantext.setText(""+vo.getLikeNumbers());
                    }
                }else{
                    iv_zan.setImageResource(R.drawable.zan);
                    holder.item_punishlist_zantext.setText("赞");
                }

                holder.item_punishlist_zan.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The like state is checked at click time from the row's UserLostVo, so it
                        // follows any change made by an earlier click.
                        if(vo.getIsLike() ==1){
                            Utils.sendRequestCancelUserLike("" + vo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(android.os.Message msg) {
                                    // The guard keeps the count from going below zero and ignores
                                    // a repeated success once the row is no longer liked; e.g. 1
                                    // like drops to 0 and the row falls back to the "赞" label.
                                    if(vo.getLikeNumbers() != null && vo.getLikeNumbers() >0 && vo.getIsLike() == 1){
                                        vo.setLikeNumbers(vo.getLikeNumbers()-1);
                                        vo.setIsLike(0);
                                        if(vo.getLikeNumbers() ==0){
                                            iv_zan.setImageResource(R.drawable.zan);
                                            tv_zan.setText("赞");
                                        }else{
                                            iv_zan.setImageResource(R.drawable.icon_yizan);
                                            tv_zan.setText(""+vo.getLikeNumbers());
                                        }
                                        // Redraws the list so the row is rebuilt from the updated
                                        // UserLostVo rather than only the captured views.
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onFail(android.os.Message msg) {
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                        }else{
                            Utils.sendRequestSaveUserLike(""+vo.gettId(), DiningMasterApplication.userInfo.getEmployeeCount(), "0", "19", null, new Utils.DoSomething() {
                                @Override
                                public void onSuccess(android.os.Message msg) {
                                    // Only counts the like while the row is still unliked, so a
                                    // repeated success callback cannot add twice; a null count is
                                    // treated as 0, so null becomes 1 and 4 becomes 5.
                                    if(vo.getIsLike() == 0){
                                        Utils.showToast("点赞成功");
                                        iv_zan.setImageResource(R.drawable.icon_yizan);
                                        vo.setLikeNumbers((vo.getLikeNumbers() == null ? 0 : vo.getLikeNumbers())+1);
                                        vo.setIsLike(1);
                                        tv_zan.setText(""+vo.getLikeNumbers());
                                        notifyDataSetChanged();

                                    }
                                }

                                @Override
                                public void onFail(android.os.Message msg) {
                                    showErrorDialog(msg.obj.toString());
                                }
                            });
                        }
                    }
                });
            }catch(Exception e){
                Log.i("XXX", "点赞按钮出错");
            }





            return convertView;
        }

    }
    /**
     * Caches a row's child views so getView looks each one up only once per inflated view.
     */
    class ViewHolder{
        public ImageView item_punishlist_icon;//头像
        public TextView item_punishlist_name;//名字
        public TextView item_punishlist_sortcontent;//类型
        public TextView item_punishlist_time;//时间
        public LinearLayout item_punishlist_huifull;//回复部分
        public ImageView item_punishlist_huifuicon;//回复图标
        public TextView item_punishlist_huifuitext;//回复次数
        public TextView item_punishlist_result;//处理结果
        public LinearLayout item_punishlist_zan;//点赞部分
        public FrameLayout item_punishlist_fl;//边框
        public ImageView item_punishlist_iv;//图片
        public TextView item_punishlist_ivnum;//图片张数

        public ImageView item_punishlist_zanicon;//点赞图标
        public TextView item_punishlist_zantext;//赞
        public TextView item_punishlist_state;
    }
}
