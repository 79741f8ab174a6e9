/*
 * Connects the login screen's views to a LoginActivity. The constructor finds each required view
 * under a root view. It copies ten of them into the activity's fields, cast to the expected widget
 * types. It attaches a debounced click listener to fourteen of them, and each listener forwards to
 * the activity's one onViewClicked method. unbind undoes this by clearing those activity fields,
 * removing the listeners and dropping this object's own references; it can run only once.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared, and a second unbind
   * call then throws.
   */
  public LoginActivity target;

  /**
   * Each of these View fields keeps a clicked view only so unbind can detach its listener later;
   * some, like the register or social buttons, have no matching field in the activity.
   */
  public View btnClearPhoneView;

  public View btnClearPsdView;

  public View btnLoginView;

  public View btnRegisterView;

  public View btnLoginByCodeView;

  public View btnForgetPsdView;

  public View privateProtocolView;

  public View serviceProtocolView;

  public View serviceVipProtocolView;

  public View btnCancelView;

  public View btnQqView;

  public View btnCountryCodeView;

  public View btnWechatView;

  public View btnSinaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent; it names both
    // the field and the handler bound to this view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    // castView throws if the found view is not an AppCompatImageView, so changing the widget type
    // in the layout needs a matching change in the activity field.
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatImageView.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after an earlier one, so a
    // fast double tap triggers onViewClicked once; the anonymous class keeps a reference to
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All handlers call the same method, so the activity must tell buttons apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'btnCountryCode' and method 'onViewClicked'");
    target.btnCountryCode = Utils.castView(view, R.id.btn_country_code, "field 'btnCountryCode'", TUITextView.class);
    btnCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two input fields get no click handler, so their lookup and cast are done in one call and
    // no View reference is kept for unbind.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TUIEditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
    target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
    btnClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_psd, "field 'btnClearPsd' and method 'onViewClicked'");
    target.btnClearPsd = Utils.castView(view, R.id.btn_clear_psd, "field 'btnClearPsd'", AppCompatImageView.class);
    btnClearPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TUITextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_protocol, "field 'serviceProtocol' and method 'onViewClicked'");
    target.serviceProtocol = Utils.castView(view, R.id.service_protocol, "field 'serviceProtocol'", TextView.class);
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_protocol, "field 'privateProtocol' and method 'onViewClicked'");
    target.privateProtocol = Utils.castView(view, R.id.private_protocol, "field 'privateProtocol'", TextView.class);
    privateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is bound as a field only; the activity reads its checked state itself, and no
    // listener is set here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The activity has no field for this button; only its click is wired, so this View reference
    // is the sole handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_code, "method 'onViewClicked'");
    btnLoginByCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_psd, "method 'onViewClicked'");
    btnForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina, "method 'onViewClicked'");
    btnSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding, like the social login buttons above it, has a listener but no activity
    // field.
    view = Utils.findRequiredView(source, R.id.service_vip_protocol, "method 'onViewClicked'");
    serviceVipProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a later call finds null
    // and fails fast.
    LoginActivity target = this.target;
    // Calling unbind twice is a usage error and throws instead of being ignored silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its hold on the views; code that runs after unbind
    // will see null there.
    target.btnCancel = null;
    target.btnCountryCode = null;
    target.etPhone = null;
    target.etPsd = null;
    target.btnClearPhone = null;
    target.btnClearPsd = null;
    target.btnLogin = null;
    target.serviceProtocol = null;
    target.privateProtocol = null;
    target.checkBox = null;

    // Removing each listener breaks the link from a view back to the activity, which the anonymous
    // listener captured; without this, a view that outlives the activity keeps it reachable.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCountryCodeView.setOnClickListener(null);
    btnCountryCodeView = null;
    btnClearPhoneView.setOnClickListener(null);
    btnClearPhoneView = null;
    btnClearPsdView.setOnClickListener(null);
    btnClearPsdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnLoginByCodeView.setOnClickListener(null);
    btnLoginByCodeView = null;
    btnForgetPsdView.setOnClickListener(null);
    btnForgetPsdView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnSinaView.setOnClickListener(null);
    btnSinaView = null;
    // The service VIP protocol view is detached last; if a new click binding is added to the
    // constructor, a matching pair of lines belongs here, or that view keeps its listener after
    // unbind.
    serviceVipProtocolView.setOnClickListener(null);
    serviceVipProtocolView = null;
  }
}
