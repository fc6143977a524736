/*
 * Connects HomeFragment's annotated fields and click methods to views in its inflated layout,
 * using ButterKnife's generated-binder contract. bind looks up each required view by ID through
 * the Finder, casts it into the matching target field, and attaches debounced click listeners that
 * forward to the fragment's handlers. unbind clears the ten view fields so the fragment stops
 * holding views after teardown. The listeners stay attached to the views themselves, because
 * unbind only touches fields.
 */
package com.jallaza.moonship.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

/**
 * Binds only to HomeFragment or a subclass, so every field and method named below must stay
 * non-private in HomeFragment and keep its name and signature.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until it is stored
    // or given its listener.
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from the layout, so
    // a layout missing any of these views breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.rllyViewPager, "field 'rllyViewPager'");
    target.rllyViewPager = finder.castView(view, R.id.rllyViewPager, "field 'rllyViewPager'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.horizontalViewPager, "field 'horizontalViewPager'");
    target.horizontalViewPager = finder.castView(view, R.id.horizontalViewPager, "field 'horizontalViewPager'");
    view = finder.findRequiredView(source, R.id.lvOne, "field 'lvOne'");
    target.lvOne = finder.castView(view, R.id.lvOne, "field 'lvOne'");
    view = finder.findRequiredView(source, R.id.lvTwo, "field 'lvTwo'");
    target.lvTwo = finder.castView(view, R.id.lvTwo, "field 'lvTwo'");
    view = finder.findRequiredView(source, R.id.lvThree, "field 'lvThree'");
    target.lvThree = finder.castView(view, R.id.lvThree, "field 'lvThree'");
    view = finder.findRequiredView(source, R.id.lvFour, "field 'lvFour'");
    target.lvFour = finder.castView(view, R.id.lvFour, "field 'lvFour'");
    view = finder.findRequiredView(source, R.id.lvFive, "field 'lvFive'");
    target.lvFive = finder.castView(view, R.id.lvFive, "field 'lvFive'");
    // All eight tiles share one handler and pass the clicked view along, so homeClick can tell
    // them apart by view ID.
    view = finder.findRequiredView(source, R.id.lilyOne, "method 'homeClick'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled, which keeps a double tap from opening two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lilyTwo, "method 'homeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lilyThree, "method 'homeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lilyFour, "method 'homeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lilyFive, "method 'homeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lilySix, "method 'homeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lilySeven, "method 'homeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lilyEight, "method 'homeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.homeClick(p0);
        }
      });
    // Each "more" view gets its own handler, and the clicked view is not passed on because these
    // handlers take no arguments.
    view = finder.findRequiredView(source, R.id.tvOneMore, "method 'oneListClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.oneListClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTwoMore, "method 'twoListClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.twoListClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvThreeMore, "method 'threeListClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.threeListClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvFourMore, "method 'fourListClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.fourListClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvFiveMore, "method 'fiveListClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.fiveListClick();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind remain on the views and still
   * reference the fragment.
   */
  @Override
  public void unbind(T target) {
    target.sv = null;
    target.rllyViewPager = null;
    target.viewPager = null;
    target.viewGroup = null;
    target.horizontalViewPager = null;
    target.lvOne = null;
    target.lvTwo = null;
    target.lvThree = null;
    target.lvFour = null;
    target.lvFive = null;
  }
}
