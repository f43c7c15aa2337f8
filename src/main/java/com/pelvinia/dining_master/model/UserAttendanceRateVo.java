/*
 * Holds one attendance record as a mutable, serializable bean. It carries an int number and int
 * tId, and leaveNum, onBusinessNum, dutyNum and vacate values kept as String. It also has
 * todaylog, needChange, useDate and createTime texts. Every accessor only stores or returns its
 * field.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives it from the class members, and
 * changing them breaks reading older serialized copies.
 */
public class UserAttendanceRateVo implements Serializable {
		/**
		 * number and tId are primitive int and read as 0 when never set, while every String field
		 * reads as null.
		 */
		private int number;
		private String leaveNum;
		private String onBusinessNum;
		private String dutyNum;
		private String vacate;
		private String todaylog;
		private String needChange;
		private String useDate;
		private  int tId;
		private  String createTime;
		public int getNumber() {
			return number;
		}
		public void setNumber(int number) {
			this.number = number;
		}
		public String getLeaveNum() {
			return leaveNum;
		}
		public void setLeaveNum(String leaveNum) {
			this.leaveNum = leaveNum;
		}
		public String getOnBusinessNum() {
			return onBusinessNum;
		}
		public void setOnBusinessNum(String onBusinessNum) {
			this.onBusinessNum = onBusinessNum;
		}
		public String getDutyNum() {
			return dutyNum;
		}
		public void setDutyNum(String dutyNum) {
			this.dutyNum = dutyNum;
		}
		public String getVacate() {
			return vacate;
		}
		public void setVacate(String vacate) {
			this.vacate = vacate;
		}
		public String getTodaylog() {
			return todaylog;
		}
		public void setTodaylog(String todaylog) {
			this.todaylog = todaylog;
		}
		public String getNeedChange() {
			return needChange;
		}
		public void setNeedChange(String needChange) {
			this.needChange = needChange;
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
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
	
}
