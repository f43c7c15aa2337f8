/*
 * Holds three strings: a KPI content ID, an employee count and an approve count. All are null
 * until set.
 */
package com.pelvinia.dining_master.model;

public class SaveUserOuKPIRequestEntity {
    private String kpiContentID;
    private String employeeCount;
    /**
     * The approve count is text; nothing here parses it or checks that it is numeric.
     */
    private String approveCount;

    public String getKpiContentID() {
        return kpiContentID;
    }

    public void setKpiContentID(String kpiContentID) {
        this.kpiContentID = kpiContentID;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getApproveCount() {
        return approveCount;
    }

    public void setApproveCount(String approveCount) {
        this.approveCount = approveCount;
    }
}
