/*
 * Connects IndexPourOutView to its layout: it fills the container and status text fields and
 * routes img_pour_btn clicks to onClick. unbind clears those fields and the listener, and a second
 * call throws.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;

public class IndexPourOutView_ViewBinding implements Unbinder {
    public IndexPourOutView target;

    /**
     * Kept so that unbind can remove the button's click listener.
     */
    public View view2131296863;

    @UiThread
    public IndexPourOutView_ViewBinding(IndexPourOutView target) {
        // Uses the target itself as the root for the view lookups.
        this(target, target);
    }

    @UiThread
    public IndexPourOutView_ViewBinding(final IndexPourOutView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if either id is missing or has the wrong type.
        target.llPoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_pour_container, "field 'llPoutContainer'", LinearLayout.class);
        target.tvPourStatus = Utils.findRequiredViewAsType(source, R.id.tv_pour_status, "field 'tvPourStatus'", PFMTextView.class);
        view = Utils.findRequiredView(source, R.id.img_pour_btn, "method 'onClick'");
        view2131296863 = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the first is handled,
        // so refreshPourOut is not started twice by one quick double tap.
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
        IndexPourOutView target = this.target;
        // Guards against unbinding twice by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPoutContainer = null;
        target.tvPourStatus = null;

        view2131296863.setOnClickListener(null);
        view2131296863 = null;
    }
}
