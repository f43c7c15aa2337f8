/*
 * KPI-approval response whose UserKPIApproveVo payload starts as null and stays null until
 * setObject is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserKPIApproveResponseEntity extends
		BaseJsonDataInteractEntity {

	private UserKPIApproveVo object;

	public UserKPIApproveVo getObject() {
		return object;
	}

	public void setObject(UserKPIApproveVo object) {
		this.object = object;
	}

}
