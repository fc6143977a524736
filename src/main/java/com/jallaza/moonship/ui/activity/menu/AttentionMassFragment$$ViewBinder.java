/*
 * Connects the fragment's lv field to the pull-to-refresh list with id lv in the given view
 * source, and clears that field again when the binding is released.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class AttentionMassFragment$$ViewBinder<T extends AttentionMassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
  }
}
