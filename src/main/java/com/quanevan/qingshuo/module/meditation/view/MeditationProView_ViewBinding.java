/*
 * Fills MeditationProView's progressBar and recyclerContent fields from its own view tree and
 * clears them on unbind. No click listeners are bound, and a second unbind throws.
 */
package com.quanevan.qingshuo.module.meditation.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class MeditationProView_ViewBinding implements Unbinder {
    public MeditationProView target;

    @UiThread
    public MeditationProView_ViewBinding(MeditationProView target) {
        this(target, target);
    }

    @UiThread
    public MeditationProView_ViewBinding(MeditationProView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view has another type, so the
        // layout must contain both views.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeditationProView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.recyclerContent = null;
    }
}
