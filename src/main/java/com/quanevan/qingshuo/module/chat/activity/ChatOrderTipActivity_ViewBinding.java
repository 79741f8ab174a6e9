/*
 * Uses ButterKnife to wire ChatOrderTipActivity's two annotated view fields to their views in the
 * layout, and clears them on unbind.
 */
package com.quanevan.qingshuo.module.chat.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;

public class ChatOrderTipActivity_ViewBinding implements Unbinder {
    private ChatOrderTipActivity target;

    @UiThread
    public ChatOrderTipActivity_ViewBinding(ChatOrderTipActivity target) {
        // With no explicit root, views are searched from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatOrderTipActivity_ViewBinding(ChatOrderTipActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatOrderTipActivity target = this.target;
        // A second unbind throws, because target is cleared after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
