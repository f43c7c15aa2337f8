/*
 * Serializable holder of one range entry's objectName, exposed through a getter only.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

//范围（发送/抄送）中的一个对象：人员或部门
public class RangeEmployeeVo implements Serializable {
	private String objectName;

	public String getObjectName() {
		return objectName;
	}
}
