/*
 * Connects BedroomFragment's fields to views found by id in the given source, and sends clicks on
 * three header views to the fragment's more-click methods. bind must run after the layout exists,
 * because every lookup uses findRequiredView. unbind clears only the eight view fields and leaves
 * the click listeners on their views.
 */
package com.jallaza.moonship.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class BedroomFragment$$ViewBinder<T extends BedroomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is cast to the declared type of
    // its field.
    View view;
    // The third argument names the field or method in the error that is raised when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.rllyViewPager, "field 'rllyViewPager'");
    target.rllyViewPager = finder.castView(view, R.id.rllyViewPager, "field 'rllyViewPager'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.lvBedroomNew, "field 'lvBedroomNew'");
    target.lvBedroomNew = finder.castView(view, R.id.lvBedroomNew, "field 'lvBedroomNew'");
    view = finder.findRequiredView(source, R.id.gvBedroomRenqi, "field 'gvBedroomRenqi'");
    target.gvBedroomRenqi = finder.castView(view, R.id.gvBedroomRenqi, "field 'gvBedroomRenqi'");
    view = finder.findRequiredView(source, R.id.lvBedroomSpeak, "field 'lvBedroomSpeak'");
    target.lvBedroomSpeak = finder.castView(view, R.id.lvBedroomSpeak, "field 'lvBedroomSpeak'");
    // These three views get listeners only and are never stored in a field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tvBedroomNew, "method 'newMoreClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.newMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBedroomRenqi, "method 'renqiMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.renqiMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBedroomSpeak, "method 'speakMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.speakMoreClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references once the view is released; any later use of
    // these fields sees null.
    target.sv = null;
    target.rllyViewPager = null;
    target.viewPager = null;
    target.viewGroup = null;
    target.tvNotice = null;
    target.lvBedroomNew = null;
    target.gvBedroomRenqi = null;
    target.lvBedroomSpeak = null;
  }
}
