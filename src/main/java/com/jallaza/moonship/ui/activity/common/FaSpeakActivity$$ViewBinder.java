/*
 * Attaches a layout's views and click actions to a FaSpeakActivity through ButterKnife's Finder.
 * bind looks up each view by id and stores it in the activity's fields. It also wires three clicks
 * to activity methods and gathers the three photo slots into one list. unbind clears those fields
 * again.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class FaSpeakActivity$$ViewBinder<T extends FaSpeakActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field or method that a missing view
    // belongs to.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls backClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSelectLogo, "method 'selectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "method 'finishClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
    // The order of the ids fixes the list indices 0 to 2, and onActivityResult fills slot i with
    // the i-th chosen photo.
    target.ivSelectFile = ButterKnife.Finder.listOf(
        finder.<android.widget.ImageView>findRequiredView(source, R.id.ivFilePicOne, "field 'ivSelectFile'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.ivFilePicTwo, "field 'ivSelectFile'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.ivFilePicThree, "field 'ivSelectFile'"));
  }

  @Override 
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.ivSelectFile = null;
  }
}
