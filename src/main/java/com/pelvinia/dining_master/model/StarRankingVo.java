/*
 * Holds one employee's ranking row: an ID and three int scores, and as strings the photo URL,
 * employee count, name, position, department, rank time and reviews. The ints start at 0 and the
 * strings start null. Nothing in the holder computes, sorts or compares ranks.
 */
package com.pelvinia.dining_master.model;

public class StarRankingVo {
    /**
     * An int, unlike the String tId in the share and sign holders, so it reads as 0 when unset.
     */
    private int tId;
    /**
     * Not computed from kpiScores and addScores. For example, setting kpiScores to 80 and
     * addScores to 5 leaves scores at 0 until it is set directly.
     */
    private int scores;
    private int kpiScores;
    private int addScores;
    private String employeeUrl;
    private String employeeCount;
    private String employeeName;
    private String positionName;
    private String departmentName;
    /**
     * The rank time is a plain string; no date parsing happens here.
     */
    private String rankTime;
    private String reviews;

    public String getReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public String getRankTime() {
        return rankTime;
    }

    public void setRankTime(String rankTime) {
        this.rankTime = rankTime;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getKpiScores() {
        return kpiScores;
    }

    public void setKpiScores(int kpiScores) {
        this.kpiScores = kpiScores;
    }

    public int getAddScores() {
        return addScores;
    }

    public void setAddScores(int addScores) {
        this.addScores = addScores;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int gettId() {
        return tId;
    }

    public void settId(int tId) {
        this.tId = tId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getEmployeeUrl() {
        return employeeUrl;
    }

    public void setEmployeeUrl(String employeeUrl) {
        this.employeeUrl = employeeUrl;
    }
}
