/*
 * Describes one leave request. It records who asked (employeeAcount and comEmployeeVo) and who
 * approves (leaveApporeMan and leaveEmployeeVo). It also holds the reason, the request, start,
 * end, send and finish times, lengths, leaveCount, an executor and a range list. Every value is
 * set independently through its accessor. Nothing checks that endTime follows startTime or that
 * totalLength or totalTime agree with the dates.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the stream version is computed from the class shape and
 * changes with any field added or renamed.
 */
public class UserLeaveRecordVo implements Serializable {
	/**
	 * 员工ID
	 */
	private String employeeAcount;
	/**
	 * 审批人
	 */
	private String leaveApporeMan;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 请假范围
	 */
	private String leaveRange;
	/**
	 * 请假时长
	 */
	private String leaveLength;
	/**
	 * 请假者
	 */
	private ComEmployeeVo comEmployeeVo;
	/**
	 * 请假原因
	 */
	private String leaveReason;
	/**
	 * 请假时间
	 */
	private String requestTime;
	/**
	 * 请假起始时间
	 */
	private String startTime;
	/**
	 * 请假结束时间
	 */
	private String endTime;
	private  String sendTime;
	/**
	 * 是否通过
	 */
	private String leaveCount;
	/**
	 * 请假记录对应ID
	 */
	private String tId;
	/**
	 * 跟其的范围
	 */
	private List<Object>rangVos ;
	private String finishTime;
	/**
	 * 审批人为员工信息
	 */
	private LeaveEmployeeVo leaveEmployeeVo ;
	/**
	 * 总共的请假天数
	 */
	private String totalLength;
	
	/**
	 * rangVos is typed List<Object>, so its elements carry no compile-time type and readers must
	 * cast them. Sibling classes type the same name as List<RangeEmployeeVo>.
	 */
	public List<Object> getRangVos() {
		return rangVos;
	}
	public void setRangVos(List<Object> rangVos) {
		this.rangVos = rangVos;
	}
	public String gettId() {
		return tId;
	}
	public void settId(String tId) {
		this.tId = tId;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * totalTime and executor are declared among the accessors; their position has no effect, and
	 * they get no special handling.
	 */
	private String totalTime;
	public String getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}
	public String getLeaveCount() {
		return leaveCount;
	}
	/**
	 * leaveCount is a String; its field comment marks it as whether the request passed, so callers
	 * compare text values.
	 */
	public void setLeaveCount(String leaveCount) {
		this.leaveCount = leaveCount;
	}
	private String executor;
	public String getExecutor() {
		return executor;
	}
	public void setExecutor(String executor) {
		this.executor = executor;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	/**
	 * getEmployeeAccount/setEmployeeAccount and getEmployeeAcount/setEmployeeAcount both read and
	 * write the one employeeAcount field. A value set under either spelling shows under the other,
	 * and a mapper that follows getter names sees two properties holding the same value.
	 */
	public String getEmployeeAccount() {
		return employeeAcount;
	}
	public void setEmployeeAccount(String employeeAccount) {
		this.employeeAcount = employeeAccount;
	}
	public String getEmployeeAcount() {
		return employeeAcount;
	}
	public void setEmployeeAcount(String employeeAcount) {
		this.employeeAcount = employeeAcount;
	}
	public String getLeaveApporeMan() {
		return leaveApporeMan;
	}
	public void setLeaveApporeMan(String leaveApporeMan) {
		this.leaveApporeMan = leaveApporeMan;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLeaveRange() {
		return leaveRange;
	}
	public void setLeaveRange(String leaveRange) {
		this.leaveRange = leaveRange;
	}
	public String getLeaveLength() {
		return leaveLength;
	}
	public void setLeaveLength(String leaveLength) {
		this.leaveLength = leaveLength;
	}
	public String getLeaveReason() {
		return leaveReason;
	}
	public void setLeaveReason(String leaveReason) {
		this.leaveReason = leaveReason;
	}
	public String getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}
	public String getTotalLength() {
		return totalLength;
	}
	public void setTotalLength(String totalLength) {
		this.totalLength = totalLength;
	}
	public LeaveEmployeeVo getLeaveEmployeeVo() {
		return leaveEmployeeVo;
	}
	public void setLeaveEmployeeVo(LeaveEmployeeVo leaveEmployeeVo) {
		this.leaveEmployeeVo = leaveEmployeeVo;
	}
	public ComEmployeeVo getComEmployeeVo() {
		return comEmployeeVo;
	}
	public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
		this.comEmployeeVo = comEmployeeVo;
	}
	

}
