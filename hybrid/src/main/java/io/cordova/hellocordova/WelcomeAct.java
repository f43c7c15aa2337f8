/*
 * Splash screen that prepares app storage and preferences, then forwards to MainActivity. It
 * records the downloaded-HTML directory in preferences and creates it. It then shows a welcome
 * image for the start-up delay and opens MainActivity, with or without the refresh extra depending
 * on the first-copy flag. A set IS_SHOW flag skips the splash once and is then cleared.
 */
package io.cordova.hellocordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.toolbox.NetworkImageView;
import com.nornevel.utils.CateringConfig;
import com.nornevel.utils.SharedPreferencesHelper;
import com.nornevel.utils.VolleyTool;
import com.im.chat.util.FileUtil;
import com.pelvinia.diningmaster.R;

import java.io.File;

@SuppressLint("HandlerLeak")
public class WelcomeAct extends Activity {

    private NetworkImageView welcome;
    private String project_html;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FileUtil.initContext(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        welcome = (NetworkImageView) findViewById(R.id.welcome);
        welcome.setDefaultImageResId(R.drawable.welcome);
        welcome.setErrorImageResId(R.drawable.welcome);
        project_html = getFilesDir().getPath() + "/html/www/";
        JPushInterface.init(this);
        // Preferences must be initialised here, before any getInstance call, including those in
        // createFile and the handler.
        SharedPreferencesHelper.init(this);
        // Overwrites the stored path on every launch, so createFile and MainActivity read this
        // directory.
        SharedPreferencesHelper.getInstance().saveData(CateringConfig.PROECT_HTML_URL, project_html);
        createFile();
        Log.e("地址", "地址：" + SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, ""));

        // IS_SHOW defaults to false, so a normal launch shows the splash. When set, it is reset
        // and the splash is skipped just this once.
        boolean IS_SHOW = (boolean) SharedPreferencesHelper.getInstance().getData(CateringConfig.IS_SHOW, false);
        if (!IS_SHOW) {
            doGetWelcomeImage();
            handler.sendEmptyMessageDelayed(1, CateringConfig.SATRT_UP_TIME);
        } else{
            SharedPreferencesHelper.getInstance().saveData(CateringConfig.IS_SHOW, false);
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void createFile() {
        try {
            // Appending an empty string turns the stored Object into a path string.
            File file = new File(SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, getFilesDir().getPath() + "/html/www/") + "");
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Defaults to true, so until something stores false, MainActivity opens with the
            // refresh page.
            boolean IS_FIRST_COPY = (boolean) SharedPreferencesHelper.getInstance().getData(CateringConfig.IS_FIRST_COPY, true);
            if (IS_FIRST_COPY) {
                jumppage("refresh");
            } else {
                jumppage();
            }
        }
    };

    public void jumppage() {
        jumppage(null);
    }

    public void jumppage(String refresh) {
        Intent intent = new Intent();
        if (refresh != null) {
            intent.putExtra("URL", refresh);
        }
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }

    /**
     * 获取欢迎界面图片
     */
    private void doGetWelcomeImage() {
        String imgurl = "file:///android_asset/www/welcome.jpg";
        // If loading fails, the welcome drawable set as the error image stays shown.
        welcome.setImageUrl(imgurl, VolleyTool.getInstance(this).getmImageLoader());
    }

}
