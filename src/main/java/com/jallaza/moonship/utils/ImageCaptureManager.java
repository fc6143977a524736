/*
 * Creates the output file for a camera capture, remembers its path, and later asks the media
 * scanner to index it. dispatchTakePictureIntent must run first; until then galleryAddPic does
 * nothing and getCurrentPhotoPath returns null.
 */
package com.jallaza.moonship.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * 拍照/裁剪的输出文件管理
 */
public class ImageCaptureManager {

	private Context mContext;
	private String mCurrentPhotoPath;

	public ImageCaptureManager(Context context) {
		this.mContext = context;
	}

	// 在相册目录下新建输出文件
	private File createImageFile() throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Throws when the public Pictures folder is missing and cannot be made, which
		// PhotoPickerActivity catches around dispatchTakePictureIntent.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		File image = File.createTempFile("JPEG_", ".jpg", dir);
		// Overwritten on each call, so only the newest capture file is tracked.
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	public Intent dispatchTakePictureIntent() throws IOException {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Passes a file Uri so the camera writes the full image to that file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
		return intent;
	}

	// 通知媒体库扫描新图片
	public void galleryAddPic() {
		if (mCurrentPhotoPath == null) {
			return;
		}
		Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scan.setData(Uri.fromFile(new File(mCurrentPhotoPath)));
		mContext.sendBroadcast(scan);
	}

	public String getCurrentPhotoPath() {
		return mCurrentPhotoPath;
	}
}
