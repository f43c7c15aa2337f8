/*
 * Response entity whose payload is a single UserAnnoucementVo, null until setObject is called.
 */
package com.pelvinia.dining_master.model;

public class YiHuiZhiResponseEntity  extends BaseJsonDataInteractEntity {
	private UserAnnoucementVo object;

	public UserAnnoucementVo getObject() {
		return object;
	}

	public void setObject(UserAnnoucementVo object) {
		this.object = object;
	}

}
