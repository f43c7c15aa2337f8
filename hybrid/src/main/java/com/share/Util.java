/*
 * Two helpers: one caches the download of a URL as a file in the app cache directory, the other
 * turns any Drawable into a Bitmap.
 */
package com.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Util {

    /** 下载到缓存目录（同一地址只下载一次）；失败返回 null */
    public static File downloadAndCacheFile(Context context, String url) {
        // The name is share_ plus the hex of url.hashCode(), so a repeated URL finds the existing
        // file and returns it with no network access.
        File f = new File(context.getCacheDir(), "share_" + Integer.toHexString(url.hashCode()));
        if (f.exists()) return f;
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return f;
        } catch (Exception e) {
            Log.e("share.Util", url, e);
            // The partial file is deleted so the next call downloads again instead of returning a
            // truncated file.
            f.delete();
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // A BitmapDrawable gives back the bitmap it already holds, with no new bitmap drawn.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without an intrinsic size report -1; Math.max turns that into a 1x1 bitmap
        // instead of an invalid size.
        Bitmap b = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
        drawable.draw(c);
        return b;
    }
}
