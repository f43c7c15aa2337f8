/*
 * Binds a list of AllTempVo work items (logs, orders, approvals, shares, announcements, month and
 * week plans, leave forms and appeals) into list rows for HomeActivity, choosing labels, colours
 * and buttons from each item's type and status. getView reuses a ViewHolder, resets it with
 * initViewHolder, fills the shared parts and click handlers through setItemINT, then runs a
 * per-type switch and finally picks the reply or approve button. Clicks open reply activities,
 * show one of two bottom dialogs that share the mDialog field, or send like, unlike, receipt and
 * approval requests whose handlers update the list and redraw. Many branches compare the
 * executor's employee count with DiningMasterApplication.userInfo to decide whether the current
 * user is the one who must act.
 */
package com.pelvinia.dining_master.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.LogReplyActivity;
import com.pelvinia.dining_master.NoticeReplyActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.ShareReplyActivity;
import com.pelvinia.dining_master.activity.HomeActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;
import com.pelvinia.dining_master.activity.fragment.WorkFragment;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi.CheckReplyActivity;
import com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling.OrderReplyActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AllTempVo;
import com.pelvinia.dining_master.model.ReplyOrderRecordRequestEntity;
import com.pelvinia.dining_master.model.YiHuiZhiRequestEntity;
import com.pelvinia.dining_master.model.YiHuiZhiResponseEntity;
import com.pelvinia.dining_master.request.RequestReplyOrderRecord1;
import com.pelvinia.dining_master.request.RequestYiHuiZhi;
import com.pelvinia.dining_master.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 全部Adapter
 */
public class WorkAllAdapter extends BaseAdapter {

    /**
     * Set only when the constructor receives a HomeActivity, otherwise it stays null; it starts
     * activities, shows error dialogs, triggers refresh and resolves the blue colour, so all of
     * those paths need a HomeActivity host.
     */
    private HomeActivity context;

    /**
     * Created from the constructor's Activity argument rather than the context field, so row
     * inflation works whatever Activity subclass is passed.
     */
    private LayoutInflater layoutInflater;

    //ImageLoader
    private ImageLoader imageLoader;

    public void setRefreshIndex ( int refreshIndex ) {
        this.refreshIndex = refreshIndex;
    }

    private int refreshIndex = 1;


    /**
     * Accepts any Activity, but only a HomeActivity is kept in the context field. Each
     * construction calls init on the shared ImageLoader singleton with a default configuration
     * built from that Activity, before the list is stored.
     */
    public WorkAllAdapter ( Activity context , List< AllTempVo > list ) {
        if ( context instanceof HomeActivity )
            this.context = ( HomeActivity ) context;
        layoutInflater = LayoutInflater.from( context );

        // 对ImageLoader进行初始化
        imageLoader = ImageLoader.getInstance();

        // createDefault builds a configuration from the Activity; the singleton receives it
        // through init on the next line.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault( context );
        imageLoader.init( configuration );
        // The adapter keeps this reference directly, so changes the caller makes to the same list
        // appear after the next notifyDataSetChanged; a null list is allowed and shows as zero
        // rows.
        this.list = list;
    }

    /**
     * Rows in display order. The like, unlike and dialog handlers look items up here by their
     * captured position when they run, not by the object that was bound.
     */
    private List< AllTempVo > list;

    /**
     * Replaces the backing list and redraws at once; passing null empties the list view because
     * getCount reports 0.
     */
    public void setList ( List< AllTempVo > list ) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount () {
        // A null list counts as empty, so the ListView asks for no rows and getView never reads
        // from a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem ( int position ) {
        // No bounds or null guard; the ListView only calls this for positions below getCount.
        return list.get( position );
    }

    @Override
    public long getItemId ( int position ) {
        // The id is the row position itself, so it identifies a row only until the list is
        // reordered or replaced.
        return position;
    }


    /**
     * Builds one row in four steps: get or create the holder, reset its visibility with
     * initViewHolder, fill shared content and listeners with setItemINT, then apply the per-type
     * switch and the final reply/approve button choice. The reset must come first because recycled
     * rows keep the visibility left by the previous item.
     */
    @Override
    public View getView ( final int position , View convertView , ViewGroup parent ) {
        ViewHolder vh;

        // Only a fresh row inflates the layout and looks up its views; a recycled convertView
        // brings its holder back through getTag.
        if ( convertView == null ) {
            vh = new ViewHolder();
            // Inflated with a null parent, so the row is not attached here; the ListView attaches
            // the returned view.
            convertView = layoutInflater.inflate( R.layout.item_workxlistview , null );
            vh.item_workxlist_icon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_icon );
            vh.item_workxlist_name = ( TextView ) convertView.findViewById( R.id.item_workxlist_name );
            vh.item_workxlist_sortcontent = ( TextView ) convertView.findViewById( R.id.item_workxlist_sortcontent );
            vh.item_workxlist_result = ( TextView ) convertView.findViewById( R.id.item_workxlist_result );
            vh.item_workxlist_gonggao_likehuizhi = ( TextView ) convertView.findViewById( R.id.item_workxlist_gonggao_likehuizhi );
            vh.item_workxlist_gonggao_yihuizhi = ( TextView ) convertView.findViewById( R.id.item_workxlist_gonggao_yihuizhi );
            vh.item_workxlist_time = ( TextView ) convertView.findViewById( R.id.item_workxlist_time );
            vh.item_workxlist_state = ( TextView ) convertView.findViewById( R.id.item_workxlist_state );
            vh.item_workxlist_content = ( TextView ) convertView.findViewById( R.id.item_workxlist_content );
            vh.item_workxlist_fl = ( FrameLayout ) convertView.findViewById( R.id.item_workxlist_fl );
            vh.item_workxlist_iv = ( ImageView ) convertView.findViewById( R.id.item_workxlist_iv );
            vh.item_workxlist_ivnum = ( TextView ) convertView.findViewById( R.id.item_workxlist_ivnum );
            vh.item_workxlist_dianpingll = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_dianpingll );
            vh.item_workxlist_dianping = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_dianping );
            vh.item_workxlist_dianpingren = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingren );
            vh.item_workxlist_dianpingicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_dianpingicon );
            vh.item_workxlist_dianpingname = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingname );
            vh.item_workxlist_dianpingcontent = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingcontent );
            vh.item_workxlist_dianpingtime = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingtime );
            vh.item_workxlist_huifull = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_huifull );
            vh.item_workxlist_pifull = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_pifull );
            vh.item_workxlist_zan = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_zan );
            vh.item_workxlist_huifuitext = ( TextView ) convertView.findViewById( R.id.item_workxlist_huifuitext );
            vh.item_workxlist_pifutext = ( TextView ) convertView.findViewById( R.id.item_workxlist_pifutext );
            vh.item_workxlist_zantext = ( TextView ) convertView.findViewById( R.id.item_workxlist_zantext );
            vh.item_workxlist_zanicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_zanicon );
            vh.item_workxlist_huifuicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_huifuicon );
            vh.item_workxlist_pifuicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_pifuicon );

            //审批人回复点评 如果有回复 在点评下面现实 哪个领导来的回复 内容是什么 什么时间
            vh.rl_shenpiren_huifu = ( RelativeLayout ) convertView.findViewById( R.id.rl_zhixingren_huifu );
            // The reviewer-reply block is looked up under the rl_zhixingren and tv_zhixingren ids
            // but stored in the shenpiren holder fields.
            vh.tv_shenpiren_huifu_title = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_title );
            vh.iv_shenpiren_huifu_pic = ( ImageView ) convertView.findViewById( R.id.iv_zhixingren_huifu_pic );
            vh.tv_shenpiren_huifu_name = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_name );
            vh.tv_shenpiren_huifu_content = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_content );
            vh.tv_shenpiren_huifu_time = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_time );

            // The holder fields are all reassigned from this second inflated view, which also
            // supplies item_workxlist_yichaoshi; this later view is the one tagged and returned.
            convertView = layoutInflater.inflate( R.layout.item_workxlistview , null );
            vh.item_workxlist_icon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_icon );
            vh.item_workxlist_name = ( TextView ) convertView.findViewById( R.id.item_workxlist_name );
            vh.item_workxlist_sortcontent = ( TextView ) convertView.findViewById( R.id.item_workxlist_sortcontent );
            vh.item_workxlist_result = ( TextView ) convertView.findViewById( R.id.item_workxlist_result );
            vh.item_workxlist_gonggao_likehuizhi = ( TextView ) convertView.findViewById( R.id.item_workxlist_gonggao_likehuizhi );
            vh.item_workxlist_gonggao_yihuizhi = ( TextView ) convertView.findViewById( R.id.item_workxlist_gonggao_yihuizhi );
            vh.item_workxlist_time = ( TextView ) convertView.findViewById( R.id.item_workxlist_time );
            vh.item_workxlist_state = ( TextView ) convertView.findViewById( R.id.item_workxlist_state );
            vh.item_workxlist_yichaoshi = ( TextView ) convertView.findViewById( R.id.item_workxlist_yichaoshi );
            vh.item_workxlist_content = ( TextView ) convertView.findViewById( R.id.item_workxlist_content );
            vh.item_workxlist_fl = ( FrameLayout ) convertView.findViewById( R.id.item_workxlist_fl );
            vh.item_workxlist_iv = ( ImageView ) convertView.findViewById( R.id.item_workxlist_iv );
            vh.item_workxlist_ivnum = ( TextView ) convertView.findViewById( R.id.item_workxlist_ivnum );
            vh.item_workxlist_dianpingll = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_dianpingll );
            vh.item_workxlist_dianping = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_dianping );
            vh.item_workxlist_dianpingren = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingren );
            vh.item_workxlist_dianpingicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_dianpingicon );
            vh.item_workxlist_dianpingname = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingname );
            vh.item_workxlist_dianpingcontent = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingcontent );
            vh.item_workxlist_dianpingtime = ( TextView ) convertView.findViewById( R.id.item_workxlist_dianpingtime );
            vh.item_workxlist_huifull = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_huifull );
            vh.item_workxlist_pifull = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_pifull );
            vh.item_workxlist_zan = ( LinearLayout ) convertView.findViewById( R.id.item_workxlist_zan );
            vh.item_workxlist_huifuitext = ( TextView ) convertView.findViewById( R.id.item_workxlist_huifuitext );
            vh.item_workxlist_pifutext = ( TextView ) convertView.findViewById( R.id.item_workxlist_pifutext );
            vh.item_workxlist_zantext = ( TextView ) convertView.findViewById( R.id.item_workxlist_zantext );
            vh.item_workxlist_zanicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_zanicon );
            vh.item_workxlist_huifuicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_huifuicon );
            vh.item_workxlist_pifuicon = ( ImageView ) convertView.findViewById( R.id.item_workxlist_pifuicon );

            //审批人回复点评 如果有回复 在点评下面现实 哪个领导来的回复 内容是什么 什么时间
            vh.rl_shenpiren_huifu = ( RelativeLayout ) convertView.findViewById( R.id.rl_zhixingren_huifu );
            vh.tv_shenpiren_huifu_title = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_title );
            vh.iv_shenpiren_huifu_pic = ( ImageView ) convertView.findViewById( R.id.iv_zhixingren_huifu_pic );
            vh.tv_shenpiren_huifu_name = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_name );
            vh.tv_shenpiren_huifu_content = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_content );
            vh.tv_shenpiren_huifu_time = ( TextView ) convertView.findViewById( R.id.tv_zhixingren_huifu_time );


            // Storing the holder on the view lets later recycled calls skip every findViewById
            // lookup.
            convertView.setTag( vh );
        } else {
            vh = ( ViewHolder ) convertView.getTag();
        }

        // The item for this row; its type and status drive every branch below.
        final AllTempVo av = list.get( position );

        // Logs the like state for each bound position.
        Log.i( "No1" + "点赞状态->" + position , av.getIslike() + "" );
        // Puts every toggled view back to its baseline, e.g. a share row that showed its picture
        // frame is reused for a log row without that frame.
        initViewHolder( vh );

        // Fills name, time, content, like state, reply counts, the reviewer block and the receipt
        // views, and attaches fresh click listeners bound to this item and position.
        setItemINT( vh , av , position );

        //设置头像
        if ( !TextUtils.isEmpty( av.getEmployeeUrl() ) )
            ImageLoadUtil.imageLoader.displayImage( ConnectionType.SERVER_URL + av.getEmployeeUrl() , vh.item_workxlist_icon ,
                    ImageLoadUtil.options );
        else
            vh.item_workxlist_icon.setImageResource( R.drawable.default_avatar );
        // The executor is dereferenced here without a null check, so every item needs a non-null
        // executor.
        if ( !TextUtils.isEmpty( av.getExecutor().getEmployeeUrl() ) )
            ImageLoadUtil.imageLoader.displayImage( ConnectionType.SERVER_URL + av.getExecutor().getEmployeeUrl() , vh.item_workxlist_dianpingicon ,
                    ImageLoadUtil.options );
        else
            vh.item_workxlist_dianpingicon.setImageResource( R.drawable.default_avatar );


        //处理消息类型 0日志 1指令 2审批 3分享 6公告
        switch ( av.getType() ) {
            //日志
            case 0:
                // The executor's name is built into the state sentence; "没名字" is used when there
                // is no executor.
                String name;
                if ( av.getExecutor() != null ) {
                    name = av.getExecutor().getEmployeeName();
                } else {
                    name = "没名字";
                }
                // A status that is neither null, empty nor "0" counts as commented and gets the
                // blue label; null, "" and "0" get the grey uncommented label.
                if ( !TextUtils.isEmpty( av.getStatus() ) && !"0".equals( av.getStatus() ) ) {
                    setSortText( vh , "日志-" , "已点评" , 1 );
                    vh.item_workxlist_state.setText( "该日志" + name + "已点评" );
                } else {
                    setSortText( vh , "日志-" , "未点评" , 0 );
                    vh.item_workxlist_state.setText( "该日志由" + name + "点评" );

                    // When the current user is the executor of an uncommented log, the comment
                    // panel is shown and the reply button hidden; getEmployeeCount must be
                    // non-null for equals to run.
                    if ( av.getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                        vh.item_workxlist_dianping.setVisibility( View.VISIBLE );
                        vh.item_workxlist_huifull.setVisibility( View.GONE );
                    }
                }

                // A present comment object overrides the status: even with status "0" the row is
                // relabelled as commented; without one the reviewer-reply block is hidden.
                if ( av.getCommentVo() != null ) {
                    setSortText( vh , "日志-" , "已点评" , 1 );
                    vh.item_workxlist_state.setText( "该日志" + name + "已点评" );
                } else {
                    vh.rl_shenpiren_huifu.setVisibility( View.GONE );
                }
                break;
            //指令
            case 1:
                // Generic label for orders; the status cases below replace it, so an order with a
                // null status or a status outside 0 to 3 keeps "指令".
                setSortText( vh , " " , "指令" , 0 );
                String nameorder;
                if ( av.getExecutor() != null ) {
                    nameorder = av.getExecutor().getEmployeeName();
                } else {
                    nameorder = "没名字";
                }
                // With a null status the row keeps only the generic label set above.
                if ( av.getStatus() != null ) {
                    try {
                        Date date;
                        SimpleDateFormat sDateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                        Date d = sDateFormat.parse( av.getFinishTime() );
                        long endDate = d.getTime();
                        long startDate = Calendar.getInstance().getTimeInMillis();

                    } catch ( ParseException e ) {
                        e.printStackTrace();
                    } finally {
                        // Order status codes: 0 running, 1 completed, 2 overdue, 3 cancelled.
                        // Sitting in finally, this switch runs whether or not the finish time
                        // above parsed; the status string must be a decimal integer for parseInt.
                        switch ( Integer.parseInt( av.getStatus() ) ) {
                            // Running order: the sentence depends on whether the finish time has
                            // passed.
                            case 0:
                                setSortText( vh , "指令-" , "执行中" , 0 );
                                // An empty finish time skips the sentence entirely, leaving
                                // whatever text the state view already holds.
                                if ( !"".equals( av.getFinishTime() ) ) {
                                    SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );//设置日期格式
                                    // Starts at the current moment so a value exists if parsing
                                    // fails; a successful parse replaces it with the deadline.
                                    Date finishTime = new Date();
                                    try {
                                        finishTime = df.parse( av.getFinishTime() );
                                    } catch ( ParseException e ) {
                                        Log.e( "ZLAdapter" , "时间转换失败" );
                                        e.printStackTrace();
                                    }
                                    Date now = new Date();
                                    // A deadline in the past turns the running order's sentence
                                    // into an overdue one with a red tail.
                                    if ( now.after( finishTime ) ) {
                                        String state = "该指令由" + nameorder + "执行,应于" + av.getFinishTime() + "完成，";
                                        // co marks where the appended overdue phrase starts, e.g.
                                        // a prefix of 30 characters puts the red span over
                                        // characters 30 to 36, covering only the six-character
                                        // suffix.
                                        int co = state.length();
                                        state = state + "该指令已超时";
                                        SpannableStringBuilder spannerString = new SpannableStringBuilder( state );
                                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour to exactly
                                        // that range; #F95657 is the red used for overdue text.
                                        spannerString.setSpan( new ForegroundColorSpan( Color.parseColor( "#F95657" ) ) , co , state.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                                        vh.item_workxlist_state.setText( spannerString );
                                    } else {
                                        // Deadline not yet reached: plain running sentence with no
                                        // colour span.
                                        vh.item_workxlist_state.setText( "该指令由" + nameorder + "执行,应于" + av.getFinishTime() + "完成，指令执行中" );
                                    }
                                }
                                break;
                            case 1:
                                // Completed orders get the grey label (flag 0) and a fixed
                                // completed sentence.
                                setSortText( vh , "指令-" , "已完成" , 0 );
                                vh.item_workxlist_state.setText( "该指令由" + nameorder + "执行,应于" + av.getFinishTime() + "完成，指令已完成" );
                                break;
                            case 2:
                                // The overdue label is set first, together with a running sentence
                                // that the deadline check below replaces whenever the finish time
                                // is non-empty and already past.
                                setSortText( vh , "指令-" , "已超时" , 0 );
                                vh.item_workxlist_state.setText( "该指令由" + nameorder + "执行,应于" + av.getFinishTime() + "完成，指令执行中" );

                                if ( !"".equals( av.getFinishTime() ) ) {
                                    SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );//设置日期格式
                                    Date finishTime = new Date();
                                    try {
                                        finishTime = df.parse( av.getFinishTime() );
                                    } catch ( ParseException e ) {
                                        Log.e( "ZLAdapter" , "时间转换失败" );
                                        e.printStackTrace();
                                    }
                                    Date now = new Date();
                                    // Same deadline comparison as the running case, producing the
                                    // sentence with the red overdue suffix.
                                    if ( now.after( finishTime ) ) {
                                        String state = "该指令由" + nameorder + "执行,应于" + av.getFinishTime() + "完成，";
                                        int co = state.length();
                                        state = state + "该指令已超时";
                                        SpannableStringBuilder spannerString = new SpannableStringBuilder( state );
                                        spannerString.setSpan( new ForegroundColorSpan( Color.parseColor( "#F95657" ) ) , co , state.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                                        vh.item_workxlist_state.setText( spannerString );
                                    } else {
                                        vh.item_workxlist_state.setText( "该指令由" + nameorder + "执行,应于" + av.getFinishTime() + "完成，指令执行中" );
                                    }
                                }
                                break;
                            case 3:
                                // Cancelled orders are the only order status shown in blue (flag
                                // 1).
                                setSortText( vh , "指令-" , "已取消" , 1 );
                                vh.item_workxlist_state.setText( "该指令由" + nameorder + "执行,应于" + av.getFinishTime() + "完成，指令已取消" );
                                break;
                        }
                    }
                }
                break;
            //审批
            case 2:
                //审批状态 0：未审批 3：已取消 其他：已审批
                String nameapprove;
                // Executor name used in every approval sentence; "没名字" stands in when no executor
                // exists.
                if ( av.getExecutor() != null ) {
                    nameapprove = av.getExecutor().getEmployeeName();
                } else {
                    nameapprove = "没名字";
                }
                // A null status is treated like "0": grey unapproved label and the waiting
                // sentence, with no button choice made here.
                if ( av.getStatus() == null ) {
                    setSortText( vh , "审批-" , "未审批" , 0 );
                    vh.item_workxlist_state.setText( "已提交，待" + nameapprove + "审批" );
                } else {
                    if ( "0".equals( av.getStatus() ) ) {// 0
                        setSortText( vh , "审批-" , "未审批" , 0 );
                        vh.item_workxlist_state.setText( "已提交，待" + nameapprove + "审批" );
                    } else if ( "3".equals( av.getStatus() ) ) {
                        setSortText( vh , "审批-" , "已取消" , 1 );
                        vh.item_workxlist_state.setText( "已提交，待" + nameapprove + "审批" );
                    } else {
                        setSortText( vh , "审批-" , "已审批" , 1 );
                        vh.item_workxlist_state.setText( "已提交，" + nameapprove + "已审批" );
                    }
                    // The approver sees the approve button and the others the reply button; this
                    // runs only when a status is present.
                    if ( av.getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                        vh.item_workxlist_pifull.setVisibility( View.VISIBLE );
                        vh.item_workxlist_huifull.setVisibility( View.GONE );
                    } else {
                        vh.item_workxlist_huifull.setVisibility( View.VISIBLE );
                        vh.item_workxlist_pifull.setVisibility( View.GONE );

                    }

                    // Resets the reply icon, since log rows may have switched it to the comment
                    // icon.
                    vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.huifu );

                }
                break;
            //分享
            case 3:
                setSortText( vh , " " , "分享" , 0 );
                // setShareView may reveal the picture frame and the state line for shares with
                // attachments.
                setShareView( vh , av );
                // Runs after setShareView, so the state line is hidden for share rows even when
                // setShareView made it visible.
                vh.item_workxlist_state.setVisibility( View.GONE );
                vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.huifu );
                break;
            //公司公告
            case 6:
                // When the current user posted the announcement, both receipt views and the state
                // line are hidden.
                if ( av.getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                    setSortText( vh , " " , "公告" , 0 );
                    vh.item_workxlist_state.setVisibility( View.GONE );
                    vh.item_workxlist_gonggao_likehuizhi.setVisibility( View.GONE );
                    vh.item_workxlist_gonggao_yihuizhi.setVisibility( View.GONE );
                } else if ( "1".equals( av.getExecutor().getEmployeeCount() ) ) {
                    //公司公告 type==6
                    setSortText( vh , " " , "" , 0 );
                    // Executor count "1" gives an empty result label; setItemINT has already set
                    // up the receipt views for this case.
                    vh.item_workxlist_state.setVisibility( View.GONE );
                } else {
                    setSortText( vh , " " , "公告" , 0 );
                    vh.item_workxlist_state.setVisibility( View.GONE );
                }

                // With a status present, the executor's employee count must parse as an integer. 0
                // shows the receipt prompt and 1 shows the receipted label once the receipt is sent;
                // any other value leaves the receipt views as set above.
                if ( av.getStatus() != null ) {
                    vh.item_workxlist_state.setVisibility( View.GONE );
                    // Announcement rows with a status always use the reply icon and hide the state
                    // line.
                    vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.huifu );
                    switch ( Integer.parseInt( av.getExecutor().getEmployeeCount() ) ) {
                        case 0:
                            //公司公告 type==6
                            vh.item_workxlist_gonggao_likehuizhi.setVisibility( View.VISIBLE );
                            // Receipt prompt stays visible; setItemINT attaches its click handler
                            // only when the executor count is "1".
                            vh.item_workxlist_state.setVisibility( View.GONE );
                            break;
                        case 1:
                            //公司公告 type==6
                            if ( "1".equals( av.getReceipt() ) )
                                vh.item_workxlist_gonggao_yihuizhi.setVisibility( View.VISIBLE );
                            // The receipted label appears only when the receipt field is exactly
                            // "1".
                            vh.item_workxlist_state.setVisibility( View.GONE );
                            break;
                    }
                }
                break;
            //月计划
            case 9:
                // Month plans start with a generic label that the reply-count switch below
                // refines.
                setSortText( vh , " " , "月计划" , 0 );
                String mname;
                if ( av.getExecutor() != null ) {
                    mname = av.getExecutor().getEmployeeName();
                } else {
                    mname = "没名字";
                }

                try {
                    // Zero replies mean uncommented; any other count is commented only if a
                    // comment object exists. The catch swallows any exception, leaving the labels
                    // set before it was thrown.
                    switch ( av.getReplyNumbers() ) {//判断点评的人数
                        case 0:
                            setSortText( vh , "月计划-" , "未点评" , 0 );
                            vh.item_workxlist_state.setText( "该日志由" + mname + "点评" );
                            break;
                        default:
                            if ( av.getCommentVo() != null )
                                setSortText( vh , "月计划-" , "已点评" , 1 );
                            else setSortText( vh , "月计划-" , "未点评" , 0 );
                            // The state sentence reads the same for both outcomes.
                            vh.item_workxlist_state.setText( "该日志由" + mname + "点评" );
                            break;
                    }
                } catch ( Exception e ) {

                }
                break;
            //周计划
            case 10:
                // Week plans follow exactly the month-plan rules with their own prefix.
                setSortText( vh , " " , "周计划" , 0 );
                String wname;
                if ( av.getExecutor() != null ) {
                    wname = av.getExecutor().getEmployeeName();
                } else {
                    wname = "没名字";
                }

                try {
                    // Same rule as month plans: 0 replies is uncommented; otherwise the comment
                    // object decides the blue or grey label.
                    switch ( av.getReplyNumbers() ) {//判断点评的人数
                        case 0:
                            setSortText( vh , "周计划-" , "未点评" , 0 );
                            vh.item_workxlist_state.setText( "该日志由" + wname + "点评" );
                            break;
                        default:
                            if ( av.getCommentVo() != null )
                                setSortText( vh , "周计划-" , "已点评" , 1 );
                            else setSortText( vh , "周计划-" , "未点评" , 0 );
                            vh.item_workxlist_state.setText( "该日志由" + wname + "点评" );
                            break;
                    }
                } catch ( Exception e ) {

                }
                break;
            //请假单
            case 11:
                //审批状态 0：未审批 3：已取消 其他：已审批
                String nameapprove1;
                // Leave forms use the approval rules: null or "0" pending, "3" cancelled, anything
                // else approved.
                if ( av.getExecutor() != null ) {
                    nameapprove1 = av.getExecutor().getEmployeeName();
                } else {
                    nameapprove1 = "没名字";
                }
                if ( av.getStatus() == null ) {
                    setSortText( vh , "请假单-" , "未审批" , 0 );
                    vh.item_workxlist_state.setText( "已提交，待" + nameapprove1 + "审批" );
                } else {
                    if ( "0".equals( av.getStatus() ) ) {// 0
                        setSortText( vh , "请假单-" , "未审批" , 0 );
                        vh.item_workxlist_state.setText( "已提交，待" + nameapprove1 + "审批" );
                    } else if ( "3".equals( av.getStatus() ) ) {
                        setSortText( vh , "请假单-" , "已取消" , 1 );
                        vh.item_workxlist_state.setText( "已提交，待" + nameapprove1 + "审批" );
                    } else {
                        setSortText( vh , "请假单-" , "已审批" , 1 );
                        vh.item_workxlist_state.setText( "已提交，" + nameapprove1 + "已审批" );
                    }
                    // The approver of the leave form gets the approve button; everyone else gets
                    // reply.
                    if ( av.getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                        vh.item_workxlist_pifull.setVisibility( View.VISIBLE );
                        vh.item_workxlist_huifull.setVisibility( View.GONE );
                    } else {
                        vh.item_workxlist_huifull.setVisibility( View.VISIBLE );
                        vh.item_workxlist_pifull.setVisibility( View.GONE );
                    }
                    vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.huifu );
                }
                break;
            //申诉处理
            case 14:
//			0、未审批
//			第一种 已提交，待XXX审批
//			1、已审批
//			第二种 已提交，XXX已审批
//			3，已取消
//			第三种 已提交，待XX审批
                String nameapprove2;
                // Appeal rows repeat the approval rules with the "申诉处理-" prefix; the comment block
                // above lists the three sentence forms.
                if ( av.getExecutor() != null ) {
                    nameapprove2 = av.getExecutor().getEmployeeName();
                } else {
                    nameapprove2 = "没名字";
                }
                if ( av.getStatus() == null ) {
                    setSortText( vh , "申诉处理-" , "未审批" , 0 );
                    vh.item_workxlist_state.setText( "已提交，待" + nameapprove2 + "审批" );
                } else {
                    if ( "0".equals( av.getStatus() ) ) {// 0
                        setSortText( vh , "申诉处理-" , "未审批" , 0 );
                        vh.item_workxlist_state.setText( "已提交，待" + nameapprove2 + "审批" );
                    } else if ( "3".equals( av.getStatus() ) ) {
                        setSortText( vh , "申诉处理-" , "已取消" , 1 );
                        vh.item_workxlist_state.setText( "已提交，待" + nameapprove2 + "审批" );
                    } else {
                        setSortText( vh , "申诉处理-" , "已审批" , 1 );
                        vh.item_workxlist_state.setText( "已提交，" + nameapprove2 + "已审批" );
                    }
                    // As with approvals, the current user as executor sees the approve button,
                    // which opens the appeal log screen.
                    if ( av.getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                        vh.item_workxlist_pifull.setVisibility( View.VISIBLE );
                        vh.item_workxlist_huifull.setVisibility( View.GONE );
                    } else {
                        vh.item_workxlist_huifull.setVisibility( View.VISIBLE );
                        vh.item_workxlist_pifull.setVisibility( View.GONE );
                    }
                    vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.huifu );
                }
                break;
        }
        // Types 2, 11 and 14 choose between approve and reply by comparing the executor with the
        // current user; every other type shows reply. The helper only turns a button on, so a
        // reply button hidden earlier in the switch is made visible again here.
        if ( av.getType() != 2 && av.getType() != 11 && av.getType() != 14 ) {
            //如果消息的type不为审批
            setHuiFuorPifuBtn( vh , true );
        } else {
            //审批消息 判断审批人是否是自己
            if ( av.getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                setHuiFuorPifuBtn( vh , false );
            } else {
                setHuiFuorPifuBtn( vh , true );
            }

        }
        // The returned view carries the holder tag, ready for reuse.
        return convertView;
    }

    /**
     * 判断显示回复OR批复按钮
     *
     * @param vh
     * @param flag
     */
    private void setHuiFuorPifuBtn ( ViewHolder vh , boolean flag ) {
        // true shows the reply button and false shows the approve button; neither call hides the
        // other button, so earlier visibility settings still apply.
        if ( flag ) {
            vh.item_workxlist_huifull.setVisibility( View.VISIBLE );
        } else {
            vh.item_workxlist_pifull.setVisibility( View.VISIBLE );
        }
    }

    /**
     * 设置分享的View
     *
     * @param vh
     * @param av
     */
    private void setShareView ( ViewHolder vh , AllTempVo av ) {
        //设置图片
        if ( av.getUserUrlVos() == null || av.getUserUrlVos().size() == 0 ) {
        } else {
            // With at least one attachment, the state line and the picture frame are shown; a null
            // or empty attachment list leaves the frame hidden from initViewHolder.
            vh.item_workxlist_state.setVisibility( View.VISIBLE );
            vh.item_workxlist_fl.setVisibility( View.VISIBLE );

            //设置图片
            ImageLoadUtil.initImageLoader( context );
            // Only the first attachment is drawn, and only when its URL is non-empty, prefixed
            // with the server URL.
            if ( !TextUtils.isEmpty( av.getUserUrlVos().get( 0 ).getAttachmentUrl() ) ) {
                ImageLoadUtil.imageLoader
                        .displayImage( ConnectionType.SERVER_URL + av.getUserUrlVos().get( 0 ).getAttachmentUrl() , vh.item_workxlist_iv );
            }
            // Also loads the first attachment through the adapter's own ImageLoader instance,
            // without the empty-URL check.
            imageLoader.displayImage( ConnectionType.SERVER_URL + av.getUserUrlVos().get( 0 ).getAttachmentUrl() , vh.item_workxlist_iv );

            // The badge shows the total attachment count, e.g. three attachments show "3" while
            // only the first picture is displayed.
            vh.item_workxlist_ivnum.setText( String.valueOf( av.getUserUrlVos().size() ) );
        }
    }

    /**
     * ViewHolder初始化
     *
     * @param vh
     */
    private void initViewHolder ( ViewHolder vh ) {
        // The result and category labels start hidden; setSortText shows them again for rows that
        // get a label.
        vh.item_workxlist_result.setVisibility( View.GONE );//查看内容
        vh.item_workxlist_sortcontent.setVisibility( View.GONE );//查看内容

        // Both receipt views start hidden; only announcement branches and the executor-count "1"
        // check in setItemINT reveal them.
        vh.item_workxlist_gonggao_likehuizhi.setVisibility( View.GONE );//滑动回执
        vh.item_workxlist_gonggao_yihuizhi.setVisibility( View.GONE );//已回执


        // The state line defaults to visible; share and announcement branches hide it again.
        vh.item_workxlist_state.setVisibility( View.VISIBLE );
        vh.item_workxlist_fl.setVisibility( View.GONE );
        vh.item_workxlist_dianpingll.setVisibility( View.GONE );
        // Both action buttons start hidden so the switch in getView and setHuiFuorPifuBtn decide
        // which one appears.
        vh.item_workxlist_huifull.setVisibility( View.GONE );
        vh.item_workxlist_pifull.setVisibility( View.GONE );
        vh.item_workxlist_dianping.setVisibility( View.GONE );
        vh.item_workxlist_icon.setVisibility( View.VISIBLE );
        // The overdue label view is always hidden by this reset; getView itself never shows it.
        vh.item_workxlist_yichaoshi.setVisibility( View.GONE );
    }

    /**
     * 处理根据业务完成点评的颜色内容
     *
     * @param vh
     * @param sort
     * @param result
     * @param flag   0灰色 1蓝色
     */
    private void setSortText ( ViewHolder vh , String sort , String result , int flag ) {

        // Sets the category prefix such as "日志-" and the result word; both views become visible
        // even when result is an empty string.
        vh.item_workxlist_sortcontent.setText( sort );
        vh.item_workxlist_sortcontent.setVisibility( View.VISIBLE );
        // Only flag 1 gives the blue resource colour, which needs a non-null context; every other
        // flag value gives opaque grey 0xff999999.
        if ( flag == 1 ) {
            vh.item_workxlist_result.setText( result );
            vh.item_workxlist_result.setTextColor( context.getResources().getColor( R.color.blue ) );
        } else {
            vh.item_workxlist_result.setText( result );
            vh.item_workxlist_result.setTextColor( 0xff999999 );
        }

        vh.item_workxlist_result.setVisibility( View.VISIBLE );
    }

    /**
     * 获取赞。当前位置点赞的操作
     *
     * @param position
     * @param alltempvo
     * @param vh
     */
    private void setItemINT ( final ViewHolder vh , final AllTempVo alltempvo , final int position ) {

        // 设置头像内容（默认）

        ImageLoadUtil.initImageLoader( context );
        // Draws the poster avatar only for a non-empty URL; getView draws it again with its own
        // options and the default avatar fallback.
        if ( !TextUtils.isEmpty( alltempvo.getEmployeeUrl() ) ) {
            ImageLoadUtil.imageLoader.displayImage( ConnectionType.SERVER_URL + alltempvo.getEmployeeUrl() , vh.item_workxlist_icon );
        }
        // Name, creation time and body are written on every bind, replacing text left by the
        // previous item on a recycled row.
        vh.item_workxlist_name.setText( alltempvo.getEmployeeName() );
        vh.item_workxlist_time.setText( alltempvo.getCreateTime() );
        vh.item_workxlist_content.setText( alltempvo.getContent() );
        // 回复

        vh.item_workxlist_huifull.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick ( View arg0 ) {
                // Reply dispatch by type: 1 opens the order dialog; 3 and 6 open share or
                // announcement replies; 2, 11 and 14 open the approval reply screen; 0, 9 and 10
                // open LogReplyActivity. Types outside these lists do nothing.
                if ( alltempvo.getType().intValue() != 0 && alltempvo.getType().intValue() != 9
                        && alltempvo.getType().intValue() != 10 ) {
                    // Orders go through initReplyDialog, which picks between reporting a result
                    // and replying based on whether the current user is the executor.
                    if ( alltempvo.getType().intValue() == 1 ) {
                        //type==1指令
                        initReplyDialog( position );
                    } else if ( alltempvo.getType().intValue() != 2 && alltempvo.getType().intValue() != 11
                            && alltempvo.getType().intValue() != 14 ) {
                        //消息类型不为 1指令 2审批 11请假单 14申诉处理
                        if ( alltempvo.getType().intValue() == 3 ) {
                            //分享消息
                            context.startActivity( new Intent( context , ShareReplyActivity.class )
                                    .putExtra( "tID" , alltempvo.gettId() ) );
                        } else if ( alltempvo.getType().intValue() == 6 ) {
                            //公告消息
                            context.startActivity( new Intent( context , NoticeReplyActivity.class )
                                    .putExtra( "tID" , alltempvo.gettId() ) );
                        }
                    } else {
                        //type==2/11/14 审批
                        context.startActivity( new Intent( context , CheckReplyActivity.class ).putExtra( "TID" , alltempvo.gettId() )
                                .putExtra( "DISTYPE" , alltempvo.getType() + "" ) );
                    }
                } else if ( alltempvo.getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                    //type==0/9/10 执行人是本人
                    context.startActivity( new Intent( context , LogReplyActivity.class ).putExtra( "UserDailyRecordVo" , alltempvo )
                            .putExtra( "type" , alltempvo.getType() + "" ) );
                } else {
                    //type==0/9/10 执行人不是本人
                    context.startActivity( new Intent( context , LogReplyActivity.class ).putExtra( "UserDailyRecordVo" , alltempvo )
                            .putExtra( "type" , alltempvo.getType() + "" ).putExtra( "HUIFU" , 1 ) );
                }
            }
        } );
        // 批复
        vh.item_workxlist_pifull.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick ( View arg0 ) {
                // Appeals open the operation log screen with TYPE 2 and an APPEALID parsed from
                // tId, so tId must be a decimal integer; all other types open the agree/disagree
                // dialog.
                if ( alltempvo.getType().intValue() == 14 ) {//type==14
                    context.startActivity( new Intent( context , ShenShuOperateLogActivity.class )
                            .putExtra( "TYPE" , 2 )
                            .putExtra( "APPEALID" , Integer.parseInt( alltempvo.gettId() ) ) );
                } else {//type!=14
                    initShenPiDialog( position );
                }

            }
        } );

        // 点赞的颜色
        if ( alltempvo.getIslike() == 1 ) {
            //判断状态，1代表已点赞 整个item都改成点赞后的样子 0为初始状态 也为没点赞
            vh.item_workxlist_zanicon.setImageResource( R.drawable.icon_yizan );
            // A liked item shows its like count as text, even when the count is 0.
            vh.item_workxlist_zantext.setText( alltempvo.getLikeNumbers() + "" );
            // Listeners are recreated on every bind, so a recycled row always acts on its current
            // item rather than on the one it showed before.
            vh.item_workxlist_zan.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick ( View arg0 ) {
                    //取消点赞的操作
                    Utils.sendRequestCancelUserLike( alltempvo.gettId() , DiningMasterApplication.userInfo.getEmployeeCount() , "0" , alltempvo.getType() + "" , null , new Utils.DoSomething() {
                        @Override
                        public void onSuccess ( Message msg ) {
                            // Runs when the unlike request succeeds; it rechecks the item now at
                            // this position, and only a liked item with a positive count is
                            // changed, e.g. 5 likes become 4.
                            if ( list.get( position ).getLikeNumbers() > 0 && list.get( position ).getIslike() == 1 ) {
                                ToastUtil.showToast( context , "取消点赞" );
                                list.get( position ).setIslike( 0 );
                                list.get( position ).setLikeNumbers( list.get( position ).getLikeNumbers() - 1 );
                                // Redrawing rebinds the row, which swaps the icon and installs the
                                // like listener in place of this one.
                                WorkAllAdapter.this.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFail ( Message msg ) {
                            // Failure text is taken from msg.obj and shown through HomeActivity.
                            context.showErrorDialog( msg.obj.toString() );
                        }
                    } );

                }
            } );

        } else {
            //点赞的操作
            vh.item_workxlist_zanicon.setImageResource( R.drawable.zan );
            // An unliked item with zero likes shows the word "赞"; otherwise the count, e.g. "3".
            if ( alltempvo.getLikeNumbers() == 0 ) {
                vh.item_workxlist_zantext.setText( "赞" );
            } else {
                vh.item_workxlist_zantext.setText( alltempvo.getLikeNumbers() + "" );
            }
            vh.item_workxlist_zan.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick ( View arg0 ) {
                    //点赞的操作
                    Utils.sendRequestSaveUserLike( alltempvo.gettId() , DiningMasterApplication.userInfo.getEmployeeCount() , "0" , alltempvo.getType() + "" , null , new Utils.DoSomething() {
                        @Override
                        public void onSuccess ( Message msg ) {
                            // The increment happens only if the item at this position is still
                            // unliked, so a second success response changes nothing, e.g. 2 likes
                            // become 3 once.
                            if ( list.get( position ).getIslike() == 0 ) {
                                ToastUtil.showToast( context , "点赞成功" );
                                list.get( position ).setIslike( 1 );
                                list.get( position ).setLikeNumbers( list.get( position ).getLikeNumbers() + 1 );
                                WorkAllAdapter.this.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFail ( Message msg ) {
                            context.showErrorDialog( msg.obj.toString() );
                        }
                    } );
                }
            } );
        }

        // 显示回复，批复的数量
        if ( alltempvo.getReplyNumbers() == 0 ) {
            // With no replies both buttons show their word labels; otherwise both show the same
            // count, e.g. "4".
            vh.item_workxlist_huifuitext.setText( "回复" );
            vh.item_workxlist_pifutext.setText( "批复" );
        } else {
            vh.item_workxlist_huifuitext.setText( alltempvo.getReplyNumbers() + "" );
            vh.item_workxlist_pifutext.setText( alltempvo.getReplyNumbers() + "" );
        }

        //是否完成点评显示 0日志 9月计划 10周计划
        if ( alltempvo.getType() == 0 || alltempvo.getType() == 9 || alltempvo.getType() == 10 ) {
            // Logs and month/week plans with no replies hide the reviewer block; the executor sees
            // a "点评" comment button, and anyone else a plain reply button.
            if ( alltempvo.getReplyNumbers() == 0 ) {//无点评人

                vh.rl_shenpiren_huifu.setVisibility( View.GONE );

                // 显示点评
                if ( alltempvo.getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
                    // This changes only the panel, icon and text; setHuiFuorPifuBtn in getView
                    // later shows the reply button again for these types.
                    vh.item_workxlist_dianping.setVisibility( View.VISIBLE );
                    vh.item_workxlist_huifull.setVisibility( View.GONE );
                    //点评的图标和文字问题
                    vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.dianping );
                    vh.item_workxlist_huifuitext.setText( "点评" );
                } else {
                    //点评的图标和文字问题
                    vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.huifu );
                    vh.item_workxlist_huifuitext.setText( "回复" );
                }

            } else {
                // With replies, the reviewer block appears only when a comment object exists; the
                // executor is shown as the commenter with their name, avatar, the comment text and
                // its time.
                if ( alltempvo.getCommentVo() != null ) {
                    vh.rl_shenpiren_huifu.setVisibility( View.VISIBLE );
                    // 点评/回复内容显示

                    if ( alltempvo.getExecutor().getEmployeeCount() != null ) {
                        vh.tv_shenpiren_huifu_title.setText( "以下为" + alltempvo.getExecutor().getEmployeeName() + "的点评：" );
                        vh.tv_shenpiren_huifu_title.setTextSize( 14 );
                    }

                    // The reviewer avatar is drawn only for a non-empty URL; otherwise the image
                    // view keeps whatever it showed before.
                    if ( !TextUtils.isEmpty( alltempvo.getExecutor().getEmployeeUrl() ) )
                        imageLoader.displayImage( ConnectionType.SERVER_URL + alltempvo.getExecutor().getEmployeeUrl() , vh.iv_shenpiren_huifu_pic );//头像

                    if ( alltempvo.getExecutor().getEmployeeCount() != null ) {
                        vh.tv_shenpiren_huifu_name.setText( alltempvo.getExecutor().getEmployeeName() );//name
                        vh.tv_shenpiren_huifu_name.setTextSize( 14 );
                    }


                    // Comment text and time are each written only when non-null, so a null field
                    // leaves the text from the previous bound item.
                    if ( alltempvo.getCommentVo().getContent() != null ) {
                        vh.tv_shenpiren_huifu_content.setText( alltempvo.getCommentVo().getContent() );//回复的内容
                        vh.tv_shenpiren_huifu_content.setTextSize( 14 );
                    }
                    if ( alltempvo.getCommentVo().getCommentTime() != null )
                        vh.tv_shenpiren_huifu_time.setText( alltempvo.getCommentVo().getCommentTime() );
                }
//				有回复/点评人
//				显示回复：
//				回复人图标
//				回复人姓名
//				回复时间
//				回复内容
                //点评的图标和文字问题
                vh.item_workxlist_huifuicon.setBackgroundResource( R.drawable.huifu );
            }
        } else {
            // Types outside 0, 9 and 10 never show the reviewer block.
            vh.rl_shenpiren_huifu.setVisibility( View.GONE );
        }


        // An executor count of exactly "1" puts the row in receipt mode: the receipt prompt shows
        // and the labels become INVISIBLE, keeping their space in the layout.
        if ( "1".equals( alltempvo.getExecutor().getEmployeeCount() ) ) {
            vh.item_workxlist_gonggao_likehuizhi.setVisibility( View.VISIBLE );
            vh.item_workxlist_sortcontent.setVisibility( View.INVISIBLE );
            vh.item_workxlist_result.setVisibility( View.INVISIBLE );
            // Receipt already sent ("1"): only the receipted label shows and no click handler is
            // attached to the prompt.
            if ( "1".equals( alltempvo.getReceipt() ) ) {
                //已回执
                vh.item_workxlist_gonggao_likehuizhi.setVisibility( View.GONE );
                vh.item_workxlist_gonggao_yihuizhi.setVisibility( View.VISIBLE );
            } else {
                //点击提交回执
                vh.item_workxlist_gonggao_likehuizhi.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick ( View arg0 ) {
                        //发送滑动回执的请求
                        YiHuiZhiRequestEntity re = new YiHuiZhiRequestEntity();
                        // The receipt request carries only the item's tId.
                        re.settId( alltempvo.gettId() );

                        new RequestYiHuiZhi( new MyHandler() {
                            @Override
                            public void dispatchMessage ( Message msg ) {
                                // The waiting dialog is closed for every message; only what == 1
                                // counts as success.
                                Utils.closeWaitingDialog();
                                switch ( msg.what ) {
                                    case 1:
                                        YiHuiZhiResponseEntity responseEntity = ( YiHuiZhiResponseEntity ) msg.obj;
                                        Utils.showToast( "回执" + responseEntity.getMessage() );
                                        // Marking the model as receipted makes the next bind show
                                        // the receipted label instead of the prompt.
                                        alltempvo.setReceipt( "1" );
                                        vh.item_workxlist_gonggao_likehuizhi.setVisibility( View.GONE );
                                        vh.item_workxlist_gonggao_yihuizhi.setVisibility( View.VISIBLE );
                                        break;
                                }
                                // Passes the message on to the base handler after the local
                                // handling.
                                super.dispatchMessage( msg );
                            }
                        } , re ).start();
                    }
                } );
            }
        }
    }

    /**
     * 审批/回复弹框
     */
    private Dialog mDialog;

    /**
     * Shows the agree/disagree bottom dialog for the item at position; it replaces any earlier
     * dialog in mDialog, and each button cancels that field's dialog before acting.
     */
    private void initShenPiDialog ( final int position ) {
        View layout = LayoutInflater.from( context ).inflate( R.layout.dialog_shenpi , null );
        mDialog = new Dialog( context , R.style.MyDialog );
        mDialog.setContentView( layout );
        mDialog.setCanceledOnTouchOutside( true );
        /*
         * 获取Dialog的窗口，并设置窗口宽度
		 */
        Window dialogWindow = mDialog.getWindow();
        // Slides in with the menushow animation and sits at the bottom centre of the screen.
        dialogWindow.setWindowAnimations( R.style.menushow );
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity( Gravity.BOTTOM | Gravity.CENTER );
        // The dialog spans the full display width, because the factor is 1.
        lp.width = Utils.getDisplayWidth() * 1; // 宽度
        dialogWindow.setAttributes( lp );

        TextView tv_sure = ( TextView ) layout.findViewById( R.id.tv_sure );
        TextView tv_not_sure = ( TextView ) layout.findViewById( R.id.tv_not_sure );
        TextView tv_cancel = ( TextView ) layout.findViewById( R.id.tv_cancel );

        // 同意
        if ( null != tv_sure ) {
            // Agree cancels the dialog first, then sends the approval with the text "同意".
            tv_sure.setOnClickListener( new OnClickListener() {
                public void onClick ( View v ) {
                    mDialog.cancel();
                    sendCheckRequest( "同意" , position );
                }
            } );
        }
        // 不同意
        if ( null != tv_not_sure ) {
            // Disagree sends the same request with the text "不同意".
            tv_not_sure.setOnClickListener( new OnClickListener() {
                public void onClick ( View v ) {
                    mDialog.cancel();
                    sendCheckRequest( "不同意" , position );
                }
            } );
        }
        // 取消
        if ( null != tv_cancel ) {
            tv_cancel.setOnClickListener( new OnClickListener() {
                public void onClick ( View v ) {
                    mDialog.cancel();
                }
            } );
        }
        // Shown only after all listeners are attached, so no tap can reach a button that has no
        // handler yet.
        mDialog.show();
    }

    /**
     * 回复弹框
     */

    private void initReplyDialog ( final int position ) {
        // Order reply dialog built like the approval dialog but from the order-select layout,
        // replacing the dialog held in mDialog.
        View layout = LayoutInflater.from( context ).inflate( R.layout.dialog_order_select , null );
        mDialog = new Dialog( context , R.style.MyDialog );
        mDialog.setContentView( layout );
        mDialog.setCanceledOnTouchOutside( true );
        /*
         * 获取Dialog的窗口，并设置窗口宽度
		 */
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations( R.style.menushow );
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity( Gravity.BOTTOM | Gravity.CENTER );
        lp.width = Utils.getDisplayWidth() * 1; // 宽度
        dialogWindow.setAttributes( lp );

        TextView tv_report_results = ( TextView ) layout.findViewById( R.id.tv_report_results );
        TextView tv_reply = ( TextView ) layout.findViewById( R.id.tv_reply );
        TextView tv_cancel = ( TextView ) layout.findViewById( R.id.tv_cancel );

        //如果指令接收人等于当前用户 显示回报结果
        if ( list.get( position ).getExecutor().getEmployeeCount().equals( DiningMasterApplication.userInfo.getEmployeeCount() ) ) {
            tv_report_results.setVisibility( View.VISIBLE );
            tv_reply.setVisibility( View.GONE );
        } else {
            tv_report_results.setVisibility( View.GONE );
            tv_reply.setVisibility( View.VISIBLE );
        }

        // 回报结果
        if ( null != tv_report_results ) {
            tv_report_results.setOnClickListener( new OnClickListener() {
                public void onClick ( View v ) {
                    // Both options open OrderReplyActivity with the same TID; they differ only in
                    // whether the dialog is cancelled before or after the activity starts.
                    context.startActivity( new Intent( context , OrderReplyActivity.class )
                            .putExtra( "TID" , list.get( position ).gettId() ) );
                    mDialog.cancel();
                }
            } );
        }
        // 回复
        if ( null != tv_reply ) {
            tv_reply.setOnClickListener( new OnClickListener() {
                public void onClick ( View v ) {
                    mDialog.cancel();
                    context.startActivity( new Intent( context , OrderReplyActivity.class )
                            .putExtra( "TID" , list.get( position ).gettId() ) );
                }
            } );
        }
        // 取消
        if ( null != tv_cancel ) {
            tv_cancel.setOnClickListener( new OnClickListener() {
                public void onClick ( View v ) {
                    mDialog.cancel();
                }
            } );
        }
        mDialog.show();
    }

    /**
     * 提交审批请求
     *
     * @param comment
     */
    private void sendCheckRequest ( String comment , int position ) {

        // Builds the approval request: the chosen text, the current user's employee count, the
        // item's tId as reply code and its type as a string, e.g. type 11 becomes "11".
        ReplyOrderRecordRequestEntity re = new ReplyOrderRecordRequestEntity();
        // A failure while filling the fields is only logged; the request is still sent with
        // whatever fields were set before it.
        try {
            re.setReplyText( comment );
            re.setReplyEmployeeCount( DiningMasterApplication.userInfo.getEmployeeCount() );
            re.setReplyCode( list.get( position ).gettId() );
            re.setDisType( list.get( position ).getType() + "" );
        } catch ( Exception e ) {
            Log.i( "XXX" , "必选参数出错" );
        }

        new RequestReplyOrderRecord1( new MyHandler() {
            @Override
            public void dispatchMessage ( Message msg ) {
                // Only what == 1 is handled: a success toast and a HomeActivity refresh of the
                // work list; other message codes are ignored.
                switch ( msg.what ) {
                    case 1:
                        Utils.showToast( "审批成功" );
                        context.refresh( WorkFragment.change_work_list );
                        break;
                }
            }
        } , re ).start();

    }

    /**
     * Cached view references for one row, filled once at inflation and reused for every item the
     * row later shows.
     */
    public static class ViewHolder {

        /**
         * Category prefix and result word, both written by setSortText and hidden by
         * initViewHolder.
         */
        TextView item_workxlist_sortcontent;
        TextView item_workxlist_result;
        //滑动回执
        TextView item_workxlist_gonggao_likehuizhi;
        //已回执
        TextView item_workxlist_gonggao_yihuizhi;
        ImageView item_workxlist_icon;
        TextView item_workxlist_name;
        TextView item_workxlist_time;
        TextView item_workxlist_state;
        /**
         * Overdue label, looked up only from the second inflation and kept hidden by
         * initViewHolder.
         */
        TextView item_workxlist_yichaoshi;
        TextView item_workxlist_content;

        //图片
        FrameLayout item_workxlist_fl;
        /**
         * Shows the first share attachment; the count view beside it holds the total number of
         * attachments.
         */
        ImageView item_workxlist_iv;
        TextView item_workxlist_ivnum;

        //点评
        LinearLayout item_workxlist_dianpingll;
        /**
         * Comment panel shown when the current user is the executor of an uncommented log or plan.
         */
        LinearLayout item_workxlist_dianping;//点评内容
        TextView item_workxlist_dianpingren;
        ImageView item_workxlist_dianpingicon;
        TextView item_workxlist_dianpingname;
        TextView item_workxlist_dianpingcontent;
        TextView item_workxlist_dianpingtime;


        //审批人回复点评 如果有回复 在点评下面现实 哪个领导来的回复 内容是什么 什么时间
        RelativeLayout rl_shenpiren_huifu;
        /**
         * Title, avatar, name, content and time of the reviewer block, filled in setItemINT when a
         * comment object exists.
         */
        TextView tv_shenpiren_huifu_title;
        ImageView iv_shenpiren_huifu_pic;
        TextView tv_shenpiren_huifu_name;
        TextView tv_shenpiren_huifu_content;
        TextView tv_shenpiren_huifu_time;

        //底部回复 批复 赞
        LinearLayout item_workxlist_huifull;
        /**
         * Approve button, shown when the current user is the approver of an approval, leave form
         * or appeal.
         */
        LinearLayout item_workxlist_pifull;
        /**
         * Like button; its listener toggles between the like and unlike requests depending on the
         * bound item's like state.
         */
        LinearLayout item_workxlist_zan;
        TextView item_workxlist_huifuitext;
        TextView item_workxlist_pifutext;
        TextView item_workxlist_zantext;
        ImageView item_workxlist_zanicon;
        ImageView item_workxlist_huifuicon;
        ImageView item_workxlist_pifuicon;
    }


}
