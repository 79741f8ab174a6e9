/*
 * Finds the four child views of a `LiveConnectTabView` by id and stores them in its fields, then
 * sets those fields back to null on `unbind`.
 */
package com.quanevan.qingshuo.module.live.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveConnectTabView_ViewBinding implements Unbinder {
  private LiveConnectTabView target;

  @UiThread
  public LiveConnectTabView_ViewBinding(LiveConnectTabView target) {
    // The tab inflates its layout into itself, so the view also serves as the root for the
    // lookups.
    this(target, target);
  }

  @UiThread
  public LiveConnectTabView_ViewBinding(LiveConnectTabView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.rlMute = Utils.findRequiredViewAsType(source, R.id.rl_mute, "field 'rlMute'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveConnectTabView target = this.target;
    // A second `unbind` throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.flag = null;
    target.title = null;
    target.rlMute = null;
  }
}
