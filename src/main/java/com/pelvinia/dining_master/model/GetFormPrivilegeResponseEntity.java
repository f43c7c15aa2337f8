/*
 * Response carrying a boxed Integer object; unboxing it while null throws NullPointerException.
 */
package com.pelvinia.dining_master.model;

public class GetFormPrivilegeResponseEntity extends BaseJsonDataInteractEntity {
	private Integer object;

	public Integer getObject() {
		return object;
	}

	public void setObject(Integer object) {
		this.object = object;
	}
}
