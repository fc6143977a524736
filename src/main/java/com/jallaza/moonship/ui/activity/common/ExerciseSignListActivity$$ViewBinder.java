/*
 * Wires ExerciseSignListActivity to its inflated layout. bind finds the back icon, the title and
 * the pull list by id, and casts each one into the matching activity field; if a view is absent it
 * fails with the quoted description. It then routes clicks on the rllyLeft container to backClick
 * through a debouncing listener, and unbind sets the three fields back to null.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class ExerciseSignListActivity$$ViewBinder<T extends ExerciseSignListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'");
    target.lvNews = finder.castView(view, R.id.lvNews, "field 'lvNews'");
    // The click target is the rllyLeft container rather than ivBack.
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
    target.lvNews = null;
  }
}
