/*
 * A ScrollView subclass that adds only the constructor used when it is inflated from layout XML.
 */
package com.jallaza.moonship.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 详情页与首页的滚动容器
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
