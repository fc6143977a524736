/*
 * A ViewGroup that tracks one adapter page at a time. Setting an adapter or a page first destroys
 * the current page object through the adapter, then asks the adapter to instantiate the new one.
 * Measuring takes the tallest child, and layout stacks the children downward from the top padding.
 */
package com.jallaza.moonship.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 竖向翻页容器（首页公告），每次只显示适配器的一页
 */
public class VerticalViewPager extends ViewGroup {

    private VerticalPagerAdapter adapter;
    /**
     * A value of -1 together with a null currentObject means no page is shown.
     */
    private int currentItem = -1;
    private Object currentObject;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(VerticalPagerAdapter adapter) {
        removeCurrent();
        this.adapter = adapter;
        // Opens the first page. With a null adapter or a count of 0, nothing is instantiated.
        setCurrentItem(0, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Clamps the index into range: with 5 pages, 9 becomes 4 and -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // The old page is destroyed before the new one is created.
        removeCurrent();
        currentObject = adapter.instantiateItem(this, item);
        currentItem = item;
        requestLayout();
        invalidate();
    }

    // 移出当前页
    private void removeCurrent() {
        if (adapter != null && currentObject != null) {
            adapter.destroyItem(this, currentItem, currentObject);
        }
        currentObject = null;
        currentItem = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Width follows the parent spec. Height is the tallest child plus the vertical padding,
        // limited by resolveSize to what the parent allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
