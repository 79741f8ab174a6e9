/*
 * Connects four views of the customer-say activity to its onClick handler without storing them in
 * the activity. Each view found by ID gets a debouncing click listener that forwards to onClick.
 * The view is kept in this binding only so unbind can remove that listener. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CustomerSayActivity_ViewBinding implements Unbinder {
    public CustomerSayActivity target;

    public View viewTvAll;
    public View viewTvDeep;
    public View viewTvMan;
    public View viewTvWomen;

    @UiThread
    public CustomerSayActivity_ViewBinding(CustomerSayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerSayActivity_ViewBinding(final CustomerSayActivity target, View source) {
        this.target = target;

        View view;
        // The message names only the method because the activity has no field for these views; a
        // missing ID throws here.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        viewTvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deep, "method 'onClick'");
        viewTvDeep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_man, "method 'onClick'");
        viewTvMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_women, "method 'onClick'");
        viewTvWomen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerSayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvDeep.setOnClickListener(null);
        viewTvDeep = null;
        viewTvMan.setOnClickListener(null);
        viewTvMan = null;
        viewTvWomen.setOnClickListener(null);
        viewTvWomen = null;
    }
}
