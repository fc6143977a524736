/*
 * Shrinks an image for upload by decoding it at a power-of-two sample size and writing a new JPEG
 * into Variables.APP_PIC_SDPATH.
 */
package com.jallaza.moonship.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class FileUtil {

	/** 压缩后的最大边长 */
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	/**
	 * 把图片压缩为新的 jpg 文件(每次路径不同); 写入失败时返回原文件
	 */
	public static File getUploadFile(File src) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the width and height, without decoding pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src.getAbsolutePath(), options);
		int side = Math.max(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size until the longer side fits; for 4000 px, 4000/2 = 2000 is still
		// too big and 4000/4 = 1000 fits, so inSampleSize ends at 4.
		while (side / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
		FileOutputStream out = null;
		try {
			File dir = new File(Variables.APP_PIC_SDPATH);
			dir.mkdirs();
			// createTempFile makes each name unique, so every call writes a new file and earlier
			// ones stay.
			File dest = File.createTempFile("upload_", ".jpg", dir);
			out = new FileOutputStream(dest);
			// If compress reports failure the original file is returned instead.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out) ? dest : src;
		} catch (IOException e) {
			e.printStackTrace();
			return src;
		} finally {
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
