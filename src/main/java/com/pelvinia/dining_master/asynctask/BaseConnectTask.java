/*
 * Runs one HTTP POST on a shared request queue and reports the outcome to a Handler. start()
 * queues the task with ConnectionLogic, and the queue later calls runTask. runTask checks the
 * network, builds the request from the subclass URL and the data object's fields, adds the saved
 * cookie, executes it, and passes the response to onResponse. Each result, success or failure,
 * reaches the handler as a Message whose what is a ConnectionConfig code. Once the cancel flag is
 * set, no Message is sent.
 */
package com.pelvinia.dining_master.asynctask;

import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonSyntaxException;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.asynctask.threadpool.TaskObject;
import com.pelvinia.dining_master.common.Logger;
import com.pelvinia.dining_master.common.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseConnectTask implements TaskObject, IStatusListener {
	private Handler handler;
	private Object dataObject;
	/**
	 * Volatile so that a value written by cancel on another thread is seen by the worker thread
	 * that sends results.
	 */
	private volatile boolean isCancel = false;

	/**
	 * Replaced with a fresh client on every doConnect, using the timeout from getTimeOut.
	 */
	protected DefaultHttpClient httpClient;

	public BaseConnectTask(Handler handler, Object dataObject) {
		this.dataObject = dataObject;
		this.handler = handler;
	}

	/**
	 * Only queues the task and returns. Results arrive later as handler messages.
	 */
	public void start() {
		ConnectionLogic.getInstance().addRequest(this);
	}

	@Override
	public void onTimeOut(String msg) {
		if (!isCancel) {
			Message message = new Message();
			message.obj = msg;
			message.what = ConnectionConfig.CONNECT_TIME_OUT;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onConnError(String msg) {
		if (!isCancel) {
			Message message = new Message();
			message.obj = msg;
			message.what = ConnectionConfig.CONNECT_FAILURE;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onGetData(Object data) {
		if (!isCancel) {
			Message message = new Message();
			message.obj = data;
			message.what = ConnectionConfig.RETURN_SUCCESS;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onGetDataError(String msg) {
		onGetDataError(ConnectionConfig.RETURN_FAILURE, msg);
	}

	/**
	 * Lets subclasses report a data error under a code other than RETURN_FAILURE. The message is
	 * dropped when cancelled.
	 */
	protected void onGetDataError(int type, String msg) {
		if (!isCancel) {
			Message message = new Message();
			message.obj = msg;
			message.what = type;
			handler.sendMessage(message);
		}
	}

	/**
	 * Only sets the flag; a running request is not stopped. Callbacks then send nothing.
	 * cancel(false) clears it again.
	 */
	public void cancel(boolean mayInterruptIfRunning) {
		isCancel = mayInterruptIfRunning;
	}

	@Override
	public void onCancelTask() {

	}

	@Override
	public void onLoginTimeOut(String msg) {
		if (!isCancel) {
			Message message = new Message();
			message.obj = msg;
			message.what = ConnectionConfig.LOGIN_TIMEOUT;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onWorkKeyInvalid(String rspDesc) {
		if (!isCancel) {
			Message message = new Message();
			message.obj = rspDesc;
			message.what = ConnectionConfig.WORKKEY_INVALID;
			handler.sendMessage(message);
		}
	}

	/**
	 * Maps failures to handler codes. SocketTimeoutException becomes CONNECT_TIME_OUT,
	 * JsonSyntaxException becomes RETURN_FAILURE, and any other exception, including the one
	 * thrown when there is no network, becomes CONNECT_FAILURE.
	 */
	@Override
	public void runTask() throws InterruptedException {
		try {
			if (Utils.isNetworkAvailable(DiningMasterApplication.getInstance())) {
				doConnect();
			} else {
				throw new Exception("当前网络不可用。");
			}

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			onTimeOut("连接超时，请尝试重新连接！");
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			onGetDataError("报文解析错误");
		} catch (Exception e) {
			e.printStackTrace();
			onConnError("连接异常，请检测网络连接！");
		}
	}

	private void doConnect() throws Exception {
		// Subclasses can override getTimeOut to change the value passed here.
		httpClient = HttpClientHelper.getHttpClient(getTimeOut());
		HttpUriRequest request = createHttpRequest();
		HttpResponse response = httpClient.execute(request);
		onResponse(response);
	}

	public int getTimeOut() {
		return ConnectionConfig.CONNECTION_TIMEOUT;
	}

	/**
	 * 创建请求
	 * 
	 * @throws UnsupportedEncodingException
	 */
	protected HttpUriRequest createHttpRequest() throws UnsupportedEncodingException, Exception {
		HttpPost request = new HttpPost(getRequestUrl());
		System.out.println(getRequestUrl());
		HttpEntity requestEntity = createRequestEntity();
		if (requestEntity != null) {
			request.setEntity(requestEntity);
		}
		// Matches the URL-encoded form body built by createRequestEntity.
		request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

		// 只记录是否存在Cookie，不输出其内容
		Logger.i("createHttpRequest:savedCookie", DiningMasterApplication.savedCookie != null ? "present" : "null");
		// The cookie is sent only when one has been saved; its value is never logged.
		if (DiningMasterApplication.savedCookie != null) {
			request.addHeader("cookie", DiningMasterApplication.savedCookie);
		}

		return request;
	}

	protected abstract String getRequestUrl();

	/**
	 * 创建请求内容，如果请求内容为null则只有请求头
	 * 
	 * @throws Exception
	 */
	protected HttpEntity createRequestEntity() throws UnsupportedEncodingException, Exception {

		HttpEntity requestEntity = null;

		// A null data object gives a POST with headers only.
		if (dataObject != null) {
			// 格式化报文
			String ret = JsonUtils.toJson(dataObject);
			Logger.i("RequestEntity:", ret);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getDeclaredFields returns only this class's own fields, including static ones, and
			// none inherited. For fields name="a" and age=null, the body is name=a&age=.
			Field[] declaredFields = dataObject.getClass().getDeclaredFields();
			for (Field field : declaredFields) {
				field.setAccessible(true);
				params.add(new BasicNameValuePair(field.getName(), field.get(dataObject) == null ? "" : field.get(dataObject).toString()));
			}
			requestEntity = new UrlEncodedFormEntity(params, "UTF-8");
		}

		return requestEntity;
	}

	/**
	 * 对于返回的数据进行验证处理，错误时需要调用错误接口
	 * 
	 * @throws Exception
	 */
	protected void onResponse(HttpResponse response) throws Exception {
		// A null response, or any status other than 200 (for example 500), is reported as a
		// connection error.
		if (response == null) {
			onConnError("服务器没有响应，请尝试重新连接！");
		} else {
			DataInteract entity = createEmptyResponseEntity();
			if (response.getStatusLine().getStatusCode() == 200) {
				// 处理返回报文
				DataInteract resEntity = entity.read(response);
				// If the subclass's entity reads something that is not a BaseEntity, a parse error
				// is reported instead of success.
				if (resEntity instanceof BaseEntity) {
					onResponseFilter((BaseEntity) resEntity);
				} else {
					onGetDataError("响应报文解析错误");
				}
			} else {
				onConnError("服务器没有响应，请尝试重新连接！");
			}
		}
	}

	protected void onResponseFilter(BaseEntity entity) {
		String code = entity.getCode();
		// Only code "1" counts as success. Any other code, including null, sends the entity's
		// message as RETURN_FAILURE.
		if ("1".equals(code)) {
			onGetData(entity);
		} else {
			onGetDataError(entity.getMessage());
		}
	}

	protected abstract DataInteract createEmptyResponseEntity();

}
