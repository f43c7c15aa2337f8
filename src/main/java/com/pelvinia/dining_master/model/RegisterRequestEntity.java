/*
 * Registration request of four String fields, each null until set and not validated here. The
 * accessors for companyAcount keep that exact spelling, so callers must use getCompanyAcount and
 * setCompanyAcount.
 */
package com.pelvinia.dining_master.model;

public class RegisterRequestEntity {
	private String adminName;
	private String companyAcount;
	private String companyName;
	private String phoneNumber;

	public String getAdminName() {
		return adminName;
	}

	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}

	public String getCompanyAcount() {
		return companyAcount;
	}

	public void setCompanyAcount(String companyAcount) {
		this.companyAcount = companyAcount;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
