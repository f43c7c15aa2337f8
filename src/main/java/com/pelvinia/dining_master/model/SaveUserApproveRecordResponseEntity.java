/*
 * Approval-record save response whose UserApproveRecordVo payload starts as null, unlike the
 * eagerly created payloads of some sibling responses, so callers of getObject must handle null.
 */
package com.pelvinia.dining_master.model;

public class SaveUserApproveRecordResponseEntity extends BaseJsonDataInteractEntity{

	private UserApproveRecordVo object;

	public UserApproveRecordVo getObject() {
		return object;
	}

	public void setObject(UserApproveRecordVo object) {
		this.object = object;
	}
	
	
}
