/*
 * Serializable holder for two Strings, kpiLeader and employeeCount, each starting null.
 * Implementing Serializable lets instances be written by standard Java serialization, and both
 * fields are plain Strings that serialize directly.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

public class KPIParams implements Serializable {

    private String kpiLeader;
    private String employeeCount;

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
