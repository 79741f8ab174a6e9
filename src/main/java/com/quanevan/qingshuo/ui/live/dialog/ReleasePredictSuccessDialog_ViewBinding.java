/*
 * Butter Knife binder for ReleasePredictSuccessDialog that injects no fields. It finds the five
 * buttons in source, attaches a debouncing listener that forwards to onViewClicked to each one,
 * and keeps the views so unbind can detach them. Each lookup throws if the layout lacks the id.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class ReleasePredictSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A second unbind finds it null and throws IllegalStateException.
   */
  private ReleasePredictSuccessDialog target;

  /**
   * Held only for unbinding, since the dialog has no fields for these buttons.
   */
  private View viewCancel;

  private View viewWechat;

  private View viewWechatCircle;

  private View viewQq;

  private View viewWeibo;

  public ReleasePredictSuccessDialog_ViewBinding(ReleasePredictSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The debouncer drops further clicks on any debounced view until its posted re-enable step
    // runs. It then calls onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechatcircle, "method 'onViewClicked'");
    viewWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onViewClicked'");
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only listeners are cleared, because this binding wrote no fields into the dialog.
   */
  @Override
  public void unbind() {
    ReleasePredictSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
  }
}
