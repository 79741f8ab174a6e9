/*
 * Connects PourCommonDialog's three display fields, its button field and its click handler to
 * views in the dialog layout, and unbind reverses that. The acknowledge button and the close icon
 * both forward taps to onClicked through debouncing listeners. Required-view lookups make a
 * missing id or a wrong view type fail when binding, and calling unbind a second time throws.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class PourCommonDialog_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind, which also marks the binding as cleared.
     */
    public PourCommonDialog target;

    /**
     * Kept so unbind can detach the listeners attached here.
     */
    public View view2131297497;
    public View view2131296812;

    @UiThread
    public PourCommonDialog_ViewBinding(PourCommonDialog target) {
        // Searches the dialog window's decor view, so the layout must already be installed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PourCommonDialog_ViewBinding(final PourCommonDialog target, View source) {
        this.target = target;

        // Each lookup names its field in the error text used when a view is missing or has the
        // wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvTitle'", PFMTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
        // tv_btn is both a bound field and a click source, so the view is found once and then cast
        // to TUITextView for tvBtn.
        view2131297497 = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClicked'");
        target.tvBtn = Utils.castView(view2131297497, R.id.tv_btn, "field 'tvBtn'", TUITextView.class);
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click
        // has been processed.
        view2131297497.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2131296812 = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
        view2131296812.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PourCommonDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.imgShow = null;
        target.tvBtn = null;

        // Detaching the listeners drops the anonymous classes' references to the dialog.
        view2131297497.setOnClickListener(null);
        view2131297497 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
