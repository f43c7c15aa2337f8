/*
 * Builds the third step of the star-rating form, inflating its layout in the constructor and then
 * looking up widgets, attaching click handling and setting the initial toggle state. An image
 * toggle sets isAgree and swaps which of two layouts is visible. The copy-range area starts a
 * picker for a result through the hosting RootActivity, passing the current rangeID.
 * onActivityResult stores the returned "range" string in the static chaosongren and shows it in a
 * toast.
 */
package com.pelvinia.dining_master.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.RootActivity;
import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.common.Utils;

/**
 * The lint suppression covers the constructor that takes a Context in place of a no-argument one.
 */
@SuppressLint("ValidFragment")
public class AddStarsTV extends Fragment implements View.OnClickListener {

	private Context context;

	public static EditText addstars_third_etcomment;
	public static ImageView addstars_third_ivbtn;
	private LinearLayout addstars_third_downll;
	private LinearLayout addstars_third_upll;
	private View view;
	// 抄送人
	private LinearLayout addstars_third_chaosongfanwei;
	public static String chaosongren = null;
	public static TextView ae_tv_name;
	
	//回退意见
	public static EditText addstars_third_backreasonet;

	// 是否同意
	public static boolean isAgree = true;
	public static String rangeID = "";
	
	/**
	 * Request code for the copy-range picker, distinct from codes 2 and 3 used in AddStarsSV.
	 */
	public final static int CODE_CHAOSONGFANWEI = 4;

	/**
	 * findViews must follow inflation, and setListener and initData need the widgets it assigns.
	 */
	public AddStarsTV(Context context) {
		super();
		this.context = context;
		view = View.inflate(context, R.layout.view_addstars_third, null);
		findViews();
		setListener();
		initData();
	}

	public View getView() {
		return view;
	}

	private void findViews() {
		addstars_third_chaosongfanwei = (LinearLayout) view.findViewById(R.id.addstars_third_chaosongfanwei);
		addstars_third_ivbtn = (ImageView) view.findViewById(R.id.addstars_third_ivbtn);
		addstars_third_upll = (LinearLayout) view.findViewById(R.id.addstars_third_upll);
		addstars_third_downll = (LinearLayout) view.findViewById(R.id.addstars_third_downll);
		addstars_third_etcomment = (EditText) view.findViewById(R.id.addstars_third_etcomment);
		addstars_third_backreasonet = (EditText) view.findViewById(R.id.addstars_third_backreasonet);
		ae_tv_name = (TextView) view.findViewById(R.id.ae_tv_name);
	}

	private void setListener() {

		addstars_third_ivbtn.setOnClickListener(this);
		addstars_third_chaosongfanwei.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.addstars_third_chaosongfanwei:// 选择抄送范围

			((RootActivity) context).startActivityForResult(
					new Intent(context, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID),
					CODE_CHAOSONGFANWEI);
			break;

		case R.id.addstars_third_ivbtn:
			// A selected toggle is cleared, setting isAgree false and showing the lower layout;
			// otherwise it is selected and shows the upper layout.
			if (addstars_third_ivbtn.isSelected()) {
				isAgree = false;
				addstars_third_ivbtn.setSelected(false);
				addstars_third_upll.setVisibility(View.GONE);
				addstars_third_downll.setVisibility(View.VISIBLE);
			} else {
				isAgree = true;
				addstars_third_ivbtn.setSelected(true);
				addstars_third_upll.setVisibility(View.VISIBLE);
				addstars_third_downll.setVisibility(View.GONE);
			}
			break;

		default:
			break;

		}

	}

	private void initData() {

		addstars_third_ivbtn.setSelected(true);

	}
	
	/**
	 * Acts only for CODE_CHAOSONGFANWEI with resultCode equal to AddStarsActivity.Result_Ok; any
	 * other code or result leaves chaosongren unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CODE_CHAOSONGFANWEI:
			if(resultCode == AddStarsActivity.Result_Ok){
				// data is read only on that success result; the "range" extra becomes the stored
				// copy recipients and is shown in a toast.
				chaosongren = data.getStringExtra("range");
				Utils.showToast(chaosongren);
			}
			break;

		default:
			break;
		}
	}
}
