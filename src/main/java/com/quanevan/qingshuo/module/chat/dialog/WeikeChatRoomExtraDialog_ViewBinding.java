/*
 * Wires the three buttons of WeikeChatRoomExtraDialog to its onViewClicked(View) handler and later
 * undoes that wiring. The constructor looks up each button by id in the source view and keeps a
 * reference for unbinding. It installs a DebouncingOnClickListener that forwards the clicked view,
 * so the dialog's switch on getId() picks the action. unbind clears the target and every listener,
 * and may run only once.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class WeikeChatRoomExtraDialog_ViewBinding implements Unbinder {

    private WeikeChatRoomExtraDialog target;

    private View weikeDetailView;

    private View weikeColumnView;

    private View cancelView;

    @UiThread
    public WeikeChatRoomExtraDialog_ViewBinding(WeikeChatRoomExtraDialog target) {
        // Uses the dialog window's decor view as the root, so the buttons must already be in the
        // dialog's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeikeChatRoomExtraDialog_ViewBinding(final WeikeChatRoomExtraDialog target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is missing from the layout; the string names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.btn_weike_detail, "method 'onViewClicked'");
        weikeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_weike_column, "method 'onViewClicked'");
        weikeColumnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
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
        // A second unbind throws here, because target is nulled just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        weikeDetailView.setOnClickListener(null);
        weikeDetailView = null;
        weikeColumnView.setOnClickListener(null);
        weikeColumnView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
