/*
 * Binds the toolbar and list of MineRecordDownloadActivity by id with a type check, and unbind
 * nulls both fields again.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineRecordDownloadActivity_ViewBinding implements Unbinder {
  private MineRecordDownloadActivity target;

  public MineRecordDownloadActivity_ViewBinding(MineRecordDownloadActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineRecordDownloadActivity target = this.target;
    // target was cleared on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerContent = null;
  }
}
