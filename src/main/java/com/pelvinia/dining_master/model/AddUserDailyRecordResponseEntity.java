/*
 * Response carrying one UserDailyRecordVo as its payload; object stays null until setObject is
 * called.
 */
package com.pelvinia.dining_master.model;

public class AddUserDailyRecordResponseEntity extends BaseJsonDataInteractEntity{
	
	private UserDailyRecordVo object;

	public UserDailyRecordVo getObject() {
		return object;
	}

	public void setObject(UserDailyRecordVo object) {
		this.object = object;
	}

}
