/*
 * Binds tvInvite, wires both buttons of LiveConnectInvitedDialog to its onViewClicked through
 * debouncing listeners, and clears all of this again on unbind.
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

public class LiveConnectInvitedDialog_ViewBinding implements Unbinder {
    private LiveConnectInvitedDialog target;

    private View btnRejectView;
    private View btnAcceptView;

    @UiThread
    public LiveConnectInvitedDialog_ViewBinding(LiveConnectInvitedDialog target) {
        // Uses the window's decor view as the root, so the dialog's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveConnectInvitedDialog_ViewBinding(final LiveConnectInvitedDialog target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time, with the quoted field or method description.
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", AppCompatTextView.class);
        // Each button only needs its listener; the views are kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
        btnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onViewClicked'");
        btnAcceptView = view;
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
        LiveConnectInvitedDialog target = this.target;
        // Calling unbind twice throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInvite = null;

        // Removing the listeners drops the buttons' references to the dialog.
        btnRejectView.setOnClickListener(null);
        btnRejectView = null;
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
    }
}
