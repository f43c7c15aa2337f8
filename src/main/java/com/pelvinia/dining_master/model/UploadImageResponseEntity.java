/*
 * Extends BaseJsonDataInteractEntity with a package-private ImagePath field created empty, so
 * getData is non-null unless null is set.
 */
package com.pelvinia.dining_master.model;

public class UploadImageResponseEntity extends BaseJsonDataInteractEntity {
    ImagePath data=new ImagePath();

    public ImagePath getData() {
        return data;
    }

    public void setData(ImagePath data) {
        this.data = data;
    }
}
