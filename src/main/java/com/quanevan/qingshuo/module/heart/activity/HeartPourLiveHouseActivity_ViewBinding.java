/*
 * Connects seven views of the HeartPourLiveHouseActivity layout to its single onClick(View)
 * method, which receives the clicked view. The constructor looks up each id in source and fails
 * with an exception naming the onClick method if one is missing, so the layout must contain all
 * seven ids. Each listener is a debouncing one that drops a repeated click arriving before the
 * previous one has been processed. unbind is meant to be called once, when the activity's views go
 * away; it detaches every listener and drops the references, so the views no longer reach the
 * activity.
 */
package com.quanevan.qingshuo.module.heart.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class HeartPourLiveHouseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the already-unbound flag.
   */
  private HeartPourLiveHouseActivity target;

  /**
   * The clickView fields are kept only so unbind can remove their listeners.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  @UiThread
  public HeartPourLiveHouseActivity_ViewBinding(HeartPourLiveHouseActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs, or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartPourLiveHouseActivity_ViewBinding(final HeartPourLiveHouseActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complaint, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, which surfaces a double teardown instead of a
    // NullPointerException on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}
