/*
 * Keeps employees in an application-wide map keyed by account. saveUserList fills that map, and
 * getUserInfo and setUserAvatar read it.
 */
package com.pelvinia.dining_master.utils;

import android.content.Context;
import android.widget.ImageView;

import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.model.ComEmployeeVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserUtils {

	/**
	 * 根据username获取相应user
	 * 
	 * @param username
	 */
	public static ComEmployeeVo getUserInfo(String username) {
		// An unknown username yields a new ComEmployeeVo built from it rather than null; the nick
		// is then copied from the employee name.
		ComEmployeeVo user = DiningMasterApplication.getInstance().getComEmployeeVoList()
				.get(username);
		if (user == null) {
			user = new ComEmployeeVo(username);
		}

		if (user != null) {
			user.setNick(user.getEmployeeName());
		}
		return user;
	}

	/**
	 * 设置用户头像
	 * 
	 * @param username
	 */
	public static void setUserAvatar(Context context, String username,
			ImageView imageView) {
		ComEmployeeVo user = getUserInfo(username);
		ImageLoadUtil.initImageLoader(context);
		// Only users found in the map get a remote image, loaded from SERVER_URL followed by the
		// employee URL; fallback users get the default avatar.
		if (user != null && DiningMasterApplication.getInstance().getComEmployeeVoList()
				.get(username) != null) {
			ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL + user.getEmployeeUrl(), imageView);
		} else {
			imageView.setImageResource(R.drawable.default_avatar);
		}
	}

	/**
	 * 保存用户列表
	 * 
	 * @param list
	 */
	public static void saveUserList(List<ComEmployeeVo> list) {
		// Keys by getEmployeeCount, so a later entry with the same key replaces an earlier one;
		// the new map replaces the stored map.
		Map<String, ComEmployeeVo> map = new HashMap<String, ComEmployeeVo>();
		for (int i = 0; i < list.size(); i++) {
			map.put(list.get(i).getEmployeeCount(), list.get(i));
		}
		DiningMasterApplication.getInstance().setComEmployeeVoList(map);
	}

}
