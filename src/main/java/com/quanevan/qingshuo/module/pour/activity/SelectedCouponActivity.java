/*
 * Lists the user's coupons, pre-checks the one whose ID arrived in the intent, and returns the
 * user's choice by posting a "pour_select_coupon" event. Confirming posts the pre-selected coupon,
 * while the adapter's onUse posts the tapped one. The fromHeartLive flag changes the coupon type
 * requested, the description text, and whether the heart live house screen is reopened when the
 * user leaves.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartLiveHouseTencentActivity;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import pour.adapters.SelectedCouponAdapter;

import app.analytics.EventPoster;
import app.util.ActivityNavigator;

import app.heart.contract.CouponListContract;

import pour.presenter.CouponListPresenter;

import java.util.List;

/**
 * @describe: 选择倾诉券
 */

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class SelectedCouponActivity extends MVPActivity<CouponListPresenter> implements CouponListContract.CouponListView, SelectedCouponAdapter.OnSelectedCouponUseListener {
    // Holds the ID of the coupon to pre-select; it may be absent, and then nothing is pre-checked.
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_DATA_HEART = "extra_data_heart";

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_confirm)
    TUITextView tvConfirm;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public SelectedCouponAdapter couponSelector;
    public RecyclerAdapter<CouponItem> couponAdapter;
    public String selectedCouponId;
    public CouponItem selectedCoupon = null;
    // Read from the intent; it switches the coupon type requested (3 instead of 1), the
    // description text, and the return screen.
    public boolean fromHeartLive = false;

    public static void launch(Activity activity, String couponId) {
        activity.startActivity(new Intent(activity, SelectedCouponActivity.class).putExtra(EXTRA_DATA, couponId));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void launchForHeart(Activity activity, String couponId, boolean fromHeartLive) {
        activity.startActivity(new Intent(activity, SelectedCouponActivity.class).putExtra(EXTRA_DATA, couponId).putExtra(EXTRA_DATA_HEART, fromHeartLive));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void showCoupons(List<? extends CouponItem> couponList) {
        // Each coupon's check flag is reset here, so only coupons whose ID equals selectedCouponId
        // end up checked; with duplicate IDs, the last match becomes selectedCoupon.
        for (CouponItem couponItem : couponList) {
            // Calling equals on the item's ID means a null selectedCouponId simply matches
            // nothing, leaving selectedCoupon null.
            if (couponItem.getId().equals(selectedCouponId)) {
                this.selectedCoupon = couponItem;
                couponItem.setCheck(true);
                if (fromHeartLive) {
                    // The description shows the selected coupon's minutes, for example
                    // "可抵扣30分钟心窝倾诉" when getTime() returns 30.
                    tvDesc.setText("可抵扣" + selectedCoupon.getTime() + "分钟心窝倾诉");
                } else {
                    tvDesc.setText("可抵扣" + selectedCoupon.getTime() + "分钟即时倾诉");
                }
            } else {
                couponItem.setCheck(false);
            }
        }
        // The wildcard list is cast to List<CouponItem> so it fits the refresh helper.
        RecyclerUtils.refreshData((List<CouponItem>) couponList, couponSelector, couponAdapter);
    }

    @Override
    public void onUse(CouponItem coupon) {
        // Posts the coupon the user tapped in the list, not selectedCoupon.
        EventPoster.post("pour_select_coupon", coupon);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selectedCouponId = getIntent().getStringExtra(EXTRA_DATA);
        fromHeartLive = getIntent().getBooleanExtra(EXTRA_DATA_HEART, false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        couponSelector = new SelectedCouponAdapter();
        couponSelector.setListener(this);
        couponAdapter = new RecyclerAdapter.Builder<CouponItem>()
                .build();

        recyclerContent.setAdapter(couponAdapter);
        showLoading("");
        // The second argument picks the coupon type: 3 for the heart live flow, 1 otherwise.
        presenter.loadCoupons(true, fromHeartLive ? 3 : 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In the heart live flow, the live house screen is opened again after the normal back
        // handling.
        if (fromHeartLive) {
            ActivityNavigator.openActivityFromRight(this, HeartLiveHouseTencentActivity.class, true);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClicked(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // 使用优惠券
            EventPoster.post("pour_select_coupon", selectedCoupon);
            if (fromHeartLive) {
                ActivityNavigator.openActivityFromRight(this, HeartLiveHouseTencentActivity.class, true);
            }
            finish();
        }
    }
}
