package com.quanevan.qingshuo.module.consult.view;

import android.view.View;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import r2.c_2;
import r2.g_2;

public class MentorDetailInfoView_ViewBinding implements Unbinder {
    public MentorDetailInfoView target;

    public View view;

    @a1_2
    public MentorDetailInfoView_ViewBinding(MentorDetailInfoView target) {
        this(target, target);
    }

    @a1_2
    public MentorDetailInfoView_ViewBinding(final MentorDetailInfoView target, View source) {
        this.target = target;

        target.rvIntroduction = g_2.f(source, R.id.rv_introduction, "field 'rvIntroduction'", DisableRecyclerView.class);
        // The same view is both the bound field and the click source, so its reference is kept for
        // unbind.
        view = g_2.e(source, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore' and method 'onClick'");
        target.tvMentorSearchMore = g_2.c(view, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore'", TUITextView.class);
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick();
            }
        });
    }

    @i_2
    @Override
    public void unbind() {
        MentorDetailInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvIntroduction = null;
        target.tvMentorSearchMore = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the cleared target.
        view.setOnClickListener(null);
        view = null;
    }
}
