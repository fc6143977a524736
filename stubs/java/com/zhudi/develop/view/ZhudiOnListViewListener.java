// Stand-in for the unpublished com.zhudi.develop UI library: ZhudiPullListView's refresh/load-more callbacks.
package com.zhudi.develop.view;

public interface ZhudiOnListViewListener {

    void onRefresh();

    void onLoadMore();
}
