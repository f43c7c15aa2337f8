/*
 * Carries one CodeObject payload that starts as a fresh instance, so getObject is non-null unless
 * setObject replaces it with null.
 */
package com.pelvinia.dining_master.model;

public class GetCodeResponseEntity extends BaseJsonDataInteractEntity {
    private CodeObject object = new CodeObject();

    public CodeObject getObject() {
        return object;
    }

    public void setObject(CodeObject object) {
        this.object = object;
    }
}
