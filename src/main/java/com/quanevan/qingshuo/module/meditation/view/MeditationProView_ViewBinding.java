package com.quanevan.qingshuo.module.meditation.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.g_2;

/**
 * Binds progress_bar and recycler_content only; this view has no click handlers.
 */
public class MeditationProView_ViewBinding implements Unbinder {
    public MeditationProView target;

    @a1_2
    public MeditationProView_ViewBinding(MeditationProView target) {
        this(target, target);
    }

    @a1_2
    public MeditationProView_ViewBinding(MeditationProView target, View source) {
        this.target = target;

        target.progressBar = g_2.f(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerContent = g_2.f(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    /**
     * Nulls both fields. A second call throws IllegalStateException.
     */
    @Override
    @i_2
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
