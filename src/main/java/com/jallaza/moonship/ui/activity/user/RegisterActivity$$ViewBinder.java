/*
 * Wires the register screen's views into a RegisterActivity. bind finds each required view by id
 * from the source through the Finder, casts it into the matching field, and gives three views
 * debounced click listeners that call getCodeClick, registerClick and backClick. unbind sets the
 * five view fields back to null, so bind must run before the activity reads them.
 */
package com.jallaza.moonship.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // shows up at bind time, not later.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // tvGetCode is both a bound field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getCodeClick'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etPasswordSure, "field 'etPasswordSure'");
    target.etPasswordSure = finder.castView(view, R.id.etPasswordSure, "field 'etPasswordSure'");
    // btnRegister and tvBack only get listeners; no field holds them.
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'registerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etPasswordSure = null;
  }
}
