// Stand-in for the unpublished com.zhudi.develop UI library: its ScrollView (plain ScrollView here).
package com.zhudi.develop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ZhudiScrollView extends ScrollView {

    public ZhudiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
