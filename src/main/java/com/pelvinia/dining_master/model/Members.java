/*
 * Mutable, serializable bag of String fields for one member: identity values, a block prefixed
 * cmp, a block prefixed drv, and from and to location ids with matching names. Every field starts
 * null and is changed only through its setter. Nothing links the parts, so fromCityId and
 * fromCityName can name different places, and both cmp and drv fields can be filled at once. Field
 * declarations sit in two groups, one after the first accessors, which makes no difference to how
 * they are read or written.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * Every field is a String, so serializing an instance needs no other type to be serializable.
 * Values such as drvLoad or drvVehicleLong stay text and must be parsed by callers before any
 * arithmetic.
 */
public class Members implements Serializable {
	private String memberId;// 会员id
	private String cellPhone;// 手机号
	private String reallyName;// 真实姓名
	private String identityCardId;// 身份证号
	private String identityCardImg;// 身份证图片
	/**
	 * memberType and memberTypeName are set independently; nothing here derives the name from the
	 * type or checks that they match.
	 */
	private String memberType;// 类型编号
	private String memberTypeName;// 会员类型
	private String userPhotoImg;// 用户头像

	/**
	 * The cmp fields form one block, and the fields ending in Img hold whatever text a caller
	 * sets, with no check on its form.
	 */
	private String cmpName;
	private String cmpLicenseId;
	private String cmpLicenseImg;
	private String orgCodeImg;
	private String taxCertificateImg;
	private String cmpDetailAdd;
	private String cmpPhone;
	/**
	 * This field name starts with a capital D, unlike its neighbours, yet the accessors are still
	 * getDrvNatureName and setDrvNatureName, so outside code sees the usual form.
	 */
	private String DrvNatureName;

	/**
	 * drvLoad and the three drvVehicle size fields are Strings, so units and number format are
	 * whatever the setter was given; compare or add them only after parsing.
	 */
	private String drvLoad;
	private String drvVehicleLong;
	private String drvVehicleWidth;
	private String drvVehicleHigh;
	private String drvVehicleType;
	private String drvNature;
	/**
	 * Location ids for the from side. The names declared below are separate fields and are never
	 * looked up from these ids.
	 */
	private String fromProvinceId;
	private String fromCityId;
	private String fromAreaId;

	/**
	 * From and to names mirror the id fields but are filled separately, so a change to an id must
	 * be matched by setting the name too.
	 */
	private String fromProvinceName;
	private String fromCityName;
	private String fromAreaName;
	private String toProvinceName;
	private String toCityName;
	private String toAreaName;

	public String getDrvNatureName() {
		return DrvNatureName;
	}

	/**
	 * The assignment needs no this. prefix because the parameter drvNatureName differs in case
	 * from the field DrvNatureName, and Java names are case-sensitive. Renaming the parameter to
	 * DrvNatureName would make this line assign the parameter to itself.
	 */
	public void setDrvNatureName(String drvNatureName) {
		DrvNatureName = drvNatureName;
	}

	public String getFromProvinceName() {
		return fromProvinceName;
	}

	public void setFromProvinceName(String fromProvinceName) {
		this.fromProvinceName = fromProvinceName;
	}

	public String getFromCityName() {
		return fromCityName;
	}

	public void setFromCityName(String fromCityName) {
		this.fromCityName = fromCityName;
	}

	public String getFromAreaName() {
		return fromAreaName;
	}

	public void setFromAreaName(String fromAreaName) {
		this.fromAreaName = fromAreaName;
	}

	public String getToProvinceName() {
		return toProvinceName;
	}

	public void setToProvinceName(String toProvinceName) {
		this.toProvinceName = toProvinceName;
	}

	public String getToCityName() {
		return toCityName;
	}

	public void setToCityName(String toCityName) {
		this.toCityName = toCityName;
	}

	public String getToAreaName() {
		return toAreaName;
	}

	public void setToAreaName(String toAreaName) {
		this.toAreaName = toAreaName;
	}

	/**
	 * The to-side ids are declared here, after several accessors; their getters and setters appear
	 * further down next to the from-side ones.
	 */
	private String toProvinceId;
	private String toCityId;
	private String toAreaId;

	/**
	 * Licence numbers and their image fields are independent Strings; setting a number neither
	 * requires nor clears the matching image.
	 */
	private String drvVehicleLicenceNo;
	private String drvLicenseNum;
	private String drvLicenseImg;
	private String drvTLicenseNo;
	private String drvTLicenseImg;
	private String drvVehicleImg;

	/**
	 * Last drv fields; like the rest, they start null and change only through their setters.
	 */
	private String drvOLicenseImg;
	private String drvParkPlace;
	private String drvWork;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getReallyName() {
		return reallyName;
	}

	public void setReallyName(String reallyName) {
		this.reallyName = reallyName;
	}

	public String getIdentityCardId() {
		return identityCardId;
	}

	public void setIdentityCardId(String identityCardId) {
		this.identityCardId = identityCardId;
	}

	public String getIdentityCardImg() {
		return identityCardImg;
	}

	public void setIdentityCardImg(String identityCardImg) {
		this.identityCardImg = identityCardImg;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getMemberTypeName() {
		return memberTypeName;
	}

	public void setMemberTypeName(String memberTypeName) {
		this.memberTypeName = memberTypeName;
	}

	public String getUserPhotoImg() {
		return userPhotoImg;
	}

	public void setUserPhotoImg(String userPhotoImg) {
		this.userPhotoImg = userPhotoImg;
	}

	public String getCmpName() {
		return cmpName;
	}

	public void setCmpName(String cmpName) {
		this.cmpName = cmpName;
	}

	public String getCmpLicenseId() {
		return cmpLicenseId;
	}

	public void setCmpLicenseId(String cmpLicenseId) {
		this.cmpLicenseId = cmpLicenseId;
	}

	public String getCmpLicenseImg() {
		return cmpLicenseImg;
	}

	public void setCmpLicenseImg(String cmpLicenseImg) {
		this.cmpLicenseImg = cmpLicenseImg;
	}

	public String getOrgCodeImg() {
		return orgCodeImg;
	}

	public void setOrgCodeImg(String orgCodeImg) {
		this.orgCodeImg = orgCodeImg;
	}

	public String getTaxCertificateImg() {
		return taxCertificateImg;
	}

	public void setTaxCertificateImg(String taxCertificateImg) {
		this.taxCertificateImg = taxCertificateImg;
	}

	public String getCmpDetailAdd() {
		return cmpDetailAdd;
	}

	public void setCmpDetailAdd(String cmpDetailAdd) {
		this.cmpDetailAdd = cmpDetailAdd;
	}

	public String getCmpPhone() {
		return cmpPhone;
	}

	public void setCmpPhone(String cmpPhone) {
		this.cmpPhone = cmpPhone;
	}

	public String getDrvLoad() {
		return drvLoad;
	}

	public void setDrvLoad(String drvLoad) {
		this.drvLoad = drvLoad;
	}

	public String getDrvVehicleLong() {
		return drvVehicleLong;
	}

	public void setDrvVehicleLong(String drvVehicleLong) {
		this.drvVehicleLong = drvVehicleLong;
	}

	public String getDrvVehicleWidth() {
		return drvVehicleWidth;
	}

	public void setDrvVehicleWidth(String drvVehicleWidth) {
		this.drvVehicleWidth = drvVehicleWidth;
	}

	public String getDrvVehicleHigh() {
		return drvVehicleHigh;
	}

	public void setDrvVehicleHigh(String drvVehicleHigh) {
		this.drvVehicleHigh = drvVehicleHigh;
	}

	public String getDrvVehicleType() {
		return drvVehicleType;
	}

	public void setDrvVehicleType(String drvVehicleType) {
		this.drvVehicleType = drvVehicleType;
	}

	public String getDrvNature() {
		return drvNature;
	}

	public void setDrvNature(String drvNature) {
		this.drvNature = drvNature;
	}

	public String getFromProvinceId() {
		return fromProvinceId;
	}

	public void setFromProvinceId(String fromProvinceId) {
		this.fromProvinceId = fromProvinceId;
	}

	public String getFromCityId() {
		return fromCityId;
	}

	public void setFromCityId(String fromCityId) {
		this.fromCityId = fromCityId;
	}

	public String getFromAreaId() {
		return fromAreaId;
	}

	public void setFromAreaId(String fromAreaId) {
		this.fromAreaId = fromAreaId;
	}

	public String getToProvinceId() {
		return toProvinceId;
	}

	public void setToProvinceId(String toProvinceId) {
		this.toProvinceId = toProvinceId;
	}

	public String getToCityId() {
		return toCityId;
	}

	public void setToCityId(String toCityId) {
		this.toCityId = toCityId;
	}

	public String getToAreaId() {
		return toAreaId;
	}

	public void setToAreaId(String toAreaId) {
		this.toAreaId = toAreaId;
	}

	public String getDrvVehicleLicenceNo() {
		return drvVehicleLicenceNo;
	}

	public void setDrvVehicleLicenceNo(String drvVehicleLicenceNo) {
		this.drvVehicleLicenceNo = drvVehicleLicenceNo;
	}

	public String getDrvLicenseNum() {
		return drvLicenseNum;
	}

	public void setDrvLicenseNum(String drvLicenseNum) {
		this.drvLicenseNum = drvLicenseNum;
	}

	public String getDrvLicenseImg() {
		return drvLicenseImg;
	}

	public void setDrvLicenseImg(String drvLicenseImg) {
		this.drvLicenseImg = drvLicenseImg;
	}

	public String getDrvTLicenseNo() {
		return drvTLicenseNo;
	}

	public void setDrvTLicenseNo(String drvTLicenseNo) {
		this.drvTLicenseNo = drvTLicenseNo;
	}

	public String getDrvTLicenseImg() {
		return drvTLicenseImg;
	}

	public void setDrvTLicenseImg(String drvTLicenseImg) {
		this.drvTLicenseImg = drvTLicenseImg;
	}

	public String getDrvVehicleImg() {
		return drvVehicleImg;
	}

	public void setDrvVehicleImg(String drvVehicleImg) {
		this.drvVehicleImg = drvVehicleImg;
	}

	public String getDrvOLicenseImg() {
		return drvOLicenseImg;
	}

	public void setDrvOLicenseImg(String drvOLicenseImg) {
		this.drvOLicenseImg = drvOLicenseImg;
	}

	public String getDrvParkPlace() {
		return drvParkPlace;
	}

	public void setDrvParkPlace(String drvParkPlace) {
		this.drvParkPlace = drvParkPlace;
	}

	public String getDrvWork() {
		return drvWork;
	}

	public void setDrvWork(String drvWork) {
		this.drvWork = drvWork;
	}
}
