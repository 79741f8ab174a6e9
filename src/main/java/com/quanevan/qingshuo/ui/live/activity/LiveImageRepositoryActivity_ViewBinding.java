/*
 * Binds LiveImageRepositoryActivity's recycler, its array of three tab views and its five click
 * targets. Each click target gets a debouncing listener that forwards to onViewClicked and is kept
 * so that unbind can detach it. The three tab ids are looked up a second time to build the btnTabs
 * array, because they serve both as click targets and as array members. unbind clears everything,
 * and a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class LiveImageRepositoryActivity_ViewBinding implements Unbinder {
    private LiveImageRepositoryActivity target;

    /**
     * Kept only so that unbind can remove each view's listener.
     */
    private View backView;
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View completeView;

    public LiveImageRepositoryActivity_ViewBinding(LiveImageRepositoryActivity target, View source) {
        this.target = target;

        // Fails with the quoted description if the id is absent or is not a RecyclerView.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab views are bound here for clicks only; the array below needs its own typed
        // lookups.
        view = Utils.findRequiredView(source, R.id.btn_tab_1, "method 'onViewClicked'");
        tab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_2, "method 'onViewClicked'");
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_3, "method 'onViewClicked'");
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Built after the listeners, from typed lookups of the same three ids. The required
        // lookups throw rather than return null, so arrayFilteringNull keeps all three in tab
        // order.
        target.btnTabs = Utils.arrayFilteringNull(new CompatTextView[]{
                Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'btnTabs'", CompatTextView.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'btnTabs'", CompatTextView.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'btnTabs'", CompatTextView.class)
        });
    }

    @Override
    public void unbind() {
        LiveImageRepositoryActivity target = this.target;
        // The field is nulled before anything else, so a repeated call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerContent = null;
        // Drops the views so they are not held after unbinding.
        target.btnTabs = null;

        // Removing the listeners breaks each view's link to the anonymous listener, which holds
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
