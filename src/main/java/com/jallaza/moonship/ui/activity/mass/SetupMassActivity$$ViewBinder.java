/*
 * Connects the club setup screen's layout to its activity. bind looks up each required view in the
 * source and casts it into the matching field of the target. For views that can be tapped, it
 * installs a listener that forwards the tap to one of the target's click methods, and it gathers
 * three image views into a single list field. unbind clears every field that bind set, so the
 * activity no longer holds the views; the click listeners stay attached to the views themselves.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiScrollView;

public class SetupMassActivity$$ViewBinder<T extends SetupMassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each lookup names the field or method being bound. ButterKnife puts it
   * in the error it raises when a required id is missing from the layout, so bind fails at the
   * first absent view rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.ivSelectPic, "field 'ivSelectPic'");
    target.ivSelectPic = finder.castView(view, R.id.ivSelectPic, "field 'ivSelectPic'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etType, "field 'etType'");
    target.etType = finder.castView(view, R.id.etType, "field 'etType'");
    // tvProvince is both stored in a field and made clickable, so the one view that was found gets
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'provinceClick'");
    target.tvProvince = finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap calls provinceClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.provinceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'cityClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool' and method 'schoolClick'");
    target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.schoolClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etCampus, "field 'etCampus'");
    target.etCampus = finder.castView(view, R.id.etCampus, "field 'etCampus'");
    view = finder.findRequiredView(source, R.id.etSir, "field 'etSir'");
    target.etSir = finder.castView(view, R.id.etSir, "field 'etSir'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etTeacher, "field 'etTeacher'");
    target.etTeacher = finder.castView(view, R.id.etTeacher, "field 'etTeacher'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // rllyLeft, btnSetUp, ivSelectLogo and ivSelectFile only get listeners; no field keeps a
    // reference to them.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSetUp, "method 'setupClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSelectLogo, "method 'selectLogoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectLogoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSelectFile, "method 'selectFileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectFileClick();
      }
    });
    // The three thumbnail views fill ivSelectFile in this order, so list index 0 to 2 matches
    // ivFilePicOne to ivFilePicThree; the activity loads picked photos into them by that index.
    target.ivSelectFile = ButterKnife.Finder.listOf(
      finder.<ImageView>findRequiredView(source, R.id.ivFilePicOne, "field 'ivSelectFile'"), 
      finder.<ImageView>findRequiredView(source, R.id.ivFilePicTwo, "field 'ivSelectFile'"), 
      finder.<ImageView>findRequiredView(source, R.id.ivFilePicThree, "field 'ivSelectFile'"));
  }

  /**
   * Only the field references are cleared; the listeners set in bind still point at the target
   * until the views themselves are discarded.
   */
  @Override public void unbind(
    T target
  ) {
    target.ivBack = null;
    target.tvTitle = null;
    target.sv = null;
    target.ivSelectPic = null;
    target.etName = null;
    target.etType = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvSchool = null;
    target.etCampus = null;
    target.etSir = null;
    target.etMobile = null;
    target.etTeacher = null;
    target.etContent = null;
    target.ivSelectFile = null;
  }
}
