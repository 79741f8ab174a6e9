/*
 * Adds click bindings for GroupChatActivity on top of BaseChatActivity_ViewBinding, routing the
 * back and more views to the activity's onViewClicked. Both views are kept so unbind can detach
 * their listeners. unbind then clears the parent's bindings, and it throws if called a second
 * time.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class GroupChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  public GroupChatActivity target;

  /**
   * Kept only so unbind can detach this view's listener, like moreButton below.
   */
  public View backButton;

  public View moreButton;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Searches the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    // The parent's bindings are made first, before this class adds its listeners.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    // The debounced listener ignores a click that arrives right after another one, so a double tap
    // runs onViewClicked once.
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

    // The parent's bindings are released last, after this class's listeners are removed.
    super.unbind();
  }
}
