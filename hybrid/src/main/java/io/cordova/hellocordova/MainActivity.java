package io.cordova.hellocordova;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.nornevel.print.PrinterTool;
import com.nornevel.service.MyService;
import com.nornevel.utils.CateringConfig;
import com.nornevel.utils.SharedPreferencesHelper;
import com.group.im.IMPlugin;
import com.im.chat.business.InitBusiness;
import com.im.chat.ui.ChatActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMLogLevel;
import com.tencent.qcloud.sdk.TXSDKConstant;

import java.io.File;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.LOG;

public class MainActivity extends CordovaActivity {
    private String URL = "app/login/index.html";//web层的入口


    // 定位相关
    public static LocationClient mLocationClient = null;
    /**
     * Written only by a network-based fix in MyLocationListener; both stay 0.0 until one arrives.
     */
    public static float latitude = (float) 0.0;//纬度
    public static float lontitude = (float) 0.0;//经度
    public static BDLocation mLocation = null;
    public BDLocationListener myListener = new MyLocationListener();
    public static String address = "";
    /**
     * Both flags become true on a network fix and false on any other result type.
     */
    public static boolean isResponse = true;
    public static boolean isLocationRight = false;

    public PrinterTool.MyPrinterBinder myPrinterBinder;

    /**
     * Set by navToChat and read back in onActivityResult to tell the page which conversation was
     * open.
     */
    static TIMConversationType typeName;// 会话类型，区分是群还是单人 TIMConversationType.C2C / TIMConversationType.Group
    static String peerName;// 会话标识，即对方标识
    static String isDisturbs;

    MyService.MyBinder binder;
    private String project_html;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long startTime = System.currentTimeMillis();

        // 集成腾讯云的 account_type、sdkappid（此处为占位值，需替换为实际值）
        TXSDKConstant.initTXSDK(0, 0);

        // 初始化 IM SDK
        InitBusiness.start(getApplicationContext(), TIMLogLevel.DEBUG.ordinal());


        // Missing extras make b null; the resulting exception is swallowed and the default entry
        // page is kept.
        try {
            Bundle b = getIntent().getExtras();
            String URL_ = b.getString("URL");
            if (URL_ != null && !URL_.equals("")) URL = URL_;
        } catch (Exception e) {
        }
        if (URL.equals("refresh")) {
            super.loadUrl("file:///android_asset/www/refresh.html");
        } else {
            project_html = "file://" + SharedPreferencesHelper.getInstance().getData(CateringConfig.PROECT_HTML_URL, getFilesDir().getPath() + "/html/www/");
            this.URL = project_html + URL;
            LOG.i("action", new File(URL).exists() + "");
            super.loadUrl(URL);

            String userId = (String) SharedPreferencesHelper.getInstance().getData("userId", "");
            String userSig = (String) SharedPreferencesHelper.getInstance().getData("userSig", "");
            // Credentials come from preferences; when none were saved, both are empty strings and
            // are passed on as they are.
            IMPlugin.login(userId, userSig, null);
            // 获取权限（如果没有开启权限，会弹出对话框，询问是否开启权限）
            requestBaiduPermissions();
            // 百度地图
            SDKInitializer.initialize(this.getApplicationContext());


            long endTime = System.currentTimeMillis();
            System.out.println("MAINMAIN" + (endTime - startTime));
        }
        // Created on the main thread, so handleMessage runs there. It is scheduled in both
        // branches above, and the message number is not checked.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //耗时操作放到延时器中
                addService();
                addMyPrinterService();
            }
        };

        // Starting the services 500 ms later lets onCreate finish loading the page first.
        handler.sendEmptyMessageDelayed(1,500);

    }

    /**
     * 动态获取定位权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
     */
    private void requestBaiduPermissions() {
        // With the permission already granted, location starts at once. Otherwise it starts only
        // from onRequestPermissionsResult, and not from here when the rationale dialog is shown
        // instead of a request.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //用户之前拒绝过该权限，引导去设置页开启
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("app需要开启权限才能使用此功能")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null);
                builder.create().show();
            } else {
                // 2001 is the request code that onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2001);
            }
        } else {
            setBaidu();
        }
    }

    /**
     * 处理回调结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setBaidu();
                } else {
                    setBaidu();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到会话界面
     *
     * @param context
     * @param identify
     * @param titleStr
     * @param type
     */
    public void navToChat(Context context, String identify, String titleStr, TIMConversationType type) {

        // Kept in static fields because onActivityResult needs them after ChatActivity returns.
        peerName = identify;
        typeName = type;

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("type", type);
        // Request code 0 is not checked in onActivityResult, which reacts only to the "back"
        // extra.
        startActivityForResult(intent, 0);

    }

    //处于会话状态返回需要刷新web
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String URL_ = null;
        // A null data intent or missing extras throws here and leaves URL_ null, which the equals
        // check below treats as no match.
        try {
            Bundle b = data.getExtras();
            URL_ = b.getString("back");
        } catch (Exception e) {
        }
        if ("im_back".equals(URL_)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (URL.startsWith("file://") || URL.startsWith("javascript:")) {
                        // typeName and peerName are concatenated as text into the two quoted
                        // arguments.
                        loadUrl("javascript:into_im_info('" + typeName + "','" + peerName + "')");
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh LocationClient on every call, so getCurrentPositionInstance can restart
     * location after the listener has stopped the previous client.
     */
    public void setBaidu() {
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());

        // 设置定位监听
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
        option.setOpenGps(false);// 是否打开GPS

        option.setIsNeedAddress(true);// 设置是否需要地址信息
        option.setCoorType("bd09ll");// 设置返回值的坐标类型。 bd09 gcj02 bd09ll
        option.setAddrType("all");
        // The repeat interval is 25 s, but the listener stops the client after its first result,
        // so each call yields one result.
        option.setScanSpan(25000);// 设置定时定位的时间间隔。单位毫秒
        mLocationClient.setLocOption(option);
        mLocationClient.start();// 启动定位
    }

    /**
     * Handles one result per started client. It records the location and reports coordinates to
     * the page only for a network-based fix. Any other type is reported as a failure with its type
     * code, and then the client is stopped.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocation = location;
            isLocationRight = true;
            Log.e("locdebug", "mLocation" + location.getLocType());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果

            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
            } else if (location.getLocType() == BDLocation.TypeServerError) {
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            }

            if (mLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                isLocationRight = true;
                isResponse = true;

                // Converting the double through its string to a float narrows it to float
                // precision before it is stored and sent.
                lontitude = Float.valueOf(String.valueOf(location.getLongitude()));
                latitude = Float.valueOf(String.valueOf(location.getLatitude()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (URL.startsWith("file://") || URL.startsWith("javascript:")) {
                            loadUrl("javascript:into_gps_data('"+ latitude + "','" + lontitude + "')");
                            loadUrl("javascript:into_gps_data_fail('"+ latitude + "','" + lontitude + "')");
                        }
                    }
                });

            } else if (mLocation.getLocType() == BDLocation.TypeGpsLocation || mLocation.getLocType() == BDLocation.TypeOffLineLocation) {// GPS或离线定位结果
                // GPS and offline fixes are handled like errors here: no coordinates are kept and
                // only the location type code is sent.
                isLocationRight = false;
                isResponse = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (URL.startsWith("file://") || URL.startsWith("javascript:")) {
                            loadUrl("javascript:into_gps_data_fail('"+ mLocation.getLocType() + "')");
                        }
                    }
                });
            } else { //其他定位失败
                isLocationRight = false;
                isResponse = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (URL.startsWith("file://") || URL.startsWith("javascript:")) {
                            loadUrl("javascript:into_gps_data_fail('"+ mLocation.getLocType() + "')");
                        }
                    }
                });
            }

            // Stopping and unregistering after the first result means a later position needs
            // setBaidu again.
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);//注销定位监听


            Log.e("locdebug", "lontitude=" + lontitude);
            Log.e("locdebug", "latitude=" + latitude);
        }
    }

    /**
     * Starting before binding keeps MyService running after the binding ends; the connection
     * object is kept in conn.
     */
    public void addService() {
        Intent intent = new Intent(this,MyService.class);//MyService代表需要添加的service服务
        conn = new MyServiceConnection();
        startService(intent);
        bindService(intent,conn,BIND_AUTO_CREATE);
    }

    public void addMyPrinterService() {
        Intent intent = new Intent(this,PrinterTool.class);//PrinterTool为打印服务
        startService(intent);
        bindService(intent,new ServiceConnection(){
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Until this callback runs, myPrinterBinder is null, so initPrinterInstance must
                // not be called before the printer service has connected.
                myPrinterBinder = (PrinterTool.MyPrinterBinder)service;
                myPrinterBinder.initContent(MainActivity.this);
                //绑定成功后，将MainActivity传入
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        },BIND_AUTO_CREATE);
    }

    //初始化打印机，加载打印实例
    public void initPrinterInstance(String devicesAddress,int  printPort,String printUrl){
        myPrinterBinder.initPrinterInstance(devicesAddress,printPort,printUrl);
    }
    //重新发起定位
    public void getCurrentPositionInstance() {
        setBaidu();
    }

    private MyServiceConnection conn = null;
    class MyServiceConnection implements ServiceConnection{
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once bound, the service receives this activity for its HTML resource download.
            binder = (MyService.MyBinder)service;
            binder.downloadHtmlResourceMethod(MainActivity.this);
            //绑定成功后，将MainActivity传入
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
