/*
 * Wires a MentorDetailProgrammerView's programme list and its "more" text view to views found in a
 * source view, and sends debounced clicks on that text view to the target's onClick. The
 * constructor does all lookups and sets up the listener. unbind reverses this once, clearing the
 * target's fields and the stored click view's listener.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

public class MentorDetailProgrammerView_ViewBinding implements Unbinder {
    public MentorDetailProgrammerView target;
    public View tvProgrammeMoreView;

    @UiThread
    public MentorDetailProgrammerView_ViewBinding(MentorDetailProgrammerView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailProgrammerView_ViewBinding(final MentorDetailProgrammerView target, View source) {
        this.target = target;

        target.rvProgramme = Utils.findRequiredViewAsType(source, R.id.rv_programme, "field 'rvProgramme'", DisableRecyclerView.class);
        // One lookup fills both the field and the click handler. The view is kept in
        // tvProgrammeMoreView so unbind can detach the listener later.
        View view = Utils.findRequiredView(source, R.id.tv_programme_more, "field 'tvProgrammeMore' and method 'onClick'");
        target.tvProgrammeMore = Utils.castView(view, R.id.tv_programme_more, "field 'tvProgrammeMore'", TextView.class);
        tvProgrammeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorDetailProgrammerView target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProgramme = null;
        target.tvProgrammeMore = null;

        tvProgrammeMoreView.setOnClickListener(null);
        tvProgrammeMoreView = null;
    }
}
