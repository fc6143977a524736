/*
 * Page contract for VerticalViewPager: a page count, creating and removing a page in a container,
 * and a check that links a view to its page object.
 */
package com.jallaza.moonship.widget;

import android.view.View;

/**
 * VerticalViewPager 的适配器，页面通过 instantiateItem / destroyItem 加入和移出容器
 */
public abstract class VerticalPagerAdapter {

    public abstract int getCount();

    /**
     * Both page methods throw unless a subclass overrides them, and the pager calls each of them.
     */
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
