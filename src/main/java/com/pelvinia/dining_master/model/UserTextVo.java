/*
 * Getter-only holder of one rule text String, null when never filled.
 */
package com.pelvinia.dining_master.model;

//规章制度文本
public class UserTextVo {
	private String content;

	public String getContent() {
		return content;
	}
}
