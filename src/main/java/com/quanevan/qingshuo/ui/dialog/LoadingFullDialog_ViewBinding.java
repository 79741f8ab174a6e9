/*
 * Fills LoadingFullDialog's two image fields from a source view, by default the dialog window's
 * decor view, and clears them on unbind. No click listeners are bound here, because the finish
 * click is wired in the dialog's initViews.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LoadingFullDialog_ViewBinding implements Unbinder {
  public LoadingFullDialog target;

  @UiThread
  public LoadingFullDialog_ViewBinding(LoadingFullDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingFullDialog_ViewBinding(LoadingFullDialog target, View source) {
    this.target = target;

    // Each lookup fails at bind time, with the field name in its message, when the id is missing
    // or the view is not an ImageView.
    target.imageAnim = Utils.findRequiredViewAsType(source, R.id.image_anim, "field 'imageAnim'", ImageView.class);
    target.imageFinish = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFullDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's image fields are null, so initViews must not run again without
    // rebinding.
    target.imageAnim = null;
    target.imageFinish = null;
  }
}
