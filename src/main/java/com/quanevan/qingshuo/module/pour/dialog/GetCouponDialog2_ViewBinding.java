/*
 * Connects two clickable views of a GetCouponDialog2 to its onClick method with ButterKnife, and
 * undoes that in unbind. The constructor finds each view by id, keeps it in a field and attaches a
 * debouncing listener, and unbind clears both listeners and fields.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class GetCouponDialog2_ViewBinding implements Unbinder {
  private GetCouponDialog2 target;

  private View viewReceive;

  private View viewCancel;

  @UiThread
  public GetCouponDialog2_ViewBinding(GetCouponDialog2 target) {
    // The dialog window's decor view is the root that both ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponDialog2_ViewBinding(final GetCouponDialog2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the onClick method in its message.
    view = Utils.findRequiredView(source,R.id.view_receive,"method 'onClick'");
    viewReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.view_cancel,"method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewReceive.setOnClickListener(null);
    viewReceive = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
