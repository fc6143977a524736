/*
 * Connects the views of a FaSiMessageActivity to its fields and click methods. bind finds each
 * required view in the source, casts it into the matching target field and attaches click
 * listeners that call backClick and finishClick. unbind clears those four fields, and the
 * listeners stay on the views.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class FaSiMessageActivity$$ViewBinder<T extends FaSiMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // Back is triggered by the rllyLeft container rather than by the ivBack image, so the whole
    // left area accepts the tap.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "method 'finishClick'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so one
    // press sends one message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishClick();
      }
    });
  }

  /**
   * Only field references are released; the activity must not use these views after unbind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.etContent = null;
  }
}
