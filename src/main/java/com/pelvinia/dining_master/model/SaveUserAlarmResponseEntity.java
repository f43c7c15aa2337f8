/*
 * Alarm-save response whose UserAlarmVo payload is created eagerly, so getObject returns a
 * non-null object unless setObject(null) is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserAlarmResponseEntity extends BaseJsonDataInteractEntity{

	private UserAlarmVo object = new UserAlarmVo();

	public UserAlarmVo getObject() {
		return object;
	}

	public void setObject(UserAlarmVo object) {
		this.object = object;
	}
	

}
