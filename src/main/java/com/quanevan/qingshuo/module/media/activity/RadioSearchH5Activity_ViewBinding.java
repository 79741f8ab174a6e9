/*
 * Binds the search activity's search bar, history list, history container and view stub from the
 * given view, or from the window's decor view, and nulls all four on unbind.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TabSearchView;

public class RadioSearchH5Activity_ViewBinding implements Unbinder {
  public RadioSearchH5Activity target;

  @UiThread
  public RadioSearchH5Activity_ViewBinding(RadioSearchH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioSearchH5Activity_ViewBinding(RadioSearchH5Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that message.
    target.tabSearchView = Utils.findRequiredViewAsType(source, R.id.tab_search_view, "field 'tabSearchView'", TabSearchView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.viewstub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewstub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioSearchH5Activity target = this.target;
    // A null target marks an unbind that already ran, so a repeat call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSearchView = null;
    target.recyclerHistory = null;
    target.historyLayout = null;
    target.viewstub = null;
  }
}
