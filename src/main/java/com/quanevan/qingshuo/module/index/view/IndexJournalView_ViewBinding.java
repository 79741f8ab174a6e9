/*
 * Connects an IndexJournalView to its layout. The list field is found by id and type, and the
 * "more" text view, which has no field, only forwards debounced clicks to onClick. unbind clears
 * both and throws if called a second time.
 */
package com.quanevan.qingshuo.module.index.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

public class IndexJournalView_ViewBinding implements Unbinder {
    public IndexJournalView target;

    /**
     * Only the click target is kept: the view has no field for it, but unbind still needs it to
     * remove the listener.
     */
    public View moreView;

    @UiThread
    public IndexJournalView_ViewBinding(IndexJournalView target) {
        this(target, target);
    }

    @UiThread
    public IndexJournalView_ViewBinding(final IndexJournalView target, View source) {
        this.target = target;

        // Throws at bind time if rv_journal_growth is missing or is not a DisableRecyclerView.
        target.rvJournalGrowth = Utils.findRequiredViewAsType(source, R.id.rv_journal_growth, "field 'rvJournalGrowth'", DisableRecyclerView.class);
        View moreView = Utils.findRequiredView(source, R.id.tv_journal_growth_more, "method 'onClick'");
        this.moreView = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexJournalView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvJournalGrowth = null;

        // Removing the listener releases the anonymous listener, which holds the target.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
