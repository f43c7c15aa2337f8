/*
 * Serializable, getter-only view of an appeal's review: time, question description, survey
 * content, suggestion and result, all as Strings, so appealResult carries no fixed set of values
 * here.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

//申诉的审批结果
public class UserAppealApproveVo implements Serializable {
	private String appealTime;
	private String questionDesc;
	private String surveyContent;
	private String suggest;
	private String appealResult;

	public String getAppealTime() {
		return appealTime;
	}

	public String getQuestionDesc() {
		return questionDesc;
	}

	public String getSurveyContent() {
		return surveyContent;
	}

	public String getSuggest() {
		return suggest;
	}

	public String getAppealResult() {
		return appealResult;
	}
}
