/*
 * Binds the views of a JoinActivity's layout to its fields and routes taps on six views to its
 * handler methods. bind looks up each view by id in the given source, casts it to the field's
 * declared type and stores it on the target. For clickable views it also attaches a debounced
 * listener that calls the matching handler on the same target. unbind later clears the stored view
 * fields, so bind must run before the activity reads any of them.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiScrollView;

/**
 * The type bound accepts JoinActivity or any subclass, so a subclass inherits the same field and
 * click wiring.
 */
public class JoinActivity$$ViewBinder<T extends JoinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object the finder searches, for example the activity's window. Each
   * findRequiredView fails with the given description in its message when the id is absent, so a
   * layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before view is
    // reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tvMassName, "field 'tvMassName'");
    target.tvMassName = finder.castView(view, R.id.tvMassName, "field 'tvMassName'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    // The description names both the field and the method because this single view is stored and
    // also given a click handler.
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'selectSexClick'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    // The debouncing listener drops a second tap that arrives before the first one is handled.
    // Without it a double tap could open the sex dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.selectSexClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'provinceClick'");
    target.tvProvince = finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.provinceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'cityClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool' and method 'schoolClick'");
    target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.schoolClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etCampus, "field 'etCampus'");
    target.etCampus = finder.castView(view, R.id.etCampus, "field 'etCampus'");
    view = finder.findRequiredView(source, R.id.tvZhuanye, "field 'tvZhuanye' and method 'zhanyeClick'");
    target.tvZhuanye = finder.castView(view, R.id.tvZhuanye, "field 'tvZhuanye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.zhanyeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etClass, "field 'etClass'");
    target.etClass = finder.castView(view, R.id.etClass, "field 'etClass'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    // The back area and the submit button are looked up only to attach listeners and are never
    // stored on the target, which is why unbind has no line for them.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSetUp, "method 'addMassClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addMassClick();
      }
    });
  }

  /**
   * Only the fields set in bind are nulled; the click listeners stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.sv = null;
    target.tvMassName = null;
    target.etName = null;
    target.tvSex = null;
    target.etMobile = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvSchool = null;
    target.etCampus = null;
    target.tvZhuanye = null;
    target.etClass = null;
    target.etNumber = null;
  }
}
