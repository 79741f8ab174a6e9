package com.quanevan.qingshuo.widget.recycler.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.g_2;

public class LoadMoreLayout_ViewBinding implements Unbinder {
    public LoadMoreLayout target;

    @a1_2
    public LoadMoreLayout_ViewBinding(LoadMoreLayout target) {
        // Views are looked up inside the layout itself.
        this(target, target);
    }

    @a1_2
    public LoadMoreLayout_ViewBinding(LoadMoreLayout target, View source) {
        this.target = target;

        target.pullProgressbar = g_2.f(source, R.id.pull_progressbar, "field 'pullProgressbar'", ProgressBar.class);
        target.pullTip = g_2.f(source, R.id.pull_tip, "field 'pullTip'", TextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        LoadMoreLayout target = this.target;
        // Unbinding is one-shot; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the layout's show methods throw NullPointerException.
        target.pullProgressbar = null;
        target.pullTip = null;
    }
}
