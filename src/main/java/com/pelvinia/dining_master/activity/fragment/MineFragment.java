package com.pelvinia.dining_master.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.DraftBoxActivity;
import com.pelvinia.dining_master.activity.InteractiveAgentActivity;
import com.pelvinia.dining_master.activity.InviteColleaguesActivity;
import com.pelvinia.dining_master.activity.MyInfoActivity;
import com.pelvinia.dining_master.activity.SystemSetActivity;
import com.pelvinia.dining_master.activity.TimeReminderActivity;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.ComEmployeeVo;

/**
 * "我"标签：当前登录的用户（头像、姓名、账号、部门、职位），下面每个个人功能一行。
 */
public class MineFragment extends Fragment {
	private static final String[] NAMES = {"我的信息", "草稿箱", "定时提醒", "互动待办", "邀请同事", "系统设置"};
	private static final Class<?>[] TARGETS = {MyInfoActivity.class, DraftBoxActivity.class, TimeReminderActivity.class,
			InteractiveAgentActivity.class, InviteColleaguesActivity.class, SystemSetActivity.class};
	private ImageView mPhoto;
	private TextView mName, mInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context c = getActivity();
		int pad = (int) (14 * c.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(c);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFF0F0F0);
		TextView title = new TextView(c);
		title.setText("我");
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		title.setPadding(pad, pad, pad, pad);
		root.addView(title);

		LinearLayout user = new LinearLayout(c);
		user.setGravity(Gravity.CENTER_VERTICAL);
		user.setBackgroundColor(Color.WHITE);
		user.setPadding(pad, pad, pad, pad);
		mPhoto = new ImageView(c);
		mPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
		user.addView(mPhoto, new LinearLayout.LayoutParams(pad * 4, pad * 4));
		LinearLayout texts = new LinearLayout(c);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(pad, 0, 0, 0);
		mName = new TextView(c);
		mName.setTextSize(18);
		mName.setTextColor(Color.BLACK);
		mInfo = new TextView(c);
		texts.addView(mName);
		texts.addView(mInfo);
		user.addView(texts);
		root.addView(user);

		for (int i = 0; i < NAMES.length; i++) {
			TextView row = new TextView(c);
			row.setText(NAMES[i]);
			row.setTextSize(16);
			row.setTextColor(Color.BLACK);
			row.setBackgroundColor(Color.WHITE);
			row.setPadding(pad, pad, pad, pad);
			final Class<?> target = TARGETS[i];
			row.setOnClickListener(v -> startActivity(new Intent(getActivity(), target)));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.topMargin = i == 0 || i == NAMES.length - 1 ? pad : 1;
			root.addView(row, lp);
		}
		ScrollView scroll = new ScrollView(c);
		scroll.addView(root);
		return scroll;
	}

	/** 每次回到这一页都重读 userInfo（编辑资料后会变）。 */
	@Override
	public void onResume() {
		super.onResume();
		ComEmployeeVo u = DiningMasterApplication.userInfo;
		mPhoto.setImageResource(R.drawable.default_avatar);
		if (u == null) {
			return;
		}
		mName.setText(u.getEmployeeName());
		String info = "账号：" + u.getEmployeeCount();
		if (u.getComDepartment() != null && !TextUtils.isEmpty(u.getComDepartment().getDepartmentName())) {
			info += "  " + u.getComDepartment().getDepartmentName();
		}
		if (u.getComEmployeePosition() != null && !TextUtils.isEmpty(u.getComEmployeePosition().getPositionName())) {
			info += "  " + u.getComEmployeePosition().getPositionName();
		}
		mInfo.setText(info);
		if (!TextUtils.isEmpty(u.getEmployeeUrl())) {
			ImageLoadUtil.initImageLoader(getActivity());
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + u.getEmployeeUrl(), mPhoto, ImageLoadUtil.options);
		}
	}
}
