/*
 * Lighter department record that sorts by the first letter of its sort letters. The name is set in
 * the constructor and exposed through getName and setName.
 */
package com.pelvinia.dining_master.model;

import com.pelvinia.dining_master.common.PingyingUtils;

public class DepartmentEntity implements Comparable {
    private String createTime;
    private Integer tId;
    private String departmentName;
    private String sortLetters;
    private Integer branchID;

    public DepartmentEntity(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getName() {
        return departmentName;
    }

    public void setName(String name) {
        this.departmentName = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = PingyingUtils.getFirstChar(sortLetters);
    }

    @Override
    public int compareTo(Object another) {  // 按拼音首字母排序
        // As in ComDepartmentVo, only the first characters are subtracted, so "M" against "M" ties
        // at 0. sortLetters must be set through setSortLetters on both objects first.
        return this.sortLetters.charAt(0)- ((DepartmentEntity) another).sortLetters.charAt(0);
    }
}
