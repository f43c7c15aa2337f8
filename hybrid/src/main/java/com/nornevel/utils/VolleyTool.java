/*
 * Lazily creates one request queue and one image loader for the process; the loader keeps bitmaps
 * in an in-memory cache keyed by URL. getInstance is synchronized so concurrent first calls build
 * a single instance, and any context passed after the first call is ignored.
 */
package com.nornevel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 全局的 Volley 请求队列和图片加载器（内存缓存 4 MB）。
 */
public class VolleyTool {

    private static VolleyTool instance;
    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    private VolleyTool(Context context) {
        // The queue is built on the application context because it outlives any single activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // Capacity is counted in bytes because sizeOf returns each bitmap's byte count. 4 * 1024 *
        // 1024 = 4194304 holds four 512x512 ARGB_8888 bitmaps of 1048576 bytes each; adding more
        // evicts the least recently used.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized VolleyTool getInstance(Context context) {
        if (instance == null) instance = new VolleyTool(context);
        return instance;
    }

    public RequestQueue getmRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getmImageLoader() {
        return mImageLoader;
    }
}
