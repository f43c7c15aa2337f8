/*
 * Response carrying one AddStarsRecordVo, preset to an empty instance so getObject is non-null
 * unless set to null.
 */
package com.pelvinia.dining_master.model;

public class AddStarsRecordResponseEntity extends BaseJsonDataInteractEntity {

	private AddStarsRecordVo object = new AddStarsRecordVo();

	public AddStarsRecordVo getObject() {
		return object;
	}

	public void setObject(AddStarsRecordVo object) {
		this.object = object;
	}
	

}
