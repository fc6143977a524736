/*
 * Binds the views of an exercise detail layout to fields of an ExerciseDetailActivity and routes
 * their clicks to its handler methods. bind looks up each view by resource id in the given source,
 * casts it into the matching target field, and on clickable views installs a debouncing listener
 * that calls the target's method. unbind later clears those fields. bind must run before the
 * target reads any of its view fields.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;

public class ExerciseDetailActivity$$ViewBinder<T extends ExerciseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how each id is resolved in source, so the same binding steps serve whatever
   * source the caller passes. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is missing,
    // and the quoted text names the field in that error. Binding stops at the first missing view,
    // leaving later fields unset.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    // castView converts the found view to the field's declared type. A layout view of a different
    // type makes binding fail here rather than at first use.
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tvSignNumber, "field 'tvSignNumber'");
    target.tvSignNumber = finder.castView(view, R.id.tvSignNumber, "field 'tvSignNumber'");
    view = finder.findRequiredView(source, R.id.tvAttenNumber, "field 'tvAttenNumber'");
    target.tvAttenNumber = finder.castView(view, R.id.tvAttenNumber, "field 'tvAttenNumber'");
    view = finder.findRequiredView(source, R.id.tvExerciseName, "field 'tvExerciseName'");
    target.tvExerciseName = finder.castView(view, R.id.tvExerciseName, "field 'tvExerciseName'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvActivityTime, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.tvActivityTime, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, R.id.tvStartEndTime, "field 'tvStartEndTime'");
    target.tvStartEndTime = finder.castView(view, R.id.tvStartEndTime, "field 'tvStartEndTime'");
    view = finder.findRequiredView(source, R.id.tvActivityAddress, "field 'tvActivityAddress'");
    target.tvActivityAddress = finder.castView(view, R.id.tvActivityAddress, "field 'tvActivityAddress'");
    view = finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tvCompany, "field 'tvCompany'");
    // The description names both the field and the handler, since this one lookup serves both the
    // btnSign field and its click method.
    view = finder.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'btnSignClick'");
    target.btnSign = finder.castView(view, R.id.btnSign, "field 'btnSign'");
    // The listener is attached to the local view, so it must come before the next lookup reassigns
    // that variable; moving it later would wire btnSignClick to the wrong view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view p0 is not passed on.
        target.btnSignClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnAtten, "field 'btnAtten' and method 'AttenClick'");
    target.btnAtten = finder.castView(view, R.id.btnAtten, "field 'btnAtten'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AttenClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // tvContentMore gets both a field and a click handler, in the same pattern as btnSign and
    // btnAtten.
    view = finder.findRequiredView(source, R.id.tvContentMore, "field 'tvContentMore' and method 'contentMoreClick'");
    target.tvContentMore = finder.castView(view, R.id.tvContentMore, "field 'tvContentMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contentMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllComment, "field 'tvAllComment'");
    target.tvAllComment = finder.castView(view, R.id.tvAllComment, "field 'tvAllComment'");
    view = finder.findRequiredView(source, R.id.gvSign, "field 'gvSign'");
    target.gvSign = finder.castView(view, R.id.gvSign, "field 'gvSign'");
    view = finder.findRequiredView(source, R.id.lvPinglun, "field 'lvPinglun'");
    target.lvPinglun = finder.castView(view, R.id.lvPinglun, "field 'lvPinglun'");
    // The five views from here to the end are looked up only to attach click handlers and are
    // never stored in fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvReport, "method 'reportClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSignMore, "method 'signMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signMoreClick();
      }
    });
    // The btnMore button calls pinglunClick, so the handler name does not follow the id here;
    // rename only both sides together.
    view = finder.findRequiredView(source, R.id.btnMore, "method 'pinglunClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinglunClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSpeakComment, "method 'speakComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakComment();
      }
    });
  }

  /**
   * Nulls exactly the nineteen fields that bind assigned, dropping the target's references to its
   * views. The click listeners stay on the views, and each still holds the target.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.sv = null;
    target.tvSignNumber = null;
    target.tvAttenNumber = null;
    target.tvExerciseName = null;
    target.ivPic = null;
    target.tvActivityTime = null;
    target.tvStartEndTime = null;
    target.tvActivityAddress = null;
    target.tvCompany = null;
    target.btnSign = null;
    target.btnAtten = null;
    target.tvContent = null;
    target.tvContentMore = null;
    target.tvAllComment = null;
    target.gvSign = null;
    target.lvPinglun = null;
  }
}
