package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import r2.g_2;

public class VIPWebActivity_ViewBinding implements Unbinder {
    public VIPWebActivity target;

    @a1_2
    public VIPWebActivity_ViewBinding(VIPWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public VIPWebActivity_ViewBinding(VIPWebActivity target, View source) {
        this.target = target;

        target.h5Layout = g_2.f(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @i_2
    @Override
    public void unbind() {
        VIPWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;
    }
}
