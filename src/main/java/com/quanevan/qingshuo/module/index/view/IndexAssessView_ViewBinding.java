/*
 * Connects IndexAssessView to its layout. It looks up rv_assess into rvGrowthCourse and sends taps
 * on tv_assess to onClick through a debouncing listener. unbind releases the view reference and
 * the listener. Because the first unbind sets target to null, a second call throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexAssessView_ViewBinding implements Unbinder {
  public IndexAssessView target;

  public View viewTvAssess;

  @UiThread
  public IndexAssessView_ViewBinding(IndexAssessView target) {
    // Uses the view itself as the root in which the children are searched.
    this(target, target);
  }

  @UiThread
  public IndexAssessView_ViewBinding(final IndexAssessView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a DisableRecyclerView; the quoted text names
    // the field in that message.
    target.rvGrowthCourse = Utils.findRequiredViewAsType(source, R.id.rv_assess, "field 'rvGrowthCourse'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_assess, "method 'onClick'");
    viewTvAssess = view;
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
    IndexAssessView target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrowthCourse = null;

    // Removing the listener drops the click path back to target.
    viewTvAssess.setOnClickListener(null);
    viewTvAssess = null;
  }
}
