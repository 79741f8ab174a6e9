/*
 * Wires the feedback screen's submit button and three check views to the activity's
 * onViewClicked(View) with debouncing listeners, keeping each view so unbind can remove them.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View viewBtnSubmit;

  public View viewTvCheck1;

  public View viewTvCheck2;

  public View viewTvCheck3;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // All four listeners forward the clicked view itself, so onViewClicked must distinguish submit
    // from the three checks by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three check views share the one handler with submit; there is no separate handler per
    // option.
    view = Utils.findRequiredView(source, R.id.tv_check1, "method 'onViewClicked'");
    viewTvCheck1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check2, "method 'onViewClicked'");
    viewTvCheck2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check3, "method 'onViewClicked'");
    viewTvCheck3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second unbind throw before touching the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener releases the anonymous listeners that reference the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvCheck1.setOnClickListener(null);
    viewTvCheck1 = null;
    viewTvCheck2.setOnClickListener(null);
    viewTvCheck2 = null;
    viewTvCheck3.setOnClickListener(null);
    viewTvCheck3 = null;
  }
}
