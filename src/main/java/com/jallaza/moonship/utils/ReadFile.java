/*
 * Loads the raw resource R.raw.html as UTF-8 text and returns it as one string, with a newline
 * after every line.
 */
package com.jallaza.moonship.utils;

import android.content.Context;
import android.content.res.Resources;

import com.jallaza.moonship.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 读取 raw 目录下的 html 文件内容
 */
public class ReadFile {

	/**
	 * 方法描述：读取 raw 目录下的 html 文件，按行拼接后返回
	 */
	public static String readFile(Context context) {
		Resources res = context.getResources();
		InputStream inputStream = null;
		BufferedReader bufReader = null;
		StringBuffer str = new StringBuffer();
		str.append("");
		try {
			// The resource is fixed, so every call reads the same file again; nothing is cached
			// between calls.
			inputStream = res.openRawResource(R.raw.html);
			bufReader = new BufferedReader(new InputStreamReader(inputStream,
					"utf-8"));
			String line = "";

			while ((line = bufReader.readLine()) != null) {
				// readLine strips the line terminator, so each line gets its "\n" back
				str.append(line).append("\n");
			}
		} catch (Resources.NotFoundException e) {
			// On any failure the trace is printed and the text read so far is returned, so callers
			// get an empty or partial string, never null and never an exception.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (bufReader != null) {
					bufReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return str.toString();
	}

}
