/*
 * Binds LiveGiftDialog's view pager, page indicator and gold text view from a root view, and
 * routes the recharge button's clicks to the dialog's no-argument onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind nulls the three fields and removes
 * the recharge listener, and it throws if called twice.
 */
package com.quanevan.qingshuo.module.live.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FitMaxHeightViewPager;
import com.quanevan.qingshuo.view.PagerIndicatorView;

public class LiveGiftDialog_ViewBinding implements Unbinder {
    private LiveGiftDialog target;
    private View btnRecharge;

    @UiThread
    public LiveGiftDialog_ViewBinding(LiveGiftDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveGiftDialog_ViewBinding(final LiveGiftDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or has another view type, so once binding
        // succeeds these fields are all set.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FitMaxHeightViewPager.class);
        target.ivPagerView = Utils.findRequiredViewAsType(source, R.id.iv_pager_view, "field 'ivPagerView'", PagerIndicatorView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        btnRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the target method takes no parameter.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.ivPagerView = null;
        target.tvGold = null;

        btnRecharge.setOnClickListener(null);
        btnRecharge = null;
    }
}
