/*
 * Connects four views in ReleaseTopicActivity's layout (back, complete, label and delete-tip) to
 * the activity's onViewClicked, which receives the clicked view. The views are kept only so unbind
 * can remove their listeners. No activity fields are set.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReleaseTopicActivity_ViewBinding implements Unbinder {
  public ReleaseTopicActivity target;

  public View backView;

  public View completeView;

  public View labelView;

  public View delTipView;

  @UiThread
  public ReleaseTopicActivity_ViewBinding(ReleaseTopicActivity target) {
    // The decor view is searched, so this must run after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseTopicActivity_ViewBinding(final ReleaseTopicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with id btn_back exists. The text is used only in that message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    // Each listener is wrapped so that a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'onViewClicked'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_tip, "method 'onViewClicked'");
    delTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target marks the binding as used, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference back to the activity that the listener holds.
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    delTipView.setOnClickListener(null);
    delTipView = null;
  }
}
