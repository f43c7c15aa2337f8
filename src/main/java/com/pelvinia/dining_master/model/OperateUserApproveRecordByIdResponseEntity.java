/*
 * Wraps one UserApproveRecordVo in object with no initializer, so getObject() returns null until
 * it is set.
 */
package com.pelvinia.dining_master.model;

/**
 * 根据id查询会签（审批记录）
 */
public class OperateUserApproveRecordByIdResponseEntity extends BaseJsonDataInteractEntity {

	private UserApproveRecordVo object;

	public UserApproveRecordVo getObject() {
		return object;
	}

	public void setObject(UserApproveRecordVo object) {
		this.object = object;
	}
}
