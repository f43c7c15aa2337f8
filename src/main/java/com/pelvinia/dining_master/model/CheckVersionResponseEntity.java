/*
 * Response wrapper carrying version data for the version check. The data starts as a new Version,
 * so getData is non-null unless setData(null) is called.
 */
package com.pelvinia.dining_master.model;

//检查版本号
public class CheckVersionResponseEntity extends BaseJsonDataInteractEntity {

    private Version data = new Version();

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }
}
