/*
 * Wires the registration screen's layout views into the fields and click handlers of
 * ExerciseRegistrationActivity. bind looks up each view by resource id in source and casts it into
 * the matching target field. For the tappable views it also installs a DebouncingOnClickListener
 * that forwards the tap to the activity method. unbind later nulls the same fields, so the
 * activity stops holding the views. bind needs the layout to be present in source already, because
 * every lookup is a required one.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.jallaza.moonship.widget.MyScrollView;

public class ExerciseRegistrationActivity$$ViewBinder<T extends ExerciseRegistrationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view in turn, so each lookup has to come before the cast
        // and listener that act on that same view.
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field or
        // method in that failure message.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
        view = finder.findRequiredView(source, R.id.tvExerciseName, "field 'tvExerciseName'");
        target.tvExerciseName = finder.castView(view, R.id.tvExerciseName, "field 'tvExerciseName'");
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        // tvSex is both stored in a field and made clickable, so this single lookup serves the
        // cast and the listener below it.
        view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'selectSexClick'");
        target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectSexClick();
            }
        });
        view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
        // Province, city, school and zhuanye labels follow the same pattern as tvSex: the view is
        // stored, then a tap opens the matching picker through the activity method.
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
        view = finder.findRequiredView(source, R.id.tvZhuanye, "field 'tvZhuanye' and method 'zhanyeClick'");
        target.tvZhuanye = finder.castView(view, R.id.tvZhuanye, "field 'tvZhuanye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zhanyeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.etClass, "field 'etClass'");
        target.etClass = finder.castView(view, R.id.etClass, "field 'etClass'");
        view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
        // btnSubmit and rllyLeft get listeners only and are stored in no field, which is why
        // unbind does not touch them.
        view = finder.findRequiredView(source, R.id.btnSubmit, "method 'submitClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.submitClick();
                }
            });
        view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.backClick();
                }
            });
    }

    /**
     * Clears exactly the fourteen fields that bind assigned; the listeners set on the views are
     * left as they are.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.sv = null;
        target.tvExerciseName = null;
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
