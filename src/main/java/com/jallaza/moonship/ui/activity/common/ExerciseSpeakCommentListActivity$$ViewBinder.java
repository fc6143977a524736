/*
 * Binds ExerciseSpeakCommentListActivity to its layout. Each required view (back icon, title,
 * comment list) is looked up by id and cast into its field, and the quoted description goes into
 * the error if it is missing. Clicks on the rllyLeft container call backClick through a debouncing
 * listener that ignores rapid repeat taps, and unbind nulls the three fields.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class ExerciseSpeakCommentListActivity$$ViewBinder<T extends ExerciseSpeakCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
    // rllyLeft, not ivBack, carries the back action.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvComment = null;
  }
}
