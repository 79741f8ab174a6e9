/*
 * Uses ButterKnife to bind ChatPlatformSystemTipActivity's list and swipe layout fields, and nulls
 * them again in unbind.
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

public class ChatPlatformSystemTipActivity_ViewBinding implements Unbinder {
    private ChatPlatformSystemTipActivity target;

    @UiThread
    public ChatPlatformSystemTipActivity_ViewBinding(ChatPlatformSystemTipActivity target) {
        // Views are searched from the window's decor view, so this constructor needs the
        // activity's content view already in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatPlatformSystemTipActivity_ViewBinding(ChatPlatformSystemTipActivity target, View source) {
        this.target = target;

        // A missing id or a view of a different class throws an exception here rather than leaving
        // the field null.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatPlatformSystemTipActivity target = this.target;
        // Stops a repeated unbind from running against a target that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
