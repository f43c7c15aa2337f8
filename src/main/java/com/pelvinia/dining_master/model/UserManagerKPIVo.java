/*
 * Holds one performance-assessment record for a staff member as plain getter and setter
 * properties: the rule text and score, the approver and the assessed employee as ComEmployeeVo
 * objects, the timing, advice, and rejection details. No method computes or validates anything,
 * and each getter returns the field exactly as last set. Every field is null until it is set.
 * Scores, times and ids are all kept as strings, so any parsing or formatting is left to the
 * caller. The class does not implement Serializable, unlike several sibling value objects.
 */
package com.pelvinia.dining_master.model;

/**
 * 员工被考核的绩效记录
 */
public class UserManagerKPIVo {
    private String kpiContent; // 绩效规则内容（绩效项）
    private String kpiContentScore; // 被绩效的内容评分（总分）
    /**
     * Both people are typed ComEmployeeVo, so a caller gets the whole employee object here rather
     * than a plain id string, whatever the comments say.
     */
    private ComEmployeeVo approveManVo; // 审批人（审批人ID）
    private ComEmployeeVo kpiManVo; // 被绩效人（被绩效人ID）
    private String kpiTime; // 绩效时间
    private String kpiMan; // 登录人（登录人ID）
    private String kpiAdvise; // 绩效建议（绩效评语）
    private String kpiContentID; // 绩效规则id(表关系 ID)
    private String kpiLeader;//绩效建议

    private String yourselfKPI;// 员工自己主管职务

    /**
     * The rejection reason and the rejection range are separate strings, and nothing checks that
     * they are set together.
     */
    private String refuseReason;// 驳回理由
    private String refuseRange;// 驳回范围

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

    public String getKpiAdvise() {
        return kpiAdvise;
    }

    public void setKpiAdvise(String kpiAdvise) {
        this.kpiAdvise = kpiAdvise;
    }

    public String getKpiContentID() {
        return kpiContentID;
    }

    public void setKpiContentID(String kpiContentID) {
        this.kpiContentID = kpiContentID;
    }

    public String getKpiLeader() {
        return kpiLeader;
    }

    public void setKpiLeader(String kpiLeader) {
        this.kpiLeader = kpiLeader;
    }

    public String getYourselfKPI() {
        return yourselfKPI;
    }

    public void setYourselfKPI(String yourselfKPI) {
        this.yourselfKPI = yourselfKPI;
    }


    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getRefuseRange() {
        return refuseRange;
    }

    public void setRefuseRange(String refuseRange) {
        this.refuseRange = refuseRange;
    }

    private String dateTime; // 所属时间
    private String createTime; //创建时间
    /**
     * tId is an Integer here, while several other value objects in this package keep tId as a
     * String; it stays null until set.
     */
    private Integer tId;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The names gettId and settId follow the JavaBeans pattern for a property called tId, so bean
     * tools that map by accessor name expose it under that name.
     */
    public Integer gettId() {
        return tId;
    }

    public void settId(Integer tId) {
        this.tId = tId;
    }
}
