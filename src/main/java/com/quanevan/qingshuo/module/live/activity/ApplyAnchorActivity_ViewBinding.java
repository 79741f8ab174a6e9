/*
 * Points ApplyAnchorActivity's annotated fields at views found by id and attaches the submit click
 * handler; unbind undoes both. The one-argument constructor searches the activity's whole decor
 * view. Each lookup fails at once, naming the field, if the view is missing or has the wrong type.
 * The clicked view is kept so that unbind can detach its listener.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;

public class ApplyAnchorActivity_ViewBinding implements Unbinder {
  private ApplyAnchorActivity target;

  /**
   * Held only so that unbind can clear its click listener.
   */
  private View viewClicked;

  @UiThread
  public ApplyAnchorActivity_ViewBinding(ApplyAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAnchorActivity_ViewBinding(final ApplyAnchorActivity target, View source) {
    this.target = target;

    target.lastCheckLayout = Utils.findRequiredViewAsType(source, R.id.last_check_layout, "field 'lastCheckLayout'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", AppCompatTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FilterEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", FilterEditText.class);
    viewClicked = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // A debouncing listener drops a quick second tap, so a burst of taps leads to a single
    // onViewClicked call.
    viewClicked.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAnchorActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastCheckLayout = null;
    target.tvReason = null;
    target.etName = null;
    target.tvPhone = null;
    target.etCode = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    viewClicked.setOnClickListener(null);
    viewClicked = null;
  }
}
