/*
 * Lists DynamicItemBean rows with pull-to-refresh and paging for a DynamicFeedPresenter, acting as
 * its DynamicActionContract.View2. Pull gestures and the lazy load call the presenter, and the
 * View2 result callbacks close the SmartRefreshLayout states and pass rows through RecyclerUtils
 * into the wrapper adapter. DynamicMineAdapter reports row taps, including a delete tap that asks
 * for confirmation before presenter.deleteDynamic runs. Tagged events remove rows or adjust warm
 * state without a reload, and AudioPlayer is stopped on load complete and when the fragment turns
 * invisible.
 */
package com.quanevan.qingshuo.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;

import java.util.List;

import app.dynamic2.DynamicMineAdapter;

import app.dynamic.DynamicActionContract;
import app.dynamic.presenter.DynamicFeedPresenter;
import app.analytics.TaggedEvent;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import app.util.AudioPlayer;
import app.util.CollectionUtils;
import app.util.DensityUtil;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@SuppressLint("NonConstantResourceId")
public class MineDynamicReleaseFragment extends MVPFragment<DynamicFeedPresenter> implements DynamicActionContract.View2, OnLoadMoreListener,
        OnRefreshListener, DynamicMineAdapter.OnMineDynamicListener {


    /**
     * Injected by MineDynamicReleaseFragment_ViewBinding and nulled again by its unbind(), so it
     * is valid only while the view is bound.
     */
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    /**
     * The adapter set on the RecyclerView; event handling removes and patches its items, and its
     * header count shifts row positions.
     */
    public RecyclerAdapter<DynamicItemBean> adapter;

    /**
     * Supplies the delete, user, item and warm callbacks to this fragment; here it goes only to
     * RecyclerUtils, paired with adapter.
     */
    public DynamicMineAdapter mineAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment passes itself to both calls because it implements OnLoadMoreListener and OnRefreshListener.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .dividerColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .bottomDivider(DensityUtil.DIVIDER_HEIGHT)
                .build());

        mineAdapter = new DynamicMineAdapter();
        mineAdapter.setMineListener(this);

        // Auto load-more is off, so later pages come only from presenter.initData() in onLoadMore and
        // onLazyLoad.
        adapter = new RecyclerAdapter.Builder<DynamicItemBean>()
                .setErrorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyView(new ImageTextLayout(getContext())
                        .setImageRes(R.drawable.icon_dynamic_null)
                        .setContentRes(R.string.dynamic_mine_null))
                .setAutoLoadMore(false)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down just calls presenter.releaseData(); the list changes only when one of the
        // result callbacks below runs.
        presenter.releaseData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.initData();
    }

    @Override
    public void onLoadComplete() {
        // Shows the refresh animation without triggering onRefresh again and halts any playing
        // audio.
        swipeLayout.autoRefreshAnimationOnly();
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<DynamicItemBean> data) {
        // finishRefresh() runs before the data is set. A null or empty result then takes the finishLoadMoreWithNoMoreData branch; any
        // other result takes finishLoadMore.
        swipeLayout.finishRefresh();
        // Both adapters are handed to RecyclerUtils; a null list is passed through unchanged.
        RecyclerUtils.setData(data, mineAdapter, adapter);
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable t) {
        swipeLayout.finishLoadMore(false);
        // The wrapper switches to the network error layout built in onViewCreated.
        adapter.showErrorView();
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<DynamicItemBean> data) {
        swipeLayout.finishRefresh();
        adapter.setLoadMoreEnabled(true);
        RecyclerUtils.refreshData(data, mineAdapter, adapter);
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable t) {
        swipeLayout.finishRefresh(false);
        // Only the load-more error flag is raised; rows already shown are not touched here.
        adapter.setLoadMoreError(true);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            case "remove_dynamic":
                // The audio check runs only for items that match. Playback therefore stops only
                // when a removed item holds the current URL.
                adapter.removeMatching(new CollectionUtils.Matcher2<DynamicItemBean>() {
                    @Override
                    public boolean match(DynamicItemBean item) {
                        // The body is compared with equals, so it must be the same boxed type as
                        // the id; an Integer body, for example, never equals a Long id.
                        boolean result = event.body.equals(item.getId());
                        if (result && item.hasAudioUrl(AudioPlayer.getInstance().getCurrentUrl())) {
                            AudioPlayer.getInstance().stop();
                        }
                        return result;
                    }
                });
                break;

            case "switch_dynamic_warm": {
                // An unchecked cast: this tag must always carry a DynamicWarmSwitch body.
                DynamicWarmSwitch dynamicWarmEvent = (DynamicWarmSwitch) event.body;
                List<DataItem<DynamicItemBean>> data = adapter.getDataItems();
                for (int i = 0; i < data.size(); i++) {
                    // The loop stops at the first row with this id, so duplicates further down are
                    // left unchanged.
                    if (dynamicWarmEvent.getId() == data.get(i).getData().getId()) {
                        // The bean held by the adapter is changed in place and then redrawn: with
                        // one header, data index 2 is notified at adapter position 3, and the
                        // non-null payload marks the change as partial.
                        DynamicItemBean dynamicFollowBean = data.get(i).getData();
                        if (dynamicWarmEvent.isWarm()) {
                            dynamicFollowBean.setHasWarm(true);
                            // A warm event on a row with warmNum 5 leaves it at 6.
                            dynamicFollowBean.setWarmNum(dynamicFollowBean.getWarmNum() + 1);
                        } else {
                            dynamicFollowBean.setHasWarm(false);
                            // Never below zero: an unwarm event on a row at 0 gives max(0, -1),
                            // which is 0.
                            dynamicFollowBean.setWarmNum(Math.max(0, dynamicFollowBean.getWarmNum() - 1));
                        }
                        // Adapter positions are shifted by the header views
                        adapter.notifyItemChanged(i + adapter.getHeaderCount(), new Object());
                        break;
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onDeleteClick(DynamicItemBean dynamicFollowBean) {
        // Nothing is deleted until confirm is pressed; onCancel is empty, so cancelling triggers
        // no action here.
        new CommonDialog.Builder(getContext())
                .setIconRes(R.drawable.icon_dialog_image_cancel)
                .setTitle("删除动态")
                .setSubTitle("确定要删除动态吗？\n" +
                        "删除后将无法恢复哦")
                .setCancelText(R.string.btn_cancel)
                .setConfirmText(R.string.btn_confirm)
                .setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Only the id is sent to the presenter; the row stays in the list, since
                        // this fragment drops rows only in the remove_dynamic event branch.
                        presenter.deleteDynamic(dynamicFollowBean.getId());
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onUserClick(DynamicItemBean dynamicFollowBean) {
        // 1 opens the mentor page with the id as a string, 2 the anchor page and 3 the user page;
        // any other value is ignored.
        switch (dynamicFollowBean.getIsMentorAnchor()) {
            case 1:
                MentorDetailActivity.launch(getActivity(), null, String.valueOf(dynamicFollowBean.getUserId()));
                break;

            case 2:
                AnchorDetailH5Activity.start(getActivity(), dynamicFollowBean.getUserId());
                break;

            case 3:
                UserDetailH5Activity.start(getActivity(), dynamicFollowBean.getUserId());
                break;
        }
    }

    @Override
    public void onItemClick(DynamicItemBean dynamicFollowBean) {
        DynamicDetailActivity.launch(getActivity(), dynamicFollowBean.getId());
    }

    @Override
    public void onWarmClick(DynamicItemBean dynamicFollowBean, boolean hasWarm) {
        // Warm taps here go to updateLikeState with the id and the hasWarm flag from the adapter;
        // the displayed count is not changed locally.
        presenter.updateLikeState(dynamicFollowBean.getId(), hasWarm);
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        // The first page is requested only when the lazy load fires, not in onViewCreated.
        presenter.initData();
    }

    @Override
    public void onInvisible() {
        // Audio is halted whenever the fragment is reported invisible.
        AudioPlayer.getInstance().stop();
    }
}
