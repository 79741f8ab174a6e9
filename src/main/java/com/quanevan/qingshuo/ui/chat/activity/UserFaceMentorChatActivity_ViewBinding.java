/*
 * Adds click handling for the back and "more" buttons of the user-to-mentor chat activity to the
 * bindings of the base chat activity. Both buttons call the activity's onViewClicked, which tells
 * them apart by view id.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class UserFaceMentorChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  private UserFaceMentorChatActivity target;

  private View btnBackView;

  private View btnMoreView;

  public UserFaceMentorChatActivity_ViewBinding(final UserFaceMentorChatActivity target,
      View source) {
    // The base binding runs first, so the base class's fields are set before the button listeners
    // are added.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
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
    // This target is cleared on the first unbind, so a second call throws here before reaching the
    // base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;

    // The base class's fields are released last, after both listeners are removed.
    super.unbind();
  }
}
