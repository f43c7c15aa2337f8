/*
 * Empties the app's cache, files, databases and shared_prefs directories, recursing into
 * subfolders.
 */
package com.pelvinia.dining_master.common;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存和数据（只删目录里的内容，目录本身保留）。
 */
public class DataCleanManager {

	/** 内部缓存 /data/data/包名/cache */
	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/** 缓存、文件、数据库和SharedPreferences */
	public static void cleanApplicationData(Context context) {
		cleanInternalCache(context);
		deleteContents(context.getFilesDir());
		deleteContents(new File(context.getApplicationInfo().dataDir, "databases"));
		deleteContents(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
	}

	private static void deleteContents(File dir) {
		// A missing or unlistable directory gives null, so nothing is deleted.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Children go first because File.delete fails on a non-empty directory.
				deleteContents(f);
			}
			f.delete();
		}
	}
}
