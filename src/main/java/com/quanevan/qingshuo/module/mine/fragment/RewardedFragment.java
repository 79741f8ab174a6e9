/*
 * Shows rewards the user has received over a chosen period. The screen has a money-plus-diamond
 * summary, people and times counts, and the record list. onViewCreated sets up the list and
 * requests 30 days; the presenter answers through showRewarded, which fills the summary and
 * refreshes the list. The btnDays popup reloads with 1, 7 or 30 days, and showTip resets the
 * summary to zero values.
 */
package com.quanevan.qingshuo.module.mine.fragment;

import app.mine.presenter.RewardedPresenter;
import app.exchange.RewardListAdapter;
import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.SpanBuilder;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import mine.contract.Rewarded;

import widget.triangle.TrianglePopup;

/**
 * 我的被打赏
 */
@SuppressLint("NonConstantResourceId")
public class RewardedFragment extends MVPFragment<RewardedPresenter> implements Rewarded.RewardedView {

    /**
     * Receives the styled summary text, built either by showRewarded or as the zero form in
     * showTip.
     */
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;

    @BindView(R.id.tv_person_count)
    AppCompatTextView tvPersonCount;

    @BindView(R.id.tv_rewarded_count)
    AppCompatTextView tvRewardedCount;

    @BindView(R.id.btn_days)
    TUITextView btnDays;

    /**
     * Its adapter and divider are set up in onViewCreated, after binding has filled this field.
     */
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Passed with rewardAdapter to RecyclerUtils.refreshData in showRewarded; created in
     * onViewCreated.
     */
    public RewardListAdapter dataHolder;

    public RecyclerAdapter<RewardListBean.RewardBean> rewardAdapter;

    /**
     * Built on the first showDaysDialog call and kept for reuse.
     */
    public TrianglePopup daysDialog;

    public final void showDaysDialog() {
        if (daysDialog == null) {
            // The entries' first values are the day counts passed to loadRewarded, and their
            // second values are the labels put on btnDays.
            daysDialog = new TrianglePopup.Builder(getContext())
                    .setArrowDirection(2)
                    .setArrowPosition(0.5f)
                    .setArrowOffsetX(-DensityUtil.dpToPx(10))
                    .setItemDecoration(
                    new RecyclerAdapter.Builder<Pair<Integer, String>>()
                            .setItems(java.util.Arrays.asList(
                                    new Pair<>(1, "昨天"),
                                    new Pair<>(7, "最近7天"),
                                    new Pair<>(30, "最近30天")
                            ), new ItemProvider<Pair<Integer, String>>() {
                                @Override
                                public void onBindViewHolder(BaseViewHolder holder, Pair<Integer, String> item) {
                                    holder.setText2(R.id.item, item.second);
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }
                            })
                            .setOnItemClickListener((adapter, view, position) -> {
                                //noinspection unchecked
                                Pair<Integer, String> item = (Pair<Integer, String>) adapter.getItem(position);
                                // Order of steps: update the label, close the popup, show loading,
                                // then request the chosen day count (for example 30 for the last
                                // entry).
                                btnDays.setText(item.second);
                                daysDialog.dismiss();
                                showLoading(null);
                                presenter.loadRewarded(item.first);
                            })
                            .setHasLoadMore(false)
                            .build()
                    )
                    .build();
        }
        // Anchors the popup, new or reused, to btnDays.
        daysDialog.showAt(btnDays);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rewarded;
    }

    @Override
    public void showTip(String msg) {
        // After the base tip handling, the summary is reset to zero amounts and zero counts.
        // Figures from an earlier period are therefore not left beside the tip.
        super.showTip(msg);
        // Same layout as in showRewarded: amount and unit, a plus sign sized 18, then the diamond
        // amount and unit, using the same setSize calls.
        tvTotalPrice.setText(
                SpanBuilder.create()
                        .append("0.00").append(" 元").setSize(14, true)
                        .append(" + ").setSize(18, true)
                        .append("0.00").append(" 钻石").setSize(14, true)
                        .build()
        );
        tvPersonCount.setText("0");
        tvRewardedCount.setText("0");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerContent.setHasFixedSize(true);
        this.recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        this.dataHolder = new RewardListAdapter();
        this.recyclerContent.addItemDecoration(
                new DividerItemDecoration.Builder()
                        .setStartColor(Color.WHITE)
                        .setBottomSize(DensityUtil.DP_0_5)
                        .setBottomInsetLeft(DensityUtil.dpToPx(66))
                        .build());
        this.rewardAdapter = new RecyclerAdapter.Builder<RewardListBean.RewardBean>()
                .setHasLoadMore(false)
                .setNetErrorLayout(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyLayout(
                        new EmptyLayout(getContext()).setEmptyText("没有更多打赏记录啦"))
                .build();
        recyclerContent.setAdapter(this.rewardAdapter);

        // The first request covers 30 days, the last popup entry. It runs after the adapter
        // exists, so showRewarded can fill it.
        presenter.loadRewarded(30);
    }

    @Override
    public void showRewarded(RewardedBean rewardedBean) {
        // Both amounts go through FormatUtils.formatTwoDecimals, matching the 0.00 placeholders
        // that showTip writes.
        tvTotalPrice.setText(
                SpanBuilder.create()
                        .append(FormatUtils.formatTwoDecimals(rewardedBean.getRewardMoney())).append(" 元").setSize(14, true)
                        .append(" + ").setSize(18, true)
                        .append(FormatUtils.formatTwoDecimals(rewardedBean.getRewardDiamond())).append(" 钻石").setSize(14, true)
                        .build()
        );
        // People and times are ints printed in decimal; for example, 3 becomes "3".
        tvPersonCount.setText(Integer.toString(rewardedBean.getPeople()));
        tvRewardedCount.setText(Integer.toString(rewardedBean.getTimes()));
        // The rows come from the same RewardedBean as the summary, so one response updates both.
        RecyclerUtils.refreshData(rewardedBean.getArray(), this.dataHolder, this.rewardAdapter);
    }

    @OnClick(R.id.btn_days)
    public void onViewClicked() {
        showDaysDialog();
    }
}
