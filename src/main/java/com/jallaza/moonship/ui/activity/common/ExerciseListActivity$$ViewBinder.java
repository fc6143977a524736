/*
 * Binds the activity's ivBack, tvTitle and lvNews fields to views found by id in the given source,
 * and sends clicks on the rllyLeft view to backClick. unbind clears those three fields but does
 * not remove the click listener.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class ExerciseListActivity$$ViewBinder<T extends ExerciseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'");
    target.lvNews = finder.castView(view, R.id.lvNews, "field 'lvNews'");
    // The listener sits on the rllyLeft container rather than on ivBack, so a tap anywhere in that
    // container ends the activity through backClick.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvNews = null;
  }
}
