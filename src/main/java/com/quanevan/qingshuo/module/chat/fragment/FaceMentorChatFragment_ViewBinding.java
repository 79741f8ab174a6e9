/*
 * Butter Knife view binding for FaceMentorChatFragment that extends the base chat binding. The
 * constructor first binds the base views, then finds two required views and sends their clicks
 * through debounced listeners to target.onClicks. unbind clears these listeners and references
 * before calling the superclass unbind.
 */
package com.quanevan.qingshuo.module.chat.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaceMentorChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {

    public FaceMentorChatFragment target;

    public View viewPourCloseView;
    public View rlPourContainerView;

    @UiThread
    public FaceMentorChatFragment_ViewBinding(final FaceMentorChatFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the inflated layout; the description
        // string only names what the view is bound for, for that error.
        view = Utils.findRequiredView(source, R.id.view_pour_close, "method 'onClicks'");
        viewPourCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pour_container, "method 'onClicks'");
        rlPourContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold a reference to the fragment.
        viewPourCloseView.setOnClickListener(null);
        viewPourCloseView = null;
        rlPourContainerView.setOnClickListener(null);
        rlPourContainerView = null;

        super.unbind();
    }
}
