/*
 * Holds an ID and a work result as two strings, both null until set.
 */
package com.pelvinia.dining_master.model;

public class SignCompleteOrNotRequestEntity {
    private String tId;
    /**
     * The result is free text; nothing here limits it to fixed values.
     */
    private String workResult;

    public String getWorkResult() {
        return workResult;
    }

    public void setWorkResult(String workResult) {
        this.workResult = workResult;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }
}
