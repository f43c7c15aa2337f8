/*
 * Prepares the web resources the hybrid app loads from local storage. On first run it releases the
 * bundled www assets, extracts app.zip and then appandroid.zip, and finally marks the copy as done
 * and moves to the main screen. On later runs it asks the server for the resource version and
 * downloads the package when the server's version is newer than the stored one. showUnzipDialog
 * extracts the downloaded appandroid.zip and stores the new version only from its callback.
 * downloadHtmlResource stores the Context that the later steps use, so it must be called first.
 */
package com.nornevel.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nornevel.utils.AssetsCopyer;
import com.nornevel.utils.CallerUtil;
import com.nornevel.utils.CateringConfig;
import com.nornevel.utils.SharedPreferencesHelper;
import com.johnny.testzipanddownload.DownLoaderTask;
import com.johnny.testzipanddownload.ZipExtractorTask;

import io.cordova.hellocordova.MainActivity;
import io.cordova.hellocordova.WelcomeAct;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service implements IdzService {

    /**
     * Set only by downloadHtmlResource, then used by the asset release, both extractions and
     * skipIndex.
     */
    private Context context;

    /**
     * The server version found but not yet installed. It is saved to preferences only from the
     * unzip callback, so an update that never finishes is offered again on the next check.
     */
    private Integer pendingVersion;

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyService.MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void sayService() {
    }

    /**
     * 下载资源
     */
    public void downloadHtmlResource(final Context context) {
        this.context = context;
        try {
            // CopyerResource returns true when it started the first-run copy, and only when it
            // returns false is the server version checked.
            if (!CopyerResource()) {
                //网络获取html资源
                CallerUtil.doGet(this, CateringConfig.HTML_RESOURCE_WERSION_URL, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        System.out.println(json);
                        // When nothing has been saved yet, the stored version falls back to
                        // CateringConfig's default.
                        int old_version = (int) SharedPreferencesHelper.getInstance().getData(CateringConfig.HTML_RESOURCE_WERSION, CateringConfig.HTML_RESOURCE_DEFULT_WERSION);
                        try {
                            int new_version = json.getInt("version");
                            // For example, stored 3 and server 5 start a download, while a server
                            // value of 3 or lower does nothing.
                            if (old_version < new_version) {
                                pendingVersion = new_version;
                                showDownLoadDialog();
                            }
                        } catch (JSONException je) {

                        }
                    }
                },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                            }
                        });
            }
        } catch (Exception e) {
            CopyerResource();
        }
    }

    /**
     * 复制资源
     */
    public boolean CopyerResource() {
        // The start time is used only to log how long the copy chain took to get going.
        final long startTime = System.currentTimeMillis();
        System.out.println(startTime);
        // IS_FIRST_COPY defaults to true, so a fresh install runs the copy. Only the final
        // extraction callback or skipIndex sets it to false.
        if ((Boolean) SharedPreferencesHelper.getInstance().getData(CateringConfig.IS_FIRST_COPY, true)) {
            try {
                // Creates the configured HTML directory, by default files/html/www/, when it is
                // missing; a failure is only logged.
                File file = new File(SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, getFilesDir().getPath() + "/html/www/") + "");
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception eff) {
                eff.printStackTrace();
            }
            AssetsCopyer.releaseAssets(context, "www", getFilesDir().getPath() + "/html/");
            // Both archives are read from and extracted into the configured PROECT_HTML_URL path.
            ZipExtractorTask task = new ZipExtractorTask(SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, "") + "app.zip",
                    SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, "") + "",
                    context, true);

            // The second extraction is created and started only from the first task's callback, so
            // appandroid.zip always follows app.zip.
            task.setCallbackService(new CallbackService() {
                @Override
                public void method() {
                    ZipExtractorTask task = new ZipExtractorTask(SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, "") + "appandroid.zip",
                            SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, "") + "",
                            context, true);
                    task.setCallbackService(new CallbackService() {
                        @Override
                        public void method() {
                            // Rechecking the flag means only the first callback run while it is
                            // still true saves it and leaves for the main screen.
                            if ((Boolean) SharedPreferencesHelper.getInstance().getData(CateringConfig.IS_FIRST_COPY, true)) {
                                SharedPreferencesHelper.getInstance().saveData(CateringConfig.IS_FIRST_COPY, false);
                                skipIndex();
                            }
                        }
                    });

                    try {
                        task.execute();

                        final long endTime = System.currentTimeMillis();
                        System.out.println(endTime);
                        System.out.println("MainMainMain" + (endTime - startTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                task.execute();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // True tells downloadHtmlResource to skip the version check for this run.
            return true;
        }
        return false;
    }

    /**
     * 下载zip
     */
    @Override
    public void showDownLoadDialog() {
        // The package is downloaded into the configured HTML path, which is where showUnzipDialog
        // later looks for appandroid.zip.
        DownLoaderTask task = new DownLoaderTask(CateringConfig.HTML_RESOURCE_DOWNLOAD_URL, SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, "") + "", this);
        task.execute();
    }

    @Override
    public void showUnzipDialog() {
        // This repeats the first-run asset release and extraction steps, but for appandroid.zip
        // only.
        AssetsCopyer.releaseAssets(context, "www", getFilesDir().getPath() + "/html/");
        ZipExtractorTask task = new ZipExtractorTask(SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, "") + "appandroid.zip",
                SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, "") + "",
                context, true);
        task.setCallbackService(new CallbackService() {
            @Override
            public void method() {
                // pendingVersion is null when no newer version was found this session, so an unzip
                // not started by a version check leaves the stored version unchanged.
                if (pendingVersion != null) {
                    SharedPreferencesHelper.getInstance().saveData(CateringConfig.HTML_RESOURCE_WERSION, pendingVersion);
                    pendingVersion = null;
                }
            }
        });
        task.execute();
    }

    @Override
    public void skipIndex() {
        // The flag is cleared here too, so reaching the main screen by either path ends first-run
        // copying.
        SharedPreferencesHelper.getInstance().saveData(CateringConfig.IS_FIRST_COPY, false);
        Intent intent = new Intent();
        // From the welcome screen this starts MainActivity and finishes the welcome activity. From
        // any other Context it relaunches the app's launch activity with CLEAR_TOP and sets
        // IS_SHOW.
        if (context instanceof WelcomeAct) {
            intent.setClass((Activity) context, MainActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        } else {
            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            SharedPreferencesHelper.getInstance().saveData(CateringConfig.IS_SHOW, true);
            // CLEAR_TOP drops any activities above an existing instance of the launch activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Returned by onBind, and its calls forward to the service. downloadHtmlResourceMethod should
     * be called first, because it stores the Context the unzip step needs.
     */
    public class MyBinder extends Binder implements IService {

        /**
         * 初始化数据
         */
        @Override
        public void downloadHtmlResourceMethod(Context context) {
            downloadHtmlResource(context);
        }

        /**
         * 初始化dialog
         */
        @Override
        public void showUnzipDialogMethod() {
            showUnzipDialog();
        }
    }
}
