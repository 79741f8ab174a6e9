/*
 * Connects PrepareLiveTipDialog to its layout. It finds the toggle view and stores it in the
 * dialog's btnTip field, then routes clicks on the toggle and on the close view to the dialog's
 * onViewClicked(View). unbind() runs once: it clears the field, detaches both listeners, and nulls
 * its own references.
 */
package com.quanevan.qingshuo.module.live.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class PrepareLiveTipDialog_ViewBinding implements Unbinder {

    private PrepareLiveTipDialog target;

    private View btnTipClickView;
    private View dismissClickView;

    @UiThread
    public PrepareLiveTipDialog_ViewBinding(PrepareLiveTipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrepareLiveTipDialog_ViewBinding(final PrepareLiveTipDialog target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_tip, "field 'btnTip' and method 'onViewClicked'");
        target.btnTip = Utils.castView(view, R.id.btn_tip, "field 'btnTip'", TUITextView.class);
        btnTipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close view has no field in the dialog and is reached only through the listener,
        // which passes it to onViewClicked so the id switch there can match it.
        View view2 = Utils.findRequiredView(source, R.id.dismiss, "method 'onViewClicked'");
        dismissClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because target is nulled before anything else.
     */
    @CallSuper
    @Override
    public void unbind() {
        PrepareLiveTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTip = null;

        // Detaching the listeners keeps a late click from calling onViewClicked after btnTip has
        // been cleared.
        btnTipClickView.setOnClickListener(null);
        btnTipClickView = null;
        dismissClickView.setOnClickListener(null);
        dismissClickView = null;
    }
}
