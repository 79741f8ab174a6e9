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
import com.quanevan.qingshuo.ui.mine.adapter.RewardListener;
import com.quanevan.qingshuo.module.mine.contract.RewardContract;
import mine.contract.Reward.RewardPresenter;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.RecyclerDecorations;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.AdapterListeners;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerLoadListener;
import com.quanevan.qingshuo.widget.triangledialog.TriangleDialog;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import java.util.List;

/**
 * Reward history with a day-range picker. All rows for a range arrive at once, with no load-more.
 */
public class RewardFragment extends MVPFragment<RewardPresenter> implements RewardContract.RewardView {
    @BindView(R.id.btn_days)
    CompatTextView btnDays;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private RewardListener rewardListener;
    private RecyclerAdapter<RewardListBean.RewardBean> rewardAdapter;
    private TriangleDialog daysDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rewardListener = new RewardListener();
        recyclerContent.addItemDecoration(new RecyclerDecorations.DividerBuilder()
                .setColor(Color.WHITE)
                .setHeight(DensityUtils.dp(1.0F))
                .setLeftPadding(DensityUtils.dp(66.0F))
                .build());
        // Load-more is off because each range comes back as one list. The empty layout shows when
        // that list is empty.
        rewardAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<>()
                .setLoadMoreEnabled(false)
                .setHeaderLayout(ImageTextLayout.create(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()).setText("没有更多打赏记录啦"))
                .build();
        recyclerContent.setAdapter(rewardAdapter);
        // Starts with the 1-day range, the same value as the first picker item.
        presenter.loadRewards(1);
    }

    @Override
    public void showRewardList(List<RewardListBean.RewardBean> data) {
        RecyclerUtils.setData(data, rewardListener, rewardAdapter);
    }

    @OnClick
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {
        // The picker is built on the first tap and reused afterwards. The click lambda reads
        // daysDialog, which is assigned before any item can be clicked.
        if (daysDialog == null) {
            // Each item pairs a number of days with its label
            daysDialog = new TriangleDialog.TriangleDialogBuilder(getContext())
                    .setDirection(2)
                    .setAlpha(0.5f)
                    .setOffsetY(-DensityUtils.dp(10.0F))
                    .setContent(new RecyclerAdapter.RecyclerAdapterBuilder<>()
                            .setItems(new Pair[]{
                                    new Pair<>(1, "昨天"),
                                    new Pair<>(7, "最近7天"),
                                    new Pair<>(30, "最近30天"),
                            }, new AdapterListeners<Pair>() {
                                @Override
                                public int getLayoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }

                                @Override
                                public void convert(RecyclerLoadListener holder, Pair item) {
                                    // second is the label shown in the row. first is the day count
                                    // later passed to loadRewards.
                                    holder.setText(R.id.item, (String) item.second);
                                }
                            })
                            .setOnItemClickListener((adapter, view, position) -> {
                                // The label updates, the picker closes and the loading dialog
                                // shows, then rewards reload for the picked day count, e.g. 7 for
                                // "最近7天".
                                Pair item = (Pair) adapter.getItem(position);
                                btnDays.setText((CharSequence) item.second);
                                daysDialog.dismiss();
                                showLoadingDialog(null);
                                presenter.loadRewards((Integer) item.first);
                            })
                            .setLoadMoreEnabled(false)
                            .build())
                    .build();
        }
        daysDialog.show(btnDays);
    }
}
