/*
 * Connects PourCommonDoubleDialog's title, description, image and two button fields, plus its
 * click handler, to views in the dialog layout, and unbind reverses that. Both buttons and the
 * close icon forward taps to onClicked through debouncing listeners. Required-view lookups fail at
 * bind time on a missing id or a wrong view type, and calling unbind a second time throws.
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

public class PourCommonDoubleDialog_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind, which also marks the binding as cleared.
     */
    public PourCommonDoubleDialog target;

    /**
     * Kept so unbind can detach the three click listeners.
     */
    public View view2131297498;
    public View view2131297499;
    public View view2131296812;

    @UiThread
    public PourCommonDoubleDialog_ViewBinding(PourCommonDoubleDialog target) {
        // Searches the dialog window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PourCommonDoubleDialog_ViewBinding(final PourCommonDoubleDialog target, View source) {
        this.target = target;

        // Each lookup names its field in the error text used when a view is missing or has the
        // wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
        // Each button is found once, then cast to TUITextView for its field and also given the
        // click listener.
        view2131297498 = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onClicked'");
        target.tvBtn1 = Utils.castView(view2131297498, R.id.tv_btn1, "field 'tvBtn1'", TUITextView.class);
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click
        // has been processed.
        view2131297498.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2131297499 = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onClicked'");
        target.tvBtn2 = Utils.castView(view2131297499, R.id.tv_btn2, "field 'tvBtn2'", TUITextView.class);
        view2131297499.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The close icon has no field and is bound only for its click.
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
        PourCommonDoubleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.imgShow = null;
        target.tvBtn1 = null;
        target.tvBtn2 = null;

        // Detaching the listeners drops the anonymous classes' references to the dialog.
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
        view2131297499.setOnClickListener(null);
        view2131297499 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
