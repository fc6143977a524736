/*
 * Binds the comment list screen's back icon, title and list views from the layout into the
 * activity's fields, and makes a click on the left header area call the activity's back handler.
 * Unbinding clears only those three fields; the click listener stays on its view.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class BedroomSpeakCommentListActivity$$ViewBinder<T extends BedroomSpeakCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
    // The left header area is looked up only to attach a listener and is never stored, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
