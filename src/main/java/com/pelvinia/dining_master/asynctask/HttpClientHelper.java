/*
 * Each call returns a new DefaultHttpClient with the caller's connect timeout and a fixed read
 * timeout, both in milliseconds. A timeOut of 0 means no connect limit.
 */
package com.pelvinia.dining_master.asynctask;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 按给定的连接超时（毫秒）创建HttpClient，读取超时为ConnectionConfig.SOCKET_TIMEOUT。
 */
public class HttpClientHelper {

	public static DefaultHttpClient getHttpClient(int timeOut) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeOut);
		HttpConnectionParams.setSoTimeout(params, ConnectionConfig.SOCKET_TIMEOUT);
		return new DefaultHttpClient(params);
	}
}
