/*
 * Connects IndexBaseFragment to its layout. The constructor looks up each view by id and throws
 * with the supplied description if a view is missing or of the wrong type. It assigns the views to
 * the fragment's fields and routes clicks on the two icons, the search button and the customer
 * text to the fragment's onClick. unbind undoes this once: it clears the fragment's view fields
 * and detaches all four listeners, so the views stop referencing the fragment.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.NoScrollViewPager;

public class IndexBaseFragment_ViewBinding implements Unbinder {


    /**
     * Set by the constructor and nulled by unbind; null marks that the bindings were already
     * cleared.
     */
    public IndexBaseFragment target;

    /**
     * Kept so unbind can remove the click listeners; for btn_search and tv_customer these are the
     * only references held, since the fragment has no fields for them.
     */
    public View imgSearchView;
    public View imgCustomerView;
    public View btnSearchView;
    public View tvCustomerView;

    @UiThread
    public IndexBaseFragment_ViewBinding(final IndexBaseFragment target, View view) {
        this.target = target;
        target.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.tab_layout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
        target.llIndexContainer = Utils.findRequiredViewAsType(view, R.id.ll_index_container, "field 'llIndexContainer'", CoordinatorLayout.class);
        target.appBar_layout = Utils.findRequiredViewAsType(view, R.id.appBar_layout, "field 'appBar_layout'", AppBarLayout.class);
        // img_search is both a field and a click target, so it is found once as a plain View and
        // then cast, and one instance serves both roles.
        View view1 = Utils.findRequiredView(view, R.id.img_search, "field 'img_search' and method 'onClick'");
        target.img_search = Utils.castView(view1, R.id.img_search, "field 'img_search'", ImageView.class);
        imgSearchView = view1;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.img_customer, "field 'img_customer' and method 'onClick'");
        target.img_customer = Utils.castView(view2, R.id.img_customer, "field 'img_customer'", ImageView.class);
        imgCustomerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Used only as a click target and never assigned to the fragment.
        View view3 = Utils.findRequiredView(view, R.id.btn_search, "method 'onClick'");
        btnSearchView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_customer, "method 'onClick'");
        tvCustomerView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is nulled so its view fields can still
        // be cleared; a second unbind finds null and throws.
        IndexBaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewpager = null;
            target.tab_layout = null;
            target.llIndexContainer = null;
            target.appBar_layout = null;
            target.img_search = null;
            target.img_customer = null;
            // Removing the listeners drops the anonymous listeners' references to the fragment.
            imgSearchView.setOnClickListener(null);
            imgSearchView = null;
            imgCustomerView.setOnClickListener(null);
            imgCustomerView = null;
            btnSearchView.setOnClickListener(null);
            btnSearchView = null;
            tvCustomerView.setOnClickListener(null);
            tvCustomerView = null;
        }
    }
}
