/*
 * Adds one ComEmployeeVo to BaseJsonDataInteractEntity. The package-private field starts as a new
 * instance, so getObject() is non-null until setObject(null).
 */
package com.pelvinia.dining_master.model;

public class LoginResponseEntity extends BaseJsonDataInteractEntity {
	/**
	 * 登陆后用户的信息
	 */
	ComEmployeeVo object = new ComEmployeeVo();

	public ComEmployeeVo getObject() {
		return object;
	}

	public void setObject(ComEmployeeVo object) {
		this.object = object;
	}

}
