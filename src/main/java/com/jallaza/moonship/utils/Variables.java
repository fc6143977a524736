/*
 * Shared constants: app IDs and keys for QQ and WeChat login, key names for stored user fields and
 * flags, HTML fragments wrapped around page content, and external-storage paths where taken photos
 * are kept.
 */
package com.jallaza.moonship.utils;

import android.os.Environment;

public class Variables {
	// 第三方登陆的相关参数
	// qq
	public final static String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public final static String QQ_APPKEY = "YOUR_QQ_APPKEY";
	// 微信
	public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	public final static String WEIXIN_APPSECRET = "YOUR_WEIXIN_APPSECRET";

	// 是否需要显示图片布尔型key
	public final static String SHOWPIC = "show_pic";

	// 地址存储标记
	public final static String CITY_FLAG = "flag";

	// 用户信息存储键
	public final static String USER_TABLE = "user";
	/**
	 * Key names for each user field stored under USER_TABLE.
	 */
	public final static String USER_UID = "uid";
	public final static String USER_RANK = "rank";
	public final static String USER_FANS = "fans";
	public final static String USER_LOGO = "logo";
	public final static String USER_ALIAS = "alias";
	public final static String USER_USERNAME = "username";
	public final static String USER_TOKEN = "token";
	public final static String USER_LAST_TOKEN = "last_token";
	/**
	 * Style block that forces tables and images to full width so HTML content fits the screen.
	 */
	public final static String URLALL = "<style type=\"text/css\">table{width:100%!important;} img{width:100%!important;}</style>";
	/**
	 * LABEL1 and LABEL2 open and close a link whose href does nothing when clicked.
	 */
	public final static String LABEL1 = "<a href=\"javascript:void(0);\">";
	public final static String LABEL2 = "</a>";

	// 存放拍照的图片
	public static final String APP_CACHE_SDPATH = "/Android/data/com.qnvip.ypk";
	/**
	 * Read once when the class first loads, so later paths build on the storage root at that
	 * moment.
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory().toString();
	public static final String APP_SDPATH = SDPATH + "/moon_shop";
	/**
	 * For example, a root of "/storage/emulated/0" gives "/storage/emulated/0/moon_shop/pic".
	 */
	public static final String APP_PIC_SDPATH = APP_SDPATH + "/pic";
}
