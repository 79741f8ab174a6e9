/*
 * Wires BindBankcardActivity to its layout. The constructor finds each view by id, stores it in
 * the matching activity field, and routes clicks on the clear, get-code and bind buttons to
 * onViewClicked. Those three views are also kept here so that unbind can detach their listeners
 * after it clears every activity field. A lookup fails with an exception naming the field if its
 * id is absent from source, and unbind may run only once.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.widget.view.input.LinearInputLayout;

public class BindBankcardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private BindBankcardActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener once the activity field has
   * been nulled.
   */
  private View clearBankcardCodeView;

  private View getcodeView;

  private View bindView;

  public BindBankcardActivity_ViewBinding(final BindBankcardActivity target, View source) {
    this.target = target;

    // Holds each clickable view from its lookup, through the cast to the field's type, until its
    // listener is attached.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", LinearInputLayout.class);
    target.inputIdcardCode = Utils.findRequiredViewAsType(source, R.id.input_idcard_code, "field 'inputIdcardCode'", LinearInputLayout.class);
    target.etBankcardCode = Utils.findRequiredViewAsType(source, R.id.et_bankcard_code, "field 'etBankcardCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_bankcard_code, "field 'btnClearBankcardCode' and method 'onViewClicked'");
    target.btnClearBankcardCode = Utils.castView(view, R.id.btn_clear_bankcard_code, "field 'btnClearBankcardCode'", AppCompatImageView.class);
    clearBankcardCodeView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'bankcardName'", AppCompatTextView.class);
    target.bankcardTypeDivider = Utils.findRequiredView(source, R.id.bankcard_type_divider, "field 'bankcardTypeDivider'");
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", LinearInputLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", CompatTextView.class);
    getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", CompatTextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankcardActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputName = null;
    target.inputIdcardCode = null;
    target.etBankcardCode = null;
    target.btnClearBankcardCode = null;
    target.bankcardName = null;
    target.bankcardTypeDivider = null;
    target.inputPhone = null;
    target.etCode = null;
    target.btnGetcode = null;
    target.btnBind = null;

    // Removing the listeners detaches the anonymous classes, which capture target, from the views.
    clearBankcardCodeView.setOnClickListener(null);
    clearBankcardCodeView = null;
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
