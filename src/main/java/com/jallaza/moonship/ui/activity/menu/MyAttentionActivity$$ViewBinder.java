/*
 * Binds MyAttentionActivity's views from the source: the back icon and title fields, click
 * handlers for the five tab rows and the back area, and two ordered view lists for the tab
 * underlines and the tab rows. Each lookup fails if its id is absent. unbind nulls the fields but
 * leaves the click listeners on the views.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.<ImageView>castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
        // All five tab rows send their clicks to the same select method, which works out the tab
        // from the clicked view's id.
        view = finder.findRequiredView(source, R.id.rllyActivity, "method 'select'");
        // Debounced, so a burst of rapid clicks on a tab runs select only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rllyGame, "method 'select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rllyMass, "method 'select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rllyBedroom, "method 'select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rllyPerson, "method 'select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.select(p0);
            }
        });
        // The left header area, not ivBack itself, carries the back click.
        view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.backClick();
            }
        });
        // List order matters: line index i is the underline of the row at rllySelect index i, and
        // MyAttentionActivity pairs them by index.
        target.line = ButterKnife.Finder.listOf(
          finder.<View>findRequiredView(source, R.id.viewActivityLine, "field 'line'"),
          finder.<View>findRequiredView(source, R.id.viewGameLine, "field 'line'"),
          finder.<View>findRequiredView(source, R.id.viewMassLine, "field 'line'"),
          finder.<View>findRequiredView(source, R.id.viewBedroomLine, "field 'line'"),
          finder.<View>findRequiredView(source, R.id.viewPersonLine, "field 'line'"));
        // These are the same five row views that got click handlers above, collected here so that
        // each one's position gives its tab index.
        target.rllySelect = ButterKnife.Finder.listOf(
          finder.<RelativeLayout>findRequiredView(source, R.id.rllyActivity, "field 'rllySelect'"),
          finder.<RelativeLayout>findRequiredView(source, R.id.rllyGame, "field 'rllySelect'"),
          finder.<RelativeLayout>findRequiredView(source, R.id.rllyMass, "field 'rllySelect'"),
          finder.<RelativeLayout>findRequiredView(source, R.id.rllyBedroom, "field 'rllySelect'"),
          finder.<RelativeLayout>findRequiredView(source, R.id.rllyPerson, "field 'rllySelect'"));
    }

    /**
     * Clearing the fields drops the binder's references to the views; after this, any use of them
     * in the activity would hit null.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.line = null;
        target.rllySelect = null;
    }
}
