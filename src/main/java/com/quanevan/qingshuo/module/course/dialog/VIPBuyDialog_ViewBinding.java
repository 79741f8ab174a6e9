package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;
import android.widget.LinearLayout;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * All four clickable views call target.onClick(v), so the dialog tells cancel, the two payment
 * images and confirm apart by id. layoutPayBalance is the only field bound.
 */
public final class VIPBuyDialog_ViewBinding implements Unbinder {
  public VIPBuyDialog target;

  public View viewBtnCancel;

  public View viewImgWeChat;

  public View viewImgAlipay;

  public View viewBtnConfirm;

  @a1_2
  public VIPBuyDialog_ViewBinding(VIPBuyDialog target) {
    // Ids are found under the decor view, so the dialog's content view must exist first.
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public VIPBuyDialog_ViewBinding(final VIPBuyDialog target, View source) {
    this.target = target;

    View view;
    target.layoutPayBalance = g_2.f(source, R.id.layout_pay_balance, "field 'layoutPayBalance'", LinearLayout.class);
    view = g_2.e(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.img_weChat, "method 'onClick'");
    viewImgWeChat = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.img_alipay, "method 'onClick'");
    viewImgAlipay = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VIPBuyDialog target = this.target;
    // Unbinding twice throws. target is cleared before the fields, so a later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPayBalance = null;

    // Removing the listeners lets the views drop the handlers that hold target.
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
