/*
 * Connects PressedSelectCountView's two buttons and count label to the views with the matching ids
 * inside the given source view, and implements ButterKnife's Unbinder so those references can be
 * released later.
 */
package com.quanevan.qingshuo.ui.live.view;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class PressedSelectCountView_ViewBinding implements Unbinder {
  private PressedSelectCountView target;

  public PressedSelectCountView_ViewBinding(PressedSelectCountView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or holds another view type,
    // and the field description is used in its error message.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", AppCompatImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PressedSelectCountView target = this.target;
    // A second unbind throws, because the first one cleared target. After unbinding, the buttons
    // and label are null, so touch handling or setCount must not run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvCount = null;
    target.btnRight = null;
  }
}
