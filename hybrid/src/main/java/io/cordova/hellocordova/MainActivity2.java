/*
 * A simpler Cordova host that loads its start page from the bundled assets rather than from the
 * copy in app storage. addService starts and binds MyService, and once connected passes this
 * activity to the service's download method.
 */
package io.cordova.hellocordova;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.nornevel.service.MyService;

import java.io.File;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.LOG;

public class MainActivity2 extends CordovaActivity {
    private String URL = "app/login/index.html";//web层的入口

    MyService.MyBinder binder;
    private String project_html;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras throw here and are swallowed, keeping the default page.
        try {
            Bundle b = getIntent().getExtras();
            String URL_ = b.getString("URL");
            if (URL_ != null && !URL_.equals("")) URL = URL_;
        } catch (Exception e) {
        }
        if (URL.equals("refresh")) {
            super.loadUrl("file:///android_asset/www/app/login/index.html");
        } else {
            this.URL = "file:///android_asset/www/" + URL;
            LOG.i("action", new File(URL).exists() + "");
            super.loadUrl(URL);
        }
    }

    public void addService() {
        Intent intent = new Intent(this, MyService.class);//MyService代表需要添加的service服务
        conn = new MyServiceConnection();
        startService(intent);
        bindService(intent, conn, BIND_AUTO_CREATE);
    }

    private MyServiceConnection conn = null;
    class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MyService.MyBinder) service;
            binder.downloadHtmlResourceMethod(MainActivity2.this);
            //绑定成功后，将MainActivity2传入
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
