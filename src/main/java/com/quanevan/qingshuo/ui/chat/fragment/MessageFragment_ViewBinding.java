/*
 * Connects the `MessageFragment` fields and click handlers to views in its layout. The constructor
 * looks up the recycler and swipe layout by ID and assigns them to the fragment. It attaches
 * debouncing click listeners to the ignore and search buttons, and both forward to
 * `onViewClicked`. `unbind` reverses this once, clearing the fields and listeners.
 */
package com.quanevan.qingshuo.ui.chat.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View ignoreButton;

  private View searchButton;

  /**
   * Each `findRequired…` call uses the given description string to report a view that is missing
   * from `source`.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ignore, "method 'onViewClicked'");
    ignoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // `target` is nulled before the fields are cleared, so a second `unbind` call finds null and
    // throws instead of clearing twice.
    MessageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;

    // Listeners are removed before the references are dropped so the buttons no longer call into
    // the fragment.
    ignoreButton.setOnClickListener(null);
    ignoreButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
