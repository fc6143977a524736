// Stand-in for the Umeng social SDK's WeChat callback screen (com.umeng.socialize.weixin.view):
// a plain Activity, since no WeChat client exists here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
