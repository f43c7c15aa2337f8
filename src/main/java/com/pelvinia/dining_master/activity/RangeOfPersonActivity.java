/*
 * Shows the company's coworkers in an expandable list grouped by sort letter, lets the user tick
 * one person, and returns that choice to the caller. onCreate sets the title from the "range"
 * extra, and init then starts RequestWorkmateList. Its handler sorts the response into the
 * parallel listletter/listcev groups, attaches MyAdapter and fills map through put(). The
 * SliderView letter bar calls onLetterTouch, which looks up map to scroll to a group. The right
 * title button builds the result from each ComEmployeeVo's flag, which the adapter's checkbox
 * listener sets.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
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

public class RangeOfPersonActivity extends BaseActivity implements OnClickListener , LetterTouchListener{

	private SliderView roo_sv;
	private TextView roo_tv;
	private ExpandableListView frg_roo_elv;
	/**
	 * Raw server list; after grouping it keeps only the entries whose sort letter starts with '#'.
	 */
	private List<ComEmployeeVo> list;
	private List<List<ComEmployeeVo>> listcev;
	/**
	 * Group header keys, index-aligned with listcev and used by getGroupView.
	 */
	private ArrayList<String> listletter;//列表


	private MyAdapter adapter;

	/**
	 * Header key to group index, filled by put() and read by onLetterTouch.
	 */
	private Map<String,Integer> map;


	/**
	 * Letters on the slider; index 0 is "#". Used only for the range check in onLetterTouch.
	 */
	private String[] letters={"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};



	/**
	 * 将listletter中的元素放入全局变量map中
	 */
	private void put() {
		// Runs after every handler message, failures included; listletter is still empty then, so
		// map stays empty.
		if(listletter!=null){
			for (int i = 0; i < listletter.size(); i++) {
				map.put(listletter.get(i), i);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageLoadUtil.initImageLoader(this);
		setContentViewWithDefaultTitle(R.layout.activity_roo);
		// Defaults to 1; a value outside 1–4 leaves the title unset.
		int range=this.getIntent().getIntExtra("range", 1);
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

			default:
				break;
		}

		findView();
		init();

	}

	private void init() {

		listcev=new ArrayList<List<ComEmployeeVo>>();//父列表
		listletter=new ArrayList<String>();//列表

		getTv_left().setOnClickListener(this);
		getTv_right().setOnClickListener(this);

		map=new HashMap<String, Integer>();//map集合的初始化

		Utils.showWaitingDialog(this, "", "正在加载数据...");
		WorkmatelistRequestEntity requestEntity=new WorkmatelistRequestEntity();
		// Without saved user info no request is sent, so the list stays empty and only the dialog
		// is closed.
		if(Utils.ReadUserInfo()!=null){
			requestEntity.setNextPage(0);
			// Page 0 with a page size of 100000 fetches the whole list in one request.
			requestEntity.setPageSize(100000);
			requestEntity.setCompanyCount(DiningMasterApplication.userInfo.getOrganization().getCompanyAcount());
			requestEntity.setBranchID(DiningMasterApplication.userInfo.getBranchID() + "");
			new RequestWorkmateList(new MyHandler(){
				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					switch (msg.what) {
						case ConnectionConfig.RETURN_FAILURE:
						case ConnectionConfig.CONNECT_TIME_OUT:
						case ConnectionConfig.CONNECT_FAILURE:
							showErrorDialog(msg.obj.toString());
							break;

						case ConnectionConfig.RETURN_SUCCESS:

							WorkmateListResponseEntity ResponseEntity= (WorkmateListResponseEntity)msg.obj;
							list=ResponseEntity.getObject();
							if(list==null){
								Utils.showToast("返回数据为空");
								break;
							}
							// The employee name is passed as the sort-letter source;
							// Collections.sort then orders by ComEmployeeVo's own compareTo.
							for (int i = 0; i < list.size(); i++) {
								list.get(i).setSortLetters(list.get(i).getEmployeeName());
							}
							Collections.sort(list);
							// Moves each non-'#' entry out of list into a group, pushing the
							// previous group when a new key appears. Example with keys A, A, B: A
							// starts group [A]; the second A joins it; B pushes [A,A], starts a
							// new group, and, being last, pushes it before being added. The stored
							// reference still receives B, giving listletter [A,B] and listcev
							// [[A,A],[B]].
							Iterator<ComEmployeeVo> iterator= list.iterator();
							List<ComEmployeeVo> listtemp = null;
							while (iterator.hasNext()) {
								ComEmployeeVo cev = (ComEmployeeVo) iterator.next();
								String str =cev.getSortLetters();
								if(cev.getSortLetters().charAt(0)!='#'){
									if(!listletter.contains(str)){
										if (listletter.size()!=0) {
											listcev.add(listtemp);
										}
										listletter.add(str);
										listtemp=new ArrayList<ComEmployeeVo>();
									}
									if(!iterator.hasNext()){
										listcev.add(listtemp);
									}
									listtemp.add(cev);
									iterator.remove();
								}
							}
							// Whatever was skipped is left in list and becomes the final "#"
							// group.
							if(list.size()!=0){
								listcev.add(list);
								listletter.add("#");
							}
							if(adapter==null){adapter=new MyAdapter();}
							frg_roo_elv.setAdapter(adapter);
							break;
					}
					// Runs for every message type, so map is rebuilt even when the load failed.
					put();
					super.dispatchMessage(msg);
				};},requestEntity).start();

		}else{
			Utils.closeWaitingDialog();
			Utils.showToast("用户未保存");
		}
		// With the indicator removed and group clicks consumed, headers cannot be collapsed;
		// getGroupView keeps them expanded.
		frg_roo_elv.setGroupIndicator(null);
		frg_roo_elv.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
								int groupPosition, long id) {
				return true;
			}
		});

		roo_sv.setLetterTouchListener(this);


	}

	@Override
	public void onLetterTouch(String str, int position) {
		roo_tv.setText(str);
		roo_tv.setVisibility(View.VISIBLE);
		// Position 0 ("#") passes the outer check but fails the inner one, so it only shows the
		// overlay letter. Letters with no group are skipped by the map lookup.
		if(position>=0&&position<letters.length){//控制字母的范围
			if(position>=1&&position<letters.length){
				if(map.get(str)!=null){//控制在listletter内的范围
					frg_roo_elv.setSelectedGroup(map.get(str));
				}
			}
		}
	}

	@Override
	public void onActionUp() {
		// Hides the overlay letter when the finger lifts from the slider.
		roo_tv.setVisibility(View.GONE);
	}

	private void findView() {
		roo_sv=(SliderView) findViewById(R.id.roo_sv);
		roo_tv=(TextView) findViewById(R.id.roo_tv);
		frg_roo_elv=(ExpandableListView) findViewById(R.id.frg_roo_elv);

	}

	/**
	 * Returns null when no entry is flagged. With a single flagged entry, which the checkbox
	 * listener enforces, it is that employee's name.
	 */
	private String getRangeName() {
		String range=null;
		for (List<ComEmployeeVo> list: listcev) {
			for(ComEmployeeVo vo:list){
				if(vo.isFlag()){
					if(range==null){
						range=""+vo.getEmployeeName();
					}else {
						range=range+","+vo.gettId();
					}
				}
			}
		}
		return range;
	}
	/**
	 * Returns null when no entry is flagged. With a single flagged entry it is that entry's
	 * getEmployeeCount as text.
	 */
	private String getRange() {
		String range=null;
		for (List<ComEmployeeVo> list: listcev) {
			for(ComEmployeeVo vo:list){
				if(vo.isFlag()){
					if(range==null){
						range = "" + vo.getEmployeeCount();
					}else {
						range=range+","+vo.gettId();
					}
				}
			}
		}
		return range;
	}

	/**
	 * Group i is listcev[i], with header listletter[i]. getChild and getGroup return null and ids
	 * are always 0, so the list keys rows only by position.
	 */
	class MyAdapter extends BaseExpandableListAdapter {

		/**
		 * Every checkbox bound in getChildView is appended and never removed. A recycled box can
		 * appear more than once, which only repeats the unchecking.
		 */
		List<CheckBox> list_cb=new ArrayList<>();
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView=View.inflate(RangeOfPersonActivity.this, R.layout.item_workmate_childview, null);
				convertView.setTag(new ChildViewHolder(convertView));
			}
			final ChildViewHolder holder=(ChildViewHolder) convertView.getTag();
			// Null groups leave the row view null.
			if(listcev.get(groupPosition)==null){ 
				convertView=null;
			}else{
				final ComEmployeeVo ComEmployeeVo=listcev.get(groupPosition).get(childPosition);
				if(ComEmployeeVo.getComDepartment() != null){
					holder.childviewdepartment.setText(ComEmployeeVo.getComDepartment().getDepartmentName());
				}
				if (ComEmployeeVo.getEmployeeUrl() != null) {
					ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+ComEmployeeVo.getEmployeeUrl(),holder.childviewicon);
				}else {
					holder.childviewicon.setImageResource(R.drawable.default_avatar);
				}
				holder.childviewname.setText(ComEmployeeVo.getEmployeeName());
				// Sets the check state from the flag each time, so recycled rows do not keep
				// another person's tick.
				if(ComEmployeeVo.isFlag()){
					holder.childviewselectim.setChecked(true);
				}else{
					holder.childviewselectim.setChecked(false);
				}
				list_cb.add(holder.childviewselectim);
				holder.childviewselectim.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// By the time the listener runs, isChecked already reflects the click.
						// Checking clears every flag and every recorded box, then re-checks this
						// box and flags its entry, leaving one person selected. Unchecking only
						// clears this entry's flag.
						if(holder.childviewselectim.isChecked()){
							for(List<ComEmployeeVo> list: listcev){
								for(ComEmployeeVo vo:list){
									vo.setFlag(false);
								}
							}
							for(CheckBox cb: list_cb){
								cb.setChecked(false);
							}
							holder.childviewselectim.setChecked(true);
							ComEmployeeVo.setFlag(true);
						}else{
							ComEmployeeVo.setFlag(false);
						}
					}
				});
			}
			return convertView;
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			// A null group or a null listcev counts as having no children.
			return ((listcev!=null&&listcev.get(groupPosition)!=null)?listcev.get(groupPosition).size():0);
		}
		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return (listcev==null?0:listcev.size());
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
								 View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView=View.inflate(RangeOfPersonActivity.this, R.layout.item_workmate_groupview, null);
				convertView.setTag(new GroupViewHolder(convertView));
			}
			GroupViewHolder holder=(GroupViewHolder) convertView.getTag();
			holder.tvgroupview.setText(listletter.get(groupPosition));
			// Expands any group drawn collapsed, so every group shows its members.
			if(!isExpanded){
				frg_roo_elv.expandGroup(groupPosition);
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_title_left:
				finish();
				break;
			case R.id.tv_title_right:
				// Both extras are null when nobody is ticked; the left button finishes without
				// setting a result.
				setResult(RESULT_OK,new Intent().putExtra("range", getRange()).putExtra("rangeName", getRangeName()));
				finish();
				break;

			default:
				break;
		}

	}
}
