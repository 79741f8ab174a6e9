/*
 * Connects RegisterActivity to its inflated layout. The constructor looks up each view by id and
 * stores twelve of them in the activity's fields. It attaches a click listener to fifteen views,
 * and every listener forwards the click to the activity's single onViewClicked(View) handler. Each
 * clickable view is also kept in a field of this binding, so unbind() can detach its listener,
 * including the seven clickable views the activity has no field for. Binding needs the layout to
 * be set already, and unbind() may run only once: it reverses both the field assignments and the
 * listeners.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() reads it, throws if it is already null and then nulls it,
   * so a null here marks a binding that has been cleared.
   */
  public RegisterActivity target;

  /**
   * Each View field below holds one clickable view found in the constructor, so unbind() can
   * remove its listener without searching the layout again.
   */
  public View clearPhoneView;

  public View clearPsdView;

  public View clearPsdConfirmView;

  public View countryCodeView;

  public View getCodeView;

  public View confirmView;

  public View registerProtocolView;

  public View checkView;

  /**
   * From cancelView on, the views have no matching activity field, so this binding holds the only
   * reference used to detach their listeners.
   */
  public View cancelView;

  public View serviceProtocolView;

  public View serviceVipProtocolView;

  public View privateProtocolView;

  public View qqView;

  public View wechatView;

  public View sinaView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source. The
    // quoted description names the field and method, so the message points at what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
    // castView checks the found view against the expected class and throws if the layout declares
    // a different widget type for this id.
    target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
    clearPhoneView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on a
    // later main-thread pass, so a quick double tap reaches onViewClicked once. The clicked view
    // is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_psd, "field 'btnClearPsd' and method 'onViewClicked'");
    target.btnClearPsd = Utils.castView(view, R.id.btn_clear_psd, "field 'btnClearPsd'", AppCompatImageView.class);
    clearPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_psd_confirm, "field 'btnClearPsdConfirm' and method 'onViewClicked'");
    target.btnClearPsdConfirm = Utils.castView(view, R.id.btn_clear_psd_confirm, "field 'btnClearPsdConfirm'", AppCompatImageView.class);
    clearPsdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'btnCountryCode' and method 'onViewClicked'");
    target.btnCountryCode = Utils.castView(view, R.id.btn_country_code, "field 'btnCountryCode'", TUITextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The phone and code inputs get no listener, so they are found and cast in one call and need
    // no binding field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TUIEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", PFMTextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", TUIEditText.class);
    target.etPsdConfirm = Utils.findRequiredViewAsType(source, R.id.et_psd_confirm, "field 'etPsdConfirm'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_protocol, "field 'btnRegisterProtocol' and method 'onViewClicked'");
    target.btnRegisterProtocol = Utils.castView(view, R.id.btn_register_protocol, "field 'btnRegisterProtocol'", AppCompatTextView.class);
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", TUIImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the method appears in this description because the cancel view is wired to the handler
    // but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_protocol, "method 'onViewClicked'");
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_vip_protocol, "method 'onViewClicked'");
    serviceVipProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_protocol, "method 'onViewClicked'");
    privateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three social buttons share onViewClicked with every other view here; the view passed in
    // is the handler's only way to know which was pressed.
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'onViewClicked'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() call ends here with an exception rather than calling setOnClickListener on
    // view fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields lets the views be released with the layout even while the
    // activity instance lives on.
    target.btnClearPhone = null;
    target.btnClearPsd = null;
    target.btnClearPsdConfirm = null;
    target.btnCountryCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etPsd = null;
    target.etPsdConfirm = null;
    target.btnConfirm = null;
    target.btnRegisterProtocol = null;
    target.imgCheck = null;

    // Each listener reaches the activity through the captured target, so removing it stops the
    // view from holding the activity after unbind. The binding's view field is dropped afterwards.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    clearPsdView.setOnClickListener(null);
    clearPsdView = null;
    clearPsdConfirmView.setOnClickListener(null);
    clearPsdConfirmView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    serviceVipProtocolView.setOnClickListener(null);
    serviceVipProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
  }
}
