/*
 * Generated ButterKnife binder for EditMassActivity. bind looks up each required view in the
 * inflated source, stores it in the matching activity field, and attaches debounced click
 * listeners that call the activity's handler methods. bind must run before the activity reads any
 * of these fields, and unbind clears the same fields afterwards. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails at bind time, and the
 * description string names the field or method involved.
 */
package com.jallaza.moonship.ui.activity.mass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiScrollView;

/**
 * The type parameter lets the same binder also serve subclasses of EditMassActivity, because
 * fields and handlers are reached through the target reference.
 */
public class EditMassActivity$$ViewBinder<T extends EditMassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised when the id is missing. castView
    // then casts the found view to the declared type of the field.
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
    // This view is both a field and a click target, so the listener is attached to the same view
    // reference that was just found.
    view = finder.findRequiredView(source, R.id.ivSelectLogo, "field 'ivSelectLogo' and method 'selectLogoClick'");
    target.ivSelectLogo = finder.castView(view, R.id.ivSelectLogo, "field 'ivSelectLogo'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
    // calls selectLogoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLogoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etType, "field 'etType'");
    target.etType = finder.castView(view, R.id.etType, "field 'etType'");
    // The province, city and school labels get click handlers even though the activity may later
    // make them unclickable.
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'provinceClick'");
    target.tvProvince = finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provinceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'cityClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool' and method 'schoolClick'");
    target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The document-image button opens the multi-image picker through selectFileClick.
    view = finder.findRequiredView(source, R.id.ivSelectFile, "field 'ivSelectFile' and method 'selectFileClick'");
    target.ivSelectFile = finder.castView(view, R.id.ivSelectFile, "field 'ivSelectFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFileClick();
      }
    });
    // The confirm button both fills the btnSetUp field and triggers setupClick.
    view = finder.findRequiredView(source, R.id.btnSetUp, "field 'btnSetUp' and method 'setupClick'");
    target.btnSetUp = finder.castView(view, R.id.btnSetUp, "field 'btnSetUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupClick();
      }
    });
    // rllyLeft is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // The three ids are gathered into a list in this order, so indexes 0, 1 and 2 are
    // ivFilePicOne, ivFilePicTwo and ivFilePicThree. The activity addresses these previews by
    // photo position.
    target.ivSelectFiles = ButterKnife.Finder.listOf(
        finder.<android.widget.ImageView>findRequiredView(source, R.id.ivFilePicOne, "field 'ivSelectFiles'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.ivFilePicTwo, "field 'ivSelectFiles'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.ivFilePicThree, "field 'ivSelectFiles'"));
  }

  /**
   * Nulls every field that bind assigned, including the list. The click listeners remain set on
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.sv = null;
    target.ivSelectPic = null;
    target.etName = null;
    target.ivSelectLogo = null;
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
    target.btnSetUp = null;
    target.ivSelectFiles = null;
  }
}
