/*
 * Binds the views of an EditBedroomActivity to its fields and wires its click handlers. bind looks
 * up each view id in source through the finder, casts it to the field's type and stores it on
 * target. Where a view also has a handler, bind attaches a debouncing listener that calls the
 * matching target method. unbind sets the bound fields back to null, so bind must run before the
 * activity touches any of these fields.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

/**
 * T is bounded by EditBedroomActivity so the binder can write its package-visible view fields and
 * call its public click methods directly.
 */
public class EditBedroomActivity$$ViewBinder<T extends EditBedroomActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder hides whether source is an activity, a view or a dialog; target is the object
     * whose fields are filled, which need not be the same object as source.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // names the field or method in that error; castView uses the description the same way if
        // the view has the wrong type.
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
        // One lookup serves both the field and its click handler, which is why the description
        // lists both.
        view = finder.findRequiredView(source, R.id.ivSelectLogo, "field 'ivSelectLogo' and method 'selectLogoClick'");
        target.ivSelectLogo = finder.castView(view, R.id.ivSelectLogo, "field 'ivSelectLogo'");
        // DebouncingOnClickListener ignores a click that arrives right after one it has just
        // handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectLogoClick();
            }
        });
        // The handler named in the description must match the method called below it, here
        // selectSexClick for tvType.
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'selectSexClick'");
        target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectSexClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'provinceClick'");
        target.tvProvince = finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.provinceClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'cityClick'");
        target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cityClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool' and method 'schoolClick'");
        target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.schoolClick();
            }
        });
        view = finder.findRequiredView(source, R.id.etCampus, "field 'etCampus'");
        target.etCampus = finder.castView(view, R.id.etCampus, "field 'etCampus'");
        view = finder.findRequiredView(source, R.id.etBuild, "field 'etBuild'");
        target.etBuild = finder.castView(view, R.id.etBuild, "field 'etBuild'");
        view = finder.findRequiredView(source, R.id.etDoor, "field 'etDoor'");
        target.etDoor = finder.castView(view, R.id.etDoor, "field 'etDoor'");
        view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
        view = finder.findRequiredView(source, R.id.etZhang, "field 'etZhang'");
        target.etZhang = finder.castView(view, R.id.etZhang, "field 'etZhang'");
        view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.btnSetUp, "field 'btnSetUp' and method 'setupClick'");
        target.btnSetUp = finder.castView(view, R.id.btnSetUp, "field 'btnSetUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setupClick();
            }
        });
        // rllyLeft only gets a listener and has no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    /**
     * Clears only the view references; the listeners set in bind stay on the views, and a later
     * bind would fill the fields again.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.sv = null;
        target.ivSelectPic = null;
        target.etName = null;
        target.ivSelectLogo = null;
        target.tvType = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvSchool = null;
        target.etCampus = null;
        target.etBuild = null;
        target.etDoor = null;
        target.etNumber = null;
        target.etZhang = null;
        target.etMobile = null;
        target.etContent = null;
        target.btnSetUp = null;
    }
}
