/*
 * Holds the app's single Universal Image Loader with default options that cache in memory and on
 * disk. initImageLoader configures it once, and a static block does so at class load when the
 * application context is already set.
 */
package com.pelvinia.dining_master.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvinia.dining_master.DiningMasterApplication;

/**
 * 全局图片加载器（Universal Image Loader）。
 */
public class ImageLoadUtil {
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	static {
		// 有的页面没调initImageLoader就直接显示图片，所以类加载时就用应用上下文初始化
		if (DiningMasterApplication.mContext != null) {
			initImageLoader(DiningMasterApplication.mContext);
		}
	}

	public static synchronized void initImageLoader(Context context) {
		// Later calls leave the first configuration in place.
		if (!imageLoader.isInited()) {
			imageLoader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.defaultDisplayImageOptions(options).build());
		}
	}
}
