/*
 * Shows a screen where only the header is filled in: onCreate shows the back icon and a fixed
 * title on the layout from getLayoutView, and tapping the left header area closes the activity.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;

public class SportDetailActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private Context context;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_sport_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs after super.onCreate and dereferences ivBack and tvTitle, so those views
        // must already be bound by then.
        super.onCreate(savedInstanceState);
        context = this;
        initView();
    }
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("比赛详情");
        tvTitle.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }
}
