/*
 * Wraps one UserAlarmVo in object, created at construction, so getObject() returns non-null unless
 * setObject(null) is called.
 */
package com.pelvinia.dining_master.model;

public class OperateUserAlarmByIdResponseEntity extends BaseJsonDataInteractEntity {

	private UserAlarmVo object = new UserAlarmVo();

	public UserAlarmVo getObject() {
		return object;
	}

	public void setObject(UserAlarmVo object) {
		this.object = object;
	}

}
