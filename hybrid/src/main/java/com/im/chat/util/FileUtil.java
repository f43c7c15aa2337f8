/*
 * Holds the application context from initContext, which must run first, and names each new cache
 * file by the current millisecond plus a suffix, so two calls in the same millisecond get the same
 * file.
 */
package com.im.chat.util;

import android.content.Context;

import java.io.File;

/**
 * 聊天用到的文件（语音、图片）放在应用的缓存目录。
 */
public class FileUtil {

    private static Context context;

    public static void initContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static File newCacheFile(String suffix) {
        return new File(context.getCacheDir(), System.currentTimeMillis() + suffix);
    }
}
