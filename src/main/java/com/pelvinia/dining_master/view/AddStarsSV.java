/*
 * Builds the second step of a star-rating form: the constructor inflates the layout, then looks up
 * widgets, attaches click handling and fills data, in that order. A one-row ListView shows the
 * project, description and rating read from static fields of AddStarsActivity, with a grade label
 * chosen from the star count. An image toggle flips isAgree and swaps which of two layouts is
 * visible. Two clickable areas launch picker activities for a result through the hosting
 * RootActivity. Several widgets and chosen values live in static fields, shared across instances
 * and readable from other classes.
 */
package com.pelvinia.dining_master.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.RootActivity;
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.RangeOfPerson2Activity;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.common.Utils;

import java.util.ArrayList;

/**
 * The lint suppression covers the constructor that takes a Context in place of a no-argument one.
 */
@SuppressLint("ValidFragment")
public class AddStarsSV extends Fragment implements View.OnClickListener  {

	private Context context;
	public static EditText addstars_secondview_etcomment;
	public static ImageView addstars_secondview_ivbtn;
	private LinearLayout addstars_secondview_downll;
	private LinearLayout addstars_secondview_upll;
	private View view;
	// 批准人
	private TextView addstars_secondview_shenpiren;
	// 抄送人
	private LinearLayout addstars_secondview_chaosongfanwei;
	public static String chaosongren = null;
	//打分人
	public static String dianpingren = null;
	/**
	 * Sent to the copy-range picker as the "rangeID" extra; starts empty.
	 */
	public static String rangeID = "";
	
	//回退意见
	public static EditText addstars_secondview_backreasonet;
	
	private ListView addstars_secondview_lv;
	private ArrayList<Model> listsecond;
	private MyAdapter adaptersecond;
	// 是否同意
	public static int isAgree;
	public static TextView ae_tv_name;
	
	/**
	 * Request codes passed with startActivityForResult; 2 and 3 here and 4 in AddStarsTV keep
	 * distinct values.
	 */
	public final static int CODE_CHAOSONGFANWEI = 2;
	public final static int CODE_XUANZEDIANPINGREN = 3;
	/**
	 * Order matters: findViews needs the inflated view, and setListener and initData use the
	 * widgets findViews assigns.
	 */
	public AddStarsSV(Context context) {
		super();
		this.context = context;
		view = View.inflate(context, R.layout.view_addstars_second, null);
		findViews();
		setListener();
		initData();
	}

	/**
	 * Returns the view inflated in the constructor rather than one created by the fragment
	 * lifecycle.
	 */
	public View getView() {
		
		return view;
	}
	
	private void findViews() {
		addstars_secondview_lv = (ListView) view.findViewById(R.id.addstars_secondview_lv);
		addstars_secondview_shenpiren = (TextView) view.findViewById(R.id.addstars_secondview_shenpiren);
		addstars_secondview_chaosongfanwei = (LinearLayout) view.findViewById(R.id.addstars_secondview_chaosongfanwei);	
		addstars_secondview_ivbtn = (ImageView) view.findViewById(R.id.addstars_secondview_ivbtn);
		addstars_secondview_downll = (LinearLayout) view.findViewById(R.id.addstars_secondview_downll);
		addstars_secondview_upll = (LinearLayout) view.findViewById(R.id.addstars_secondview_upll);
		addstars_secondview_etcomment = (EditText) view.findViewById(R.id.addstars_secondview_etcomment);
		addstars_secondview_backreasonet = (EditText) view.findViewById(R.id.addstars_secondview_backreasonet);
		ae_tv_name = (TextView) view.findViewById(R.id.ae_tv_name);
	}

	private void setListener() {
		
		
		addstars_secondview_shenpiren.setOnClickListener(this);
		addstars_secondview_ivbtn.setOnClickListener(this);
		addstars_secondview_shenpiren.setOnClickListener(this);
		addstars_secondview_chaosongfanwei.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.addstars_secondview_ivbtn:
			// A selected toggle is cleared and shows the lower layout; an unselected one is
			// selected and shows the upper layout.
			if (addstars_secondview_ivbtn.isSelected()) {
				isAgree = 0;
				addstars_secondview_ivbtn.setSelected(false);
				addstars_secondview_downll.setVisibility(View.VISIBLE);
				addstars_secondview_upll.setVisibility(View.GONE);
			} else {
				isAgree = 1;
				addstars_secondview_ivbtn.setSelected(true);
				addstars_secondview_downll.setVisibility(View.GONE);
				addstars_secondview_upll.setVisibility(View.VISIBLE);
			}
			break;
		
		case R.id.addstars_secondview_shenpiren:// 选择评分人
			
			((RootActivity) context).startActivityForResult(new Intent(context, RangeOfPerson2Activity.class).putExtra("range", 1), CODE_XUANZEDIANPINGREN);
			break;
		case R.id.addstars_secondview_chaosongfanwei:// 选择抄送范围
			
			((RootActivity)context).startActivityForResult(new Intent(context, RangeOfTransmissionActivity.class)
			.putExtra("TYPE", "2").putExtra("rangeID", AddStarsSV.rangeID), CODE_CHAOSONGFANWEI);
			
			break;
		
		default:
			break;
		
		
		}

	}
	/**
	 * Lets callers rerun the list sizing that initData performs after the content changes.
	 */
	public void setListViewHeight(){
		Utils.setListViewHeightBasedOnChildren(addstars_secondview_lv);
	}

	/**
	 * The toggle starts selected, and a single empty Model gives the list exactly one row before
	 * the adapter is set and the list is sized.
	 */
	private void initData() {

		listsecond = new ArrayList<Model>();
		addstars_secondview_ivbtn.setSelected(true);
		Model model_second = new Model();
		listsecond.add(model_second);

		adaptersecond = new MyAdapter();
		addstars_secondview_lv.setAdapter(adaptersecond);
		Utils.setListViewHeightBasedOnChildren(addstars_secondview_lv);
	}


	/**
	 * Only content is per instance; project and barnum are static and shared by every Model.
	 */
	public static class Model {
		String content;
		public static String project;
		public static int barnum;
	}

	public static class ViewHolder {
		TextView addstars_sort;
		/**
		 * Static, so it refers to the project view of the most recently created holder.
		 */
		public static TextView addstars_project;
		
		RatingBar addstars_rb;
		TextView addstars_etdescrible;
		int position;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates and looks up the row widgets only when no recycled view is given; the
			// holder is kept in the view's tag for reuse.
			if (convertView == null) {
				ViewHolder vh = new ViewHolder();
				convertView = View.inflate(context,  R.layout.item_addstars_zhuguan, null);


				vh.addstars_sort = (TextView) convertView.findViewById(R.id.addstars_zhuguan_sort);
				vh.addstars_project = (TextView) convertView.findViewById(R.id.addstars_zhuguan_project);
				vh.addstars_rb = (RatingBar) convertView.findViewById(R.id.addstars_zhuguan_rb);
				vh.addstars_etdescrible = (TextView) convertView.findViewById(R.id.addstars_zhuguan_etdescrible);
				convertView.setTag(vh);

			}
			final ViewHolder vh = (ViewHolder) convertView.getTag();

			vh.position = position;

			vh.addstars_project.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			Model model = listsecond.get(position);

			if (model.content != null) {
				vh.addstars_etdescrible.setText(model.content);
			} 
			// Every row shows the same AddStarsActivity values, and the description set here
			// replaces any model content set above.
			vh.addstars_project.setText(AddStarsActivity.project);
			vh.addstars_etdescrible.setText(AddStarsActivity.describle);
			vh.addstars_rb.setRating((float) AddStarsActivity.stars);
			// Thresholds are inclusive upper bounds: stars 2.5 fails <=2 and passes <=3, so the
			// label is "好"; anything above 4 gets "非常优秀".
			if(AddStarsActivity.stars<=1){
				vh.addstars_sort.setText("差");
			}else if(AddStarsActivity.stars<=2){
				vh.addstars_sort.setText("合格");
			}else if (AddStarsActivity.stars<=3){
				vh.addstars_sort.setText("好");
			}else if(AddStarsActivity.stars<=4){
				vh.addstars_sort.setText("非常好");
			}else{
				vh.addstars_sort.setText("非常优秀");
			}
			// Makes the bar display-only so the user cannot change the rating on this row.
			vh.addstars_rb.setIsIndicator(true);


			return convertView;
		}

		@Override
		public Object getItem(int position) {

			// No item lookup or stable ids are provided; rows are bound by position only.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public int getCount() {

			// Returns 1 after initData, from its single added Model.
			return listsecond.size();
		}

	}

	/**
	 * Maps a rating change to a whole-number grade, a label and the count shown in
	 * AddStarsActivity.addstars_num.
	 */
	class MyRatingBarListener implements RatingBar.OnRatingBarChangeListener {
		private TextView tv;
		private int position;

		private ArrayList<Model> list;

		public MyRatingBarListener(TextView tv, int position,ArrayList<Model> list) {
			this.tv = tv;
			this.position = position;
			this.list = list;
		}
		
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
			Log.i("2222", "in");
			Log.i("2222", "in"+rating);
			// The grade comes from AddStarsActivity.stars, not the rating argument: stars 3.5
			// fails <=3 and passes <=4, so i is 4, the bar is set to 4 and "4" is shown.
			int i = 0;
			if (AddStarsActivity.stars<=1) {
				i = 1;
				tv.setText("差");
			} else if (AddStarsActivity.stars<=2) {
				i = 2;
				tv.setText("合格");
			} else if (AddStarsActivity.stars<=3) {
				i = 3;
				tv.setText("好");
			} else if (AddStarsActivity.stars<=4) {
				i = 4;
				tv.setText("非常好");
			} else {
				i = 5;
				tv.setText("非常优秀");
			}
			
			ratingBar.setRating((float)i);
			AddStarsActivity.addstars_num.setText(""+i);

		}
	}

}
