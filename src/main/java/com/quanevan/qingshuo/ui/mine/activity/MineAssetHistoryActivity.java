/*
 * Lists the user's asset history in a pull-to-refresh list with load-more, filtered by a day range
 * picked from a popup. initView sets up the list and starts a 30-day refresh. The presenter then
 * calls onRefreshSuccess or onRefreshFailure for a fresh list and onLoadSuccess or onLoadFailure
 * for later pages, which onLoadMore requests. Only recyclerAdapter, which owns the error, empty
 * and load-more views, is set on the RecyclerView; historyAdapter is handed to RecyclerUtils with
 * it whenever data arrives. Picking a range in the popup changes the button label and starts a new
 * refresh with that day count.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBean;
import app.exchange.MineAssetHistoryAdapter;
import com.quanevan.qingshuo.module.mine.contract.MineAssetHistoryContract;
import com.quanevan.qingshuo.module.mine.presenter.MineAssetHistoryPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import widget.triangle.TrianglePopup;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class MineAssetHistoryActivity extends MVPActivity<MineAssetHistoryPresenterImpl> implements SwipeRefreshLayout.OnRefreshListener, MineAssetHistoryContract.View, RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @BindView(R.id.btn_days)
    CompatTextView btnDays;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;

    /**
     * Built on the first tap of the day-range button and reused after that, so its item list and
     * click handler are created once.
     */
    private TrianglePopup daysDialog;

    /**
     * Never attached to the RecyclerView directly; it only reaches the list through the
     * RecyclerUtils calls together with recyclerAdapter.
     */
    private MineAssetHistoryAdapter historyAdapter;

    private RecyclerAdapter<MineAssetHistoryBean> recyclerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_asset_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row gets a 1dp white divider at its bottom, starting 60dp in from the left edge.
        LinearDecoration decorations = new LinearDecoration.Builder()
                .bottomDivider(DensityUtils.dp2px(1))
                .bottomDividerPaddingLeft(DensityUtils.dp2px(60))
                .dividerColor(Color.WHITE)
                .build();
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.addItemDecoration(decorations);
        swipeLayout.setOnRefreshListener(this);
        historyAdapter = new MineAssetHistoryAdapter();
        // The built adapter shows the network-error layout after setShowError, the empty layout
        // with its icon and text when a result has no rows, and the load-more footer that calls
        // onLoadMore.
        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<MineAssetHistoryBean>()
                .setErrorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyView(new ImageTextLayout(getContext())
                        .setImageRes(R.drawable.icon_recharge_consume_null)
                        .setContentRes(R.string.mine_consume_history_null))
                .setLoadMoreView(new LoadMoreLayout(getContext()))
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(recyclerAdapter);
        //打开刷新，获取数据
        swipeLayout.setRefreshing(true);
        // Setting refreshing by code shows the spinner without calling onRefresh, so the first
        // load is started here; 30 matches the last day count offered in the popup.
        presenter.pullToRefresh(30);
    }

    @Override
    public void onRefreshSuccess(List<MineAssetHistoryBean> datas) {
        swipeLayout.setRefreshing(false);
        // The first page goes through refreshData here; later pages go through setData in
        // onLoadSuccess.
        RecyclerUtils.refreshData(datas, historyAdapter, recyclerAdapter);
    }

    @Override
    public void onRefreshFailure(Throwable e) {
        swipeLayout.setRefreshing(false);
        // The spinner is stopped first so the error layout is not hidden behind a running refresh.
        recyclerAdapter.setShowError(true);
    }

    @Override
    public void onLoadSuccess(List<MineAssetHistoryBean> datas) {
        RecyclerUtils.setData(datas, historyAdapter, recyclerAdapter);
    }

    @Override
    public void onLoadFailure(Throwable e) {
        // Only the load-more footer is told about the failure; rows already loaded stay in place.
        recyclerAdapter.loadMoreFailed();
    }

    // This screen shows no income and expense totals.
    @Override
    public void loadIncome(double income, double expend) {
    }

    @Override
    public void onRefresh() {
        // The swipe gesture uses the overload with no day count, leaving the range to the
        // presenter.
        presenter.pullToRefresh();
    }

    @Override
    public void onLoadMore() {
        presenter.pullToLoad();
    }

    @OnClick(R.id.btn_days)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * The popup points up at btnDays from 10dp above its usual offset, with the arrow centred at
     * 0.5 of its width.
     */
    private void showDialog() {
        if (daysDialog == null) {
            daysDialog = new TrianglePopup.Builder(getContext())
                    .setArrowDirection(TrianglePopup.ArrowDirection.ARROW_TOP)
                    .setArrowPosition(0.5f)
                    .setArrowOffsetY(-DensityUtils.dp2px(10))
                    .setItemDecoration(new RecyclerAdapter.RecyclerAdapterBuilder<Pair<Integer, String>>()
                            .setItems(java.util.Arrays.<Pair<Integer, String>>asList(new Pair[]{
                                    new Pair<>(1, "昨天"),
                                    new Pair<>(7, "最近7天"),
                                    new Pair<>(30, "最近30天"),
                            }), new ItemProvider<Pair<Integer, String>>() {
                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }

                                @Override
                                public void onBindViewHolder(BaseViewHolder holder, Pair<Integer, String> model) {
                                    holder.setText(R.id.item, model.second);
                                }
                            })
                            .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                                    // The listener receives a raw adapter, so the item is cast
                                    // back to the Pair type its items were built with.
                                    Pair<Integer, String> item = (Pair<Integer, String>) adapter.getItem(position);
                                    btnDays.setText(item.second);
                                    daysDialog.dismiss();
                                    // As in initView, the spinner must be shown by code because
                                    // pullToRefresh does not go through onRefresh.
                                    swipeLayout.setRefreshing(true);
                                    presenter.pullToRefresh(item.first);
                                }
                            })
                            .setLoadMoreEnabled(false)
                            .build())
                    .build();
        }
        daysDialog.showAt(btnDays);
    }

}
