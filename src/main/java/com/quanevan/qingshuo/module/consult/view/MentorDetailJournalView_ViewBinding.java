package com.quanevan.qingshuo.module.consult.view;

import android.view.View;
import android.widget.TextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import r2.c_2;
import r2.g_2;

public class MentorDetailJournalView_ViewBinding implements Unbinder {
    public MentorDetailJournalView target;

    public View view;

    @a1_2
    public MentorDetailJournalView_ViewBinding(MentorDetailJournalView target) {
        this(target, target);
    }

    @a1_2
    public MentorDetailJournalView_ViewBinding(final MentorDetailJournalView target, View source) {
        this.target = target;

        target.rvJournal = g_2.f(source, R.id.rv_journal, "field 'rvJournal'", DisableRecyclerView.class);
        // The more link is bound as a field and also receives the click listener that forwards to
        // onClick.
        view = g_2.e(source, R.id.tv_journal_more, "field 'tvJournalMore' and method 'onClick'");
        target.tvJournalMore = g_2.c(view, R.id.tv_journal_more, "field 'tvJournalMore'", TextView.class);
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Calling unbind twice throws, because target is cleared on the first call. The listener is
     * removed so the view no longer calls into the released target.
     */
    @i_2
    @Override
    public void unbind() {
        MentorDetailJournalView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvJournal = null;
        target.tvJournalMore = null;

        view.setOnClickListener(null);
        view = null;
    }
}
