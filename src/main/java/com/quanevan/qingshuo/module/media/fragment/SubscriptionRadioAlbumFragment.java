/*
 * Shows the user's subscribed radio albums in a pull-to-refresh list, with
 * SubscriptionRadioAlbumPresenter loading the data and reporting back through the View2 callbacks.
 * The first lazy load and every pull-to-refresh both call presenter.releaseData(). Results pass
 * through RecyclerUtils into two adapters: pager draws the rows, and adapter wraps it with the
 * empty and network-error views. Row taps open the album detail screen. Row removals go to the
 * presenter, and a subscription-switch event removes an album that was unsubscribed elsewhere.
 * Both adapters are created in onViewCreated, so every callback that touches them relies on that
 * method having run first.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.media.activity.RadioAlbumDetailActivity;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.audio.adapter.ItemActionListener;
import app.audio.adapter.RadioAlbumSubscriptionAdapter;
import contract.SubscribeAlbumContract;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import event.RadioAlbumSubscriptionEvent;
import app.analytics.TaggedEvent;
import app.media.presenter.SubscriptionRadioAlbumPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.CollectionUtils;
import app.util.DensityUtil;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import androidx.core.content.ContextCompat;

public class SubscriptionRadioAlbumFragment extends MVPFragment<SubscriptionRadioAlbumPresenter> implements SubscribeAlbumContract.View2,
        ItemActionListener<SubscriptionRadioAlbumBean.Item>, OnRefreshListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    /**
     * Row adapter. Its listener is this fragment, so row clicks and removals come back to
     * onItemClick and onRemove.
     */
    public RadioAlbumSubscriptionAdapter pager;
    /**
     * Adapter actually set on the RecyclerView. It holds the empty and net-error views and has
     * load-more turned off.
     */
    public RecyclerAdapter<SubscriptionRadioAlbumBean.Item> adapter;

    @Override
    public void onRefreshSuccess(@Nullable List<SubscriptionRadioAlbumBean.Item> items) {
        RecyclerUtils.setData(items, pager, adapter);
        // A null or empty result ends the footer with "no more data" rather than just finishing
        // the load.
        if (items == null || items.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else swipeLayout.finishLoadMore();
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable error) {
        // Passing false marks the load as failed before the list switches to the network error
        // view.
        swipeLayout.finishLoadMore(false);
        adapter.showErrorView();
    }

    @Override
    public boolean isLazyEnabled() {
        // Turns on lazy loading, so onLazyLoad does the first fetch.
        return true;
    }

    @Override
    public void onLazyLoad() {
        presenter.releaseData();
    }

    @Override
    public void showAlbum(SubscriptionRadioAlbumBean.Item item) {
        adapter.updateItems(new RecyclerAdapter.ItemFilter<SubscriptionRadioAlbumBean.Item>() {
            @Override
            public boolean accept(SubscriptionRadioAlbumBean.Item data) {
                // Reference equality: only this exact instance is matched, not an equal copy with
                // the same id.
                return data == item;
            }
        });
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<SubscriptionRadioAlbumBean.Item> items) {
        RecyclerUtils.refreshData(items, pager, adapter);
        // Ends the header's refresh animation once the new data is in the adapters.
        swipeLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable error) {
        swipeLayout.finishRefresh(false);
        // The refresh is marked failed first, then the adapter is flagged with a load-more error.
        adapter.setLoadMoreError(true);
    }

    @Override
    public void onLoadComplete() {
        // Plays only the header animation. It does not fire onRefresh, so no new fetch starts from
        // here.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0));
        swipeLayout.setOnRefreshListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 0.5dp bottom divider in the eeeeee colour, inset 12dp from the left with a white
        // start colour.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());
        // pager has to exist before adapter is used, because RecyclerUtils.setData and refreshData
        // take both.
        pager = new RadioAlbumSubscriptionAdapter();
        pager.setListener(this);
        adapter = new RecyclerAdapter.Builder<SubscriptionRadioAlbumBean.Item>()
                .setNetErrorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyView(new ImageTextLayout(getContext())
                        .setImageRes(R.drawable.icon_follow_null)
                        .setContentRes(R.string.mine_subscription_null))
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(adapter);
        // Pull-up loading stays off when the rows do not fill the screen.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public int getLayoutId2() {
        // This layout must contain recycler_content and swipe_layout, because the binding class
        // requires both views.
        return R.layout.common_swipe_recyclerview_paddingtop;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.releaseData();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Events with this tag must carry a RadioAlbumSubscriptionEvent, or the cast below throws
        // ClassCastException.
        if (event.tag.equals("radio_album_subscription_switch")) {
            RadioAlbumSubscriptionEvent subscriptionEvent = (RadioAlbumSubscriptionEvent) event.body;
            if (subscriptionEvent.isSubscribed()) {
                return;
            }
            // drop the album that is no longer subscribed
            adapter.removeMatching(new CollectionUtils.Matcher2<SubscriptionRadioAlbumBean.Item>() {
                @Override
                public boolean match(SubscriptionRadioAlbumBean.Item item) {
                    // An item matches when its id equals the program id carried by the event.
                    return item.getId() == subscriptionEvent.getProgramId();
                }
            });
        }
    }

    @Override
    public void onItemClick(SubscriptionRadioAlbumBean.Item item) {
        // Opens the detail screen from the host activity, passing only the album id.
        RadioAlbumDetailActivity.start(getHostActivity(), item.getId());
    }

    @Override
    public void onRemove(SubscriptionRadioAlbumBean.Item item) {
        // Removing a row is handed to the presenter's loadAlbum with the tapped item.
        presenter.loadAlbum(item);
    }
}
