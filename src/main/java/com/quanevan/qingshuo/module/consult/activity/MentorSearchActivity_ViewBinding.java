/*
 * Connects MentorSearchActivity to its layout. It looks up the search box, both lists and the
 * refresh layout by id under the given root, stores them in the activity's fields, and wires the
 * cancel button to onClicked() through a debounced listener. unbind() clears those fields and the
 * listener, and throws if called a second time.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 导师搜索
 */
public class MentorSearchActivity_ViewBinding implements Unbinder {
  public MentorSearchActivity target;

  public View btnCancelView;

  @UiThread
  public MentorSearchActivity_ViewBinding(MentorSearchActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorSearchActivity_ViewBinding(final MentorSearchActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    // The cancel button gets no activity field; only btnCancelView keeps it, so unbind() can
    // detach the listener.
    View view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onClicked();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    MentorSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerHistory = null;
    target.swipeLayout = null;
    target.recyclerContent = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

  }
}
