/*
 * Extracts a zip archive into outDir on a background thread, counting the bytes written, then on
 * the main thread calls the CallbackService set by setCallbackService if extraction ended without
 * an IOException. Entries whose resolved path lies outside outDir are skipped. With replaceAll
 * false, files that already exist are left as they are. The callback is read only in
 * onPostExecute, so it must be set before the task finishes.
 */
package com.johnny.testzipanddownload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.nornevel.service.CallbackService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 在后台把 zip 解压到 outDir（replaceAll 为 false 时已有的文件不动），完成后回调 CallbackService。
 */
public class ZipExtractorTask extends AsyncTask<Void, Void, Long> {

    private final File zip;
    private final File outDir;
    private final boolean replaceAll;
    private CallbackService callbackService;

    /**
     * The context argument is not kept.
     */
    public ZipExtractorTask(String zipPath, String outDir, Context context, boolean replaceAll) {
        this.zip = new File(zipPath);
        this.outDir = new File(outDir);
        this.replaceAll = replaceAll;
    }

    public void setCallbackService(CallbackService callbackService) {
        this.callbackService = callbackService;
    }

    @Override
    protected Long doInBackground(Void... params) {
        long bytes = 0;
        try (ZipFile zf = new ZipFile(zip)) {
            // The trailing separator stops a sibling such as /data/www2 from matching the root
            // /data/www/.
            String root = outDir.getCanonicalPath() + File.separator;
            for (Enumeration<? extends ZipEntry> en = zf.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                File f = new File(outDir, e.getName());
                // An entry named ../x resolves to outDir's parent and is skipped rather than
                // written.
                if (!f.getCanonicalPath().startsWith(root)) continue;
                if (e.isDirectory()) {
                    f.mkdirs();
                } else if (replaceAll || !f.exists()) {
                    // Parent directories are created here because a file entry can come without
                    // its directory entry.
                    f.getParentFile().mkdirs();
                    try (InputStream in = zf.getInputStream(e); OutputStream out = new FileOutputStream(f)) {
                        byte[] buf = new byte[8192];
                        // Only bytes actually written are counted; a kept existing file adds
                        // nothing.
                        for (int n; (n = in.read(buf)) > 0; bytes += n) out.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ZipExtractorTask", "unzip " + zip, e);
            // Returning null suppresses the callback, but files already extracted stay on disk.
            return null;
        }
        // A count of 0, for example when every file already existed, is still non-null and
        // triggers the callback.
        return bytes;
    }

    @Override
    protected void onPostExecute(Long bytes) {
        if (bytes != null && callbackService != null) callbackService.method();
    }
}
