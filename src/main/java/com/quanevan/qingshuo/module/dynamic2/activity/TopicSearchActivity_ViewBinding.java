/*
 * Binds TopicSearchActivity's cancel button to its no-argument onClick() through a debounced
 * listener, and removes that listener in unbind(). Because onClick() receives no view, it can
 * serve only this one button; if a second view were bound to it, the activity could not tell the
 * two clicks apart.
 */
package com.quanevan.qingshuo.module.dynamic2.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public final class TopicSearchActivity_ViewBinding implements Unbinder {

    private TopicSearchActivity target;

    private View view2131296375;

    @UiThread
    public TopicSearchActivity_ViewBinding(TopicSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicSearchActivity_ViewBinding(final TopicSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view2131296375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call instead of touching the view field that was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296375.setOnClickListener(null);
        view2131296375 = null;
    }
}
