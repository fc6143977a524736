/*
 * Binds MyBedroomActivity's back icon, title and bedroom list fields from the source, and attaches
 * debounced click handlers to the back area and to the add and new buttons. Each lookup fails if
 * its id is absent; unbind nulls only the three fields.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class MyBedroomActivity$$ViewBinder<T extends MyBedroomActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.<ImageView>castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lvBedroom, "field 'lvBedroom'");
        target.lvBedroom = finder.<ZhudiPullListView>castView(view, R.id.lvBedroom, "field 'lvBedroom'");
        // The back click sits on the left header area, not on ivBack.
        view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.backClick();
            }
        });
        // btnAdd goes to addBedroomClick and btnNew to newBedroomClick; both open other screens
        // from the activity.
        view = finder.findRequiredView(source, R.id.btnAdd, "method 'addBedroomClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.addBedroomClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btnNew, "method 'newBedroomClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.newBedroomClick();
            }
        });
    }

    /**
     * Click listeners are not removed here; only the view fields are released.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.lvBedroom = null;
    }
}
