/*
 * Serializable holder of a company name, with a getter and no setter.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

//员工所属公司
public class PlatformCompanyVo implements Serializable {
	private String companyName;

	public String getCompanyName() {
		return companyName;
	}
}
