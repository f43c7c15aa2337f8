/*
 * Leave-save response made of the base response plus one UserLeaveRecordVo payload, which is null
 * until set.
 */
package com.pelvinia.dining_master.model;

public class SaveUserLeaveResponseEntity extends BaseJsonDataInteractEntity{
	private UserLeaveRecordVo object;

	public UserLeaveRecordVo getObject() {
		return object;
	}

	public void setObject(UserLeaveRecordVo object) {
		this.object = object;
	}
}
