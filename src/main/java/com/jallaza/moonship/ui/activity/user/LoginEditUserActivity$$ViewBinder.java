/*
 * Binds the edit-profile layout to its activity for ButterKnife. `bind` walks the layout in a
 * fixed order, and for each id it finds the view in `source`, casts it and stores it in the
 * matching activity field. Clickable views also get a debounced listener that calls the activity's
 * handler method. `unbind` clears the stored fields. The `rllyLeft` view is the one binding that
 * gets a listener but no field.
 */
package com.jallaza.moonship.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.zhudi.develop.view.ZhudiCircularImage;
import com.zhudi.develop.view.ZhudiScrollView;

public class LoginEditUserActivity$$ViewBinder<T extends LoginEditUserActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    // `castView` casts the found view to the declared field type. If the layout declares a
    // different widget class for this id, the failure happens here rather than later in the
    // activity.
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead' and method 'userHeadClick'");
    target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled. A double tap on the avatar therefore opens the photo picker once.
    // The `target` captured here is the activity passed to `bind`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userHeadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etNikeName, "field 'etNikeName'");
    target.etNikeName = finder.castView(view, R.id.etNikeName, "field 'etNikeName'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    // The same view reference is reused for the field and the listener, so the sex label is both
    // displayed text and the tap target that opens the sex chooser.
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'selectSexClick'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexClick();
      }
    });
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
    // The handler name `zhanyeClick` differs from the field name `tvZhuanye`. The string passed
    // here only labels errors, and the call inside `doClick` is what must match the activity's
    // method.
    view = finder.findRequiredView(source, R.id.tvZhuanye, "field 'tvZhuanye' and method 'zhanyeClick'");
    target.tvZhuanye = finder.castView(view, R.id.tvZhuanye, "field 'tvZhuanye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhanyeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'birthdayClick'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etClass, "field 'etClass'");
    target.etClass = finder.castView(view, R.id.etClass, "field 'etClass'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etWeixin, "field 'etWeixin'");
    target.etWeixin = finder.castView(view, R.id.etWeixin, "field 'etWeixin'");
    view = finder.findRequiredView(source, R.id.etQq, "field 'etQq'");
    target.etQq = finder.castView(view, R.id.etQq, "field 'etQq'");
    view = finder.findRequiredView(source, R.id.etMail, "field 'etMail'");
    target.etMail = finder.castView(view, R.id.etMail, "field 'etMail'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // The finish button runs validation and the profile upload in the activity. Debouncing keeps a
    // rapid double tap from starting two submissions.
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'finishClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
    // Only a listener is attached for `rllyLeft`. No activity field holds this view, so `unbind`
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.sv = null;
    target.ivUserHead = null;
    target.etNikeName = null;
    target.etName = null;
    target.tvSex = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvSchool = null;
    target.etCampus = null;
    target.tvZhuanye = null;
    target.tvBirthday = null;
    target.etClass = null;
    target.etNumber = null;
    target.etWeixin = null;
    target.etQq = null;
    target.etMail = null;
    target.etContent = null;
    target.btnFinish = null;
  }
}
