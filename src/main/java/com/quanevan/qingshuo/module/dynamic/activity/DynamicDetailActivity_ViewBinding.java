/*
 * Attaches click handling for eight views in DynamicDetailActivity's layout. It sets none of the
 * activity's fields. Every click goes to the activity's onClick, which receives the clicked view.
 * The views are kept only so unbind can remove their listeners, and unbind throws if it is called
 * twice.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DynamicDetailActivity_ViewBinding implements Unbinder {
  public DynamicDetailActivity target;

  public View headerView;

  public View shareTabView;

  public View faceView;

  public View contentView;

  public View warningView;

  public View commentView;

  public View topicContainerView;

  public View shareView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches the window's decor view, so this constructor only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The text is used only in the exception thrown when no view with this id exists.
    view = Utils.findRequiredView(source, R.id.img_header, "method 'onClick'");
    headerView = view;
    // The listener calls the final constructor parameter, not the field, so clearing target in
    // unbind does not stop it. Only removing the listener below does that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_share, "method 'onClick'");
    shareTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClick'");
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_content, "method 'onClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warning, "method 'onClick'");
    warningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_container, "method 'onClick'");
    topicContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the field-binding classes, there are no activity fields to null here, so the target
    // is cleared in place without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // All eight listeners are detached in the same order they were attached. This drops the
    // references from the views back to the activity.
    headerView.setOnClickListener(null);
    headerView = null;
    shareTabView.setOnClickListener(null);
    shareTabView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    warningView.setOnClickListener(null);
    warningView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    topicContainerView.setOnClickListener(null);
    topicContainerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
