/*
 * Binds LoginActivity's two text fields. It also attaches debounced listeners that route clicks on
 * the login button, register button and forget-password link to loginClick, registerClick and
 * forgetPasswordClick. unbind clears only the two fields, and the listeners stay on their views.
 */
package com.jallaza.moonship.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etUserPassword, "field 'etUserPassword'");
    target.etUserPassword = finder.castView(view, R.id.etUserPassword, "field 'etUserPassword'");
    // The three clickable views are looked up only to attach listeners, so the activity keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'loginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'registerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.registerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvForgetPassword, "method 'forgetPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.forgetPasswordClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etUserPassword = null;
  }
}
