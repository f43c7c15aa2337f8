/*
 * Appeal-save response whose UserAppealVo payload is created eagerly, so getObject is non-null
 * unless setObject(null) is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserAppealResponseEntity extends BaseJsonDataInteractEntity {
	private UserAppealVo object = new UserAppealVo();

	public UserAppealVo getObject() {
		return object;
	}

	public void setObject(UserAppealVo object) {
		this.object = object;
	}

}
