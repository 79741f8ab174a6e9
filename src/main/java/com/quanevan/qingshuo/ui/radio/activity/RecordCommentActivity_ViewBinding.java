/*
 * Connects the four view fields of RecordCommentActivity and its send button to the inflated
 * layout. Each lookup requires the view to exist, and field lookups also require the given type,
 * otherwise it throws with the quoted field or method name. The send button is kept so unbind can
 * detach its listener. unbind clears everything once and throws if called again.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class RecordCommentActivity_ViewBinding implements Unbinder {
  private RecordCommentActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View sendButton;

  public RecordCommentActivity_ViewBinding(final RecordCommentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    sendButton = view;
    // The debouncing listener drops a repeat click that lands before the previous one has been
    // handled, so a fast double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecordCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerContent = null;
    target.swipeLayout = null;
    target.etContent = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
