/*
 * String helpers that cut a timestamp down to its date part and test for punctuation from a fixed
 * set of ASCII and full-width marks; main runs both checks by hand.
 */
package com.jallaza.moonship.utils;

import com.zhudi.develop.util.ZhudiStrUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * "2016-11-06T12：00：00"---->2016-11-06
	 * 
	 * @param str
	 * @return
	 */
	public static String changeTime(String str) {
		if (str == null) {
			return "";
		} else {
			// For example, "2016-11-06T12:00:00" gives "2016-11-06"; input without a T, like null,
			// gives an empty string rather than the input.
			if (str.contains("T")) {
				return str.substring(0, str.indexOf("T"));
			} else {
				return "";
			}
		}
	}

	/**
	 * 判断是否有特殊符号
	 * 
	 * @param str
	 *            传入参数
	 * @return true表示有特殊符号,false表示没有
	 */
	public static boolean hasSpecialCharacter(String str) {
		// The ASCII comma is in the class, so "123asd,-" gives true and "123asd" gives false.
		String regEx = "[`~()+=|{}':;',\\[\\].<>/?~（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		// Pattern.matcher throws on null, so callers must pass a non-null string.
		Matcher m = p.matcher(str);
		return m.find();
	}

	public static void main(String args[]) {
		String[] pic = null;
		String picPaths = "asdaskdhfgasdf";
		if (!ZhudiStrUtil.isEmpty(picPaths)) {
			if (picPaths.contains("|")) {
				// String.split takes a regex, so the bar is escaped to split on a literal "|".
				pic = picPaths.split("\\|");
			} else {
				pic = new String[1];
				pic[0] = picPaths;
			}
		}
		System.out.println(picPaths);
		System.out.println(hasSpecialCharacter("123asd"));
		System.out.println(hasSpecialCharacter("123asd,-"));
	}
}
