package com.quanevan.qingshuo.module.meditation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;

import r2.c_2;
import r2.g_2;

/**
 * ll_container and btn_close both call onClick(View), which branches on the view id.
 */
public class MeditationFloatView_ViewBinding implements Unbinder {
    public MeditationFloatView target;

    public View viewLlContainer;
    public View viewBtnClose;

    @a1_2
    public MeditationFloatView_ViewBinding(MeditationFloatView target) {
        this(target, target);
    }

    @a1_2
    public MeditationFloatView_ViewBinding(final MeditationFloatView target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, R.id.ll_container, "field 'llContainer' and method 'onClick'");
        target.llContainer = g_2.c(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        viewLlContainer = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        target.imgIcon = g_2.f(source, R.id.image_icon, "field 'imgIcon'", RoundedImageView.class);
        target.title = g_2.f(source, R.id.tv_title, "field 'title'", TextView.class);
        view = g_2.e(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        target.btnClose = g_2.c(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        viewBtnClose = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears the fields and both click listeners. A second call throws IllegalStateException.
     */
    @Override
    @i_2
    public void unbind() {
        MeditationFloatView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llContainer = null;
        target.imgIcon = null;
        target.title = null;
        target.btnClose = null;

        this.viewLlContainer.setOnClickListener(null);
        this.viewLlContainer = null;
        this.viewBtnClose.setOnClickListener(null);
        this.viewBtnClose = null;
    }
}
