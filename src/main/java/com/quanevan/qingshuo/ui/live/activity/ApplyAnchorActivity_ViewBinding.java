/*
 * Acts as the ButterKnife Unbinder for ApplyAnchorActivity. The constructor finds the toolbar, the
 * last-check panel, the reason text and the three input fields, casts each one to its declared
 * type and stores it on the activity. It then wires the confirm button to onViewClicked through a
 * debounced listener. unbind nulls every one of those fields and removes the click listener, so
 * the activity must not touch these views afterwards.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.FilterEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ApplyAnchorActivity_ViewBinding implements Unbinder {
    private ApplyAnchorActivity target;

    private View confirmButtonView;

    public ApplyAnchorActivity_ViewBinding(ApplyAnchorActivity target, View sourceView) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if an id is missing from the
        // layout or has another type.
        target.toolbar = Utils.findRequiredViewAsType(sourceView, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.lastChecklayout = Utils.findRequiredViewAsType(sourceView, R.id.last_check_layout, "field 'lastChecklayout'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(sourceView, R.id.tv_reason, "field 'tvReason'", AppCompatTextView.class);
        target.etName = Utils.findRequiredViewAsType(sourceView, R.id.et_name, "field 'etName'", FilterEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(sourceView, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.etCode = Utils.findRequiredViewAsType(sourceView, R.id.et_code, "field 'etCode'", FilterEditText.class);

        // The confirm button has no field on the activity; it is kept here only so unbind can
        // remove its listener.
        confirmButtonView = Utils.findRequiredView(sourceView, R.id.btn_confirm, "method 'onViewClicked'");
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyAnchorActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.lastChecklayout = null;
        target.tvReason = null;
        target.etName = null;
        target.etPhone = null;
        target.etCode = null;

        // Removing the listener drops its reference to the activity.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
