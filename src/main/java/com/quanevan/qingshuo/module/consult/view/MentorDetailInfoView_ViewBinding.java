/*
 * Attaches a MentorDetailInfoView to its list and its "more" text view by id. Taps on that text
 * view are routed to the target's onClick through a ButterKnife DebouncingOnClickListener, which
 * drops a click that arrives too soon after another. The clicked view is kept in a field so that
 * unbind can remove its listener as well as null the target's fields. A missing or wrongly typed
 * view makes construction fail with an exception naming the field.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailInfoView_ViewBinding implements Unbinder {
    public MentorDetailInfoView target;

    public View view;

    @UiThread
    public MentorDetailInfoView_ViewBinding(MentorDetailInfoView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailInfoView_ViewBinding(final MentorDetailInfoView target, View source) {
        this.target = target;

        target.rvIntroduction = Utils.findRequiredViewAsType(source, R.id.rv_introduction, "field 'rvIntroduction'", DisableRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore' and method 'onClick'");
        target.tvMentorSearchMore = Utils.castView(view, R.id.tv_mentor_search_more, "field 'tvMentorSearchMore'", TUITextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MentorDetailInfoView target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled view
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvIntroduction = null;
        target.tvMentorSearchMore = null;

        view.setOnClickListener(null);
        view = null;
    }
}
