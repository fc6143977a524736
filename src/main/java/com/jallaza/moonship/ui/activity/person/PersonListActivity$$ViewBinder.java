/*
 * Connects PersonListActivity to its layout. bind looks up each required view in source by id,
 * casts it into the matching target field, and attaches click listeners that call the target's
 * handlers. unbind clears the view fields again. The string passed with each lookup names the
 * field or method that needs that view, so the error raised for a missing id says which one. Every
 * listener is a DebouncingOnClickListener, which filters rapid repeat clicks, and calls back
 * through the final target captured when bind runs.
 */
package com.jallaza.moonship.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class PersonListActivity$$ViewBinder<T extends com.jallaza.moonship.ui.activity.person.PersonListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Order matters only in that each castView reuses the view just found; the local view variable
    // is overwritten before every new lookup.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The ivShare view fills the ivFilter field and also gets the filterClick listener, so one
    // lookup serves both, and its description names both uses.
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivFilter' and method 'filterClick'");
    target.ivFilter = finder.castView(view, R.id.ivShare, "field 'ivFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lilyFilter, "field 'lilyFilter'");
    target.lilyFilter = finder.castView(view, R.id.lilyFilter, "field 'lilyFilter'");
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.lvPerson, "field 'lvPerson'");
    target.lvPerson = finder.castView(view, R.id.lvPerson, "field 'lvPerson'");
    // These four containers are looked up only to attach click handlers; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.lilyProvince, "method 'provinceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provinceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lilyCity, "method 'cityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lilySchool, "method 'schoolClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  /**
   * Nulls only the eight view fields; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivFilter = null;
    target.lilyFilter = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvSchool = null;
    target.lvPerson = null;
  }
}
