/*
 * Carries one performance entry that an employee writes for someone else: the rule content and
 * score, who is assessed, who approves, the rule id, the time, and the approval outcome. The
 * approver appears both as an id string and as a ComEmployeeVo object, and the two are set
 * separately. Every field is nullable and reached through plain getters and setters. The class is
 * not Serializable.
 */
package com.pelvinia.dining_master.model;

/**
 * 员工给别人的绩效编辑
 */
public class UserOurKPIVo {
    private String kpiContent; // 绩效规则内容（绩效项）
    private String kpiContentScore; // 被绩效的内容评分（总分）
    private ComEmployeeVo approveManVo; // 审批人（审批人ID）
    private ComEmployeeVo kpiManVo; // 被绩效人（被绩效人ID）
    private String kpiTime; // 绩效时间
    private String kpiMan; //被绩效者ID
    private String kpiContentID; // 绩效规则id(表关系 ID)
    private String approveMan; // 审核人ID
    /**
     * tId is an Integer here, so an entry whose key was never set reads null rather than 0.
     */
    private Integer tId;// 新绩效主键ID

    /**
     * apporeType is a String, so the codes in its comment are handled as text, and nothing stops
     * other values from being stored.
     */
    private String apporeType;//	绩效审批类型绩效是否通过（1:通过，99：未通过）

    public String getKpiContent() {
        return kpiContent;
    }

    public void setKpiContent(String kpiContent) {
        this.kpiContent = kpiContent;
    }

    public String getKpiContentScore() {
        return kpiContentScore;
    }

    public void setKpiContentScore(String kpiContentScore) {
        this.kpiContentScore = kpiContentScore;
    }

    public ComEmployeeVo getApproveManVo() {
        return approveManVo;
    }

    public void setApproveManVo(ComEmployeeVo approveManVo) {
        this.approveManVo = approveManVo;
    }

    public ComEmployeeVo getKpiManVo() {
        return kpiManVo;
    }

    public void setKpiManVo(ComEmployeeVo kpiManVo) {
        this.kpiManVo = kpiManVo;
    }

    public String getKpiTime() {
        return kpiTime;
    }

    public void setKpiTime(String kpiTime) {
        this.kpiTime = kpiTime;
    }

    public String getKpiMan() {
        return kpiMan;
    }

    public void setKpiMan(String kpiMan) {
        this.kpiMan = kpiMan;
    }

    public String getKpiContentID() {
        return kpiContentID;
    }

    public void setKpiContentID(String kpiContentID) {
        this.kpiContentID = kpiContentID;
    }

    public String getApproveMan() {
        return approveMan;
    }

    public void setApproveMan(String approveMan) {
        this.approveMan = approveMan;
    }

    public Integer gettId() {
        return tId;
    }

    public void settId(Integer tId) {
        this.tId = tId;
    }

    public String getApporeType() {
        return apporeType;
    }

    public void setApporeType(String apporeType) {
        this.apporeType = apporeType;
    }
}
