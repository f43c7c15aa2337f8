/*
 * A contract for a payload type that writes itself as a multipart body and reads itself back from
 * a response.
 */
package com.pelvinia.dining_master.asynctask;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.MultipartEntity;

public interface DataInteract {
	MultipartEntity write(Object obj) throws Exception;

	DataInteract read(HttpResponse response) throws Exception;
}
