// Stand-in for the old Weibo share SDK (com.sina.weibo.sdk 3.x), which no registry serves: a web page to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String identify, title, description, actionUrl, defaultText;
	public Bitmap thumb;

	public void setThumbImage(Bitmap bitmap) {
		thumb = bitmap;
	}
}
