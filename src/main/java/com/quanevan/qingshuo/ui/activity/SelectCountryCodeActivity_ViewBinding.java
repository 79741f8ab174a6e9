/*
 * Finds the RecyclerView in SelectCountryCodeActivity's layout and assigns it to the activity's
 * recyclerContent field; unbind() clears that field and may be called only once.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class SelectCountryCodeActivity_ViewBinding implements Unbinder {
  public SelectCountryCodeActivity target;

  @UiThread
  public SelectCountryCodeActivity_ViewBinding(SelectCountryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryCodeActivity_ViewBinding(SelectCountryCodeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view there is not a RecyclerView.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryCodeActivity target = this.target;
    // A second unbind() throws because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerContent = null;
  }
}
