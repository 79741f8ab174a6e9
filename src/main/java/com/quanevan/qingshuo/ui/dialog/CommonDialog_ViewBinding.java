/*
 * Connects CommonDialog's view fields and click handling to views found under a source view, and
 * undoes that on unbind. The one-argument constructor uses the dialog window's decor view as the
 * source, so the dialog's layout must already be set. Each required view is looked up and
 * type-checked. The two buttons also get debounced listeners that forward to onViewClicked, and
 * their View references are kept so unbind can detach those listeners.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class CommonDialog_ViewBinding implements Unbinder {
  public CommonDialog target;

  public View cancelView;
  public View confirmView;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    View btnCancel;
    // Fails at bind time with a message naming the field and method when the id is absent from the
    // layout; castView then checks that the view is a TUITextView.
    btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(btnCancel, R.id.btn_cancel, "field 'btnCancel'", TUITextView.class);
    cancelView = btnCancel;
    // Debouncing ignores rapid repeated clicks, so a quick double tap reaches onViewClicked once
    // and the dismiss-and-callback path doesn't run twice.
    btnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View btnConfirm;
    btnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(btnConfirm, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
    confirmView = btnConfirm;
    btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException. The dialog's view
    // fields go back to null afterwards, so initViews must not run after this.
    CommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.ivImage = null;

    // Removing the listeners stops the button views from forwarding clicks to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
