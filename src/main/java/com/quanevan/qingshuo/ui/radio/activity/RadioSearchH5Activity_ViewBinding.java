/*
 * Connects the five view fields of RadioSearchH5Activity to the inflated layout by ID. Each lookup
 * throws with the quoted field name if the view is missing or has another type. unbind nulls the
 * same fields and drops the target.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TabSearchView;

public class RadioSearchH5Activity_ViewBinding implements Unbinder {
  private RadioSearchH5Activity target;

  public RadioSearchH5Activity_ViewBinding(RadioSearchH5Activity target, View source) {
    this.target = target;

    target.tabSearchView = Utils.findRequiredViewAsType(source, R.id.tab_search_view, "field 'tabSearchView'", TabSearchView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.recyclerHotwords = Utils.findRequiredViewAsType(source, R.id.recycler_hotwords, "field 'recyclerHotwords'", RecyclerView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.viewstub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewstub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    RadioSearchH5Activity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSearchView = null;
    target.recyclerHistory = null;
    target.recyclerHotwords = null;
    target.historyLayout = null;
    target.viewstub = null;
  }
}
