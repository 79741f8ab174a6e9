/*
 * Butter Knife binding for the mentor chat screen. It adds click handling for the back and more
 * buttons on top of the base chat activity binding, routing both to onViewClicked. The base
 * bindings are set up first in the constructor and torn down last in unbind.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class MentorFaceUserChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  private MentorFaceUserChatActivity target;
  private View backView;
  private View moreView;

  public MentorFaceUserChatActivity_ViewBinding(final MentorFaceUserChatActivity target, View source) {
    // The base binding must run first so the inherited views are bound before this screen's
    // listeners are attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on more starts only one
    // block check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This class keeps its own target field, so a second unbind throws here before the base
    // binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching listeners stops a late click from reaching a destroyed activity through the held
    // view references.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
