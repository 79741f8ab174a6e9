/*
 * Attaches the child journal fragment's recyclerContent field to the recycler_content view under a
 * given root and clears it on unbind. The lookup throws if the view is missing or is not a
 * DisableRecyclerView; unbind nulls target first, so a second call throws.
 */
package com.quanevan.qingshuo.module.index.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

public class JournalChildIndexFragment_ViewBinding implements Unbinder {
  private JournalChildIndexFragment target;

  @UiThread
  public JournalChildIndexFragment_ViewBinding(JournalChildIndexFragment target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalChildIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
