/*
 * Connects LiveExitDialog to its layout. The two-argument constructor looks up the tip text view
 * and the three buttons under the given root and routes each button's clicks to onViewClicked;
 * unbind later undoes this. The one-argument form uses the dialog window's decor view as the root,
 * so the content must already be on the window when it runs. Required lookups throw if an id is
 * missing or has the wrong view type.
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

public class LiveExitDialog_ViewBinding implements Unbinder {
    private LiveExitDialog target;
    /**
     * Button references are kept only so unbind can remove their click listeners.
     */
    private View btnCancel;
    private View btnHome;
    private View btnExit;

    @UiThread
    public LiveExitDialog_ViewBinding(LiveExitDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveExitDialog_ViewBinding(final LiveExitDialog target, View source) {
        this.target = target;

        View view;
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancel = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // double tap yields a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
        btnHome = view;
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
        LiveExitDialog target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tip = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnHome.setOnClickListener(null);
        btnHome = null;
        btnExit.setOnClickListener(null);
        btnExit = null;
    }
}
