/*
 * Connects BanUserActivity to its layout. The constructor puts tv_content into tvContent and puts
 * a debouncing click listener on tv_confirm that calls onClick; unbind reverses both. The lookups
 * are required, so a missing id fails at bind time.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class BanUserActivity_ViewBinding implements Unbinder {
    public BanUserActivity target;

    public View tvConfirmView;

    @UiThread
    public BanUserActivity_ViewBinding(BanUserActivity target) {
        // When only the activity is given, its window decor view is the root that is searched for
        // the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BanUserActivity_ViewBinding(final BanUserActivity target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        // Kept so that unbind can remove the click listener later.
        tvConfirmView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BanUserActivity target = this.target;
        // A second unbind call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView= null;
    }
}
