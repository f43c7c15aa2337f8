/*
 * Serializable, getter-only holder of one attachment URL String, null when never filled.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

//附件
public class UserUrlVo implements Serializable {
	private String attachmentUrl;

	public String getAttachmentUrl() {
		return attachmentUrl;
	}
}
