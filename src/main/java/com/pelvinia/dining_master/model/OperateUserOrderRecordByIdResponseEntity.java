/*
 * Wraps one UserOrderRecordVo in object with no initializer, so getObject() returns null until
 * setObject is called.
 */
package com.pelvinia.dining_master.model;

/**
 * 根据订单id获取订单详情
 */
public class OperateUserOrderRecordByIdResponseEntity extends BaseJsonDataInteractEntity {

	private UserOrderRecordVo object;

	public UserOrderRecordVo getObject() {
		return object;
	}

	public void setObject(UserOrderRecordVo object) {
		this.object = object;
	}

}
