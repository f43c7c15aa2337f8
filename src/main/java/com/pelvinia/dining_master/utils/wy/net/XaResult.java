/*
 * Adds one untyped payload to BaseEntity; callers cast what getObject returns to the type they
 * expect.
 */
package com.pelvinia.dining_master.utils.wy.net;

import com.pelvinia.dining_master.asynctask.BaseEntity;

/**
 * EasyHttp的应答：code/message同BaseEntity，object为按调用方给的类型转换后的内容。
 */
public class XaResult extends BaseEntity {
	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
