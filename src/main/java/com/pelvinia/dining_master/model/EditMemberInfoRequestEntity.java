/*
 * Request body for updating a member's profile: an access token and member id, then personal
 * identity fields, company registration fields, and a block of vehicle, route and licence fields.
 * Every field is a String with a plain getter and setter and no checks, so a caller fills only the
 * fields it needs and the rest stay null. The route fields hold ids rather than names.
 */
package com.pelvinia.dining_master.model;

/**
 * 修改个人信息
 */
public class EditMemberInfoRequestEntity {

    /**
     * Token and member id sit alongside the profile fields in one flat object; nothing here ties
     * them together or checks either one.
     */
    private String accessToken;//token
    private String memberId;//编号
    private String reallyName;//'真实姓名'
    /**
     * Identity and licence numbers are kept as strings, so leading zeros and letters survive
     * unchanged; no format check is made here.
     */
    private String identityCardId;//'身份证号码'
    private String identityCardImg;//'身份证照片'
    private String userPhotoImg;//'个人半身照片（红色背景去除底部一半） '
    /**
     * The company fields down to cmpPhone are independent of the personal fields above, and any
     * subset of either group may be filled.
     */
    private String cmpName;//'公司名称'
    private String cmpLicenseId;//'公司营业执照号码'
    private String cmpLicenseImg;//'公司营业执照照片'
    private String orgCodeImg;//'组织机构代码证图片'
    private String taxCertificateImg;//'税务登记证书图片'
    private String cmpDetailAdd;//'公司详细地址'
    private String cmpPhone;//'公司联系电话'

    /**
     * Load and the three vehicle dimensions are text, not numbers, so unit and number format are
     * whatever the caller writes; nothing here converts or compares them.
     */
    private String drvLoad;//'载荷'
    private String drvVehicleLong;//'车的长度'
    private String drvVehicleWidth;//'车的宽度'
    private String drvVehicleHigh;//'车的高度'
    private String drvVehicleType;//'车的类型'
    private String drvNature;//'经营性质'
    /**
     * The route is given as two province, city and area triples; each level is a separate id, and
     * nothing here checks that a city lies in its province or that a triple is complete.
     */
    private String fromProvinceId;//'出发地省份'
    private String fromCityId;//'出发地城市'
    private String fromAreaId;//'出发地地区'
    private String toProvinceId;//'目的地省份'
    private String toCityId;//'目的地城市'
    private String toAreaId;//'目的地地区'
    /**
     * Each licence or permit number and its image field are set separately, so one can be present
     * while the other stays null.
     */
    private String drvVehicleLicenceNo;//'车辆牌照'
    private String drvLicenseNum;//'驾驶证号'
    private String drvLicenseImg;//'驾驶证图片'
    private String drvTLicenseNo;//'运营许可证号'
    private String drvTLicenseImg;//'运营许可证图片'
    private String drvVehicleImg;//'行驶证电副本上传 '
    private String drvOLicenseImg;//'挂靠运营许可证'
    private String drvParkPlace;//'停车位置'
    private String drvWork;//'个人简介'

    /**
     * Every accessor below only reads or writes its own field, with no side effects, so the order
     * of setter calls does not matter.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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
