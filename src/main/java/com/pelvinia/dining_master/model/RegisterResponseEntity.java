/*
 * Wraps one PlatformCompanyVo in object, created at construction, so getObject() is non-null until
 * setObject(null).
 */
package com.pelvinia.dining_master.model;

public class RegisterResponseEntity extends BaseJsonDataInteractEntity {

	private PlatformCompanyVo object = new PlatformCompanyVo();

	public PlatformCompanyVo getObject() {
		return object;
	}

	public void setObject(PlatformCompanyVo object) {
		this.object = object;
	}

}
