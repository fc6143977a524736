/*
 * A ViewPager that, once started, moves forward one page every interval milliseconds on the main
 * thread and wraps from the last page back to the first.
 */
package com.jallaza.moonship.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 按固定间隔自动翻到下一页的 ViewPager（广告轮播）
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean isAutoScroll = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself after each step while the flag is set, so one start gives a repeating cycle
     * until stopAutoScroll clears the flag and removes the pending task. A new interval takes
     * effect at the next repost.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Stopping first removes any pending task, so a repeated start does not queue a second
        // cycle.
        stopAutoScroll();
        isAutoScroll = true;
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    // 翻到下一页，最后一页之后回到第一页
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // With 3 pages and page 2 current, next is 3, which is not below the count, so the pager
        // wraps to 0.
        int next = getCurrentItem() + 1;
        setCurrentItem(next < adapter.getCount() ? next : 0, true);
    }
}
