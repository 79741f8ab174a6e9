/*
 * Binds a VIPBuyDialog: layout_pay_balance goes into its layoutPayBalance field, and cancel, the
 * WeChat and Alipay images and confirm all call its onClick(View). Each clickable view is held
 * here so unbind() can detach its listener; unbind() then drops every reference and refuses to run
 * a second time.
 */
package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class VIPBuyDialog_ViewBinding implements Unbinder {
  public VIPBuyDialog target;

  public View viewBtnCancel;

  public View viewImgWeChat;

  public View viewImgAlipay;

  public View viewBtnConfirm;

  @UiThread
  public VIPBuyDialog_ViewBinding(VIPBuyDialog target) {
    // Looks up from the window's decor view, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPBuyDialog_ViewBinding(final VIPBuyDialog target, View source) {
    this.target = target;

    View view;
    // Typed lookup that throws if the view is missing or not a LinearLayout.
    target.layoutPayBalance = Utils.findRequiredViewAsType(source, R.id.layout_pay_balance, "field 'layoutPayBalance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weChat, "method 'onClick'");
    viewImgWeChat = view;
    // The images go through the same shared handler as the buttons, so onClick branches on the
    // view id to tell the pay choices apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alipay, "method 'onClick'");
    viewImgAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VIPBuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only this one field is nulled on the dialog; the clickable views exist only in this class.
    target.layoutPayBalance = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewImgWeChat.setOnClickListener(null);
    viewImgWeChat = null;
    viewImgAlipay.setOnClickListener(null);
    viewImgAlipay = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
