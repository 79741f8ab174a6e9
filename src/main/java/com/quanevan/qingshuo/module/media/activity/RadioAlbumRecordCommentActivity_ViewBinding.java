/*
 * Binds the comment activity's recycler list, swipe refresh layout and text field from its view
 * tree, and connects the btn_search view to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls every bound field and
 * detaches the click listener. It may run only once: a second call finds target null and throws.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.FilterEditText;

public class RadioAlbumRecordCommentActivity_ViewBinding implements Unbinder {
  public RadioAlbumRecordCommentActivity target;

  public View sendButton;

  @UiThread
  public RadioAlbumRecordCommentActivity_ViewBinding(RadioAlbumRecordCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioAlbumRecordCommentActivity_ViewBinding(final RadioAlbumRecordCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
    // The btn_search view is kept in sendButton so that unbind can detach its listener later. The
    // debouncing listener ignores taps that follow one another too closely, so onViewClicked is
    // not run twice for one quick double tap.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAlbumRecordCommentActivity target = this.target;
    // target doubles as the bound flag, so null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
    target.etContent = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
