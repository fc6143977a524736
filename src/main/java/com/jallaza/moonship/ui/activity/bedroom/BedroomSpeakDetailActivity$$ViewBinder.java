/*
 * Binds the speak detail screen's views into the activity's fields and attaches click listeners
 * that forward to five activity handlers: report, back, like, write comment and more comments.
 * Each view is looked up with findRequiredView, which fails binding when the id is missing from
 * the inflated layout. Every listener is a DebouncingOnClickListener, so rapid repeat taps are
 * dropped rather than running a handler twice. unbind nulls the thirteen stored view fields so the
 * activity no longer holds them.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class BedroomSpeakDetailActivity$$ViewBinder<T extends BedroomSpeakDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSpeakName, "field 'tvSpeakName'");
    target.tvSpeakName = finder.castView(view, R.id.tvSpeakName, "field 'tvSpeakName'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvSpeakContent, "field 'tvSpeakContent'");
    target.tvSpeakContent = finder.castView(view, R.id.tvSpeakContent, "field 'tvSpeakContent'");
    view = finder.findRequiredView(source, R.id.tvSpeakLiulan, "field 'tvSpeakLiulan'");
    target.tvSpeakLiulan = finder.castView(view, R.id.tvSpeakLiulan, "field 'tvSpeakLiulan'");
    view = finder.findRequiredView(source, R.id.tvSpeakTime, "field 'tvSpeakTime'");
    target.tvSpeakTime = finder.castView(view, R.id.tvSpeakTime, "field 'tvSpeakTime'");
    view = finder.findRequiredView(source, R.id.tvSpeakSource, "field 'tvSpeakSource'");
    target.tvSpeakSource = finder.castView(view, R.id.tvSpeakSource, "field 'tvSpeakSource'");
    // The report label is the one view that is both stored in a field and given a click listener,
    // so the same looked-up view is reused for both steps.
    view = finder.findRequiredView(source, R.id.tvSpeakReport, "field 'tvSpeakReport' and method 'reportClick'");
    target.tvSpeakReport = finder.castView(view, R.id.tvSpeakReport, "field 'tvSpeakReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSpeakAllComment, "field 'tvSpeakAllComment'");
    target.tvSpeakAllComment = finder.castView(view, R.id.tvSpeakAllComment, "field 'tvSpeakAllComment'");
    view = finder.findRequiredView(source, R.id.tvSpeakZan, "field 'tvSpeakZan'");
    target.tvSpeakZan = finder.castView(view, R.id.tvSpeakZan, "field 'tvSpeakZan'");
    view = finder.findRequiredView(source, R.id.lvSpeak, "field 'lvSpeak'");
    target.lvSpeak = finder.castView(view, R.id.lvSpeak, "field 'lvSpeak'");
    // The back area, like area, comment button and more button are only wired to handlers and
    // never stored, so unbind does not touch them and their listeners remain attached.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lilyZan, "method 'speakZanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakZanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSpeakComment, "method 'speakCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakCommentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMore, "method 'commentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
  }

  /**
   * Clears exactly the fields set in bind. A handler that reads one of these fields after unbind
   * would see null.
   */
  @Override public void unbind(T target) {
    target.sv = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSpeakName = null;
    target.ivPic = null;
    target.tvSpeakContent = null;
    target.tvSpeakLiulan = null;
    target.tvSpeakTime = null;
    target.tvSpeakSource = null;
    target.tvSpeakReport = null;
    target.tvSpeakAllComment = null;
    target.tvSpeakZan = null;
    target.lvSpeak = null;
  }
}
