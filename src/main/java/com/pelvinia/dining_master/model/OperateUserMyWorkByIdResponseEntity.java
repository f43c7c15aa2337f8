/*
 * Wraps one UserMyWorkVo in object, built at construction, so getObject() is non-null until
 * setObject(null).
 */
package com.pelvinia.dining_master.model;

/**
 * 记录返回的实体类
 */
public class OperateUserMyWorkByIdResponseEntity extends BaseJsonDataInteractEntity {
	private UserMyWorkVo object = new UserMyWorkVo();

	public UserMyWorkVo getObject() {
		return object;
	}

	public void setObject(UserMyWorkVo object) {
		this.object = object;
	}

}
