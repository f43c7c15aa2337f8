/*
 * One shared Gson instance, which Gson allows across threads, converts objects to JSON and back.
 */
package com.pelvinia.dining_master.asynctask;

import com.google.gson.Gson;

/**
 * 报文与对象之间的JSON转换。
 */
public class JsonUtils {
	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return GSON.fromJson(json, type);
	}
}
