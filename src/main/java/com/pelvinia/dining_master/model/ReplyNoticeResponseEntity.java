/*
 * Notice-reply response made of the base response plus one ReplyNoticeVo payload, which is null
 * until setObject is called.
 */
package com.pelvinia.dining_master.model;

public class ReplyNoticeResponseEntity extends BaseJsonDataInteractEntity {
	private ReplyNoticeVo object;

	public ReplyNoticeVo getObject() {
		return object;
	}

	public void setObject(ReplyNoticeVo object) {
		this.object = object;
	}

}
