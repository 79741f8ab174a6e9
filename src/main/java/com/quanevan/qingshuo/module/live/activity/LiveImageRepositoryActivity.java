/*
 * Lets the user pick a cover image from a three-column grid split across three tabs, and returns
 * the chosen image's URL to the caller as an activity result. Each tab click marks one tab button
 * selected and asks the presenter to load that tab by its number, 1 to 3. The presenter answers
 * through showData, which resets the selection and refills the grid. The selection lives in the
 * strategy, and the confirm button reads it back as an adapter index.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.live.adapter.LiveImageRepositoryStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;
import com.quanevan.qingshuo.module.live.contract.LiveImageRepositoryContract;
import com.quanevan.qingshuo.module.live.presenter.LiveImageRepositoryPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.view.tui.TUITextView;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class LiveImageRepositoryActivity extends MVPActivity<LiveImageRepositoryPresenterImpl> implements LiveImageRepositoryContract.View {

    /**
     * Result extra key under which the chosen image URL is returned.
     */
    public static final String DATA = "data";

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindViews({R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3})
    TUITextView[] btnTabs;


    private FasterAdapter<LiveImageRepositoryBean> adapter;
    private LiveImageRepositoryStrategy repositoryStrategy;

    @Override
    protected int layoutId() {
        return R.layout.activity_live_image_repository;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Cell width is the screen width minus four 12 dp gaps, split over three columns and
        // rounded, with 1.0f forcing float division. For a 1080 px screen with DP_12 at 36 px,
        // this gives (1080 - 144) / 3 = 312.
        final int desiredWidth = Math.round(1.0f * (ScreenUtils.getScreenWidth() - 4 * DensityUtil.DP_12) / 3);

        swipeLayout.setEnabled(false);

        repositoryStrategy = new LiveImageRepositoryStrategy(desiredWidth);
        adapter = new FasterAdapter.Builder<LiveImageRepositoryBean>()
                .loadMoreEnabled(false)
                .errorView(ImageTextLayout.createNetErrorLayout(this))
                .build();

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds 10 dp between cells and at the edges, bottom included. Views of type -10001 and
        // -10000 are left out.
        recyclerContent.addItemDecoration(
                new GridItemDecoration.Builder()
                        .setSpacing(DensityUtil.DP_10)
                        .setEdgeSpacing(DensityUtil.DP_10, DensityUtil.DP_10)
                        .setIncludeBottomEdge(true)
                        .setExcludedViewTypes(-10001, -10000)
                        .build());
        recyclerContent.setAdapter(adapter);

        // Starts on the first tab, so the selected button matches the data being loaded.
        btnTabs[0].setSelected(true);
        mPresenter.initData(1);
    }

    @Override
    public void showData(List<LiveImageRepositoryBean> list) {
        // Clears the strategy's selection before the new list goes in, so an index chosen on the
        // previous tab does not point into this one.
        repositoryStrategy.clearIndex();
        RecyclerUtils.processRefresh(list, repositoryStrategy, adapter);
    }

    @OnClick({R.id.btn_back, R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                // -1 means nothing is selected. In that case the screen stays open and shows a
                // toast.
                final int index = repositoryStrategy.getIndex();
                if (index == -1) {
                    showToast("请选择封面图");
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(DATA, adapter.getListItem(index).getUrl()));
                    finish();
                }
                break;
            case R.id.btn_tab_1:
                switchTab(1);
                break;
            case R.id.btn_tab_2:
                switchTab(2);
                break;
            case R.id.btn_tab_3:
                switchTab(3);
                break;
        }
    }

    private void switchTab(int tagId) {
        // Tab numbers start at 1 and button indexes at 0. switchTab(2) selects btnTabs[1],
        // deselects the others and loads tab 2, even if that tab was already selected.
        final int index = tagId - 1;
        for (int i = 0; i < btnTabs.length; i++) {
            btnTabs[i].setSelected(i == index);
        }
        mPresenter.initData(tagId);
    }
}
