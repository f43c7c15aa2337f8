/*
 * Two string fields with accessors; with Gson, the field names code and message are the JSON keys
 * read and written.
 */
package com.pelvinia.dining_master.asynctask;

/**
 * 所有应答报文的公共部分：code为"1"表示成功，否则message是服务器给出的原因。
 */
public class BaseEntity {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
