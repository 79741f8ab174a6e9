/*
 * Wires LiveFastExitDialog to its layout by finding the tip view and the btn_cancel, iv_cancel and
 * btn_exit views under a root view. Each clickable view gets a debounced listener that forwards
 * the clicked view to onViewClicked. The one-argument constructor takes the window's decor view as
 * that root. unbind clears tip, detaches the three listeners and drops the references, and it may
 * run only once per binding.
 */
package com.quanevan.qingshuo.module.live.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LiveFastExitDialog_ViewBinding implements Unbinder {
    private LiveFastExitDialog target;
    /**
     * Held so unbind can detach the click listeners set on these views.
     */
    private View btnCancel;
    private View ivCancel;
    private View btnExit;

    @UiThread
    public LiveFastExitDialog_ViewBinding(LiveFastExitDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveFastExitDialog_ViewBinding(final LiveFastExitDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if R.id.tip is absent or is not an AppCompatTextView, so a
        // layout change fails here rather than as a null later.
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        ivCancel = view;
        // iv_cancel gets its own listener, but onViewClicked treats it exactly like btn_cancel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        btnExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFastExitDialog target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tip = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
        ivCancel.setOnClickListener(null);
        ivCancel = null;
        btnExit.setOnClickListener(null);
        btnExit = null;
    }
}
