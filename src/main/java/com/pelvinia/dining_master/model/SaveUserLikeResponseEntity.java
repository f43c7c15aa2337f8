/*
 * Like-save response whose UserLikeVo payload is created eagerly, so getObject is non-null unless
 * setObject(null) is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserLikeResponseEntity extends BaseJsonDataInteractEntity {

	private UserLikeVo object = new UserLikeVo();

	public UserLikeVo getObject() {
		return object;
	}

	public void setObject(UserLikeVo object) {
		this.object = object;
	}
	

}
