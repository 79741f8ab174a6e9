/*
 * Connects MinePlayHistoryActivity to its layout. The constructor looks up each required view by
 * id, casts the field views to their types and wires both buttons to onViewClicked. unbind undoes
 * all of this and may run only once per binding.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MinePlayHistoryActivity_ViewBinding implements Unbinder {
  private MinePlayHistoryActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View btnSelectView;

  private View btnRemoveAllView;

  public MinePlayHistoryActivity_ViewBinding(final MinePlayHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each description names its field and appears in the error raised when the id is missing or
    // the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
    target.btnSelectImage = Utils.findRequiredViewAsType(source, R.id.btn_select_image, "field 'btnSelectImage'", AppCompatImageView.class);
    target.btnSelectText = Utils.findRequiredViewAsType(source, R.id.btn_select_text, "field 'btnSelectText'", AppCompatTextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    // The click views are found without a cast. DebouncingOnClickListener drops rapid repeat taps
    // before forwarding to the shared handler, so one quick double tap does not toggle selection
    // mode twice.
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onViewClicked'");
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_all, "method 'onViewClicked'");
    btnRemoveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MinePlayHistoryActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.functionLayout = null;
    target.btnSelectImage = null;
    target.btnSelectText = null;
    target.recyclerContent = null;

    // Listeners are detached before the view references are dropped, so these views no longer call
    // into the released activity.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnRemoveAllView.setOnClickListener(null);
    btnRemoveAllView = null;
  }
}
