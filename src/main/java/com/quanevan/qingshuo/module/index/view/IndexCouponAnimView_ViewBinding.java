/*
 * Connects IndexCouponAnimView to its layout. A single lookup of img_pic serves both as the
 * imgGetCoupon field and as the source of onClick taps, through a debouncing listener. unbind
 * clears the field and the listener, and throws if it is called a second time.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexCouponAnimView_ViewBinding implements Unbinder {
  public IndexCouponAnimView target;

  public View viewImgPic;

  @UiThread
  public IndexCouponAnimView_ViewBinding(IndexCouponAnimView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public IndexCouponAnimView_ViewBinding(final IndexCouponAnimView target, View source) {
    this.target = target;

    View view;
    // One required lookup covers both the field and the click method; the text names both in any
    // error.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgGetCoupon' and method 'onClick'");
    // Throws if img_pic is not an ImageView.
    target.imgGetCoupon = Utils.castView(view, R.id.img_pic, "field 'imgGetCoupon'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCouponAnimView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGetCoupon = null;

    // Removing the listener drops the click path back to target.
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
  }
}
