/*
 * Connects a BaseSelectV2Dialog to its layout: it looks up the wheel and the title text view into
 * the dialog's fields and routes both cancel and confirm clicks to onViewClicked. The button views
 * are kept so unbind can detach their listeners. unbind may run only once, and it clears both
 * dialog fields and both listeners.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.weigan.loopview.LoopView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseSelectV2Dialog_ViewBinding implements Unbinder {
  public BaseSelectV2Dialog target;

  public View cancelButton;

  public View confirmButton;

  @UiThread
  public BaseSelectV2Dialog_ViewBinding(BaseSelectV2Dialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectV2Dialog_ViewBinding(final BaseSelectV2Dialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has a different type, and uses
    // the quoted text to name the failing field.
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loop_view, "field 'loopView'", LoopView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelButton = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton = view;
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
    BaseSelectV2Dialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loopView = null;
    target.tvTitle = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
