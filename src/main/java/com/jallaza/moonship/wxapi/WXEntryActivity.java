package com.jallaza.moonship.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 显示微信请求结果
 * 
 */
public class WXEntryActivity extends WXCallbackActivity {

}
