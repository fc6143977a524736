/*
 * Connects PersonActivity's view fields and click handlers to an inflated layout. bind runs once
 * per layout: for each id it looks the view up in source through the finder, casts it to the
 * field's declared type and stores it on the target. For ids that carry a handler, it also
 * attaches a debouncing listener that calls the matching no-argument method on the target. unbind
 * later nulls every field that bind filled, so the two calls are meant to be paired, bind first.
 */
package com.jallaza.moonship.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

/**
 * Typed on any subclass of PersonActivity, but it only reads and writes fields and methods
 * declared on PersonActivity itself.
 */
public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder hides where views come from, such as an activity, a view or a dialog.
     * findRequiredView throws when an id is absent and puts the description string in the message.
     * A layout missing any of these ids therefore stops binding at that id, with the earlier
     * fields already set.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup; each findRequiredView call overwrites it
        // before it is used, so nothing carries over between ids.
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
        view = finder.findRequiredView(source, R.id.ivMassHead, "field 'ivMassHead'");
        target.ivMassHead = finder.castView(view, R.id.ivMassHead, "field 'ivMassHead'");
        view = finder.findRequiredView(source, R.id.tvSexAndZhuanye, "field 'tvSexAndZhuanye'");
        target.tvSexAndZhuanye = finder.castView(view, R.id.tvSexAndZhuanye, "field 'tvSexAndZhuanye'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
        target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
        view = finder.findRequiredView(source, R.id.tvFans, "field 'tvFans'");
        target.tvFans = finder.castView(view, R.id.tvFans, "field 'tvFans'");
        view = finder.findRequiredView(source, R.id.tvPersonSelf, "field 'tvPersonSelf'");
        target.tvPersonSelf = finder.castView(view, R.id.tvPersonSelf, "field 'tvPersonSelf'");
        view = finder.findRequiredView(source, R.id.ivAtten, "field 'ivAtten'");
        target.ivAtten = finder.castView(view, R.id.ivAtten, "field 'ivAtten'");
        // This id feeds both a field and a handler, which is why the description names both. The
        // same view object is stored in tvPersonFaSpeak and then given the click listener.
        view = finder.findRequiredView(source, R.id.tvPersonFaSpeak, "field 'tvPersonFaSpeak' and method 'faSpeakClick'");
        target.tvPersonFaSpeak = finder.castView(view, R.id.tvPersonFaSpeak, "field 'tvPersonFaSpeak'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap runs faSpeakClick once. The clicked view p0 is
        // ignored because the target method takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.faSpeakClick();
            }
        });
        // Same pattern as above: the expand or collapse label is both kept as a field and wired to
        // contentMoreClick.
        view = finder.findRequiredView(source, R.id.tvContentMore, "field 'tvContentMore' and method 'contentMoreClick'");
        target.tvContentMore = finder.castView(view, R.id.tvContentMore, "field 'tvContentMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.contentMoreClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvPersonSelfTitle, "field 'tvPersonSelfTitle'");
        target.tvPersonSelfTitle = finder.castView(view, R.id.tvPersonSelfTitle, "field 'tvPersonSelfTitle'");
        view = finder.findRequiredView(source, R.id.tvAttenTitle, "field 'tvAttenTitle'");
        target.tvAttenTitle = finder.castView(view, R.id.tvAttenTitle, "field 'tvAttenTitle'");
        view = finder.findRequiredView(source, R.id.tvSpeakTitle, "field 'tvSpeakTitle'");
        target.tvSpeakTitle = finder.castView(view, R.id.tvSpeakTitle, "field 'tvSpeakTitle'");
        view = finder.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh'");
        target.ivRefresh = finder.castView(view, R.id.ivRefresh, "field 'ivRefresh'");
        view = finder.findRequiredView(source, R.id.gvPersonAtten, "field 'gvPersonAtten'");
        target.gvPersonAtten = finder.castView(view, R.id.gvPersonAtten, "field 'gvPersonAtten'");
        view = finder.findRequiredView(source, R.id.gvPersonLiulan, "field 'gvPersonLiulan'");
        target.gvPersonLiulan = finder.castView(view, R.id.gvPersonLiulan, "field 'gvPersonLiulan'");
        view = finder.findRequiredView(source, R.id.lvPersonSpeak, "field 'lvPersonSpeak'");
        target.lvPersonSpeak = finder.castView(view, R.id.lvPersonSpeak, "field 'lvPersonSpeak'");
        // From here on the ids have no matching field. Their views are looked up only to receive
        // click listeners, which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rllyRefresh, "method 'refreshClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.refreshClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btnMore, "method 'speakMoreClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.speakMoreClick();
            }
        });
        view = finder.findRequiredView(source, R.id.lilySixin, "method 'sixinClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sixinClick();
            }
        });
        view = finder.findRequiredView(source, R.id.lilyAtten, "method 'attenClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.attenClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvPersonAtten, "method 'attenMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.attenMore();
            }
        });
        view = finder.findRequiredView(source, R.id.tvPersonLiulan, "method 'liulanMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.liulanMore();
            }
        });
        // The back handler is attached to rllyLeft, a different id from the ivBack image stored at
        // the top.
        view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    /**
     * Clears exactly the twenty fields assigned in bind. The click listeners attached in bind are
     * not removed here and stay on their views.
     */
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.sv = null;
        target.ivMassHead = null;
        target.tvSexAndZhuanye = null;
        target.tvAddress = null;
        target.tvRank = null;
        target.tvFans = null;
        target.tvPersonSelf = null;
        target.ivAtten = null;
        target.tvPersonFaSpeak = null;
        target.tvContentMore = null;
        target.tvPersonSelfTitle = null;
        target.tvAttenTitle = null;
        target.tvSpeakTitle = null;
        target.ivRefresh = null;
        target.gvPersonAtten = null;
        target.gvPersonLiulan = null;
        target.lvPersonSpeak = null;
    }
}
