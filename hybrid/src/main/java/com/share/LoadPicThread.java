package com.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class LoadPicThread extends Thread {
    public static final int MAX_THUMBNAIL_SIZE = 320;// 缩略图最长边不超过320像素.
    // External storage image URL schema.
    public static final String EXTERNAL_STORAGE_IMAGE_PREFIX = "external://";
    private Context context = null;
    private String url;
    private Handler handler;
    public LoadPicThread(Context context,String url,Handler handler){
        // Keeping only the application context means the thread holds no reference to an activity
        // while it runs.
        this.context = context.getApplicationContext();
        this.url = url;
        this.handler = handler;
    }
    @Override
    public void run() {
        Bitmap bm = null;
        try {
            bm = this.getBitmap(context, url, MAX_THUMBNAIL_SIZE);

            // obtainMessage targets this handler, so the Bitmap is handled on the handler's
            // thread; a null Bitmap is still sent.
            Message m = handler.obtainMessage();
            m.obj = bm;
            m.sendToTarget();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ec) {
                ec.printStackTrace();
            }
        }
    }

    /**
     * Returns the decoded image, scaled to fit a maxThumbSize square with its aspect ratio kept,
     * or null when no stream opens or reading fails. A maxThumbSize of zero or less turns scaling
     * off.
     */
    protected Bitmap getBitmap(Context context, String url, int maxThumbSize) {
        Bitmap dstBmp = null;
        InputStream is = null;
        try {
            is = this.getFileInputStream(context, url);
            if (is != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This full decode also fills options with the source width and height, which the
                // size check below reads.
                dstBmp = BitmapFactory.decodeStream(is, null, options);
                if (maxThumbSize > 0
                        && (options.outWidth > maxThumbSize || options.outHeight > maxThumbSize)) {
                    Log.d("ShareManager",
                            String.format(
                                    "Bitmap was decoded, dimension: %d x %d, max allowed size: %d.",
                                    options.outWidth, options.outHeight,
                                    maxThumbSize));

                    // Scale to max allowed size.
                    int width = maxThumbSize;
                    int height = maxThumbSize;
                    // For 1280 x 720 with a limit of 320, width stays 320 and height becomes
                    // 320*720/1280 = 180. A square or taller image fixes height at 320 instead,
                    // and the integer division truncates.
                    if (options.outWidth > options.outHeight) {
                        height = width * options.outHeight / options.outWidth;
                    } else {
                        width = height * options.outWidth / options.outHeight;
                    }
                    Bitmap scaledBmp = Bitmap.createScaledBitmap(dstBmp, width, height, true);
                    // The full-size bitmap is recycled right after scaling to free its pixel
                    // memory, so only the scaled copy is returned.
                    dstBmp.recycle();
                    dstBmp = scaledBmp;
                }
                is.close();
            }
        } catch (IOException e) {
            dstBmp = null;
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return dstBmp;
    }

    /**
     * Picks a source by the url's form, tested in this order, and returns null when the file
     * cannot be opened. The caller owns the stream and closes it.
     */
    protected InputStream getFileInputStream(Context context, String url) {
        InputStream is = null;
        try {
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                File downloadedFile = Util.downloadAndCacheFile(context, url);
                // A null file from the download leaves the stream null, so getBitmap returns null.
                if (downloadedFile != null) {
                    String filePath = downloadedFile.getAbsolutePath();
                    is = new FileInputStream(downloadedFile);
                    Log.d("ShareManager",
                            String.format(
                                    "File was downloaded and cached to %s.",
                                    filePath));
                } else {
                    Log.d("ShareManager",
                            String.format(
                                    "File could not be downloaded from %s.",
                                    url));
                }
            } else if (url.startsWith("data:image")) {
                // Image is in base64 format and pass path to it.
                String base64String = url.substring(url.indexOf(",") + 1);
                // Only the text after the first comma is decoded, e.g. for
                // data:image/png;base64,XYZ only XYZ. With no comma, indexOf gives -1 and the
                // whole url is decoded.
                byte[] decodedString = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
                is = new ByteArrayInputStream(decodedString);
                Log.d("ShareManager", "Image is in base64 format.");
            } else if (url.startsWith(EXTERNAL_STORAGE_IMAGE_PREFIX)) {
                String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String trimmedUrl = url.substring(EXTERNAL_STORAGE_IMAGE_PREFIX.length());
                String filePath = storagePath + trimmedUrl;
                is = new FileInputStream(filePath);
                Log.d("ShareManager",
                        String.format(
                                "File is located on external storage at %s.",
                                filePath));
            } else if (url.startsWith("/")) {
                is = new FileInputStream(url);
                Log.d("ShareManager",
                        String.format("File is located at %s.", url));
            } else {
                is = context.getApplicationContext().getAssets().open(url);
                Log.d("ShareManager",
                        String.format("File is located in assets folder at %s.",
                                url));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            is = null;
        } catch (IOException e) {
            e.printStackTrace();
            is = null;
        }

        return is;
    }
}
