/*
 * Launches a camera capture or a gallery pick under its own request codes. Once the screen
 * forwards onActivityResult, it hands the image Uri to the listener or calls onPhotoCancel. A
 * camera result uses the Uri that takePicture stored in cameraUri, not anything in the reply, so
 * takePicture must run first on the same instance. getPath then resolves that Uri to a local file
 * path.
 */
package com.pelvinia.dining_master.utils.wy.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像取图：takePicture 调相机（照片写到应用的图片目录），selectPicture 调图库；
 * 界面的 onActivityResult 转给这里，结果 Uri 交给 OnPhotoResultListener。
 */
public class PhotoUtils {

	public interface OnPhotoResultListener {
		void onPhotoResult(Uri uri);

		void onPhotoCancel();
	}

	/** 与 EditInfoActivity 自己的请求码（53–57、64）不同。 */
	private static final int TAKE = 1701, SELECT = 1702;
	private OnPhotoResultListener listener;
	private Uri cameraUri;

	public PhotoUtils(Activity activity) {
	}

	public void setOnPhotoResultListener(OnPhotoResultListener listener) {
		this.listener = listener;
	}

	public void takePicture(Activity activity, PhotoParams params) {
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// When external storage is unavailable the app's internal files directory is used; the
		// millisecond timestamp gives each shot its own file.
		cameraUri = Uri.fromFile(new File(dir != null ? dir : activity.getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg"));
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), TAKE);
	}

	public void selectPicture(Activity activity, PhotoParams params) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), SELECT);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes are the screen's own and pass through untouched; with no listener
		// set, the result is dropped.
		if ((requestCode != TAKE && requestCode != SELECT) || listener == null) {
			return;
		}
		// A gallery reply without data yields null and is reported as a cancel.
		Uri uri = requestCode == TAKE ? cameraUri : data == null ? null : data.getData();
		if (resultCode == Activity.RESULT_OK && uri != null) {
			listener.onPhotoResult(uri);
		} else {
			listener.onPhotoCancel();
		}
	}

	/** Uri 转成文件路径：file 直接取；content 先查 DATA 列，查不到就复制到缓存目录。读不了返回 null。 */
	public String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
			// The DATA path is returned only if it names a file this process can read; otherwise
			// the content is copied below.
			if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) {
				return c.getString(0);
			}
		} catch (RuntimeException e) {
			// 没有 DATA 列的 provider，走下面的复制
		}
		File copy = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return copy.getPath();
		} catch (Exception e) {
			return null;
		}
	}
}
