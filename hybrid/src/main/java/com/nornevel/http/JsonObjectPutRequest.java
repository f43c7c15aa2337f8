/*
 * Sends an HTTP PUT with an optional JSON object as the body and parses the reply into a
 * JSONObject. Volley calls getBody and getBodyContentType to build the call, and
 * parseNetworkResponse to turn the bytes into a result. deliverResponse passes only successfully
 * parsed objects to the listener. Decoding or JSON errors become a ParseError for the error
 * listener.
 */
package com.nornevel.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectPutRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;
    private JSONObject json;

    public JsonObjectPutRequest(Context context, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, JSONObject json) {
        // The url is used exactly as given, so callers pass a full address and not a path.
        super(Method.PUT, url, errorListener);
        this.mListener = listener;
        this.json = json;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null json object sends the PUT with no body at all.
        return json == null ? null : json.toString().getBytes(); // JSON 作为请求体
    }

    @Override
    public String getBodyContentType() {
        // getParamsEncoding is Volley's parameter encoding, which is UTF-8 unless a subclass
        // overrides it.
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        JSONObject jsonObject;
        Response t;
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // A reply that is not a JSON object, such as an array or an empty body, throws
            // JSONException and becomes a ParseError.
            jsonObject = new JSONObject(jsonString);
            t = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            t = Response.error(new ParseError(e));
        } catch (JSONException je) {
            t = Response.error(new ParseError(je));
        }
        return t;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
       mListener.onResponse(response);
    }
}
