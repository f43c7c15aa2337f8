/*
 * Carries one java.io.File; the setter checks neither for null nor that the file exists.
 */
package com.pelvinia.dining_master.model;

import java.io.File;

public class PhotoUploadRequestEntity {
	private File photoFile;

	public File getPhotoFile() {
		return photoFile;
	}

	public void setPhotoFile(File photoFile) {
		this.photoFile = photoFile;
	}

}
