/*
 * Connects the views of a FaMassSpeakActivity to its fields and click methods. bind looks up each
 * required view in the given source, casts it and stores it on the target, then attaches click
 * listeners that call backClick, selectFileClick and finishClick, and finally gathers the three
 * preview image views into the ivSelectFile list. bind has to run before the activity touches any
 * of these fields, and unbind clears them again.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class FaMassSpeakActivity$$ViewBinder<T extends FaMassSpeakActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etSpeakName, "field 'etSpeakName'");
    target.etSpeakName = finder.castView(view, R.id.etSpeakName, "field 'etSpeakName'");
    view = finder.findRequiredView(source, R.id.etSpeakContent, "field 'etSpeakContent'");
    target.etSpeakContent = finder.castView(view, R.id.etSpeakContent, "field 'etSpeakContent'");
    // The back action is attached to the rllyLeft container, not to the ivBack image stored above,
    // so the whole left area responds to a tap.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not run the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSelectFile, "method 'selectFileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.selectFileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "method 'finishClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishClick();
      }
    });
    // List order is ivFilePicOne, Two, Three; onActivityResult loads photo i into element i, so
    // this order decides which preview shows which photo.
    target.ivSelectFile = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.ivFilePicOne, "field 'ivSelectFile'"), 
        finder.<ImageView>findRequiredView(source, R.id.ivFilePicTwo, "field 'ivSelectFile'"), 
        finder.<ImageView>findRequiredView(source, R.id.ivFilePicThree, "field 'ivSelectFile'"));
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etSpeakName = null;
    target.etSpeakContent = null;
    target.ivSelectFile = null;
  }
}
