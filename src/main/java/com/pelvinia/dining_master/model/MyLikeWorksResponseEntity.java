/*
 * Holds an AllTempVo list in object, which stays null until setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class MyLikeWorksResponseEntity extends BaseJsonDataInteractEntity {
	private List<AllTempVo> object;

	public List<AllTempVo> getObject() {
		return object;
	}

	public void setObject(List<AllTempVo> object) {
		this.object = object;
	}
}
