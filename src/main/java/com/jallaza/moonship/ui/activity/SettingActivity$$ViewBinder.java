/*
 * Binds the settings screen's views and row clicks from a layout source. bind looks up each
 * required id, casts the back icon and title into the target's fields, and attaches click
 * listeners to four rows that forward to the activity's back, password, update and about methods.
 * unbind resets only the two view fields.
 */
package com.jallaza.moonship.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jallaza.moonship.R;

public class SettingActivity$$ViewBinder<T extends com.jallaza.moonship.ui.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // missing, so every id looked up here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    // castView casts to the field's declared type, so ivBack receives the view as an ImageView.
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap on the back row calls backClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                              @Override
                              public void doClick(
                                                  android.view.View p0) {
                                target.backClick();
                              }
                            });
    view = finder.findRequiredView(source, R.id.rllyPassword, "method 'passwordClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                              @Override
                              public void doClick(
                                                  android.view.View p0) {
                                target.passwordClick();
                              }
                            });
    view = finder.findRequiredView(source, R.id.rllyUpdate, "method 'updateClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                              @Override
                              public void doClick(
                                                  android.view.View p0) {
                                target.updateClick();
                              }
                            });
    view = finder.findRequiredView(source, R.id.rllyAbout, "method 'aboutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                              @Override
                              public void doClick(
                                                  android.view.View p0) {
                                target.aboutClick();
                              }
                            });
  }

  /**
   * The click listeners attached in bind stay on their views; only field references are dropped.
   */
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
  }
}
