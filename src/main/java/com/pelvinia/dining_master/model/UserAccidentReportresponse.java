/*
 * Carries one UserAccidentReportVo as the object payload on top of BaseJsonDataInteractEntity.
 */
package com.pelvinia.dining_master.model;

public class UserAccidentReportresponse extends BaseJsonDataInteractEntity{
	private UserAccidentReportVo object;

	public UserAccidentReportVo getObject() {
		return object;
	}

	public void setObject(UserAccidentReportVo object) {
		this.object = object;
	}
	
}
