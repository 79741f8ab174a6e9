package com.quanevan.qingshuo.module.chat.fragment;

import android.view.View;

import b.a1_2;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public class FaceMentorChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {

    public FaceMentorChatFragment target;

    public View viewPourCloseView;
    public View rlPourContainerView;

    @a1_2
    public FaceMentorChatFragment_ViewBinding(final FaceMentorChatFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = g_2.e(source, R.id.view_pour_close, "method 'onClicks'");
        viewPourCloseView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onClicks(p0);
            }
        });
        view = g_2.e(source, R.id.rl_pour_container, "method 'onClicks'");
        rlPourContainerView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        viewPourCloseView.setOnClickListener(null);
        viewPourCloseView = null;
        rlPourContainerView.setOnClickListener(null);
        rlPourContainerView = null;

        super.unbind();
    }
}
