/*
 * Posts form or multipart requests on a new background thread and reduces each reply to one
 * listener callback on the main thread. doPost runs post to fetch the body, then parse to turn the
 * JSON envelope into an XaResult. A status code and message are chosen along the way, and a final
 * Runnable posted to mainHandler picks the success or failure callback. Both helpers are static
 * and stateless apart from the shared Gson, handler and saved cookie.
 */
package com.pelvinia.dining_master.utils.wy.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.asynctask.HttpClientHelper;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 第二套HTTP请求：后台线程POST（有文件时multipart，否则UTF-8表单），
 * 应答{code,message,object}在主线程回调。code为"1"时成功，object转换为resultClass（resultIsList时为List）；
 * resultClass为null时：object是整数则为Integer，其余数字为BigDecimal，对象为Map，数组为List。
 */
public class EasyHttp {
	/**
	 * This handler is bound to the main looper, so listener callbacks run on the UI thread
	 * whichever thread called doPost.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * With BIG_DECIMAL, numbers inside untyped maps or lists come back as BigDecimal instead of
	 * Double, so large IDs keep their precision.
	 */
	private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.BIG_DECIMAL).create();

	public interface OnEasyHttpDoneListener {
		void onEasyHttpSuccess(XaResult resultBean);

		void onEasyHttpFailure(int code, String message);
	}

	/**
	 * It returns at once and calls exactly one listener method later; listener must be non-null or
	 * the posted Runnable throws on the main thread.
	 */
	public static void doPost(final String url, final Map<String, String> params, final Map<String, File> files,
			final Class<?> resultClass, final boolean resultIsList, final OnEasyHttpDoneListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				XaResult result = null;
				// These defaults stand unless a later step replaces them, so any unexpected
				// exception reports a connection failure.
				int code = ConnectionConfig.CONNECT_FAILURE;
				String message = "连接异常，请检测网络连接！";
				String body = null;
				try {
					body = post(url, params, files);
					// A null body means a non-200 status; the code stays CONNECT_FAILURE with a
					// different message.
					if (body == null) {
						message = "服务器没有响应，请尝试重新连接！";
					}
				} catch (SocketTimeoutException e) {
					code = ConnectionConfig.CONNECT_TIME_OUT;
					message = "连接超时，请尝试重新连接！";
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Parsing runs only when a body arrived, so a timeout or connection error never
				// reaches parse.
				if (body != null) {
					try {
						result = parse(body, resultClass, resultIsList);
						// A null or missing code fails the check, since "1".equals(null) is false.
						code = "1".equals(result.getCode()) ? ConnectionConfig.RETURN_SUCCESS : ConnectionConfig.RETURN_FAILURE;
						// On failure this is the server's message and may be null.
						message = result.getMessage();
					} catch (RuntimeException e) {
						code = ConnectionConfig.RETURN_FAILURE;
						message = "报文解析错误";
					}
				}
				// These final copies let the anonymous Runnable capture the outcome.
				final XaResult done = result;
				final int doneCode = code;
				final String doneMessage = message;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The parsed result goes only to the success callback; on a RETURN_FAILURE
						// the listener sees just the code and message.
						if (doneCode == ConnectionConfig.RETURN_SUCCESS) {
							listener.onEasyHttpSuccess(done);
						} else {
							listener.onEasyHttpFailure(doneCode, doneMessage);
						}
					}
				});
			}
		}, "EasyHttp").start();
	}

	/** 返回应答正文；HTTP状态不是200时返回null */
	private static String post(String url, Map<String, String> params, Map<String, File> files) throws Exception {
		// A non-null files map selects multipart even when empty; null param values are sent as
		// "".
		HttpPost post = new HttpPost(url);
		Charset utf8 = Charset.forName("UTF-8");
		if (files != null) {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create()
					.setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(utf8);
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					builder.addTextBody(e.getKey(), e.getValue() == null ? "" : e.getValue(),
							ContentType.create("text/plain", utf8));
				}
			}
			for (Map.Entry<String, File> e : files.entrySet()) {
				builder.addBinaryBody(e.getKey(), e.getValue());
			}
			post.setEntity(builder.build());
		} else {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					pairs.add(new BasicNameValuePair(e.getKey(), e.getValue() == null ? "" : e.getValue()));
				}
			}
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		}
		// The cookie is read from a static field on the application at send time, so it reflects
		// the latest saved value.
		if (DiningMasterApplication.savedCookie != null) {
			post.addHeader("cookie", DiningMasterApplication.savedCookie);
		}
		HttpResponse response = HttpClientHelper.getHttpClient(ConnectionConfig.CONNECTION_TIMEOUT).execute(post);
		if (response.getStatusLine().getStatusCode() != 200) {
			return null;
		}
		// UTF-8 is the fallback when the response entity declares no charset.
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	private static XaResult parse(String body, Class<?> resultClass, boolean resultIsList) {
		// A body that is not a JSON object throws here, and doPost turns this into a parse error.
		JsonObject json = JsonParser.parseString(body).getAsJsonObject();
		XaResult result = new XaResult();
		// A numeric code such as 1 is read as the string "1", so it still matches the success
		// check.
		result.setCode(json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsString() : null);
		result.setMessage(json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : null);
		JsonElement object = json.get("object");
		// A missing or null object leaves the result's object null, even on success.
		if (object == null || object.isJsonNull()) {
			return result;
		}
		if (resultClass != null) {
			// For example, with resultClass Foo and resultIsList true, the target type is
			// List<Foo>.
			result.setObject(gson.fromJson(object, resultIsList
					? TypeToken.getParameterized(List.class, resultClass).getType() : resultClass));
		} else if (object.isJsonPrimitive() && ((JsonPrimitive) object).isNumber()) {
			// 42 or 2.0 becomes Integer 2 or 42, while 3.5 or 3000000000 throws in intValueExact
			// and stays a BigDecimal.
			BigDecimal number = object.getAsBigDecimal();
			try {
				result.setObject(number.intValueExact());
			} catch (ArithmeticException e) {
				result.setObject(number);
			}
		} else {
			// Objects become maps and arrays become lists, with nested numbers as BigDecimal;
			// strings and booleans stay String and Boolean.
			result.setObject(gson.fromJson(object, Object.class));
		}
		return result;
	}
}
