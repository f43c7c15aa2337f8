/*
 * Shows the company's workmates in letter groups so the user can pick one, and hands the pick back
 * to the calling activity as a result. onCreate sets the title from the "range" extra, then init
 * sends one workmate request whose handler sorts the reply into groups and attaches the adapter.
 * listletter and listcev are parallel lists, and map links each letter to its group index for the
 * side letter bar. The adapter stores selection in each employee's flag. getRange and getRangeName
 * read those flags when the right title button is pressed.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ChildViewHolder;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.GroupViewHolder;
import com.pelvinia.dining_master.model.LetterTouchListener;
import com.pelvinia.dining_master.model.WorkmateListResponseEntity;
import com.pelvinia.dining_master.model.WorkmatelistRequestEntity;
import com.pelvinia.dining_master.request.RequestWorkmateList;
import com.pelvinia.dining_master.view.viewflow.SliderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择范围
 */
public class RangeOfPerson2Activity extends BaseActivity implements View.OnClickListener,LetterTouchListener{
    /**
     * The 27 letters of the side bar; onLetterTouch only scrolls for positions inside this array.
     */
    private String[] letters = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
    /**
     * Group headers in display order; index i names the group at listcev index i.
     */
    private ArrayList<String> listletter;//分组能存储集合
    private SliderView roo_sv;//右侧三角按钮
    private TextView roo_tv;//A BCDEFG图标
    /**
     * One employee list per group, kept parallel to listletter.
     */
    private List<List<ComEmployeeVo>> listcev;//范围集合
    private ExpandableListView frg_roo_elv;//分组集合
    /**
     * Maps a group letter to its group index; put() fills it so onLetterTouch can jump to that
     * group.
     */
    private Map<String, Integer> map;
    private MyAdapter adapter;//分组适配器
    /**
     * Starts as the full server reply; after grouping it holds only the employees whose sort
     * letter starts with '#', and it then becomes the last group.
     */
    private List<ComEmployeeVo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoadUtil.initImageLoader(this);
        setContentViewWithDefaultTitle(R.layout.activity_roo);
        // Defaults to 1, so a missing extra shows the first title; values outside 1 to 4 leave the
        // title unset.
        int range = getIntent().getIntExtra("range", 1);
        switch (range) {
            case 1:
                setTitle("选择点评人", 4, 5, 0, 0);
                break;
            case 2:
                setTitle("选择执行人", 4, 5, 0, 0);
                break;
            case 3:
                setTitle("选择审批人", 4, 5, 0, 0);
                break;
            case 4:
                setTitle("抄送人员", 4, 5, 0, 0);
                break;
        }
        // findView must run first, because init uses frg_roo_elv and roo_sv.
        findView();
        init();
    }

    /**
     * Rebuilds map from listletter, e.g. [A, B, #] gives A→0, B→1, #→2; it runs after every reply,
     * and on failure listletter is still empty, so nothing is added.
     */
    private void put(){
        if(listletter!=null){
            for (int i = 0; i < listletter.size(); i++) {
                map.put(listletter.get(i), i);
            }
        }
    }

    private void init(){
        listcev=new ArrayList<List<ComEmployeeVo>>();
        listletter=new ArrayList<String>();
        getTv_left().setOnClickListener(this);
        getTv_right().setOnClickListener(this);
        map = new HashMap<String, Integer>();
        Utils.showWaitingDialog(this, "", "正在加载数据...");
        WorkmatelistRequestEntity requestEntity=new WorkmatelistRequestEntity();
        // Without saved user info no request is sent and the list stays empty.
        if (Utils.ReadUserInfo()!=null) {
            requestEntity.setNextPage(0);
            // Asks for page 0 with a page size of 100000, so a single response is meant to carry
            // the whole list.
            requestEntity.setPageSize(100000);
            requestEntity.setCompanyCount(DiningMasterApplication.userInfo.getOrganization().getCompanyAcount());
            requestEntity.setBranchID(DiningMasterApplication.userInfo.getBranchID()+"");
            new RequestWorkmateList(new MyHandler() {
                @Override
                public void dispatchMessage(Message msg) {
                    Utils.closeWaitingDialog();
                    switch (msg.what) {
                        case ConnectionConfig.RETURN_FAILURE:
                        case ConnectionConfig.CONNECT_TIME_OUT:
                        case ConnectionConfig.CONNECT_FAILURE:
                            // All three failure codes show the message object as text in an error
                            // dialog.
                            showErrorDialog(msg.obj.toString());
                            break;
                        case ConnectionConfig.RETURN_SUCCESS:
                            WorkmateListResponseEntity ResponseEntity=(WorkmateListResponseEntity) msg.obj;
                             list= ResponseEntity.getObject();
                            if(list==null){
                                Utils.showToast("返回数据为空");
                                break;
                            }
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSortLetters(list.get(i).getEmployeeName());
                            }
                            // Sorting uses ComEmployeeVo's own ordering, and the grouping below
                            // depends on it: a new group starts only when an unseen letter
                            // appears, so employees with the same letter must be adjacent.
                            Collections.sort(list);
                            List<ComEmployeeVo> listtemp=null;
                            // Trace for sorted letters A, A, B: the first A opens group A, the
                            // second A joins it, and B stores group A in listcev and opens group
                            // B. Because B is the last element, its group is stored before B is
                            // added, which works because listcev holds the same list object. The
                            // result is listcev [[A, A], [B]] and listletter [A, B].
                            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                                ComEmployeeVo cev = (ComEmployeeVo) iterator.next();
                                String letter=cev.getSortLetters();
                                if(cev.getSortLetters().charAt(0)!='#'){
                                    if(!listletter.contains(letter)){
                                        if (listletter.size()!=0) {
                                            listcev.add(listtemp);
                                        }
                                        listletter.add(letter);
                                        listtemp=new ArrayList<ComEmployeeVo>();
                                    }
                                    if (!iterator.hasNext()) {
                                        listcev.add(listtemp);
                                    }
                                    listtemp.add(cev);
                                    // Removing grouped entries leaves only the '#' entries in
                                    // list.
                                    iterator.remove();
                                }
                            }
                            // Any '#' entries left become a final "#" group.
                            if(list.size()!=0){
                                listcev.add(list);
                                listletter.add("#");
                            }
                            // The adapter reads the fields directly, so reusing one instance and
                            // setting it again shows the new data.
                            if (adapter==null) {
                                adapter=new MyAdapter();
                            }
                            frg_roo_elv.setAdapter(adapter);
                            break;
                    }
                    put();
                    super.dispatchMessage(msg);
                }
            }, requestEntity).start();
        }else {
            Utils.closeWaitingDialog();
            Utils.showToast("用户未保存");
        }
        // Clicks on group headers are consumed, and getGroupView expands any collapsed group, so
        // every group stays open.
        frg_roo_elv.setGroupIndicator(null);
        frg_roo_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        roo_sv.setLetterTouchListener(this);
    }

    private void findView() {
        roo_sv=(SliderView) findViewById(R.id.roo_sv);
        roo_tv=(TextView) findViewById(R.id.roo_tv);
        frg_roo_elv=(ExpandableListView) findViewById(R.id.frg_roo_elv);
    }

    /**
     * Adapter over listcev and listletter. Item and id lookups return placeholders, because views
     * are bound straight from the lists.
     */
    class MyAdapter extends BaseExpandableListAdapter {
        /**
         * Collects every checkbox ever bound, so a new check can clear all of them; recycled boxes
         * may be added more than once.
         */
        List<CheckBox> list_cb = new ArrayList<CheckBox>();

        @Override
        public int getGroupCount() {
            return listcev==null?0:listcev.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null group counts as zero children.
            return listcev!=null && listcev.get(groupPosition)!=null? listcev.get(groupPosition).size():0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView=View.inflate(RangeOfPerson2Activity.this, R.layout.item_workmate_groupview, null);
                convertView.setTag(new GroupViewHolder(convertView));
            }
            GroupViewHolder holder=(GroupViewHolder) convertView.getTag();
            holder.tvgroupview.setText(listletter.get(groupPosition));
            if (!isExpanded) {//是否展开
                // Expanding here is what keeps every group open as it is drawn.
                frg_roo_elv.expandGroup(groupPosition);
            }
            return convertView;

        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView=View.inflate(RangeOfPerson2Activity.this, R.layout.item_workmate_childview, null);
                convertView.setTag(new ChildViewHolder(convertView));
            }
            final ChildViewHolder holder=(ChildViewHolder) convertView.getTag();
            // With a null group, no row view is returned.
            if(listcev.get(groupPosition)==null){
                convertView=null;
                return convertView;
            }else {
                final ComEmployeeVo empl=listcev.get(groupPosition).get(childPosition);
                if(empl.getComDepartment()!=null){
                    holder.childviewdepartment.setText(empl.getComDepartment().getDepartmentName());
                }
                if(empl.getEmployeeUrl()!=null){
                    ImageLoadUtil.imageLoader.displayImage(empl.getEmployeeUrl(), holder.childviewicon);
                }
                holder.childviewname.setText(empl.getEmployeeName());
                // The checkbox mirrors the employee's flag, so recycled rows show the right state.
                holder.childviewselectim.setChecked(empl.isFlag());
                list_cb.add(holder.childviewselectim);
                holder.childviewselectim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking a row gives single selection: all flags and known checkboxes
                        // are cleared, then this box and this employee are set. Unchecking clears
                        // only this employee's flag.
                        if(holder.childviewselectim.isChecked()){
                            for (List<ComEmployeeVo> list : listcev) {
                                for (ComEmployeeVo vo : list) {
                                    vo.setFlag(false);
                                }
                            }
                            for (CheckBox box : list_cb) {
                                box.setChecked(false);
                            }
                            holder.childviewselectim.setChecked(true);
                            empl.setFlag(true);
                        }
                        else {
                            empl.setFlag(false);
                        }
                    }
                });
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    @Override
    public void onLetterTouch(String letter, int position) {
        roo_tv.setText(letter);
        roo_tv.setVisibility(View.VISIBLE);
        // Touches outside the letters array are ignored; a letter with no group in map leaves the
        // list where it is.
        if (position >= 0 && position < letters.length) {
            if (position >= 1 && position < letters.length && map.get(letter)!=null) {
                frg_roo_elv.setSelectedGroup(map.get(letter));
            }
        }
    }

    @Override
    public void onActionUp() {
        roo_tv.setVisibility(View.GONE);
    }

    /**
     * Returns null when no employee is flagged, so the "rangeName" extra is then null; the first
     * flagged employee contributes their name.
     */
    private String getRangeName() {
        String range = null;
        for (List<ComEmployeeVo> list : listcev) {
            for (ComEmployeeVo vo : list) {
                if(vo.isFlag()){
                    if(range==null){
                        range = "" + vo.getEmployeeName();
                    }else{
                        range = range + "," + vo.gettId();
                    }
                }
            }
        }
        return range;
    }

    /**
     * Returns null when nothing is flagged; the first flagged employee contributes their employee
     * count.
     */
    private String getRange() {
        String range = null;
        for (List<ComEmployeeVo> list : listcev) {
            for (ComEmployeeVo vo : list) {
                if(vo.isFlag()){
                    if(range==null){
                        range = "" + vo.getEmployeeCount();
                    }else{
                        range = range + "," + vo.gettId();
                    }
                }
            }
        }
        return range;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                // The left title button returns RESULT_OK with an empty "range", not a cancel, so
                // the caller must treat "" as no choice.
                setResult(RESULT_OK, new Intent().putExtra("range", ""));
                finish();
                break;
            case R.id.tv_title_right:
                // The right title button returns the joined values built from the current flags.
                setResult(RESULT_OK, new Intent().putExtra("range", getRange()).putExtra("rangeName", getRangeName()));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the same empty "range" result as the left title button, instead of the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_OK, new Intent().putExtra("range", ""));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
