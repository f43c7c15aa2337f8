/*
 * Response entity that adds a list of AllTempVo results, held in the field object, to the fields
 * inherited from BaseJsonDataInteractEntity.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

public class WorkAllResponseEntity extends BaseJsonDataInteractEntity {
	/**
	 * Starts as an empty ArrayList, so getObject returns an empty list rather than null until
	 * setObject replaces it.
	 */
	private List<AllTempVo> object=new ArrayList<AllTempVo>();

	public List<AllTempVo> getObject() {
		return object;
	}

	public void setObject(List<AllTempVo> object) {
		this.object = object;
	}
}
