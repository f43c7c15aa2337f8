/*
 * Adds JSON GET requests to the shared Volley queue, with results delivered to the given
 * listeners, and appends query parameters to GET URLs.
 */
package com.nornevel.utils;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.nornevel.http.JsonObjectGetRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求入口（Volley）。
 */
public class CallerUtil {

    public static void doGet(Context context, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        VolleyTool.getInstance(context).getmRequestQueue().add(new JsonObjectGetRequest(context, url, listener, errorListener, null));
    }

    /** url 加上查询参数 */
    public static String getRequestGetUrl(String url, Map<String, String> params) {
        // Null or empty params return url unchanged. Otherwise each entry is encoded and appended
        // in the map's iteration order, so "/a?x=1" with y = "b c" becomes "/a?x=1&y=b%20c".
        if (params == null || params.isEmpty()) return url;
        Uri.Builder b = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.appendQueryParameter(e.getKey(), e.getValue());
        }
        return b.build().toString();
    }
}
