package com.jallaza.moonship.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;
import com.jallaza.moonship.widget.MyGridView;
import com.jallaza.moonship.widget.MyListView;
import com.jallaza.moonship.widget.MyScrollView;
import com.zhudi.develop.view.ZhudiCircularImage;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.ivShare, "field 'ivShare'");
        view = (View) finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = (MyScrollView) finder.castView(view, R.id.sv, "field 'sv'");
        view = (View) finder.findRequiredView(source, R.id.ivMassHead, "field 'ivMassHead'");
        target.ivMassHead = (ZhudiCircularImage) finder.castView(view, R.id.ivMassHead, "field 'ivMassHead'");
        view = (View) finder.findRequiredView(source, R.id.tvSexAndZhuanye, "field 'tvSexAndZhuanye'");
        target.tvSexAndZhuanye = (TextView) finder.castView(view, R.id.tvSexAndZhuanye, "field 'tvSexAndZhuanye'");
        view = (View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
        target.tvRank = (TextView) finder.castView(view, R.id.tvRank, "field 'tvRank'");
        view = (View) finder.findRequiredView(source, R.id.tvFans, "field 'tvFans'");
        target.tvFans = (TextView) finder.castView(view, R.id.tvFans, "field 'tvFans'");
        view = (View) finder.findRequiredView(source, R.id.tvPersonSelf, "field 'tvPersonSelf'");
        target.tvPersonSelf = (TextView) finder.castView(view, R.id.tvPersonSelf, "field 'tvPersonSelf'");
        view = (View) finder.findRequiredView(source, R.id.ivAtten, "field 'ivAtten'");
        target.ivAtten = (ImageView) finder.castView(view, R.id.ivAtten, "field 'ivAtten'");
        view = (View) finder.findRequiredView(source, R.id.tvPersonFaSpeak, "field 'tvPersonFaSpeak' and method 'faSpeakClick'");
        target.tvPersonFaSpeak = (TextView) finder.castView(view, R.id.tvPersonFaSpeak, "field 'tvPersonFaSpeak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.faSpeakClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvContentMore, "field 'tvContentMore' and method 'contentMoreClick'");
        target.tvContentMore = (TextView) finder.castView(view, R.id.tvContentMore, "field 'tvContentMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.contentMoreClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvPersonSelfTitle, "field 'tvPersonSelfTitle'");
        target.tvPersonSelfTitle = (TextView) finder.castView(view, R.id.tvPersonSelfTitle, "field 'tvPersonSelfTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvAttenTitle, "field 'tvAttenTitle'");
        target.tvAttenTitle = (TextView) finder.castView(view, R.id.tvAttenTitle, "field 'tvAttenTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvSpeakTitle, "field 'tvSpeakTitle'");
        target.tvSpeakTitle = (TextView) finder.castView(view, R.id.tvSpeakTitle, "field 'tvSpeakTitle'");
        view = (View) finder.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh'");
        target.ivRefresh = (ImageView) finder.castView(view, R.id.ivRefresh, "field 'ivRefresh'");
        view = (View) finder.findRequiredView(source, R.id.gvPersonAtten, "field 'gvPersonAtten'");
        target.gvPersonAtten = (MyGridView) finder.castView(view, R.id.gvPersonAtten, "field 'gvPersonAtten'");
        view = (View) finder.findRequiredView(source, R.id.gvPersonLiulan, "field 'gvPersonLiulan'");
        target.gvPersonLiulan = (MyGridView) finder.castView(view, R.id.gvPersonLiulan, "field 'gvPersonLiulan'");
        view = (View) finder.findRequiredView(source, R.id.lvPersonSpeak, "field 'lvPersonSpeak'");
        target.lvPersonSpeak = (MyListView) finder.castView(view, R.id.lvPersonSpeak, "field 'lvPersonSpeak'");
        view = (View) finder.findRequiredView(source, R.id.rllyRefresh, "method 'refreshClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.refreshClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnMore, "method 'speakMoreClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.speakMoreClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lilySixin, "method 'sixinClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sixinClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lilyAtten, "method 'attenClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.attenClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvPersonAtten, "method 'attenMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.attenMore();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvPersonLiulan, "method 'liulanMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.liulanMore();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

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
