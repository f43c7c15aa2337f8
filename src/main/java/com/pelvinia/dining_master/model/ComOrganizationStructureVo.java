/*
 * Holds one organization branch of a company: its id, creation time, branch name and company
 * account, all as Strings with plain accessors and no defaults. Being Serializable lets it go
 * along when a ComEmployeeVo or ApproveEmployeeVo that holds it is serialized.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

//公司所属机构
public class ComOrganizationStructureVo implements Serializable {
    private String createTime;
    private String tId;
    private String branchName;//机构名称
    private String companyAcount;// 公司账号

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCompanyAcount() {
        return companyAcount;
    }

    public void setCompanyAcount(String companyAcount) {
        this.companyAcount = companyAcount;
    }
}
