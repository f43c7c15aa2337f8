/*
 * Lets page script queue a network print job through Cordova. The "print" action reads the device
 * address, port and print URL from the argument array and passes them to the hosting MainActivity.
 * It reports success right away. Any other action returns false, so Cordova treats it as unknown.
 */
package com.nornevel.print;

import android.content.Context;
import android.util.Log;

import com.im.chat.util.FileUtil;

import io.cordova.hellocordova.MainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class PrinterPlugin extends CordovaPlugin{

    private static final String TAG = PrinterPlugin.class.getSimpleName();

    private CallbackContext callbackContext;

    private Context context;

    private String printUrl;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // The hosting activity is kept so that execute can cast it to MainActivity, and FileUtil
        // receives it before any action runs.
        context = cordova.getActivity();
        FileUtil.initContext(context);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        this.callbackContext = callbackContext;
        boolean bool = true;

        Log.d("PrinterPlugin", "execute --> action:" + action);

        if ("print".equals(action)){

            String deviceAddress = args.get(0).toString();
            // The port may arrive as any JSON value and is parsed from its string form, so a
            // non-numeric value throws NumberFormatException.
            int port = Integer.parseInt(args.get(1).toString());
            printUrl = args.get(2).toString();
            final MainActivity mainActivity = (MainActivity)context;
            mainActivity.initPrinterInstance(deviceAddress, port, printUrl);
            // Success only means the job was handed to the activity; the print itself happens
            // later in the printer service.
            callbackContext.success();

        }else{
            bool = false;
        }

        return bool;
    }
}
