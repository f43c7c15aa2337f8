/*
 * Share-reply response made of the base response plus one ReplyShareVo payload, which is null
 * until setObject is called.
 */
package com.pelvinia.dining_master.model;

public class ReplyShareResponseEntity extends  BaseJsonDataInteractEntity{

	
	private ReplyShareVo  object;

	public ReplyShareVo getObject() {
		return object;
	}

	public void setObject(ReplyShareVo object) {
		this.object = object;
	}
	
	

}
