/*
 * Comment-save response whose UserCommentVo payload is created eagerly, so getObject is non-null
 * unless setObject(null) is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserCommentResponseEntity extends BaseJsonDataInteractEntity {

	private UserCommentVo object = new UserCommentVo();

	public UserCommentVo getObject() {
		return object;
	}

	public void setObject(UserCommentVo object) {
		this.object = object;
	}
	
}
