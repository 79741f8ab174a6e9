/*
 * Connects GroupChatActivity's back and more buttons to its onViewClicked through debouncing
 * listeners, on top of the base binding that assigns the title, status and more-button fields.
 * unbind removes both listeners and drops the view references, then calls the base unbind, which
 * nulls the activity's fields. A second unbind throws IllegalStateException at the first check.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class GroupChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  private GroupChatActivity target;

  private View btnBackView;

  private View btnMoreView;

  public GroupChatActivity_ViewBinding(GroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // Both buttons get the same kind of listener; onViewClicked picks the action from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;

    super.unbind();
  }
}
