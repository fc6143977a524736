/*
 * Binds the comment screen's views and clicks from a layout source. It fills the back icon, title,
 * text input, finish button and a list of three picture slots. It also wires the finish button,
 * the back row and the picture-select icon to the activity's finishClick, backClick and
 * selectClick through debouncing listeners. unbind resets all five fields.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jallaza.moonship.R;

public class BedroomFaSpeakActivity$$ViewBinder<T extends com.jallaza.moonship.ui.activity.bedroom.BedroomFaSpeakActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // A single lookup serves both the btnFinish field and its click handler, and the description
    // names both so a missing id is reported for each use.
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'finishClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                              @Override
                              public void doClick(
                                                  android.view.View p0) {
                                target.finishClick();
                              }
                            });
    // The back row is only a click target here; no field holds it, so unbind has nothing to reset
    // for it.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                              @Override
                              public void doClick(
                                                  android.view.View p0) {
                                target.backClick();
                              }
                            });
    view = finder.findRequiredView(source, R.id.ivSelectLogo, "method 'selectClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                              @Override
                              public void doClick(
                                                  android.view.View p0) {
                                target.selectClick();
                              }
                            });
    // The three picture slots become an ordered list with indices 0, 1 and 2, in the order
    // written. The activity fills slot i with the i-th picked photo, so this order decides which
    // image appears where.
    target.ivSelectFile = ButterKnife.Finder.listOf(new ImageView[] {
                                            finder.findRequiredView(source, R.id.ivFilePicOne, "field 'ivSelectFile'"),
                                            finder.findRequiredView(source, R.id.ivFilePicTwo, "field 'ivSelectFile'"),
                                            finder.findRequiredView(source, R.id.ivFilePicThree, "field 'ivSelectFile'")
                                            });
  }

  /**
   * The click listeners set in bind remain on their views after this call.
   */
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btnFinish = null;
    target.ivSelectFile = null;
  }
}
