/*
 * Connects CustomerListActivity.recyclerContent to the recycler_content view and clears it again
 * on unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set, and unbind may run only once.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  public CustomerListActivity target;

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or is not a RecyclerView, naming the field in the message.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first so a second unbind hits the check above.
    this.target = null;

    target.recyclerContent = null;
  }
}
