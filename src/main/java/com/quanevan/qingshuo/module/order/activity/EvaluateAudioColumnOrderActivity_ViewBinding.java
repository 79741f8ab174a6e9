/*
 * Connects the evaluation screen's views once its layout exists. The constructor stores the
 * et_content view in target.etContent and attaches a click listener on btn_send that calls
 * onViewClicked. unbind reverses both steps and may run only once per binding.
 */
package com.quanevan.qingshuo.module.order.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;

public class EvaluateAudioColumnOrderActivity_ViewBinding implements Unbinder {
    private EvaluateAudioColumnOrderActivity target;

    private View btnSend;

    @UiThread
    public EvaluateAudioColumnOrderActivity_ViewBinding(EvaluateAudioColumnOrderActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateAudioColumnOrderActivity_ViewBinding(final EvaluateAudioColumnOrderActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the message names the
        // etContent field.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        // The button is kept so unbind can remove its listener later.
        btnSend = view;
        // A debouncing listener, so rapid repeated taps do not call onViewClicked more than once
        // at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EvaluateAudioColumnOrderActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;

        // Removing the listener stops the button from holding a reference to the activity.
        btnSend.setOnClickListener(null);
        btnSend = null;
    }
}
