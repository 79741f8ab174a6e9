package com.quanevan.qingshuo.module.meditation.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Routes the img_play_status click to target.onClick(). unbind drops the listener so the view
 * stops referencing the activity.
 */
public final class MeditationActivity_ViewBinding implements Unbinder {
    public MeditationActivity target;

    public View viewImgPlayStatus;

    @a1_2
    public MeditationActivity_ViewBinding(MeditationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public MeditationActivity_ViewBinding(final MeditationActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, R.id.img_play_status, "method 'onClick'");
        viewImgPlayStatus = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View view) {
                target.onClick();
            }
        });
    }

    /**
     * Valid only once; a second call throws IllegalStateException.
     */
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
