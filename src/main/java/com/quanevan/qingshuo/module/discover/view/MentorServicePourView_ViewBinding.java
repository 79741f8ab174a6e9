/*
 * Assigns MentorServicePourView's five bound widgets from its layout by id and sets them back to
 * null on unbind. Each lookup throws if its id is missing or the view has the wrong type. unbind
 * throws if the bindings were already cleared.
 */
package com.quanevan.qingshuo.module.discover.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MentorServicePourView_ViewBinding implements Unbinder {
  private MentorServicePourView target;

  @UiThread
  public MentorServicePourView_ViewBinding(MentorServicePourView target) {
    // The target is also the source, so ids resolve within the target's own hierarchy.
    this(target, target);
  }

  @UiThread
  public MentorServicePourView_ViewBinding(MentorServicePourView target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TUITextView.class);
    // The vioIcon field is filled from the img_vip id.
    target.vioIcon = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'vioIcon'", ImageView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TUITextView.class);
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tvOpenVip'", TUITextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorServicePourView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.imgIcon = null;
    target.tvDesc = null;
    target.vioIcon = null;
    target.tvUnitPrice = null;
    target.tvOpenVip = null;
  }
}
