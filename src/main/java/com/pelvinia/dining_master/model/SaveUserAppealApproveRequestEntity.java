/*
 * Holds the parameters of an appeal approval: the result, the range, appealMan, the appeal's
 * numeric ID, and three text fields for suggestion, survey content and question description.
 */
package com.pelvinia.dining_master.model;

public class SaveUserAppealApproveRequestEntity {
	private String appealResult;
	private String appealRange;
	private String appealMan;
	private Integer appealId;
	private String suggest;
	private String surveyContent;
	private String questionDesc;

	/**
	 * The text accessors pass values through unchanged, without length or null checks.
	 */
	public String getQuestionDesc() {
		return questionDesc;
	}

	public void setQuestionDesc(String questionDesc) {
		this.questionDesc = questionDesc;
	}

	public String getSurveyContent() {
		return surveyContent;
	}

	public void setSurveyContent(String surveyContent) {
		this.surveyContent = surveyContent;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public String getAppealResult() {
		return appealResult;
	}

	public void setAppealResult(String appealResult) {
		this.appealResult = appealResult;
	}

	public String getAppealRange() {
		return appealRange;
	}

	public void setAppealRange(String appealRange) {
		this.appealRange = appealRange;
	}

	public String getAppealMan() {
		return appealMan;
	}

	public void setAppealMan(String appealMan) {
		this.appealMan = appealMan;
	}

	/**
	 * appealId is a boxed Integer, so it is null when not supplied, and unboxing it into an int
	 * without a check would throw NullPointerException.
	 */
	public Integer getAppealId() {
		return appealId;
	}

	public void setAppealId(Integer appealId) {
		this.appealId = appealId;
	}

}
