// Stand-in for the unpublished com.zhudi.develop UI library: a ListView with refresh/load-more.
// It always has exactly one header row (the "刷新" row, a click refreshes) and a footer "加载更多"
// shown while loading more is enabled (a click, or scrolling to the last row, loads more).
package com.zhudi.develop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ZhudiPullListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView header;
    private final TextView footer;
    private ZhudiOnListViewListener listener;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private int scrollState = SCROLL_STATE_IDLE;

    public ZhudiPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context, "刷新");
        footer = row(context, "加载更多");
        addHeaderView(wrap(context, header), null, false);
        addFooterView(wrap(context, footer), null, false);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    private static TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    // 行的外层, 使内部 TextView 隐藏时整行高度为 0
    private static View wrap(Context context, TextView tv) {
        LinearLayout layout = new LinearLayout(context);
        layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setZhudiOnListViewListener(ZhudiOnListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        header.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    private void startRefresh() {
        if (refreshEnable && !refreshing && listener != null) {
            refreshing = true;
            header.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loadEnable && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 用户滑动到最后一行时加载更多
        if (scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
