/*
 * Connects BedroomDetailActivity's view fields and click handlers to the views found under a
 * source object, and clears those fields again when unbinding. bind looks up each view by resource
 * id through the Finder and casts it into the matching target field. It also attaches debounced
 * click listeners that forward to the target's handler methods. unbind sets the same fields back
 * to null so the activity stops holding the views.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

/**
 * The type parameter lets the binder assign the activity's package-private fields and call its
 * public handlers directly, which works because both classes are in the same package.
 */
public class BedroomDetailActivity$$ViewBinder<T extends com.jallaza.moonship.ui.activity.bedroom.BedroomDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here uses findRequiredView, so a missing id makes bind fail at once instead of
   * leaving a null field. The quoted description ends up in that failure message, naming the field
   * or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it only has to live until the cast or the listener
    // hookup that follows.
    View view;
    view = finder.findRequiredView(source, R.id.rllyHead, "field 'rllyHead'");
    target.rllyHead = finder.castView(view, R.id.rllyHead, "field 'rllyHead'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.lilyHeadBg, "field 'lilyHeadBg'");
    target.lilyHeadBg = finder.castView(view, R.id.lilyHeadBg, "field 'lilyHeadBg'");
    view = finder.findRequiredView(source, R.id.ivAtten, "field 'ivAtten'");
    target.ivAtten = finder.castView(view, R.id.ivAtten, "field 'ivAtten'");
    view = finder.findRequiredView(source, R.id.ivMassHead, "field 'ivMassHead'");
    target.ivMassHead = finder.castView(view, R.id.ivMassHead, "field 'ivMassHead'");
    view = finder.findRequiredView(source, R.id.tvMassShezhang, "field 'tvMassShezhang'");
    target.tvMassShezhang = finder.castView(view, R.id.tvMassShezhang, "field 'tvMassShezhang'");
    view = finder.findRequiredView(source, R.id.tvMassUserNumber, "field 'tvMassUserNumber'");
    target.tvMassUserNumber = finder.castView(view, R.id.tvMassUserNumber, "field 'tvMassUserNumber'");
    view = finder.findRequiredView(source, R.id.tvMassMobile, "field 'tvMassMobile'");
    target.tvMassMobile = finder.castView(view, R.id.tvMassMobile, "field 'tvMassMobile'");
    view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tvFans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tvFans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // The description names both the field and the method because this single view fills
    // tvContentMore and also hosts the contentMoreClick listener.
    view = finder.findRequiredView(source, R.id.tvContentMore, "field 'tvContentMore' and method 'contentMoreClick'");
    target.tvContentMore = finder.castView(view, R.id.tvContentMore, "field 'tvContentMore'");
    // A debouncing listener drops a second click that arrives before the previous one has been
    // released on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contentMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllComment, "field 'tvAllComment'");
    target.tvAllComment = finder.castView(view, R.id.tvAllComment, "field 'tvAllComment'");
    view = finder.findRequiredView(source, R.id.lvMassNew, "field 'lvMassNew'");
    target.lvMassNew = finder.castView(view, R.id.lvMassNew, "field 'lvMassNew'");
    view = finder.findRequiredView(source, R.id.gvMassSheyuan, "field 'gvMassSheyuan'");
    target.gvMassSheyuan = finder.castView(view, R.id.gvMassSheyuan, "field 'gvMassSheyuan'");
    view = finder.findRequiredView(source, R.id.lvMassSpeak, "field 'lvMassSpeak'");
    target.lvMassSpeak = finder.castView(view, R.id.lvMassSpeak, "field 'lvMassSpeak'");
    view = finder.findRequiredView(source, R.id.gvMassLiulan, "field 'gvMassLiulan'");
    target.gvMassLiulan = finder.castView(view, R.id.gvMassLiulan, "field 'gvMassLiulan'");
    view = finder.findRequiredView(source, R.id.lvPinglun, "field 'lvPinglun'");
    target.lvPinglun = finder.castView(view, R.id.lvPinglun, "field 'lvPinglun'");
    // From here on, views are looked up only to host a listener; none of them is stored in a
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvMassNew, "method 'exerciseMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exerciseMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMassRenqi, "method 'sheyuanMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sheyuanMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMassSpeak, "method 'speakMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.speakMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMassLiulan, "method 'liulanMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.liulanMoreClick();
      }
    });
    // rllyLeft and rllyRight are the header's tap areas, so backClick and rightClick fire from the
    // whole region and not only from the icon views bound above.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lilySiXin, "method 'siXinClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.siXinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lilyAtten, "method 'attenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.attenClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMore, "method 'pinglunClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pinglunClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rllyRight, "method 'rightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSpeakComment, "method 'speakComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.speakComment();
      }
    });
  }

  /**
   * All 22 fields assigned in bind are nulled here and nothing else is touched. The click
   * listeners stay attached to their views, and each one still holds a reference to target.
   */
  @Override public void unbind(T target) {
    target.rllyHead = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.sv = null;
    target.lilyHeadBg = null;
    target.ivAtten = null;
    target.ivMassHead = null;
    target.tvMassShezhang = null;
    target.tvMassUserNumber = null;
    target.tvMassMobile = null;
    target.tvSchool = null;
    target.tvRank = null;
    target.tvFans = null;
    target.tvContent = null;
    target.tvContentMore = null;
    target.tvAllComment = null;
    target.lvMassNew = null;
    target.gvMassSheyuan = null;
    target.lvMassSpeak = null;
    target.gvMassLiulan = null;
    target.lvPinglun = null;
  }
}
