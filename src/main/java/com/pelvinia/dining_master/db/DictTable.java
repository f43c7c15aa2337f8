/*
 * ORMLite-mapped row of the local dictionary table. The class has setters for all four stored
 * fields but a getter only for paramDetailName.
 */
package com.pelvinia.dining_master.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

//本地字典表：paramId是字典类型，paramValue是取值，paramDetailName是显示的名称
@DatabaseTable
public class DictTable extends BaseTable {
    private static final long serialVersionUID = 1L;
    /**
     * Without a columnName, ORMLite names each column after its field.
     */
    @DatabaseField
    private String paramId;
    @DatabaseField
    private String paramValue;
    @DatabaseField
    private String paramDetailName;
    @DatabaseField
    private String paramDetailValue;

    public String getParamDetailName() {
        return paramDetailName;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setParamDetailName(String paramDetailName) {
        this.paramDetailName = paramDetailName;
    }

    public void setParamDetailValue(String paramDetailValue) {
        this.paramDetailValue = paramDetailValue;
    }
}
