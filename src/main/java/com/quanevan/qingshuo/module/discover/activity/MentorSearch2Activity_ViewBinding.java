/*
 * Connects MentorSearch2Activity to its layout. It looks up the input, both lists and the refresh
 * layout by id and stores them in the activity's fields. It also hooks a debounced click on the
 * cancel button to onClicked. unbind reverses all of this and may run only once.
 */
package com.quanevan.qingshuo.module.discover.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MentorSearch2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MentorSearch2Activity target;

  /**
   * Holds the cancel button so unbind can detach its listener.
   */
  private View view2131296375;

  @UiThread
  public MentorSearch2Activity_ViewBinding(MentorSearch2Activity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorSearch2Activity_ViewBinding(final MentorSearch2Activity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClicked'");
    view2131296375 = view;
    // The debounced listener drops rapid repeat taps, so finish is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorSearch2Activity target = this.target;
    // The target is checked and nulled before its fields are cleared, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerHistory = null;
    target.swipeLayout = null;
    target.recyclerContent = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
