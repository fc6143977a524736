/*
 * Binds the money-detail screen's views to MassDetailMoneyActivity: the header icon and title, the
 * three summary text views for income, spending and balance, and the lv pull list, then routes
 * rllyLeft clicks to backClick. The activity's initView and its network callback both use these
 * fields, so bind must run before either of them; unbind sets all six back to null.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class MassDetailMoneyActivity$$ViewBinder<T extends MassDetailMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // Each required lookup throws with the quoted text if its id is missing from the layout, so
    // one absent view stops the whole binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tvAllIn, "field 'tvAllIn'");
    target.tvAllIn = finder.castView(view, R.id.tvAllIn, "field 'tvAllIn'");
    view = finder.findRequiredView(source, R.id.tvAllOut, "field 'tvAllOut'");
    target.tvAllOut = finder.castView(view, R.id.tvAllOut, "field 'tvAllOut'");
    view = finder.findRequiredView(source, R.id.tvBlance, "field 'tvBlance'");
    target.tvBlance = finder.castView(view, R.id.tvBlance, "field 'tvBlance'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    // Only the click handler is attached here; unbind leaves it in place and clears just the
    // fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAllIn = null;
    target.tvAllOut = null;
    target.tvBlance = null;
    target.lv = null;
  }
}
