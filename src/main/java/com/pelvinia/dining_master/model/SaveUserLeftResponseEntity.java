/*
 * Pairs the base response with one UserLeftVo payload, which stays null until setObject is called.
 */
package com.pelvinia.dining_master.model;

/**
 * 离职申请返回
 * */
public class SaveUserLeftResponseEntity extends BaseJsonDataInteractEntity {

	private UserLeftVo object;

	public UserLeftVo getObject() {
		return object;
	}

	public void setObject(UserLeftVo object) {
		this.object = object;
	}

}
