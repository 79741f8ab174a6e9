/*
 * Binds the background image, toolbar, count text and list of LiveResultConnectActivity from the
 * source view by id. Each lookup throws if its view is missing or of the wrong type. unbind nulls
 * all four fields and can run only once.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class LiveResultConnectActivity_ViewBinding implements Unbinder {
    private LiveResultConnectActivity target;

    public LiveResultConnectActivity_ViewBinding(LiveResultConnectActivity target, View source) {
        this.target = target;

        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveResultConnectActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All four fields are cleared, so the activity keeps no view references after unbinding.
        target.bg = null;
        target.toolbar = null;
        target.tip = null;
        target.recyclerContent = null;
    }
}
