/*
 * Binds the wait screen's views by ID to the activity's fields and routes taps on the cancel text
 * to onClicked. unbind reverses this: it clears every field and the click listener, and a second
 * call throws.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.holocircularprogressbar.HoloCircularProgressBar;

public class PublishPourWaitActivity_ViewBinding implements Unbinder {
  public PublishPourWaitActivity target;

  public View cancelView;

  @UiThread
  public PublishPourWaitActivity_ViewBinding(PublishPourWaitActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPourWaitActivity_ViewBinding(final PublishPourWaitActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The view is kept in cancelView so that unbind can remove its listener; the debouncing
    // listener ignores rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    // The required lookups throw if an ID is missing or the view has a different type.
    target.head1 = Utils.findRequiredViewAsType(source, R.id.head1, "field 'head1'", ImageView.class);
    target.head2 = Utils.findRequiredViewAsType(source, R.id.head2, "field 'head2'", ImageView.class);
    target.head3 = Utils.findRequiredViewAsType(source, R.id.head3, "field 'head3'", ImageView.class);
    target.head4 = Utils.findRequiredViewAsType(source, R.id.head4, "field 'head4'", ImageView.class);
    target.holoCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.holoCircularProgressBar, "field 'holoCircularProgressBar'", HoloCircularProgressBar.class);
    target.tvNoMentorSign = Utils.findRequiredViewAsType(source, R.id.tv_no_mentor_sign, "field 'tvNoMentorSign'", TextView.class);
    target.llNotifyContainer = Utils.findRequiredViewAsType(source, R.id.ll_notify_container, "field 'llNotifyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPourWaitActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvCancel = null;
    target.head1 = null;
    target.head2 = null;
    target.head3 = null;
    target.head4 = null;
    target.holoCircularProgressBar = null;
    target.tvNoMentorSign = null;
    target.llNotifyContainer = null;

    // Removing the listener drops the click path into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
