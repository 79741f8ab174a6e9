/*
 * Binds the toolbar and list fields of LiveSelectConnectActivity by id from the source view. Each
 * lookup throws if its view is missing or of the wrong type. unbind clears both fields and throws
 * on any call after the first.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class LiveSelectConnectActivity_ViewBinding implements Unbinder {
    private LiveSelectConnectActivity target;

    public LiveSelectConnectActivity_ViewBinding(LiveSelectConnectActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveSelectConnectActivity target = this.target;
        // Because target is nulled just after this check, repeated unbinding fails fast instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerContent = null;
    }
}
