/*
 * Binds LiveAutoShareDialog's cancel and share buttons to its one onViewClicked method, which
 * switches on the view id. unbind() detaches both listeners and throws if called twice.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LiveAutoShareDialog_ViewBinding implements Unbinder {
  private LiveAutoShareDialog target;

  private View btnCancelView;

  private View btnShareView;

  public LiveAutoShareDialog_ViewBinding(final LiveAutoShareDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming onViewClicked when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    // The debouncing listener drops a second tap that lands before the first click's re-enable
    // post runs, so a double tap cannot fire share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveAutoShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
