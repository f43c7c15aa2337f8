/*
 * Downloads a URL on the AsyncTask background thread into outDir, naming the file after the URL's
 * last path segment. Data goes to a .part file that is renamed to the final name only after the
 * whole stream has been copied. On the main thread, onPostExecute asks the context to show its
 * unzip dialog when a file resulted and the context is an IdzService; null means the download or
 * the rename failed.
 */
package com.johnny.testzipanddownload;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.nornevel.service.IdzService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 在后台把 url 下载到 outDir（文件名取 url 的最后一段）；成功后若 context 是 IdzService 则解压。
 */
public class DownLoaderTask extends AsyncTask<Void, Void, File> {

    private final String url;
    private final File outDir;
    private final Context context;

    public DownLoaderTask(String url, String outDir, Context context) {
        this.url = url;
        this.outDir = new File(outDir);
        this.context = context;
    }

    @Override
    protected File doInBackground(Void... params) {
        // A URL ending in /pkg/app.zip is saved as outDir/app.zip by way of app.zip.part.
        File f = new File(outDir, Uri.parse(url).getLastPathSegment());
        File part = new File(outDir, f.getName() + ".part");
        outDir.mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            Log.e("DownLoaderTask", "download " + url, e);
            // The partial file is removed so a failed download leaves nothing behind.
            part.delete();
            return null;
        }
        // A failed rename also returns null, so no dialog is shown.
        return part.renameTo(f) ? f : null;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null && context instanceof IdzService) ((IdzService) context).showUnzipDialog();
    }
}
