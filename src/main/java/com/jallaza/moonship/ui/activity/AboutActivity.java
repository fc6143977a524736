/*
 * Shows a fixed HTML page in a WebView under the shared title bar, with the back area closing the
 * screen.
 */
package com.jallaza.moonship.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.utils.ReadFile;

/**
 * 关于: 显示 raw/html
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("关于");
        tvTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.rllyLeft).setOnClickListener(v -> finish());

        WebView wv = (WebView) findViewById(R.id.wv);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        // The text from ReadFile.readFile is loaded as inline data with no base URL, so relative
        // links have nothing to resolve against.
        wv.loadDataWithBaseURL(null, ReadFile.readFile(this), "text/html", "utf-8", null);
    }
}
