/*
 * Binds ShowBindPhoneActivity's showPhone field to the required text view with id tv_show_phone,
 * and releases it on unbind.
 */
package com.quanevan.qingshuo.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;

public class ShowBindPhoneActivity_ViewBinding implements Unbinder {
  private ShowBindPhoneActivity target;

  @UiThread
  public ShowBindPhoneActivity_ViewBinding(ShowBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBindPhoneActivity_ViewBinding(ShowBindPhoneActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a PFMTextView, naming the field in the
    // message.
    target.showPhone = Utils.findRequiredViewAsType(source, R.id.tv_show_phone, "field 'showPhone'", PFMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw at the check above.
    this.target = null;

    target.showPhone = null;
  }
}
