package io.cordova.hellocordova;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.nornevel.print.PrinterTool;
import com.nornevel.service.MyService;
import com.nornevel.utils.SharedPreferencesHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the hybrid app's tests share: its services bound as the system would, the main looper run until a condition holds, plugin calls. */
public class Hybrid {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MyService and PrinterTool answer bindService (Robolectric binds nothing by itself); the settings are set up as WelcomeAct does. */
    public static void services() {
        SharedPreferencesHelper.init(app());
        bind(MyService.class);
        bind(PrinterTool.class);
    }

    private static void bind(Class<? extends Service> c) {
        Intent i = new Intent(app(), c);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(i, i.getComponent(), Robolectric.buildService(c).create().get().onBind(i));
    }

    /** Runs the main looper (and background tasks) until the condition holds, at most 15 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** CordovaActivity's protected web view */
    public static CordovaWebView appView(CordovaActivity a) throws Exception {
        Field f = CordovaActivity.class.getDeclaredField("appView");
        f.setAccessible(true);
        return (CordovaWebView) f.get(a);
    }

    public static String loadedUrl(CordovaActivity a) throws Exception {
        return shadowOf((WebView) appView(a).getView()).getLastLoadedUrl();
    }

    /** Calls the plugin the page would reach with cordova.exec(service, action, args) and returns its answer (null if none). */
    public static PluginResult exec(CordovaActivity a, String service, String action, Object... args) throws Exception {
        CordovaPlugin plugin = appView(a).getPluginManager().getPlugin(service);
        PluginResult[] result = new PluginResult[1];
        plugin.execute(action, new JSONArray(args), new CallbackContext("1", appView(a)) {
            @Override
            public void sendPluginResult(PluginResult r) {
                result[0] = r;
            }
        });
        return result[0];
    }
}
