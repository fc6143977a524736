/*
 * Binds the list screen's views to the activity. Three required views are looked up by id and cast
 * into the target's fields. The back area is wired to backClick through a debouncing listener.
 * unbind clears the same three fields so the activity no longer holds the views.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiPullListView;

public class BedroomSpeakListActivity$$ViewBinder<T extends BedroomSpeakListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lvSpeaks, "field 'lvSpeaks'");
    target.lvSpeaks = finder.castView(view, R.id.lvSpeaks, "field 'lvSpeaks'");
    // The back area has no field, only a click handler; the description string appears in the
    // error raised if the view is absent.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvSpeaks = null;
  }
}
