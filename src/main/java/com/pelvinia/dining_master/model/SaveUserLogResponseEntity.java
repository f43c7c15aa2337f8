/*
 * Daily-log save response whose UserDailyRecordVo payload is created eagerly, so getObject is
 * non-null until setObject replaces it.
 */
package com.pelvinia.dining_master.model;

public class SaveUserLogResponseEntity extends BaseJsonDataInteractEntity{
	private UserDailyRecordVo object= new UserDailyRecordVo();

	public UserDailyRecordVo getObject() {
		return object;
	}

	public void setObject(UserDailyRecordVo object) {
		this.object = object;
	}
}
