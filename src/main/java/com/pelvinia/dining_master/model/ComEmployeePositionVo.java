/*
 * Serializable holder for a position name, with a getter only.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

//员工职位
public class ComEmployeePositionVo implements Serializable {
	private String positionName;

	public String getPositionName() {
		return positionName;
	}
}
