/*
 * Base for response entities: read decodes the HTTP body as UTF-8 JSON into the runtime subclass,
 * and write returns null.
 */
package com.pelvinia.dining_master.model;

import com.pelvinia.dining_master.asynctask.BaseEntity;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.asynctask.JsonUtils;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.util.EntityUtils;

/**
 * 应答报文的基类：read把JSON报文读成当前子类的对象。
 */
public class BaseJsonDataInteractEntity extends BaseEntity implements DataInteract {

	@Override
	public MultipartEntity write(Object obj) throws Exception {
		return null;
	}

	@Override
	public DataInteract read(HttpResponse response) throws Exception {
		String body = EntityUtils.toString(response.getEntity(), "UTF-8");
		// getClass() is the concrete subclass, so subclasses need not override read.
		return JsonUtils.fromJson(body, getClass());
	}
}
