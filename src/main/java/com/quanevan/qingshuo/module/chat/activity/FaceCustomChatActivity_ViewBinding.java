/*
 * Adds click bindings for FaceCustomChatActivity on top of those made by
 * BaseChatActivity_ViewBinding. The back, more and text-more views all route to the activity's
 * onViewClicked, which tells them apart by view id. Each view is kept in a field so unbind can
 * remove its listener, and unbind then passes control to the parent binding.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class FaceCustomChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  public FaceCustomChatActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the two fields below.
   */
  public View backButton;

  public View moreButton;

  public View moreTextView;

  /**
   * Searches the window decor view, so the activity's content view must already be set.
   */
  @UiThread
  public FaceCustomChatActivity_ViewBinding(FaceCustomChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCustomChatActivity_ViewBinding(final FaceCustomChatActivity target, View source) {
    // The parent's bindings are made first, before this class adds its listeners.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another one, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_more gets the same debounced route to onViewClicked as the two views above.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    moreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;
    moreButton.setOnClickListener(null);
    moreButton = null;
    moreTextView.setOnClickListener(null);
    moreTextView = null;

    // The parent's bindings are released last, after this class's listeners are removed.
    super.unbind();
  }
}
