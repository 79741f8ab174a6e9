/*
 * Connects PublishPourActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view, assigns it to the activity's field, and for
 * clickable views keeps a reference and installs a debouncing listener that forwards the click to
 * onClicked. unbind reverses this by nulling the activity's fields and removing each stored
 * listener, and it can run only once per binding.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishPourActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    public PublishPourActivity target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners. The close and
     * more views have no field in the activity, so these are their only references.
     */
    public View sexView;
    public View priceView;
    public View typeView;
    public View getCouponView;
    public View publicView;
    public View closeView;
    public View moreView;

    @UiThread
    public PublishPourActivity_ViewBinding(PublishPourActivity target) {
        // Binds against the window's decor view, so lookups search the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishPourActivity_ViewBinding(final PublishPourActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method if the id is not in the
        // layout. castView then checks the view's type before assigning it.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        sexView = view;
        // DebouncingOnClickListener merges rapid repeated taps. All seven clickable views route to
        // the same onClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClicked'");
        target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.hicvp = Utils.findRequiredViewAsType(source, R.id.hicvp, "field 'hicvp'", HorizontalInfiniteCycleViewPager.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
        view = Utils.findRequiredView(source, R.id.img_get_coupon, "field 'imgGetCoupon' and method 'onClicked'");
        target.imgGetCoupon = Utils.castView(view, R.id.img_get_coupon, "field 'imgGetCoupon'", ImageView.class);
        getCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.imgCouponTip = Utils.findRequiredViewAsType(source, R.id.img_coupon_tip, "field 'imgCouponTip'", ImageView.class);
        target.imgMoreShow = Utils.findRequiredViewAsType(source, R.id.img_more_show, "field 'imgMoreShow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_public, "field 'imgPublic' and method 'onClicked'");
        target.imgPublic = Utils.castView(view, R.id.tv_public, "field 'imgPublic'", TUIImageView.class);
        publicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TUITextView.class);
        // The close and more views only get listeners. The activity has no field for them, so
        // nothing is assigned.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishPourActivity target = this.target;
        // A second unbind fails with this error instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSex = null;
        target.tvPrice = null;
        target.imgVip = null;
        target.tvType = null;
        target.hicvp = null;
        target.viewContainer = null;
        target.imgGetCoupon = null;
        target.imgCouponTip = null;
        target.imgMoreShow = null;
        target.imgPublic = null;
        target.tvCount = null;

        // Removing the listeners releases their references to the activity. The stored views are
        // then nulled, so this binding keeps nothing alive.
        sexView.setOnClickListener(null);
        sexView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        getCouponView.setOnClickListener(null);
        getCouponView = null;
        publicView.setOnClickListener(null);
        publicView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
