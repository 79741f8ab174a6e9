/*
 * Holds ButterKnife's binding for MentorServicePourView. The constructor looks up six child views
 * by id and stores each in the view's package-private fields, which is why this class must stay in
 * the same package. unbind clears those fields and can run only once; a second call throws.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.Utils;

public class MentorServicePourView_ViewBinding implements Unbinder {
  public MentorServicePourView target;

  @UiThread
  public MentorServicePourView_ViewBinding(MentorServicePourView target) {
    // Uses the view itself as the search root, so its inflated children must already exist.
    this(target, target);
  }

  @UiThread
  public MentorServicePourView_ViewBinding(MentorServicePourView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view isn't of
    // the given class; the quoted field name only feeds that message.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TUITextView.class);
    target.vioIcon = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'vioIcon'", ImageView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TUITextView.class);
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tvOpenVip'", PFMTextView.class);
    target.llVipContainer = Utils.findRequiredViewAsType(source, R.id.ll_vip_container, "field 'llVipContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorServicePourView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgIcon = null;
    target.tvDesc = null;
    target.vioIcon = null;
    target.tvUnitPrice = null;
    target.tvOpenVip = null;
    target.llVipContainer = null;
  }
}
