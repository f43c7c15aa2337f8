/*
 * Operation-log reply response that carries one UserReplyVo payload on top of the base response;
 * the payload is null until set.
 */
package com.pelvinia.dining_master.model;

/**
 * 当日运营记录-回复运营记录 返回
 * */
public class ReplyOrderRecordResponseEntity extends BaseJsonDataInteractEntity{

	private UserReplyVo object;

	public UserReplyVo getObject() {
		return object;
	}

	public void setObject(UserReplyVo object) {
		this.object = object;
	}

}
