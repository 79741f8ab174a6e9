/*
 * Connects ChatMessageFragment's list, refresh layout and notification banner fields to their
 * views, and routes clicks on img_open and img_del to the fragment's onClick. Each click goes
 * through a DebouncingOnClickListener, which ignores a repeat click that comes before its reset
 * runs on the main thread. unbind clears the three fields and detaches both click listeners, and a
 * second call throws.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  public ChatMessageFragment target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  public View imgOpen;

  public View imgDel;

  @UiThread
  public ChatMessageFragment_ViewBinding(final ChatMessageFragment target, View source) {
    this.target = target;

    // The same local is reused for both clickable views; each one is also saved to its own field.
    View view;
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.llMessagePre = Utils.findRequiredViewAsType(source, R.id.ll_message_pre, "field 'llMessagePre'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_open, "method 'onClick'");
    imgOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onClick'");
    imgDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
    target.llMessagePre = null;

    // The listeners capture the target, so they are removed to stop these views from calling into
    // a fragment that is being released.
    imgOpen.setOnClickListener(null);
    imgOpen = null;
    imgDel.setOnClickListener(null);
    imgDel = null;
  }
}
