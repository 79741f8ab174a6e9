/*
 * Connects the RecyclerView with id recycler_connect in a ProgrammeListActivity's view tree to its
 * recyclerView field, and clears that field again on unbind. The one-argument constructor searches
 * from the activity window's decor view.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class ProgrammeListActivity_ViewBinding implements Unbinder {
    public ProgrammeListActivity target;

    @UiThread
    public ProgrammeListActivity_ViewBinding(ProgrammeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgrammeListActivity_ViewBinding(ProgrammeListActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or it is not a RecyclerView; the quoted field name appears
        // in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgrammeListActivity target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
