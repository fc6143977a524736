/*
 * Connects MyMessageActivity's view fields and click handlers to the inflated layout through
 * ButterKnife's Finder. bind looks up each id in source, casts the view into the matching field of
 * the target, and puts a debouncing click listener on three of the views that calls back into the
 * activity. unbind later clears the eight view fields. bind has to run before the activity touches
 * any of these fields. unbind only nulls fields, so the listeners stay on the views.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if the id is missing from source, so every
   * id listed here must exist in the activity's layout. The one local view is reused for every
   * lookup, so each listener is attached right after its own lookup and before the next one
   * replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSelectOne, "field 'tvSelectOne' and method 'selectOneClick'");
    target.tvSelectOne = finder.castView(view, R.id.tvSelectOne, "field 'tvSelectOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectTwo, "field 'tvSelectTwo' and method 'selectTwoClick'");
    target.tvSelectTwo = finder.castView(view, R.id.tvSelectTwo, "field 'tvSelectTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTwoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSelectOne, "field 'ivSelectOne'");
    target.ivSelectOne = finder.castView(view, R.id.ivSelectOne, "field 'ivSelectOne'");
    view = finder.findRequiredView(source, R.id.ivSelectTwo, "field 'ivSelectTwo'");
    target.ivSelectTwo = finder.castView(view, R.id.ivSelectTwo, "field 'ivSelectTwo'");
    view = finder.findRequiredView(source, R.id.lvOne, "field 'lvOne'");
    target.lvOne = finder.castView(view, R.id.lvOne, "field 'lvOne'");
    view = finder.findRequiredView(source, R.id.lvTwo, "field 'lvTwo'");
    target.lvTwo = finder.castView(view, R.id.lvTwo, "field 'lvTwo'");
    // rllyLeft is bound only to a click handler and has no field, which is why unbind has nothing
    // to clear for it.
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
    target.tvSelectOne = null;
    target.tvSelectTwo = null;
    target.ivSelectOne = null;
    target.ivSelectTwo = null;
    target.lvOne = null;
    target.lvTwo = null;
  }
}
