/*
 * Finds recyclerContent and notMineModel in the source view, which is the activity window's decor
 * view for the one-argument constructor, and assigns them to the activity. Each lookup throws if
 * its id is missing or the view has the wrong type. unbind nulls both fields once; a second call
 * throws IllegalStateException because target is cleared first.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;

import butterknife.internal.Utils;

public class PhoneSolutionActivity_ViewBinding implements Unbinder {
  public PhoneSolutionActivity target;

  @UiThread
  public PhoneSolutionActivity_ViewBinding(PhoneSolutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSolutionActivity_ViewBinding(PhoneSolutionActivity target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.notMineModel = Utils.findRequiredViewAsType(source, R.id.not_mine_model, "field 'notMineModel'", PFMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneSolutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.notMineModel = null;
  }
}
