/*
 * Opens the url extra in an in-app WebView with JavaScript on, titled by the type extra or a
 * default title when that is empty.
 */
package com.jallaza.moonship.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.zhudi.develop.util.ZhudiStrUtil;

/**
 * 网页: extras "url"(地址)、"type"(标题, 缺省为"比赛")
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(ZhudiStrUtil.isEmpty(type) ? "比赛" : type);
        tvTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.rllyLeft).setOnClickListener(v -> finish());

        WebView wv = (WebView) findViewById(R.id.wv);
        // Set before loading so scripts on the first page already run.
        wv.getSettings().setJavaScriptEnabled(true);
        // 链接在本界面内打开
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(getIntent().getStringExtra("url"));
    }
}
