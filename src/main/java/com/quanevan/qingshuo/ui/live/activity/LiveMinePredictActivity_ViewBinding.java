/*
 * Binds LiveMinePredictActivity's toolbar and recycler fields to the views under a given root.
 * There are no click bindings, so unbind only nulls those two fields, and a second call throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class LiveMinePredictActivity_ViewBinding implements Unbinder {
    private LiveMinePredictActivity target;

    public LiveMinePredictActivity_ViewBinding(LiveMinePredictActivity target, View source) {
        this.target = target;

        // Fails with the quoted description if the id is absent or has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveMinePredictActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerContent = null;
    }
}
