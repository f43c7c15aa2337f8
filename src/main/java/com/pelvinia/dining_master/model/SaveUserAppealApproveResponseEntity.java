/*
 * Appeal-approval response whose UserAppealApproveVo payload is created at construction, so
 * getObject stays non-null until it is replaced with null.
 */
package com.pelvinia.dining_master.model;

public class SaveUserAppealApproveResponseEntity extends
		BaseJsonDataInteractEntity {
	private UserAppealApproveVo object = new UserAppealApproveVo();

	public UserAppealApproveVo getObject() {
		return object;
	}

	public void setObject(UserAppealApproveVo object) {
		this.object = object;
	}

}
