/*
 * Request parameters for a paged workmate listing. It holds company, branch and department filters
 * plus a page number and page size, all as plain values with no defaults.
 */
package com.pelvinia.dining_master.model;

/**
 * Unlike the response entities here, this class has no base class and is not Serializable.
 */
public class WorkmatelistRequestEntity {
    private String companyCount;  //集团code
    private String branchID;     //分支
    private String departmentID; //部门

    /**
     * nextPage and pageSize are Integer, so an unset value is null, and nothing here checks that a
     * value is positive.
     */
    private Integer nextPage;
    private Integer pageSize;

    public Integer getNextPage() {
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getCompanyCount() {
        return companyCount;
    }

    public void setCompanyCount(String companyCount) {
        this.companyCount = companyCount;
    }

    public String getBranchID() {
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }
}
