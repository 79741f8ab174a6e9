/*
 * Wires a CourseBuyDialog to its layout. The constructor looks up six views into the dialog's
 * fields and hooks five clickable views to its onClick(View). Each clickable view is kept here so
 * unbind() can detach it later. Binding must happen after the dialog's content is set, because
 * every lookup is required. unbind() may run once, and it then drops every reference in both
 * directions.
 */
package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseBuyDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses it to tell a second call from
   * the first.
   */
  public CourseBuyDialog target;

  public View viewImgWeChat;

  public View viewBtnCancel;

  public View viewBtnConfirm;

  public View viewBtnPayWechat;

  public View viewBtnPayAlipay;

  @UiThread
  public CourseBuyDialog_ViewBinding(CourseBuyDialog target) {
    // Roots every lookup at the window's decor view, so ids anywhere in the dialog's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBuyDialog_ViewBinding(final CourseBuyDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or, for the AsType forms, of another
    // class; the quoted text names the member in that error.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'showImage'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", PFMTextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", PFMTextView.class);
    // img_weChat is both stored in imgGold and made clickable, so it is looked up once untyped and
    // then cast; the same instance is kept in viewImgWeChat for unbind().
    view = Utils.findRequiredView(source, R.id.img_weChat, "field 'imgGold' and method 'onClick'");
    target.imgGold = Utils.castView(view, R.id.img_weChat, "field 'imgGold'", TUIImageView.class);
    viewImgWeChat = view;
    // All five listeners forward to the same onClick, which must tell the buttons apart by the
    // view it receives; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutPayBalance = Utils.findRequiredViewAsType(source, R.id.layout_pay_balance, "field 'layoutPayBalance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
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
    // The two pay buttons get no field on the dialog; their only reference lives in this class.
    view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onClick'");
    viewBtnPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onClick'");
    viewBtnPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseBuyDialog target = this.target;
    // A second unbind() fails here rather than clearing the dialog twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.title = null;
    target.desc = null;
    target.price = null;
    target.imgGold = null;
    target.layoutPayBalance = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the dialog.
    viewImgWeChat.setOnClickListener(null);
    viewImgWeChat = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnPayWechat.setOnClickListener(null);
    viewBtnPayWechat = null;
    viewBtnPayAlipay.setOnClickListener(null);
    viewBtnPayAlipay = null;
  }
}
