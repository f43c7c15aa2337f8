/*
 * Announcement-reply response that adds one UserReplyVo payload to the shared base response; the
 * payload stays null until setObject is called.
 */
package com.pelvinia.dining_master.model;

/**
 * 	通告-回复通告 返回
 * */
public class ReplyAnnoucementResponseEntity extends BaseJsonDataInteractEntity{

	private UserReplyVo object;

	public UserReplyVo getObject() {
		return object;
	}

	public void setObject(UserReplyVo object) {
		this.object = object;
	}

}
