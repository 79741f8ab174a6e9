/*
 * Connects MineSoundRecordActivity to its layout. It looks up six views by id and stores them in
 * the activity's fields. It routes clicks on the play, reset and confirm buttons to the activity's
 * `onViewClicked`. `unbind` undoes all of this exactly once.
 */
package com.quanevan.qingshuo.module.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MineSoundRecordActivity_ViewBinding implements Unbinder {
  private MineSoundRecordActivity target;

  private View btnFunctionView;
  private View btnResetView;
  private View btnConfirmView;

  @UiThread
  public MineSoundRecordActivity_ViewBinding(MineSoundRecordActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSoundRecordActivity_ViewBinding(final MineSoundRecordActivity target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or has the wrong type; the quoted description
    // names the field in that error.
    target.ivTouchRecord = Utils.findRequiredViewAsType(source, R.id.iv_touch_record, "field 'ivTouchRecord'", AppCompatImageView.class);
    btnFunctionView = Utils.findRequiredView(source, R.id.btn_function, "field 'btnFunction' and method 'onViewClicked'");
    target.btnFunction = Utils.castView(btnFunctionView, R.id.btn_function, "field 'btnFunction'", AppCompatImageView.class);
    // Debouncing drops a click that arrives while an earlier click on any bound view is still
    // being handled in the same frame.
    btnFunctionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
    btnResetView = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(btnResetView, R.id.btn_reset, "field 'btnReset'", TUITextView.class);
    btnResetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(btnConfirmView, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
    btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSoundRecordActivity target = this.target;
    // A second call fails fast instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTouchRecord = null;
    target.btnFunction = null;
    target.tvTime = null;
    target.tip = null;
    target.btnReset = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // these callbacks.
    btnFunctionView.setOnClickListener(null);
    btnFunctionView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
