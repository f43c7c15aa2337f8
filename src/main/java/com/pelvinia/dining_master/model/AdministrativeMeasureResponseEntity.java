/*
 * Response carrying one UserKPIInstructionVo as its payload; object stays null until setObject is
 * called.
 */
package com.pelvinia.dining_master.model;

public class AdministrativeMeasureResponseEntity extends BaseJsonDataInteractEntity {

	private UserKPIInstructionVo object;

	public UserKPIInstructionVo getObject() {
		return object;
	}

	public void setObject(UserKPIInstructionVo object) {
		this.object = object;
	}

}
