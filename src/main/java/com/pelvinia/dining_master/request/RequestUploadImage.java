/*
 * Uploads a photo as a multipart POST. The constructor stores the upload entity; createHttpRequest
 * then builds a POST to the PHOTOUPLOAD endpoint and attaches the body produced by
 * createRequestEntity, which packs the photo file and its name. When the entity holds no file, the
 * POST goes out with no body, and the reply is typed as an UploadImageResponseEntity.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.common.Logger;
import com.pelvinia.dining_master.model.UploadImageRequestEntity;
import com.pelvinia.dining_master.model.UploadImageResponseEntity;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class RequestUploadImage extends BaseConnectTask {
    /**
     * Source of the photo file; it must be non-null, because createRequestEntity dereferences it
     * without a check.
     */
    private UploadImageRequestEntity uploadImageRequestEntity;

    public RequestUploadImage(Handler handler, Object dataObject,
                              UploadImageRequestEntity uploadImageRequestEntity) {
        // The base task gets null instead of dataObject; the request body is built from
        // uploadImageRequestEntity instead.
        super(handler, null);
        this.uploadImageRequestEntity = uploadImageRequestEntity;
    }

    @Override
    protected HttpEntity createRequestEntity()
            throws UnsupportedEncodingException, Exception {

        MultipartEntity reqEntity;
        if (uploadImageRequestEntity.getPhotoFile() != null) {

            reqEntity = new MultipartEntity();

            ContentBody cbFile = new FileBody(
                    uploadImageRequestEntity.getPhotoFile());
            reqEntity.addPart("photoFile", cbFile);

            // The folderName part carries the file name, so a file named a.jpg yields the parts
            // photoFile (the file contents) and folderName "a.jpg".
            reqEntity.addPart("folderName", new StringBody(
                    uploadImageRequestEntity.getPhotoFile().getName()));
            Logger.i("RequestEntity",
                    uploadImageRequestEntity.getPhotoFile().getName()
                            + ",folderName:"
                            + uploadImageRequestEntity.getPhotoFile().getName());

        } else {
            // With no photo file there is nothing to send, and createHttpRequest then skips
            // setEntity.
            reqEntity = null;

        }
        return reqEntity;
    }

    @Override
    protected HttpUriRequest createHttpRequest()
            throws UnsupportedEncodingException, Exception {
        // This override makes the request a POST carrying either the multipart entity or no entity
        // at all.
        HttpPost httpPost = new HttpPost(getRequestUrl());
        HttpEntity e = createRequestEntity();
        if (e != null) {
            httpPost.setEntity(e);
        }
        return httpPost;
    }

    @Override
    protected String getRequestUrl() {

        return ConnectionType.PHOTOUPLOAD;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {

        return new UploadImageResponseEntity();
    }

}
