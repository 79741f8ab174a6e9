/*
 * Connects LiveConnectTabView's three annotated fields to the views with the matching ids inside
 * the given source view, and implements ButterKnife's Unbinder so those references can be released
 * later.
 */
package com.quanevan.qingshuo.ui.live.view;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveConnectTabView_ViewBinding implements Unbinder {
  private LiveConnectTabView target;

  public LiveConnectTabView_ViewBinding(LiveConnectTabView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or holds another view type,
    // and the field description is used in its error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LiveConnectTabView target = this.target;
    // A second unbind throws, because the first one cleared target. After unbinding, the tab's
    // view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.flag = null;
    target.title = null;
  }
}
