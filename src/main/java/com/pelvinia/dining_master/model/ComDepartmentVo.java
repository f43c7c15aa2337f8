/*
 * Describes one department, with its branch, name, branch name, a sort letter and a multi-select
 * check mark, and orders departments by that sort letter. setSortLetters stores the result of
 * PingyingUtils.getFirstChar applied to its argument. compareTo compares the first character of
 * the stored values, so every department must have its sort letters set before sorting.
 */
package com.pelvinia.dining_master.model;

import com.pelvinia.dining_master.common.PingyingUtils;

import java.io.Serializable;

/** 部门对象*/
public class ComDepartmentVo implements Serializable, Comparable {
    private static final long serialVersionUID = -168432884663529098L;
    private String createTime;
    private String tId;
    private String branchID;// 机构ID
    private String departmentName;// 部门名字
    private String sortLetters; // 显示数据拼音的首字母
    private String branchName;// 分店名字

    private boolean isCheck = false;//加个标志  多选用的

    /**
     * Subtracts the first characters: sort letters A and C give 'A' - 'C' = -2, which places A
     * first. Equal letters give 0, and later characters are never compared.
     */
    @Override
    public int compareTo(Object another) {
        return this.sortLetters.charAt(0) - ((ComDepartmentVo) another).sortLetters.charAt(0);
    }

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

    public String getBranchID() {
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    /**
     * Returns a fixed placeholder label instead of null when no name is set. The field itself
     * stays null.
     */
    public String getDepartmentName() {
        return departmentName==null?"未知部门":departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = PingyingUtils.getFirstChar(sortLetters);
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
