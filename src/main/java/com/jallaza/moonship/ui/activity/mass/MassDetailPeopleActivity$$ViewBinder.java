/*
 * Connects the member-list screen's layout to its activity. bind finds the back icon, title and
 * pull list by id and casts them into the activity's fields, then attaches a debounced click on
 * the left header area that calls backClick. unbind nulls those three fields so the activity stops
 * holding the views.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class MassDetailPeopleActivity$$ViewBinder<T extends MassDetailPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvUser, "field 'lvUser'");
    target.lvUser = finder.castView(view, R.id.lvUser, "field 'lvUser'");
    // The left header area is looked up only to attach its listener and has no field of its own.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvUser = null;
  }
}
