/*
 * Builds a star-rating form as a Fragment whose view is inflated in the constructor and returned
 * by getView. initData seeds listfirst with one Model and binds MyAdapter to a swipe-to-delete
 * list. The add button appends rows and the swipe menu removes them, and each change remeasures
 * the list height and updates AddStarsActivity's counter. Each row shows a label, a project, a
 * rating bar and a description, and MyRatingBarListener and MyTextWatcher write edits back into
 * the Model. Model and ViewHolder keep their data in static fields, so every row shares one copy.
 */
package com.pelvinia.dining_master.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.RangeOfPerson2Activity;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.view.myslidedeleteview.SwipeMenu;
import com.pelvinia.dining_master.view.myslidedeleteview.SwipeMenuCreator;
import com.pelvinia.dining_master.view.myslidedeleteview.SwipeMenuItem;
import com.pelvinia.dining_master.view.myslidedeleteview.SwipeMenuListView;
import com.pelvinia.dining_master.view.popupwindow.ProjectsPopupWindow;

import java.util.ArrayList;

/**
 * 
 * 文件名:AddStarsFV.java 作用: 整体的布局
 */
@SuppressLint("ValidFragment")
public class AddStarsFV extends Fragment implements View.OnClickListener {
	/**
	 * Static so the static nested listeners can reach it; initData replaces it with a new list on
	 * each construction.
	 */
	public static ArrayList<Model> listfirst;
	/**
	 * Holds the last string built by MyAdapter.getItem.
	 */
	public static String items;
	public static String dianpingren = null;
	private View view;
	private SwipeMenuListView view_addstars_lv;
	private TextView view_addstars_shenpiren;
	private Context context;
	/**
	 * Request code for RangeOfPerson2Activity; the result is delivered to the hosting Activity's
	 * onActivityResult.
	 */
	public static final int CODE_XUANZEDIANPINGREN = 1;
	private MyAdapter adapterfirst;
	private TextView view_addstars_add;
	private String[] sort;

	/**
	 * The order matters: setListener and initData both use the views that findViews looks up. The
	 * context must be an Activity, since the click and popup handlers cast it.
	 */
	public AddStarsFV(Context context) {
		this.context = context;
		view = View.inflate(context, R.layout.view_addstars_first, null);
		findViews();
		setListener();
		initData();
	}

	/**
	 * Returns the layout built in the constructor rather than one created in onCreateView.
	 */
	@Override
	public View getView() {
		return view;
	}

	private void findViews() {
		view_addstars_lv = (SwipeMenuListView) view
				.findViewById(R.id.view_addstars_lv);
		view_addstars_shenpiren = (TextView) view
				.findViewById(R.id.view_addstars_shenpiren);
		view_addstars_add = (TextView) view.findViewById(R.id.view_addstars_add);
	}

	private void setListener() {
		view_addstars_shenpiren.setOnClickListener(this);
		view_addstars_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens the person picker with range 3 for a result, casting the stored context to
			// Activity.
			case R.id.view_addstars_shenpiren:
				((Activity) this.context).startActivityForResult(
						new Intent(context, RangeOfPerson2Activity.class).putExtra("range",
								3),
						CODE_XUANZEDIANPINGREN);
				break;
			// Because barnum is static, the counter shows the shared rating, and the rating bar of
			// the most recently inflated row is reset to 3.
			case R.id.view_addstars_add:
				listfirst.add(new Model());
				adapterfirst.notifyDataSetChanged();
				Utils.setListViewHeightBasedOnChildren(view_addstars_lv);
				AddStarsActivity.addstars_num.setText(Model.barnum + "");
				ViewHolder.addstars_rb.setRating(3);
				break;
		}
	}

	public void setListViewHeight() {
		Utils.setListViewHeightBasedOnChildren(view_addstars_lv);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listfirst.size();
		}

		@Override
		public Object getItem(int position) {
			// With project "Soup", barnum 4 and content "hot" this gives
			// {'itemName':'Soup4hot','itemStar':'0','starClass':'hello'}, with a trailing comma. A
			// null project or content appears as the text null.
			items = "{'itemName':'" + listfirst.get(position).project
					+ listfirst.get(position).barnum + listfirst.get(position).content
					+ "','itemStar':'0','starClass':'hello'},";
			return items;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_addstars, null);
				vh.addstars_sort = (TextView) convertView
						.findViewById(R.id.addstars_sort);
				vh.addstars_project = (TextView) convertView
						.findViewById(R.id.addstars_project);
				vh.addstars_rb = (RatingBar) convertView.findViewById(R.id.addstars_rb);
				vh.addstars_etdescrible = (EditText) convertView
						.findViewById(R.id.addstars_etdescrible);
				convertView.setTag(vh);
			}

			// A recycled row reuses its holder from the tag. position is static, so it keeps the
			// last bound position.
			vh = (ViewHolder) convertView.getTag();
			vh.position = position;

			// 选择项目
			vh.addstars_project.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ProjectsPopupWindow ppw = new ProjectsPopupWindow(
							(Activity) AddStarsFV.this.context, ViewHolder.addstars_project);
					ppw.showPopupWindow(ViewHolder.addstars_project);
				}
			});

			Model m;
			m = listfirst.get(position);
			// barnum runs from 1 to 5 and picks the label at barnum - 1, so 3 shows 好.
			vh.addstars_sort.setText(sort[m.barnum - 1]);
			if (m.content != null) {
				vh.addstars_etdescrible.setText(m.content);
			}
			vh.addstars_etdescrible.addTextChangedListener(new MyTextWatcher(vh,
					convertView));
			// Copies the project chosen in AddStarsActivity into the shared Model project before
			// showing it.
			m.project = AddStarsActivity.project;
			if (m.project != null) {
				vh.addstars_project.setText(m.project);
			}

			vh.addstars_rb.setRating(m.barnum);
			// MyRatingBarListener.position is static, so every listener reads the position of the
			// row bound last.
			vh.addstars_rb.setOnRatingBarChangeListener(new MyRatingBarListener(
					vh.addstars_sort, position, listfirst));
			return convertView;
		}

	}

	private void initData() {
		listfirst = new ArrayList<>();
		sort = new String[] { "差", "合格", "好", "非常好", "非常优秀" };
		listfirst.add(new Model());
		adapterfirst = new MyAdapter();
		view_addstars_lv.setAdapter(adapterfirst);
		// The menu has a single delete item, so index 0 in the click listener below always means
		// delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteMenu = new SwipeMenuItem(context);
				// set item width
				deleteMenu.setWidth(200);
				// set item background
				deleteMenu.setBackground(R.color.delete);
				// set a icon
				deleteMenu.setIcon(R.drawable.delete);
				menu.addMenuItem(deleteMenu);
			}
		};
		// set creator
		view_addstars_lv.setMenuCreator(creator);
		view_addstars_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
					case 0:
						// delete
						listfirst.remove(position);
						adapterfirst.notifyDataSetChanged();
						Utils.setListViewHeightBasedOnChildren(view_addstars_lv);
						Log.i("position", "delete:" + position + ":" + listfirst.size());
						// When the last row is removed, the counter drops to 0 and the add button
						// is shown.
						if (listfirst.size() == 0) {
							AddStarsActivity.addstars_num.setText("0");
							view_addstars_add.setVisibility(View.VISIBLE);
						}
						break;
				}
				return false;
			}
		});
		view_addstars_lv.setAdapter(adapterfirst);
		Utils.setListViewHeightBasedOnChildren(view_addstars_lv);
		// These static holder fields point at the views of the most recently inflated row.
		ViewHolder.addstars_rb.setRating(3);
		ViewHolder.addstars_etdescrible.setText("");
	}

	public static class ViewHolder {
		TextView addstars_sort;
		public static TextView addstars_project;
		public static RatingBar addstars_rb;
		public static EditText addstars_etdescrible;
		public static int position;
	}

	/**
	 * Every field is static, so every Model in listfirst reads and writes the same rating, project
	 * and description. barnum starts at 3.
	 */
	public static class Model {
		public static int barnum = 3;
		public static String project;
		public static String content;
	}

	public static class MyRatingBarListener implements
			RatingBar.OnRatingBarChangeListener {

		private TextView tv;
		public static int position;

		public MyRatingBarListener(TextView tv, int position,
				ArrayList<Model> listfirst) {
			super();
			this.tv = tv;
			MyRatingBarListener.position = position;
		}

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			Model m;
			int barnum;
			Log.i("position", ("ratingbarchanged:" + position) + ":"
					+ listfirst.size());
			// Rounds the rating up to a whole star from 1 to 5, so 2.5 becomes 3 and 0.5 becomes
			// 1. It then stores the value and shows its label.
			if (rating <= 1) {
				barnum = 1;
				m = listfirst.get(position);
				m.barnum = 1;
				tv.setText("差");
			} else if (rating <= 2) {
				barnum = 2;
				m = listfirst.get(position);
				m.barnum = 2;
				tv.setText("合格");
			} else if (rating <= 3) {
				barnum = 3;
				m = listfirst.get(position);
				m.barnum = 3;
				tv.setText("好");
			} else if (rating <= 4) {
				barnum = 4;
				m = listfirst.get(position);
				m.barnum = 4;
				tv.setText("非常好");
			} else {
				barnum = 5;
				m = listfirst.get(position);
				m.barnum = 5;
				tv.setText("非常优秀");
			}
			// Snaps the bar to the whole value and mirrors it in the activity's counter.
			ratingBar.setRating(barnum);
			AddStarsActivity.addstars_num.setText("" + barnum);
		}

	}

	public static class MyTextWatcher implements TextWatcher {
		private ViewHolder vh;
		private View convertView;
		public static int position;

		public MyTextWatcher(ViewHolder vh, View convertView) {
			this.vh = vh;
			this.convertView = convertView;
			// Copies the holder's static position into a static field that every watcher shares.
			position = vh.position;
		}

		@Override
		public void afterTextChanged(Editable s) {
			Model m;
			Log.i("position", ("edittext:" + position) + ":" + listfirst.size());
			m = listfirst.get(position);
			m.content = vh.addstars_etdescrible.getText().toString();
			TextView tv = (TextView) convertView.findViewById(R.id.addstars_project);
			m = listfirst.get(position);
			m.project = tv.getText().toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}
}
