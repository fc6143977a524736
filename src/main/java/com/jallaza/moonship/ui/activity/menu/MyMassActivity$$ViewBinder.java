/*
 * Binds MyMassActivity's back icon, title and pull list to views found in the source and routes
 * three taps: the left header area to backClick, btnAdd to addMassClick and btnNew to
 * newMassClick. unbind clears only the three view fields.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class MyMassActivity$$ViewBinder<T extends com.jallaza.moonship.ui.activity.menu.MyMassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // findRequiredView fails with the quoted description if the id is missing, and castView casts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lvMass, "field 'lvMass'");
    target.lvMass = finder.castView(view, R.id.lvMass, "field 'lvMass'");
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    // The debouncing listener filters a repeated tap arriving in quick succession, then forwards
    // to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick();
        }
      });
    // btnAdd and btnNew have no field, so they are looked up only to attach listeners.
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'addMassClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addMassClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnNew, "method 'newMassClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.newMassClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvMass = null;
  }
}
