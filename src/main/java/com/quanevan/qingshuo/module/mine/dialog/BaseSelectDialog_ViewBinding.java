/*
 * Connects a BaseSelectDialog to its layout: it looks up the wheel view into the dialog's loopView
 * field and routes both cancel and confirm clicks to onViewClicked. The button views are kept so
 * unbind can detach their listeners. unbind may run only once, and it clears the dialog's field
 * along with both listeners.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.weigan.loopview.LoopView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseSelectDialog_ViewBinding implements Unbinder {
  public BaseSelectDialog target;

  public View cancelButton;

  public View confirmButton;

  @UiThread
  public BaseSelectDialog_ViewBinding(BaseSelectDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectDialog_ViewBinding(final BaseSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and uses the quoted text to
    // name the binding that failed.
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loop_view, "field 'loopView'", LoopView.class);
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
    BaseSelectDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loopView = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
