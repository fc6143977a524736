/*
 * Binds the three view fields of SpeakCommentListActivity by id and routes taps on the rllyLeft
 * container to its backClick method through a debounced listener. unbind later clears those
 * fields.
 */
package com.jallaza.moonship.ui.activity.speak;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class SpeakCommentListActivity$$ViewBinder<T extends com.jallaza.moonship.ui.activity.speak.SpeakCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // used here. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
    // The back action is attached to the rllyLeft container rather than to ivBack, so a tap
    // anywhere in that container leaves the screen.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.backClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the rllyLeft view.
    target.ivBack = null;
    target.tvTitle = null;
    target.lvComment = null;
  }
}
