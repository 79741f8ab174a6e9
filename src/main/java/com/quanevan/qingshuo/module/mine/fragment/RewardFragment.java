/*
 * Shows the user's reward records for a chosen period, with a popup for picking the period.
 * onViewCreated builds the list and adapter, then asks the presenter for day count 1, the value of
 * the first popup entry. The presenter answers through showRewardList, which hands the data,
 * dataHolder and rewardAdapter to RecyclerUtils.refreshData. Tapping btnDays opens the popup;
 * picking an entry shows loading and requests that entry's day count.
 */
package com.quanevan.qingshuo.module.mine.fragment;

import app.exchange.RewardListAdapter;
import app.mine.presenter.RewardListPresenter;
import app.util.DensityUtil;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import mine.contract.RewardList;

import java.util.List;

import widget.triangle.TrianglePopup;

/**
 * 我的打赏
 */
@SuppressLint("NonConstantResourceId")
public class RewardFragment extends MVPFragment<RewardListPresenter> implements RewardList.RewardListView {

    /**
     * Anchor for the period popup; it shows the chosen entry's label after a selection.
     */
    @BindView(R.id.btn_days)
    TUITextView btnDays;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Passed together with rewardAdapter to RecyclerUtils.refreshData on every list update. It is
     * created in onViewCreated.
     */
    public RewardListAdapter dataHolder;
    /**
     * Built in onViewCreated with load-more off and its own empty and network-error layouts.
     * showRewardList writes into it, so it must exist before the presenter responds.
     */
    public RecyclerAdapter<RewardListBean.RewardBean> rewardAdapter;
    /**
     * Created on the first showDaysDialog call and reused afterwards, so the entries and the click
     * listener are built only once.
     */
    public TrianglePopup daysDialog;

    /**
     * Needs a non-null getContext() on first use and btnDays as the anchor.
     */
    public final void showDaysDialog() {
        if (daysDialog == null) {
            // Each pair holds a day count for the presenter and a label for display. For example,
            // picking the second entry puts its label on btnDays and calls loadRewardList(7).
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
                                            // Only the label half of the pair is displayed; the
                                            // day count stays in the item for the click listener.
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
                                        // adapter.getItem returns an untyped item, hence the
                                        // unchecked cast. The label is updated before the request,
                                        // so the button shows the new period at once.
                                        btnDays.setText(item.second);
                                        daysDialog.dismiss();
                                        // Loading is shown only after the popup is dismissed and
                                        // just before the request starts.
                                        showLoading(null);
                                        // Requests the selected day count: 1, 7 or 30.
                                        presenter.loadRewardList(item.first);
                                    })
                                    .setHasLoadMore(false)
                                    .build()
                    )
                    .build();
        }
        // Shows the popup at btnDays every time, whether it was just built or reused.
        daysDialog.showAt(btnDays);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are stacked vertically. Fixed size tells RecyclerView that item changes never
        // resize the list view itself.
        this.recyclerContent.setHasFixedSize(true);
        this.recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        this.dataHolder = new RewardListAdapter();
        // Adds a DP_0_5 bottom divider under each row, inset 66 dp on the left, with a white start
        // color.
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

        // Runs last, so dataHolder and rewardAdapter are already set when the presenter calls
        // showRewardList.
        presenter.loadRewardList(1);
    }

    @OnClick(R.id.btn_days)
    public void onViewClicked() {
        showDaysDialog();
    }

    @Override
    public void showRewardList(List<RewardListBean.RewardBean> data) {
        // Called by the presenter with the loaded records. It refreshes the list through
        // RecyclerUtils using the two holders created in onViewCreated.
        RecyclerUtils.refreshData(data, this.dataHolder, this.rewardAdapter);
    }
}
