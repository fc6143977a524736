/*
 * Fills a MassFragment's view fields from an inflated layout and wires three clickable views to
 * its methods. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and stores it on the target. The three click listeners call newMoreClick, renqiMoreClick
 * and speakMoreClick on the same target. unbind runs after bind and clears the stored fields so
 * the fragment stops holding those views.
 */
package com.jallaza.moonship.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class MassFragment$$ViewBinder<T extends com.jallaza.moonship.ui.fragment.MassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and stored right away, so nothing
    // carries over between lookups.
    View view;
    // The description string is only used in the error raised when the id is not in the layout, so
    // a missing view fails here rather than later.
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
    view = finder.findRequiredView(source, R.id.lvMassNew, "field 'lvMassNew'");
    target.lvMassNew = finder.castView(view, R.id.lvMassNew, "field 'lvMassNew'");
    view = finder.findRequiredView(source, R.id.gvMassShetuan, "field 'gvMassShetuan'");
    target.gvMassShetuan = finder.castView(view, R.id.gvMassShetuan, "field 'gvMassShetuan'");
    view = finder.findRequiredView(source, R.id.lvMassSpeak, "field 'lvMassSpeak'");
    target.lvMassSpeak = finder.castView(view, R.id.lvMassSpeak, "field 'lvMassSpeak'");
    // These three views get no field; only the listener set on each keeps a reference, through the
    // final target parameter.
    view = finder.findRequiredView(source, R.id.tvMassNew, "method 'newMoreClick'");
    // The debouncing listener filters rapid repeat clicks, so a double tap calls the fragment
    // method once and opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.newMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMassRenqi, "method 'renqiMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.renqiMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMassSpeak, "method 'speakMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.speakMoreClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight bound fields are cleared; the listeners set in bind stay on their views and
    // still reference the target.
    target.sv = null;
    target.rllyViewPager = null;
    target.viewPager = null;
    target.viewGroup = null;
    target.tvNotice = null;
    target.lvMassNew = null;
    target.gvMassShetuan = null;
    target.lvMassSpeak = null;
  }
}
