/*
 * Carries one row of a store report as a serializable bean: branch and department ids, a composite
 * company code, three type levels, payment and sales amounts, guest flow, average price, totals,
 * and nested attendance, customer advice and training objects. Every member is a plain getter or
 * setter, so no amount is summed or checked here, and totals must be filled in by the caller. The
 * numeric fields are primitives, so an unset amount reads as 0 or 0.0 rather than null and cannot
 * be told apart from a real zero.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * @ClassName: UserReportingVo
 * @Description:报表vo
 */
public class UserReportingVo implements Serializable{
	/**
	 * An explicit serialVersionUID pins the serialized form, so adding a field does not by itself
	 * make older serialized rows unreadable.
	 */
	private static final long serialVersionUID = 518968829485921852L;
	//分店编号
	private int branchID;
	//部门编号
	private int departmentID;
	//创建时间
	private String createTime;
	//公司编码(公司编号、员工长度、分隔符、部门编号、分隔符、员工工号)
	private String companyCount;
	//大类型
	private String typeFather;
	//中类型
	private String typeMe;
	//小类型
	private String typeSon;
	//唯一标识
	private int tId;
	//现金
	private double cash;
	//银行金额
	private double bankNumber;
	//团购
	private String groupon;
	//储值卡
	private double valueCard;
	//积分
	private double integral;
	//记账单
	private double writeList;
	//赠送
	private double give;
	//食物
	private double food;
	//酒水
	private double wine;
	//人流量
	private double passengerFlow;
	//平均价格
	private double avgPrice;
	//总金额
	private double total2;
	//优惠券
	private double discountCoupon;
	//用餐时间
	private String useDate;
	/**
	 * total is a String while total2 is a double; they are set separately and nothing here keeps
	 * them in step, so a caller reading one must know which one was filled.
	 */
	private String total;
	//出勤率
	private UserAttendanceRateVo userattendanceRateVo;
	//客户意见
	private UserCustomerAdviseVo userCustomerAdviseVo;
	//训练
	private UserTrainingVo usertrainingVo;



	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getUseDate() {
		return useDate;
	}

	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}

	public int gettId() {
		return tId;
	}

	public void settId(int tId) {
		this.tId = tId;
	}

	public int getBranchID() {
		return branchID;
	}

	public void setBranchID(int branchID) {
		this.branchID = branchID;
	}

	public int getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(int departmentID) {
		this.departmentID = departmentID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCompanyCount() {
		return companyCount;
	}

	public void setCompanyCount(String companyCount) {
		this.companyCount = companyCount;
	}

	public String getTypeFather() {
		return typeFather;
	}

	public void setTypeFather(String typeFather) {
		this.typeFather = typeFather;
	}

	public String getTypeMe() {
		return typeMe;
	}

	public void setTypeMe(String typeMe) {
		this.typeMe = typeMe;
	}

	public String getTypeSon() {
		return typeSon;
	}

	public void setTypeSon(String typeSon) {
		this.typeSon = typeSon;
	}

	/**
	 * Money amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004, and any
	 * rounding for display is left to the caller.
	 */
	public double getCash() {
		return cash;
	}

	public void setCash(double cash) {
		this.cash = cash;
	}

	public double getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(double bankNumber) {
		this.bankNumber = bankNumber;
	}

	/**
	 * groupon is held as a String although the other payment amounts are doubles, so adding it to
	 * a total needs parsing first.
	 */
	public String getGroupon() {
		return groupon;
	}

	public void setGroupon(String groupon) {
		this.groupon = groupon;
	}

	public double getValueCard() {
		return valueCard;
	}

	public void setValueCard(double valueCard) {
		this.valueCard = valueCard;
	}

	public double getIntegral() {
		return integral;
	}

	public void setIntegral(double integral) {
		this.integral = integral;
	}

	public double getWriteList() {
		return writeList;
	}

	public void setWriteList(double writeList) {
		this.writeList = writeList;
	}

	public double getGive() {
		return give;
	}

	public void setGive(double give) {
		this.give = give;
	}

	public double getFood() {
		return food;
	}

	public void setFood(double food) {
		this.food = food;
	}

	public double getWine() {
		return wine;
	}

	public void setWine(double wine) {
		this.wine = wine;
	}

	public double getPassengerFlow() {
		return passengerFlow;
	}

	public void setPassengerFlow(double passengerFlow) {
		this.passengerFlow = passengerFlow;
	}

	public double getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}

	public double getTotal2() {
		return total2;
	}

	public void setTotal2(double total2) {
		this.total2 = total2;
	}

	public double getDiscountCoupon() {
		return discountCoupon;
	}

	public void setDiscountCoupon(double discountCoupon) {
		this.discountCoupon = discountCoupon;
	}

	/**
	 * The nested attendance, advice and training objects are stored by reference and start as
	 * null, so callers must check for null before reading through them.
	 */
	public UserAttendanceRateVo getUserattendanceRateVo() {
		return userattendanceRateVo;
	}

	public void setUserattendanceRateVo(UserAttendanceRateVo userattendanceRateVo) {
		this.userattendanceRateVo = userattendanceRateVo;
	}

	public UserCustomerAdviseVo getUserCustomerAdviseVo() {
		return userCustomerAdviseVo;
	}

	public void setUserCustomerAdviseVo(UserCustomerAdviseVo userCustomerAdviseVo) {
		this.userCustomerAdviseVo = userCustomerAdviseVo;
	}

	public UserTrainingVo getUsertrainingVo() {
		return usertrainingVo;
	}

	public void setUsertrainingVo(UserTrainingVo usertrainingVo) {
		this.usertrainingVo = usertrainingVo;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}




}
