/*
 * Binder calls MyService exposes for starting the resource download and the unzip.
 */
package com.nornevel.service;

import android.content.Context;

public interface IService {

    void downloadHtmlResourceMethod(Context context);

    void showUnzipDialogMethod();
}
