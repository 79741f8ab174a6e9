/*
 * Looks up LiveImageRepositoryActivity's grid and refresh layout inside a given root, attaches one
 * click listener to each of the back, three tab and confirm buttons, and fills the btnTabs array.
 * Every listener forwards to the activity's onViewClicked, which switches on the clicked view's
 * id. The constructor needs the layout already in place, since each lookup throws on a missing
 * view. unbind undoes all of this and may run only once.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveImageRepositoryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here means the bindings are already gone.
     */
    private LiveImageRepositoryActivity target;

    /**
     * These five fields hold the clickable views only so unbind can detach their listeners.
     */
    private View view2131296367;
    private View view2131296534;
    private View view2131296535;
    private View view2131296536;
    private View view2131296390;

    @UiThread
    public LiveImageRepositoryActivity_ViewBinding(LiveImageRepositoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveImageRepositoryActivity_ViewBinding(final LiveImageRepositoryActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131296367 = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_1, "method 'onViewClicked'");
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_2, "method 'onViewClicked'");
        view2131296535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_3, "method 'onViewClicked'");
        view2131296536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab buttons are looked up again to build the array, in tab order 1, 2, 3, which is
        // the order switchTab's index arithmetic relies on. Each lookup is required, so no null
        // reaches the filter.
        target.btnTabs = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'btnTabs'", TUITextView.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'btnTabs'", TUITextView.class),
                Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'btnTabs'", TUITextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveImageRepositoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
        // Only the array is cleared here; the tab views lose their listeners below.
        target.btnTabs = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listener objects, which capture target.
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131296535.setOnClickListener(null);
        view2131296535 = null;
        view2131296536.setOnClickListener(null);
        view2131296536 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
    }
}
