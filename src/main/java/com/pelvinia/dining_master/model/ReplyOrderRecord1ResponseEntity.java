/*
 * Operation-log reply response that adds one UserReplyVo payload to the base response; the payload
 * stays null until set.
 */
package com.pelvinia.dining_master.model;

/**
 * 当日运营记录-回复运营记录 返回
 * */
public class ReplyOrderRecord1ResponseEntity extends BaseJsonDataInteractEntity{
	
	private UserReplyVo object;

	public UserReplyVo getObject() {
		return object;
	}

	public void setObject(UserReplyVo object) {
		this.object = object;
	}

}
