/*
 * Looks up three views by resource id in the given source and casts each into the matching field
 * of a NoticeCommentListActivity. It also attaches a click handler on the left header area that
 * calls the activity's backClick, and unbind nulls the same three fields.
 */
package com.jallaza.moonship.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class NoticeCommentListActivity$$ViewBinder<T extends NoticeCommentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ImageView ivBack
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // TextView tvTitle
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        // ZhudiPullListView lvComment
        view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
        target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
        // The left header area is looked up only to attach its click listener and is never stored
        // in a field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
        // doClick ignores the clicked view and calls backClick on the captured target; the
        // debouncing base class drops clicks that arrive in quick succession.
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
        target.lvComment = null;
    }
}
