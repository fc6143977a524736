/*
 * Connects PersonFragment's annotated fields and click methods to the views inside its inflated
 * layout. bind looks up each required view by resource id, casts it to the field's declared type
 * and stores it on the target. It then installs click listeners that call the fragment's two
 * "more" methods, and unbind clears the stored field references.
 */
package com.jallaza.moonship.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.jallaza.moonship.widget.AutoScrollViewPager;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;

/**
 * Sits in the fragment's package so it can assign package-private fields such as sv, tvNotice,
 * gvPerson and lvSpeak as well as the public banner fields.
 */
public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the id is absent from the layout, so
    // every id used here must exist in the fragment's layout; castView then converts the found
    // view to the field's type.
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
    view = finder.findRequiredView(source, R.id.gvPerson, "field 'gvPerson'");
    target.gvPerson = finder.castView(view, R.id.gvPerson, "field 'gvPerson'");
    view = finder.findRequiredView(source, R.id.lvSpeak, "field 'lvSpeak'");
    target.lvSpeak = finder.castView(view, R.id.lvSpeak, "field 'lvSpeak'");
    // The description names the method rather than a field, so a missing view reports which click
    // handler could not be wired.
    view = finder.findRequiredView(source, R.id.tvPersonMore, "method 'personListClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens one list
    // screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.personListClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSpeakMore, "method 'speakListClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.speakListClick();
      }
    });
  }

  /**
   * Clears only the seven field references; the listeners set on tvPersonMore and tvSpeakMore stay
   * attached to those views.
   */
  @Override public void unbind(T target) {
    target.sv = null;
    target.rllyViewPager = null;
    target.viewPager = null;
    target.viewGroup = null;
    target.tvNotice = null;
    target.gvPerson = null;
    target.lvSpeak = null;
  }
}
