/*
 * Issues an HTTP GET and parses the decoded reply body into a JSONObject for the success listener.
 * One constructor builds the whole URL from a path and a query map through CallerUtil. The other
 * puts a fixed host in front of the path. Neither sends form parameters, because getParams returns
 * null. Decoding or JSON errors reach the error listener as a ParseError.
 */
package com.nornevel.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.nornevel.utils.CallerUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectGetRequest extends Request<JSONObject>{

	private Response.Listener<JSONObject> mListener;

	private Context context;

	public JsonObjectGetRequest(Context context, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,Map<String,String> json) {
		// The final URL, including any query built from the json map, comes entirely from
		// CallerUtil.getRequestGetUrl.
		super(Method.GET, CallerUtil.getRequestGetUrl(url, json), errorListener);
		mListener = listener;
		this.context = context;
	}

	public JsonObjectGetRequest(Context context, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// With this constructor the url is a path only, so every query value has to be written
		// into it already.
		super(Method.GET, "https://www.baidu.com" + url, errorListener);
		mListener = listener;
		this.context = context;
	}


	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Null means Volley adds no parameters, so nothing reaches the server beyond the URL.
		return null;
	}


	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		JSONObject jsonObject;
		Response t;
		try {
			// The reply is decoded with the charset from the Content-Type header, or with Volley's
			// default when none is given.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// A top-level JSON array or plain text throws JSONException and is reported as a
			// ParseError.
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
