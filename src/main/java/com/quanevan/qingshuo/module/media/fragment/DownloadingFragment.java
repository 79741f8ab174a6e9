/*
 * Lists in-progress download tasks as MediaExtraJsonBean rows. onViewCreated sets up the divider,
 * a DownloadingAdapter that takes this fragment, and a RecyclerAdapter whose empty view shows the
 * no-tasks image and text, then asks the presenter to load the list. The result arrives in
 * showList and is handed to RecyclerUtils.refreshData together with both adapters. This class does
 * not override isLazyEnabled or onLazyLoad, so its only load is the one started in onViewCreated.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.DownloadingAdapter;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.MediaListContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

import app.media.presenter.LocalMediaPresenter;

import app.util.DensityUtil;
import androidx.core.content.ContextCompat;

public class DownloadingFragment extends MVPFragment<LocalMediaPresenter> implements
        MediaListContract.View2 {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    /**
     * Built in onViewCreated and null before then; showList passes both adapters on to
     * refreshData.
     */
    public DownloadingAdapter downloadingAdapter;
    public RecyclerAdapter<MediaExtraJsonBean> recyclerAdapter;

    @Override
    public void showList(List<MediaExtraJsonBean> mediaList) {
        // Ends any refresh state before the new task list is applied.
        swipeLayout.finishRefresh();
        RecyclerUtils.refreshData(mediaList, downloadingAdapter, recyclerAdapter);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeLayout.finishRefresh();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is off; the finishRefresh calls only reset the layout's refresh state.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Half-dp divider inset 12dp on both sides, where the downloaded lists inset only the
        // left.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .setBottomInsetRight(DensityUtil.DP_12)
                .build());
        downloadingAdapter = new DownloadingAdapter(this);
        // Load-more is off, so the whole task list comes in one showList call.
        recyclerAdapter = new RecyclerAdapter.Builder<MediaExtraJsonBean>()
                .setEmptyView(new ImageTextLayout(getContext())
                        .setContentRes(R.string.mine_download_task_null)
                        .setImageRes(R.drawable.icon_download_task_null))
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(recyclerAdapter);
        swipeLayout.finishRefresh();
        // The load starts only after recyclerAdapter exists, so showList has adapters to fill.
        presenter.loadList();
    }
}
