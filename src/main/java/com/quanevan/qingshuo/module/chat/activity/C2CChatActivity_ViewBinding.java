/*
 * Extends the base binding for C2CChatActivity. After super has bound the five shared fields, it
 * attaches debounced click listeners to btn_back, btn_more and tv_more that all forward to
 * onViewClicked. It keeps each clicked view, so unbind can detach the listeners before super
 * clears the fields.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class C2CChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  /**
   * Shadows the parent's target with the subclass type; this class checks and clears its own copy
   * in unbind.
   */
  public C2CChatActivity target;

  public View viewBtnBack;

  public View viewBtnMore;

  public View viewTvMore;

  @UiThread
  public C2CChatActivity_ViewBinding(C2CChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C2CChatActivity_ViewBinding(final C2CChatActivity target, View source) {
    // Binds the shared title, status and more views first, so they are set before any click can
    // arrive.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // Debounced, so a rapid double tap results in one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards only this class's copy; super.unbind checks its own target again.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;

    // Runs last so the shared fields are cleared after the listeners are gone.
    super.unbind();
  }
}
