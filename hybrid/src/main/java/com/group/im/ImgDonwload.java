/*
 * Downloads the image at filePath, decodes it into a Bitmap and inserts it into the device's image
 * media store under fileName, returning 1 when the insert yields a URI and 0 otherwise.
 */
package com.group.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * 把图片地址的图片存入相册：成功 1，失败 0。
 */
public class ImgDonwload {

	public static int donwloadImg(Context context, String filePath, String fileName) {
		try (InputStream in = new URL(filePath).openStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// A stream that does not decode as an image gives null and returns 0 before the media
			// store is touched; exceptions are logged and also give 0.
			if (bitmap == null) return 0;
			return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName) != null ? 1 : 0;
		} catch (Exception e) {
			Log.e("ImgDonwload", filePath, e);
			return 0;
		}
	}
}
