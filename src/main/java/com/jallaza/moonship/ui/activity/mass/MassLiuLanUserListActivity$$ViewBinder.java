/*
 * Connects a MassLiuLanUserListActivity to its layout. bind looks up the header, back icon, title
 * and user list by id and stores each in the target's field. It gives rllyLeft a debounced
 * listener that calls backClick. A missing id makes findRequiredView throw with the quoted
 * description. unbind nulls the four fields.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class MassLiuLanUserListActivity$$ViewBinder<T extends MassLiuLanUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rllyHead, "field 'rllyHead'");
    target.rllyHead = finder.castView(view, R.id.rllyHead, "field 'rllyHead'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvUser, "field 'lvUser'");
    target.lvUser = finder.castView(view, R.id.lvUser, "field 'lvUser'");
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listener on rllyLeft stays attached.
   */
  @Override public void unbind(T target) {
    target.rllyHead = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.lvUser = null;
  }
}
