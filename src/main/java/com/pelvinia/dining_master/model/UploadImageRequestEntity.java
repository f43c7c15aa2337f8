/*
 * Holds one java.io.File reference, null until set; it stores the path object, not the file's
 * bytes.
 */
package com.pelvinia.dining_master.model;

import java.io.File;

public class UploadImageRequestEntity {

    private File photoFile;

    public File getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }
}
