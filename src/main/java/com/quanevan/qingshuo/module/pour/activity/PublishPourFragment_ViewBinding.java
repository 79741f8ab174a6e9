/*
 * Connects PublishPourFragment to its inflated layout: each required view is found by id and
 * stored in the fragment's fields, and the three text views plus the publish button send clicks to
 * onClicked through debounced listeners. unbind reverses this once, clearing those fields and
 * removing the click listeners.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.quanevan.qingshuo.R;

public class PublishPourFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second call is detected.
     */
    public PublishPourFragment target;

    public View sexView;
    public View priceView;
    public View typeView;
    public View publicView;

    @UiThread
    public PublishPourFragment_ViewBinding(final PublishPourFragment target, View view) {
        this.target = target;

        // findRequiredView fails with this description when the id is missing from the layout,
        // naming both the field and the click method.
        View tvSex = Utils.findRequiredView(view, R.id.tv_sex, "field 'tvSex' and method 'onClicked'");
        target.tvSex = Utils.castView(tvSex, R.id.tv_sex, "field 'tvSex'", TextView.class);
        sexView = tvSex;
        // DebouncingOnClickListener ignores a click that arrives right after another debounced
        // click before calling doClick.
        tvSex.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        View tvPrice = Utils.findRequiredView(view, R.id.tv_price, "field 'tvPrice' and method 'onClicked'");
        target.tvPrice = Utils.castView(tvPrice, R.id.tv_price, "field 'tvPrice'", TextView.class);
        priceView = tvPrice;
        tvPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        View tvType = Utils.findRequiredView(view, R.id.tv_type, "field 'tvType' and method 'onClicked'");
        target.tvType = Utils.castView(tvType, R.id.tv_type, "field 'tvType'", TextView.class);
        typeView = tvType;
        tvType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });

        target.hicvp = Utils.findRequiredViewAsType(view, R.id.hicvp, "field 'hicvp'", HorizontalInfiniteCycleViewPager.class);

        target.viewContainer = Utils.findRequiredView(view, R.id.view_container, "field 'viewContainer'");

        // The publish button has no fragment field; only publicView keeps it, so that unbind can
        // remove its listener.
        View tvPublish = Utils.findRequiredView(view, R.id.tv_public, "method 'onClicked'");
        publicView = tvPublish;
        tvPublish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final PublishPourFragment t = target;
        // Calling unbind a second time throws, because target was already cleared by the first
        // call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.tvSex = null;
        t.tvPrice = null;
        t.tvType = null;
        t.hicvp = null;
        t.viewContainer = null;

        // The stored view references are needed here because the fragment's fields were nulled
        // above and can no longer reach these views.
        sexView.setOnClickListener(null);
        sexView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        publicView.setOnClickListener(null);
        publicView = null;
    }
}
