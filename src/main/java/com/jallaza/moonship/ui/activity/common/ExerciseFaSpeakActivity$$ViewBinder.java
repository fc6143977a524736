/*
 * Connects the comment-posting screen's views to the activity. Four fields are looked up and cast,
 * and three views get debounced click handlers that call finishClick, backClick and selectClick.
 * The three picture slots are collected into one list in the order one, two, three, which is the
 * order the activity fills them by photo index. unbind nulls the fields it set.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class ExerciseFaSpeakActivity$$ViewBinder<T extends ExerciseFaSpeakActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // btnFinish is both stored in a field and given a click handler, so one lookup serves both;
    // the local view variable is then reused for the next lookups.
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'finishClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivSelectLogo, "method 'selectClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectClick();
        }
      });
    // Each slot is a required view, so binding fails if any of the three is missing from the
    // layout.
    target.ivSelectFile = ButterKnife.Finder.listOf(
      finder.<ImageView>findRequiredView(source, R.id.ivFilePicOne, "field 'ivSelectFile'"), 
      finder.<ImageView>findRequiredView(source, R.id.ivFilePicTwo, "field 'ivSelectFile'"), 
      finder.<ImageView>findRequiredView(source, R.id.ivFilePicThree, "field 'ivSelectFile'")
    );
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btnFinish = null;
    target.ivSelectFile = null;
  }
}
