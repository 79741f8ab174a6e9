/*
 * Wires ModifyNicknameActivity to its layout using Butter Knife. The constructor finds the text
 * field and the clear, back and complete views in a source view, stores them on the activity or in
 * its own fields, and routes their clicks to onViewClicked through debouncing listeners. unbind
 * undoes this once by nulling the activity fields, detaching the listeners and dropping its own
 * references. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
  public ModifyNicknameActivity target;

  public View btnClearView;

  public View btnBackView;

  public View btnCompleteView;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a FilterEditText; the string names the field
    // in that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
    // The clear view is both a bound field and a click target, so it is cast into btnClear and
    // also kept in btnClearView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatImageView.class);
    btnClearView = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap on a
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnCompleteView = view;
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
    ModifyNicknameActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnClear = null;

    // Listeners are removed so the views stop holding anonymous listeners that capture the
    // activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
