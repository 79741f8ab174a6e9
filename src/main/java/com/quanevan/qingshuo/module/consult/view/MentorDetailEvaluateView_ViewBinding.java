package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds rv_evaluate and tv_evaluate_more onto the target and routes clicks on "more" to onClick.
 * unbind reverses this.
 */
public class MentorDetailEvaluateView_ViewBinding implements Unbinder {
  public MentorDetailEvaluateView target;

  public View moreView;

  @a1_2
  public MentorDetailEvaluateView_ViewBinding(MentorDetailEvaluateView target) {
    this(target, target);
  }

  @a1_2
  public MentorDetailEvaluateView_ViewBinding(MentorDetailEvaluateView target, View source) {
    this.target = target;

    target.rvEvaluate = ViewFinder.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", DisableRecyclerView.class);
    View view = ViewFinder.findRequiredView(source, R.id.tv_evaluate_more, "field 'tvEvaluateMore' and method 'onClick'");
    target.tvEvaluateMore = ViewFinder.castView(view, R.id.tv_evaluate_more, "field 'tvEvaluateMore'", TextView.class);
    // The view is kept here so that unbind can still remove its listener after the target's fields
    // are cleared.
    moreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    MentorDetailEvaluateView target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvaluate = null;
    target.tvEvaluateMore = null;

    // Detaching the listener stops a later click from calling onClick on an unbound target.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
