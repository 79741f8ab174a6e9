/*
 * Connects MentorDetailEvaluateView's list and more-link fields and the link's onClick handler to
 * the inflated layout, and releases them on unbind.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailEvaluateView_ViewBinding implements Unbinder {
  public MentorDetailEvaluateView target;

  public View moreView;

  @UiThread
  public MentorDetailEvaluateView_ViewBinding(MentorDetailEvaluateView target) {
    // Passes the target as the source, so ids are found among its own children.
    this(target, target);
  }

  @UiThread
  public MentorDetailEvaluateView_ViewBinding(MentorDetailEvaluateView target, View source) {
    this.target = target;

    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", DisableRecyclerView.class);
    // Fails with the quoted description if the id is missing; the same view becomes both the field
    // and the click source.
    View view = Utils.findRequiredView(source, R.id.tv_evaluate_more, "field 'tvEvaluateMore' and method 'onClick'");
    target.tvEvaluateMore = Utils.castView(view, R.id.tv_evaluate_more, "field 'tvEvaluateMore'", TextView.class);
    moreView = view;
    // Debouncing ignores rapid repeat taps on the link.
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
    MentorDetailEvaluateView target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvaluate = null;
    target.tvEvaluateMore = null;

    // Removing the listener stops later taps from reaching the target after unbind.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
