/*
 * Connects a LiveLoadDialog to its layout by finding its required image and tip views; it sets no
 * click listeners. unbind nulls both fields once, and a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LiveLoadDialog_ViewBinding implements Unbinder {
  private LiveLoadDialog target;

  public LiveLoadDialog_ViewBinding(LiveLoadDialog target, View source) {
    this.target = target;

    // LiveLoadDialog casts this image's drawable to AnimationDrawable, so the layout must supply
    // one.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LiveLoadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tip = null;
  }
}
