/*
 * Connects three buttons of RechargeMoneyActivity to its one onClicked(View) handler: the main
 * button, the WeChat pay button and the Alipay pay button. It detaches them again on unbind. Each
 * view is kept in its own field because unbind must reach it after the constructor returns.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RechargeMoneyActivity_ViewBinding implements Unbinder {
  public RechargeMoneyActivity target;

  public View tvButton;

  public View wechatPayButton;

  public View alipayPayButton;

  @UiThread
  public RechargeMoneyActivity_ViewBinding(RechargeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMoneyActivity_ViewBinding(final RechargeMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClicked'");
    tvButton = view;
    // Debouncing drops rapid repeat taps, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners forward the view itself, so onClicked has to branch on the view's
        // id.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onClicked'");
    wechatPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onClicked'");
    alipayPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated unbind fails at the check above instead of
    // on null fields.
    this.target = null;

    tvButton.setOnClickListener(null);
    tvButton = null;
    wechatPayButton.setOnClickListener(null);
    wechatPayButton = null;
    alipayPayButton.setOnClickListener(null);
    alipayPayButton = null;
  }
}
