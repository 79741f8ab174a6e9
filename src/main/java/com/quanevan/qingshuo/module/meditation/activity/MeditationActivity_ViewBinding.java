/*
 * Connects a MeditationActivity to its layout. The one-argument constructor searches the window's
 * decor view, the other searches any given root, and unbind may run once, since a second call
 * throws.
 */
package com.quanevan.qingshuo.module.meditation.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes the rl_bg click to target.onClick(). unbind drops the listener so the view
 * stops referencing the activity.
 */
public final class MeditationActivity_ViewBinding implements Unbinder {
    public MeditationActivity target;

    public View viewImgPlayStatus;

    @UiThread
    public MeditationActivity_ViewBinding(MeditationActivity target) {
        // Searches the decor view, so rl_bg must already be in the content view; findRequiredView
        // throws when the id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeditationActivity_ViewBinding(final MeditationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onClick'");
        viewImgPlayStatus = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.viewImgPlayStatus.setOnClickListener(null);
        this.viewImgPlayStatus = null;
    }
}
