/*
 * Lists reward records and lets the user pick a time range for them. onViewCreated sets up the
 * list with a blank header view, load-more turned off and an empty message, then asks the
 * presenter for a range of 1. The presenter answers through onLoadOver. Tapping the days button
 * opens a popup of ranges, built on first use and reused after that. Picking a range updates the
 * button text, shows a loading dialog and reloads with that number of days.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import app.exchange.RewardListAdapter;
import com.quanevan.qingshuo.module.mine.contract.RewardContract;
import com.quanevan.qingshuo.module.mine.presenter.RewardPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import widget.triangle.TrianglePopup;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import java.util.List;

public class RewardFragment extends MVPFragment<RewardPresenterImpl> implements RewardContract.View {
    @BindView(R.id.btn_days)
    CompatTextView btnDays;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Row binder passed to RecyclerUtils with each result.
     */
    private RewardListAdapter rewardListener;
    private RecyclerAdapter<RewardListBean.RewardBean> rewardAdapter;
    /**
     * Built on the first tap and kept in this field, so every later tap reuses the same popup.
     */
    private TrianglePopup daysDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rewardListener = new RewardListAdapter();
        // White 1dp bottom divider, inset 66dp on the left.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .dividerColor(Color.WHITE)
                .bottomDivider(DensityUtils.dp(1.0F))
                .bottomDividerPaddingLeft(DensityUtils.dp(66.0F))
                .build());
        // A blank View serves as the header. With no records, the empty layout says there are no
        // more reward records.
        rewardAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<RewardListBean.RewardBean>()
                .setLoadMoreEnabled(false)
                .setHeaderLayout(new View(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()).setEmptyText("没有更多打赏记录啦"))
                .build();
        recyclerContent.setAdapter(rewardAdapter);
        // The initial range is 1, the same value the "昨天" (yesterday) option sends.
        presenter.loadData(1);
    }

    @Override
    public void onLoadOver(List<RewardListBean.RewardBean> data) {
        RecyclerUtils.refreshData(data, rewardListener, rewardAdapter);
    }

    @OnClick
    public void onViewClicked() {
        // Every bound click opens the range popup.
        showDialog();
    }

    private void showDialog() {
        if (daysDialog == null) {
            // Each item pairs a number of days with its label
            daysDialog = new TrianglePopup.Builder(getContext())
                    .setArrowDirection(TrianglePopup.ArrowDirection.ARROW_TOP)
                    .setArrowPosition(0.5f)
                    .setArrowOffsetY(-DensityUtils.dp(10.0F))
                    .setItemDecoration(new RecyclerAdapter.RecyclerAdapterBuilder<Pair>()
                            .setItems(java.util.Arrays.asList(new Pair[]{
                                    new Pair<>(1, "昨天"),
                                    new Pair<>(7, "最近7天"),
                                    new Pair<>(30, "最近30天"),
                            }), new ItemProvider<Pair>() {
                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }

                                @Override
                                public void onBindViewHolder(BaseViewHolder holder, Pair item) {
                                    // Rows show only the label; the day count stays in first.
                                    holder.setText(R.id.item, (String) item.second);
                                }
                            })
                            .setOnItemClickListener((adapter, view, position) -> {
                                // The Pair type is raw, so the label and the day count are cast
                                // back to CharSequence and Integer.
                                Pair item = (Pair) adapter.getItem(position);
                                btnDays.setText((CharSequence) item.second);
                                // The popup closes first, then the loading dialog appears and the
                                // presenter reloads with the chosen days; for example, picking
                                // "最近30天" sends 30.
                                daysDialog.dismiss();
                                showLoadingDialog(null);
                                presenter.loadData((Integer) item.first);
                            })
                            .setLoadMoreEnabled(false)
                            .build())
                    .build();
        }
        // Anchors the same popup instance to btnDays on each call.
        daysDialog.showAt(btnDays);
    }
}
