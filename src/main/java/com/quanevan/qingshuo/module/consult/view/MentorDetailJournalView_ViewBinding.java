/*
 * Links a MentorDetailJournalView to its journal list and its more link by id, and forwards
 * debounced taps on the link to the target's onClick. The link view is also kept here so that
 * unbind can clear its listener. Lookups fail with an exception naming the field when a view is
 * missing or has the wrong type. unbind throws if called twice, since the first call clears the
 * stored target.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailJournalView_ViewBinding implements Unbinder {
    public MentorDetailJournalView target;

    public View view;

    @UiThread
    public MentorDetailJournalView_ViewBinding(MentorDetailJournalView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailJournalView_ViewBinding(final MentorDetailJournalView target, View source) {
        this.target = target;

        target.rvJournal = Utils.findRequiredViewAsType(source, R.id.rv_journal, "field 'rvJournal'", DisableRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_journal_more, "field 'tvJournalMore' and method 'onClick'");
        target.tvJournalMore = Utils.castView(view, R.id.tv_journal_more, "field 'tvJournalMore'", TextView.class);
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
        MentorDetailJournalView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvJournal = null;
        target.tvJournalMore = null;

        // Removing the listener stops a later tap from calling onClick on a view whose bindings
        // are gone.
        view.setOnClickListener(null);
        view = null;
    }
}
