/*
 * Connects an AlterPasswordActivity's views to its fields and click handlers. bind looks up each
 * required view by id in the source, casts it into the matching field, and attaches debounced
 * listeners that call backClick and alterClick. unbind nulls the five view fields again. The
 * activity's code reads those fields, so they stay null until bind has run.
 */
package com.jallaza.moonship.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class AlterPasswordActivity$$ViewBinder<T extends AlterPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error rather than returning null when an id is missing from the
   * layout. The string argument names the field or method in that error. castView converts the
   * View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.etSurePassword, "field 'etSurePassword'");
    target.etSurePassword = finder.castView(view, R.id.etSurePassword, "field 'etSurePassword'");
    // rllyLeft is looked up only to attach its click listener, so no field keeps it.
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnAlter, "method 'alterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.alterClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etPassword = null;
    target.etNewPassword = null;
    target.etSurePassword = null;
  }
}
