/*
 * Copies an assets directory tree into destDir/assetDir, recursing through subdirectories and
 * writing only files that do not exist yet, so files already on disk are never replaced by the
 * bundled copies.
 */
package com.nornevel.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 下的目录复制到 destDir（assets/www/** → destDir/www/**）。已有的文件不覆盖：
 * 下载的新 appandroid.zip 不会被自带的那份替换。
 */
public class AssetsCopyer {

    public static void releaseAssets(Context context, String assetDir, String destDir) {
        try {
            copy(context.getAssets(), assetDir, new File(destDir, assetDir));
        } catch (IOException e) {
            // An IOException stops the copy at that point and is only logged; files copied before
            // it remain.
            Log.e("AssetsCopyer", "copy " + assetDir, e);
        }
    }

    private static void copy(AssetManager am, String path, File dest) throws IOException {
        String[] children = am.list(path);
        // A path that AssetManager.list reports with children is a directory; a path with none is
        // opened as a file.
        if (children != null && children.length > 0) {
            dest.mkdirs();
            for (String c : children) {
                copy(am, path + "/" + c, new File(dest, c));
            }
        } else if (!dest.exists()) {
            try (InputStream in = am.open(path); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
    }
}
