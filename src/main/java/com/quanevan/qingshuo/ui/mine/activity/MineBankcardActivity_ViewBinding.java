/*
 * Binds MineBankcardActivity's eight view fields from the inflated layout and connects the bind
 * and unbind buttons to onViewClicked through debouncing listeners. btn_unbind has no field in the
 * activity, so its view is kept only here for unbind to detach. unbind clears the fields and both
 * listeners, and throws IllegalStateException if called again.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineBankcardActivity_ViewBinding implements Unbinder {
  private MineBankcardActivity target;

  /**
   * Held only so unbind can remove the two click listeners; the activity has a field for the first
   * of these alone.
   */
  private View btnBindFunctionView;
  private View btnUnbindView;

  /**
   * Any id missing from the layout, or a view of the wrong type, makes the lookup throw with the
   * quoted field or method description.
   */
  public MineBankcardActivity_ViewBinding(MineBankcardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.bankcardNullLayout = Utils.findRequiredViewAsType(source, R.id.bankcard_null_layout, "field 'bankcardNullLayout'", LinearLayout.class);
    target.bankcardImage = Utils.findRequiredViewAsType(source, R.id.bankcard_image, "field 'bankcardImage'", AppCompatImageView.class);
    target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'bankcardName'", AppCompatTextView.class);
    target.bankcardCodeEnd = Utils.findRequiredViewAsType(source, R.id.bankcard_code_end, "field 'bankcardCodeEnd'", AppCompatTextView.class);
    target.bankcardLayout = Utils.findRequiredViewAsType(source, R.id.bankcard_layout, "field 'bankcardLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind_function, "field 'btnBindFunction' and method 'onViewClicked'");
    target.btnBindFunction = Utils.castView(view, R.id.btn_bind_function, "field 'btnBindFunction'", CompatTextView.class);
    btnBindFunctionView = view;
    // Both buttons forward the clicked view, so onViewClicked tells them apart by id; debouncing
    // drops fast repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankcardTip = Utils.findRequiredViewAsType(source, R.id.bankcard_tip, "field 'bankcardTip'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onViewClicked'");
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineBankcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
    this.target = null;

    target.toolbar = null;
    target.bankcardNullLayout = null;
    target.bankcardImage = null;
    target.bankcardName = null;
    target.bankcardCodeEnd = null;
    target.bankcardLayout = null;
    target.btnBindFunction = null;
    target.bankcardTip = null;

    // The listeners capture the constructor's target, so they are removed here to drop the views'
    // link back to the activity.
    btnBindFunctionView.setOnClickListener(null);
    btnBindFunctionView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
