/*
 * Downloads a URL to a file on a new thread and reports the outcome on the main thread.
 * downloadImage starts a thread that opens an HTTP connection and copies the body to savePath.
 * Both the connect and read timeouts are NetworkService.TIMEOUT. The thread then posts
 * listener.onResult through a Handler bound to the main Looper.
 */
package com.jallaza.moonship.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载(子线程下载, 主线程回调)
 */
public class MyImageDownLoader {

	public interface DownLoaderListener {
		/** res 为 0 表示文件已写入 */
		void onResult(int res, String message);
	}

	/**
	 * Bound to the main looper whichever thread builds this object, so posted callbacks run on the
	 * UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public void downloadImage(final String url, final String savePath, final DownLoaderListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays -1 unless the copy finishes; message holds the HTTP status, the exception
				// text, or savePath on success.
				int res = -1;
				String message;
				File file = new File(savePath);
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(NetworkService.TIMEOUT);
					conn.setReadTimeout(NetworkService.TIMEOUT);
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						message = "HTTP " + conn.getResponseCode();
					} else {
						File parent = file.getParentFile();
						if (parent != null) {
							// The mkdirs result is not checked; a folder that still does not exist
							// shows up as an exception from FileOutputStream, caught below.
							parent.mkdirs();
						}
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file);
						try {
							byte[] buf = new byte[8192];
							int n;
							while ((n = in.read(buf)) != -1) {
								out.write(buf, 0, n);
							}
						} finally {
							// Both streams close even when a read or write throws; that exception
							// still reaches the catch and res stays -1.
							out.close();
							in.close();
						}
						res = 0;
						message = savePath;
					}
					conn.disconnect();
				} catch (Exception e) {
					// String.valueOf turns a null exception message into the text "null", so the
					// listener never gets a null message.
					message = String.valueOf(e.getMessage());
				}
				final int r = res;
				final String m = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(r, m);
					}
				});
			}
		}).start();
	}
}
