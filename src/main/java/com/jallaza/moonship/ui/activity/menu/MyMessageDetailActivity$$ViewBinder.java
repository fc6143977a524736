/*
 * Connects the message detail screen to its layout. bind looks up seven views by resource id and
 * casts each one into the matching field of the target. It also sets click handlers on the left
 * and right containers that call backClick and huifuClick. Every lookup is required, so binding
 * only succeeds against a layout that holds all nine ids. unbind clears the seven view fields.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallaza.moonship.R;

public class MyMessageDetailActivity$$ViewBinder<T extends com.jallaza.moonship.ui.activity.menu.MyMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent, so a
    // layout without ivBack stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvMessageTitle, "field 'tvMessageTitle'");
    target.tvMessageTitle = finder.castView(view, R.id.tvMessageTitle, "field 'tvMessageTitle'");
    view = finder.findRequiredView(source, R.id.tvMessageFang, "field 'tvMessageFang'");
    target.tvMessageFang = finder.castView(view, R.id.tvMessageFang, "field 'tvMessageFang'");
    view = finder.findRequiredView(source, R.id.tvMessageTime, "field 'tvMessageTime'");
    target.tvMessageTime = finder.castView(view, R.id.tvMessageTime, "field 'tvMessageTime'");
    view = finder.findRequiredView(source, R.id.tvMessageContent, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tvMessageContent, "field 'tvMessageContent'");
    // The handler sits on the rllyLeft container, not on ivBack, so a tap anywhere in that area
    // goes back. The debouncing listener makes a quick double tap call backClick only once.
    view = finder.findRequiredView(source, R.id.rllyLeft, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rllyRight, "method 'huifuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.huifuClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvMessageTitle = null;
    target.tvMessageFang = null;
    target.tvMessageTime = null;
    target.tvMessageContent = null;
  }
}
