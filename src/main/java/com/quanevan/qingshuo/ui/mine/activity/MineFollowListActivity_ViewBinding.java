/*
 * Wires MineFollowListActivity to its layout: the toolbar, count text, swipe layout and list are
 * looked up by id, and the search button is given a click listener that calls onViewClicked.
 * unbind nulls those fields and detaches the listener; calling it a second time throws.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineFollowListActivity_ViewBinding implements Unbinder {
    private MineFollowListActivity target;
    /**
     * Held only so unbind can remove the click listener, as the activity has no field for the
     * search button.
     */
    private View searchButtonView;

    public MineFollowListActivity_ViewBinding(final MineFollowListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type, with the
        // field name in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        // The description names onViewClicked, for the error raised if btn_search is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        searchButtonView = view;
        // DebouncingOnClickListener folds rapid repeated taps into one onViewClicked call, so
        // search opens once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MineFollowListActivity target = this.target;
        // Only the first unbind passes; target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tip = null;
        target.swipeLayout = null;
        target.recyclerContent = null;

        // Clearing the listener drops the button's reference to the activity along with the
        // anonymous listener.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
