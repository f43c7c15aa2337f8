/*
 * Holds five string values for a KPI entry: a content ID, advice text, a leader, an employee count
 * and the person's own KPI text. Each getter returns exactly what its setter last stored, and
 * every field is null until it is set.
 */
package com.pelvinia.dining_master.model;

public class SaveUserManagerKPIRequsetEntity {
    /**
     * Kept as a String rather than a number, so the ID passes through unparsed and nothing here
     * checks its form.
     */
    private String kpiContentID;
    private String kpiAdvise;
    private String kpiLeader;
    private String employeeCount;
    private String yourselfKPI;
    public String getYourselfKPI() {
        return yourselfKPI;
    }

    public void setYourselfKPI(String yourselfKPI) {
        this.yourselfKPI = yourselfKPI;
    }

    public String getKpiContentID() {
        return kpiContentID;
    }

    public void setKpiContentID(String kpiContentID) {
        this.kpiContentID = kpiContentID;
    }

    public String getKpiAdvise() {
        return kpiAdvise;
    }

    public void setKpiAdvise(String kpiAdvise) {
        this.kpiAdvise = kpiAdvise;
    }

    public String getKpiLeader() {
        return kpiLeader;
    }

    public void setKpiLeader(String kpiLeader) {
        this.kpiLeader = kpiLeader;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }
}
