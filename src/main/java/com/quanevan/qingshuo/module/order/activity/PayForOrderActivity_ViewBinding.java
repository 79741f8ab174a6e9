/*
 * Binds the payment screen's views and click handlers by id for ButterKnife. The constructor looks
 * up each required view and stores it in the activity's field. For clickable views it also
 * installs a debouncing listener that forwards to onViewClicked, and unbind reverses all of this
 * exactly once.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class PayForOrderActivity_ViewBinding implements Unbinder {
  private PayForOrderActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewImgAlipay;

  private View viewImgWeChat;

  private View viewBtnConfirm;

  /**
   * The two pay buttons have no activity field, so these fields are the only references to them.
   */
  private View viewBtnPayWechat;

  private View viewBtnPayAlipay;

  @UiThread
  public PayForOrderActivity_ViewBinding(PayForOrderActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForOrderActivity_ViewBinding(final PayForOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the given description when its id is absent, so a layout
    // missing any of these views cannot be bound.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay' and method 'onViewClicked'");
    target.imgAlipay = Utils.castView(view, R.id.img_alipay, "field 'imgAlipay'", TUIImageView.class);
    viewImgAlipay = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on a later
    // main-thread pass, which limits double taps on every bound control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weChat, "field 'imgWeChat' and method 'onViewClicked'");
    target.imgWeChat = Utils.castView(view, R.id.img_weChat, "field 'imgWeChat'", TUIImageView.class);
    viewImgWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPayBalance = Utils.findRequiredViewAsType(source, R.id.layout_pay_balance, "field 'layoutPayBalance'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TUITextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TUITextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TUITextView.class);
    target.switchBalance = Utils.findRequiredViewAsType(source, R.id.switchview_balance, "field 'switchBalance'", SwitchButton.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", PFMTextView.class);
    target.tvDeductionMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'tvDeductionMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only; onViewClicked treats it the same as the WeChat icon.
    view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onViewClicked'");
    viewBtnPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onViewClicked'");
    viewBtnPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once: target is cleared first, so a second call throws instead of clearing the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayForOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that are no longer bound.
    target.parentLayout = null;
    target.imgAlipay = null;
    target.imgWeChat = null;
    target.layoutPayBalance = null;
    target.tvBalance = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.switchBalance = null;
    target.tvOrderPrice = null;
    target.tvDeductionMoney = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    viewImgAlipay.setOnClickListener(null);
    viewImgAlipay = null;
    viewImgWeChat.setOnClickListener(null);
    viewImgWeChat = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnPayWechat.setOnClickListener(null);
    viewBtnPayWechat = null;
    viewBtnPayAlipay.setOnClickListener(null);
    viewBtnPayAlipay = null;
  }
}
