/*
 * Adds click handling on top of the base binding. The back and more buttons are found by id, and
 * both forward to C2CChatActivity.onViewClicked, which tells them apart by view id. Each listener
 * is a ButterKnife DebouncingOnClickListener, which filters rapid repeated clicks. unbind detaches
 * both listeners and drops the view references before the base unbind clears the shared fields.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class C2CChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  private C2CChatActivity target;

  private View btnBackView;

  private View btnMoreView;

  public C2CChatActivity_ViewBinding(C2CChatActivity target, View source) {
    super(target, source);

    // This subclass keeps its own target reference, so its unbind can check its own state before
    // the base class checks its state.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;

    // Runs last; the base unbind has its own already-cleared check.
    super.unbind();
  }
}
