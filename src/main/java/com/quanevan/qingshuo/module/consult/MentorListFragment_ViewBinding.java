/*
 * Wires a mentor list fragment to its inflated layout. The constructor looks up each required view
 * under the given root, casts it to the type of the fragment's field and stores it there. It also
 * attaches click listeners that forward to the fragment's onClicked or onClick handler. Every view
 * that gets a listener is also kept in a view-prefixed field of this binding, including views the
 * fragment has no field for, so unbind can detach those listeners later. Construction must happen
 * on the UI thread after inflation, and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.module.consult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.gongwen.marqueen.MarqueeView;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.PFTUITextView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the bound views. unbind clears it and uses null as the marker
     * that bindings are already gone.
     */
    public MentorListFragment target;

    /**
     * Each view-prefixed field holds a clickable view so unbind can remove its listener. The
     * anonymous listeners capture the fragment, so leaving them set would keep the fragment
     * reachable from the view tree.
     */
    public View viewEtSearch;
    public View viewTvSort;
    public View viewTvAgeAndSex;
    public View viewTvDirection;
    public View viewFlDialogContainer;
    public View viewRlCouponUnReceived;
    public View viewRlCouponReceived;
    public View viewTvDialogReset;
    public View viewTvDialogConfirm;
    public View viewImgGrowthArticle;
    public View viewImgOnlineQuestion;
    public View viewImgUserTip;
    public View viewTvDialogResetSex;
    public View viewTvDialogConfirmSex;
    public View viewImgMarquee1;
    public View viewImgMarquee2;
    public View viewTvCustomer;

    /**
     * Takes the root view explicitly; unlike the activity bindings, there is no one-argument form
     * that reads a window decor view. Any missing ID makes findRequiredView throw, with the field
     * or method named in the message. A layout that drops one of these IDs therefore fails here,
     * not later as a null field.
     */
    @UiThread
    public MentorListFragment_ViewBinding(final MentorListFragment target, View source) {
        this.target = target;

        // Reused scratch variable. Each click-bound view is looked up once, then cast into the
        // fragment field and stored in the matching binding field.
        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'statusBar'");
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
        // Looked up uncast first, so the same reference can feed castView and also receive the
        // listener. castView throws if the view found is not a TUITextView.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TUITextView.class);
        viewEtSearch = view;
        // DebouncingOnClickListener drops a click that arrives before its re-enable post runs on
        // the main thread. That gate is shared by all such listeners, so two near-simultaneous
        // taps on different views produce a single callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerView'", RecyclerView.class);
        // tvSort, tvAgeAndSex and tvDirection are cast to PFTUITextView rather than the
        // TUITextView used for the search field. All three route to onClicked, which receives the
        // clicked view and so can branch on its ID.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", PFTUITextView.class);
        viewTvSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_age_and_sex, "field 'tvAgeAndSex' and method 'onClicked'");
        target.tvAgeAndSex = Utils.castView(view, R.id.tv_age_and_sex, "field 'tvAgeAndSex'", PFTUITextView.class);
        viewTvAgeAndSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_direction, "field 'tvDirection' and method 'onClicked'");
        target.tvDirection = Utils.castView(view, R.id.tv_direction, "field 'tvDirection'", PFTUITextView.class);
        viewTvDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        // The dialog container is itself clickable and routes to onClicked, so taps landing on the
        // container reach the same handler as the filter buttons.
        view = Utils.findRequiredView(source, R.id.fl_dialog_container, "field 'flDialogContainer' and method 'onClicked'");
        target.flDialogContainer = Utils.castView(view, R.id.fl_dialog_container, "field 'flDialogContainer'", FrameLayout.class);
        viewFlDialogContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        // Views that are not clickable are bound in one step with findRequiredViewAsType and get
        // no view-prefixed field in this binding.
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        target.llSexAndAge = Utils.findRequiredViewAsType(source, R.id.ll_sex_and_age, "field 'llSexAndAge'", LinearLayout.class);
        target.recycleSex = Utils.findRequiredViewAsType(source, R.id.recycle_sex, "field 'recycleSex'", RecyclerView.class);
        target.recycleAge = Utils.findRequiredViewAsType(source, R.id.recycle_age, "field 'recycleAge'", RecyclerView.class);
        target.llDirection = Utils.findRequiredViewAsType(source, R.id.ll_direction, "field 'llDirection'", LinearLayout.class);
        target.recycleDirection = Utils.findRequiredViewAsType(source, R.id.recycle_direction, "field 'recycleDirection'", RecyclerView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", MarqueeView.class);
        target.llCustomerSay = Utils.findRequiredViewAsType(source, R.id.ll_customer_say, "field 'llCustomerSay'", LinearLayout.class);
        // The field imgOpen is bound to R.id.img_2; the field name and the ID differ, so searching
        // the layout for one will not find the other.
        target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'imgOpen'", ImageView.class);
        // The two coupon layouts are the only views in this binding routed to onClick rather than
        // onClicked.
        view = Utils.findRequiredView(source, R.id.rl_coupon_un_received, "field 'rlCouponUnReceived' and method 'onClick'");
        target.rlCouponUnReceived = Utils.castView(view, R.id.rl_coupon_un_received, "field 'rlCouponUnReceived'", RelativeLayout.class);
        viewRlCouponUnReceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupon_received, "field 'rlCouponReceived' and method 'onClick'");
        target.rlCouponReceived = Utils.castView(view, R.id.rl_coupon_received, "field 'rlCouponReceived'", RelativeLayout.class);
        viewRlCouponReceived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llGroupBtn = Utils.findRequiredViewAsType(source, R.id.ll_group_btn, "field 'llGroupBtn'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // From here on, the views have no field in the fragment. The message names only the
        // method, and the binding's own field is the only stored reference used later to clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_dialog_reset, "method 'onClicked'");
        viewTvDialogReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "method 'onClicked'");
        viewTvDialogConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_growth_article, "method 'onClicked'");
        viewImgGrowthArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_online_question, "method 'onClicked'");
        viewImgOnlineQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_user_tip, "method 'onClicked'");
        viewImgUserTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_reset_sex, "method 'onClicked'");
        viewTvDialogResetSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_confirm_sex, "method 'onClicked'");
        viewTvDialogConfirmSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_marquee1, "method 'onClicked'");
        viewImgMarquee1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_marquee2, "method 'onClicked'");
        viewImgMarquee2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onClicked'");
        viewTvCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    /**
     * Reads and detaches the target before touching anything else, so a repeated or re-entrant
     * call hits the null check and throws instead of running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        MentorListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's fields so it stops referencing the old view hierarchy; code that
        // reads them after unbind sees null.
        target.statusBar = null;
        target.coordinatorLayout = null;
        target.swipeLayout = null;
        target.etSearch = null;
        target.recyclerView = null;
        target.tvSort = null;
        target.tvAgeAndSex = null;
        target.tvDirection = null;
        target.flDialogContainer = null;
        target.rvSort = null;
        target.llSexAndAge = null;
        target.recycleSex = null;
        target.recycleAge = null;
        target.llDirection = null;
        target.recycleDirection = null;
        target.tvReward = null;
        target.llCustomerSay = null;
        target.imgOpen = null;
        target.rlCouponUnReceived = null;
        target.rlCouponReceived = null;
        target.llGroupBtn = null;
        target.tvTime = null;
        target.tvCount = null;

        // Each listener is removed before its reference is dropped, because the reference is the
        // only way to reach that view here. Clearing the listener severs the view's link to the
        // captured fragment.
        viewEtSearch.setOnClickListener(null);
        viewEtSearch = null;
        viewTvSort.setOnClickListener(null);
        viewTvSort = null;
        viewTvAgeAndSex.setOnClickListener(null);
        viewTvAgeAndSex = null;
        viewTvDirection.setOnClickListener(null);
        viewTvDirection = null;
        viewFlDialogContainer.setOnClickListener(null);
        viewFlDialogContainer = null;
        viewRlCouponUnReceived.setOnClickListener(null);
        viewRlCouponUnReceived = null;
        viewRlCouponReceived.setOnClickListener(null);
        viewRlCouponReceived = null;
        viewTvDialogReset.setOnClickListener(null);
        viewTvDialogReset = null;
        viewTvDialogConfirm.setOnClickListener(null);
        viewTvDialogConfirm = null;
        viewImgGrowthArticle.setOnClickListener(null);
        viewImgGrowthArticle = null;
        viewImgOnlineQuestion.setOnClickListener(null);
        viewImgOnlineQuestion = null;
        viewImgUserTip.setOnClickListener(null);
        viewImgUserTip = null;
        viewTvDialogResetSex.setOnClickListener(null);
        viewTvDialogResetSex = null;
        viewTvDialogConfirmSex.setOnClickListener(null);
        viewTvDialogConfirmSex = null;
        viewImgMarquee1.setOnClickListener(null);
        viewImgMarquee1 = null;
        viewImgMarquee2.setOnClickListener(null);
        viewImgMarquee2 = null;
        viewTvCustomer.setOnClickListener(null);
        viewTvCustomer = null;
    }
}
