/*
 * Acts as the ButterKnife Unbinder for DiscoverH5Fragment. The constructor finds the H5 layout and
 * the search button in the inflated view, assigns the layout to the fragment and routes debounced
 * search taps to onViewClicked. unbind reverses both steps.
 */
package com.quanevan.qingshuo.ui.discover.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class DiscoverH5Fragment_ViewBinding implements Unbinder {
    private DiscoverH5Fragment target;

    private View searchButtonView;

    public DiscoverH5Fragment_ViewBinding(DiscoverH5Fragment target, View sourceView) {
        this.target = target;

        target.h5Layout = Utils.findRequiredViewAsType(sourceView, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);

        searchButtonView = Utils.findRequiredView(sourceView, R.id.btn_search, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens search only
        // once.
        searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverH5Fragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.h5Layout = null;

        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
