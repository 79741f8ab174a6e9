/*
 * Shows a paged, pull-to-refresh list of asset history records and the income and expense totals
 * for a chosen period. initView reads the history type from the intent, builds the list and its
 * adapter, and then gives the presenter the type and a default 30-day range. Results come back
 * through the AssetHistoryView callbacks. These feed pageHelper and adapter together through
 * RecyclerUtils and close the matching refresh or load-more animation. Picking a range in the days
 * popup sends a new query through the same presenter.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.mine.presenter.IncomeDetailPresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBean;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import mine.contract.AssetHistory;
import app.exchange.MineAssetHistoryAdapter;
import widget.triangle.TrianglePopup;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.DensityUtil;
import app.util.FormatUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Lists asset history for the type passed in EXTRA_TYPE, with pull-to-refresh, paging and a
 * day-range filter. onLoadMore loads the first page and onRefresh loads the next. The presenter answers through
 * showFirstPage, showNextPage, the two error methods and showTotals.
 */
@SuppressLint("SetTextI18n,NonConstantResourceId")
public class MineAssetHistoryActivity extends MVPActivity<IncomeDetailPresenter>
        implements AssetHistory.AssetHistoryView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent key for the history type; start writes it, and initView reads it back with -1 as the
     * default when it is absent.
     */
    public final static String EXTRA_TYPE = "type";

    @BindView(R.id.title)
    TitleToolBar title;
    @BindView(R.id.tv_income)
    PFMTextView tvIncome;
    @BindView(R.id.btn_days)
    TUITextView btnDays;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    /**
     * In both data callbacks, pageHelper and adapter are passed together to RecyclerUtils, so both
     * must exist before the presenter delivers any page.
     */
    public MineAssetHistoryAdapter pageHelper;
    public RecyclerAdapter<MineAssetHistoryBean> adapter;
    /**
     * Built on the first tap and reused afterwards, so its item list and listeners are created
     * once.
     */
    public TrianglePopup daysPopup;
    /**
     * Stays -1 until initView runs; 1 selects the money wording in the title and totals, and any
     * other value selects the gold wording.
     */
    public int historyType = -1;

    /**
     * Sends the type as an int extra and plays a slide-in-from-right transition; context must be
     * an Activity for overridePendingTransition.
     */
    public static void start(Activity context, int type) {
        context.startActivity(new Intent(context, MineAssetHistoryActivity.class).putExtra(EXTRA_TYPE, type));
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_asset_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent data = getIntent();
        // A missing extra yields -1, which takes the gold branch here and in showTotals.
        historyType = data.getIntExtra(EXTRA_TYPE, -1);
        // Type 1 titles the page as fund details; every other value, including -1, titles it as
        // gold details.
        title.setTitle(historyType == 1 ? "资金明细" : "金币明细");

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.dpToPx(60.0F))
                .setStartColor(Color.WHITE)
                .build());
        // This activity handles both gestures; onRefresh and onLoadMore below decide which page
        // each one requests.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        pageHelper = new MineAssetHistoryAdapter();
        // The error and empty layouts are registered here; showLoadError later switches the
        // adapter to the error state.
        adapter = new RecyclerAdapter.Builder<MineAssetHistoryBean>()
                .setErrorLayout(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyLayout(new ImageTextLayout(getContext())
                        .setImageRes(R.drawable.icon_recharge_consume_null)
                        .setContentRes(R.string.mine_consume_history_null))
                .build();
        recyclerContent.setAdapter(adapter);
        // The type is handed over before the range, so any query that filterByType starts already
        // knows which history to fetch; 30 matches the 30-day entry in the popup.
        presenter.sortBy(historyType);
        presenter.filterByType(30);

        // Load-more stays off while the list doesn't fill the screen, so a short list can't
        // trigger a page request.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public void showLoadError(@Nullable Throwable tr) {
        // tr is ignored, so a null throwable is fine; the refresh is closed as failed before the
        // adapter shows its error layout.
        swipeLayout.finishRefresh(false);
        adapter.setLoadError(true);
    }

    @Override
    public void showMoreError(@Nullable Throwable tr) {
        // Closes load-more as failed so the footer can be pulled again.
        swipeLayout.finishLoadMore(false);
        adapter.showLoadMoreError();
    }

    @Override
    public void showFirstPage(@Nullable List<MineAssetHistoryBean> data) {
        // A null or empty page closes load-more with no more data so the footer stops asking; any
        // other page closes it normally so it can fire again.
        RecyclerUtils.setData(data, pageHelper, adapter);
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void showNextPage(@Nullable List<MineAssetHistoryBean> data) {
        // Unlike showFirstPage, this path closes the refresh animation, and it does so before the
        // data is applied through refreshData.
        swipeLayout.finishRefresh();
        RecyclerUtils.refreshData(data, pageHelper, adapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        presenter.loadFirstPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        presenter.loadNextPage();
    }

    @Override
    public void showTotals(double income, double expense) {
        // Only an exact zero prints as "0"; for example 0.0 gives "0", while 0.001 still goes
        // through formatTwoDecimals.
        String incomeText = income == 0 ? "0" : FormatUtils.formatTwoDecimals(income);
        String expenseText = expense == 0 ? "0" : FormatUtils.formatTwoDecimals(expense);
        // Type 1 uses a ¥ prefix and other types a gold suffix; expense is always on the first
        // line and income on the second.
        if (historyType == 1) {
            tvIncome.setText("支出¥" + expenseText + "\n收入¥" + incomeText);
        } else {
            tvIncome.setText("支出" + expenseText + "金币\n收入" + incomeText + "金币");
        }
    }

    /**
     * Each popup item pairs a day count with its label, and the count is what filterByType
     * receives, with -1 labelled as all.
     */
    public final void showDaysPopup() {
        if (daysPopup == null) {
            daysPopup = new TrianglePopup.Builder(getContext())
                    .setArrowDirection(2)
                    .setArrowPosition(0.5f)
                    .setArrowOffsetY(-DensityUtil.dpToPx(10.0F))
                    .setItemDecoration(new RecyclerAdapter.Builder<Pair<Integer, String>>()
                            .setItems(java.util.Arrays.asList(new Pair<>(1, "昨天"),
                                    new Pair<>(7, "最近7天"),
                                    new Pair<>(30, "最近30天"),
                                    new Pair<>(-1, "全部")),
                                    new ItemProvider<Pair<Integer, String>>() {
                                @Override
                                public void onBindViewHolder(BaseViewHolder holder, Pair<Integer, String> item) {
                                    holder.setText2(R.id.item, item.second);
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }
                            })
                            .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerAdapter adapter, View itemView, int position) {
                                    // The adapter parameter is raw, so the cast is unchecked; the
                                    // items come from the list above, so each one is a
                                    // Pair<Integer, String>.
                                    Pair<Integer, String> item = (Pair<Integer, String>) adapter.getItem(position);
                                    btnDays.setText(item.second);
                                    daysPopup.dismiss();
                                    // Plays the header animation without calling onRefresh, so the
                                    // only query is the one filterByType issues next.
                                    swipeLayout.autoRefreshAnimationOnly();
                                    presenter.filterByType(item.first);
                                }
                            })
                            .setEnableSelect(false)
                            .build())
                    .build();
        }
        // Anchored to btnDays with the arrow centred at 0.5 and offset by -10dp vertically.
        daysPopup.showAt(btnDays);
    }

    /**
     * The generated binding calls this with no argument, so it can't tell which view was tapped;
     * btnDays is the only source.
     */
    @OnClick({R.id.btn_days})
    public void onViewClicked() {
        showDaysPopup();
    }
}
