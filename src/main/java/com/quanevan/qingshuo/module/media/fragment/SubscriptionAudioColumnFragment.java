/*
 * Lists the audio columns the user subscribes to in a pull-to-refresh recycler backed by a
 * presenter. The list loads lazily and on each pull through presenter.releaseData, and the
 * presenter answers through the onRefresh and onLoadMore callbacks. Those callbacks settle the
 * refresh layout and hand the data to RecyclerUtils together with adapter and subscriptionHelper.
 * Clicking an item opens its column page, and removing one goes through presenter.loadColumn,
 * whose answer in showColumn drops it from the adapter. An unsubscribe event from elsewhere
 * removes items by topic id.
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
import com.quanevan.qingshuo.module.index.activity.AudioColumnH5Activity;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.audio.adapter.AudioColumnSubscriptionAdapter;
import app.audio.adapter.ItemActionListener;
import androidx.core.content.ContextCompat;
import contract.SubscribeColumnContract;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import app.analytics.TaggedEvent;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.media.presenter.SubscriptionAudioColumnPresenter;
import app.util.CollectionUtils;
import app.util.DensityUtil;

import java.util.List;

public class SubscriptionAudioColumnFragment extends MVPFragment<SubscriptionAudioColumnPresenter> implements SubscribeColumnContract.View2, ItemActionListener<SubscriptionAudioColumnBean>, OnRefreshListener {

  @BindView(R.id.recycler_content) RecyclerView recyclerContent;
  @BindView(R.id.swipe_layout) SmartRefreshLayout swipeLayout;
  /**
   * Both adapters are created in onViewCreated, so any presenter callback or event that touches
   * them must arrive after the view exists.
   */
  public RecyclerAdapter<SubscriptionAudioColumnBean> adapter;
  public AudioColumnSubscriptionAdapter subscriptionHelper;

  @Override
  public int getLayoutId() {
    return R.layout.common_swipe_recyclerview_paddingtop;
  }

  @Override
  public boolean isLazyEnabled() {
    return true;
  }

  @Override
  public void onLazyLoad() {
    presenter.releaseData();
  }

  @Override
  public void onRefreshFailed(@Nullable Throwable err) {
    swipeLayout.finishLoadMore(false);
    // Shows the network error layout that was given to the adapter in onViewCreated.
    adapter.showErrorView();
  }

  @Override
  public void onRefreshSuccess(@Nullable List<SubscriptionAudioColumnBean> list) {
    RecyclerUtils.setData(list, subscriptionHelper, adapter);
    // A null or empty list ends loading in the no-more-data state; any other list ends it
    // normally.
    if (list == null || list.isEmpty()) {
      swipeLayout.finishLoadMoreWithNoMoreData();
    } else {
      swipeLayout.finishLoadMore();
    }
  }

  @Override
  public void onLoadComplete() {
    // Plays only the refresh header animation, without firing onRefresh and so without starting a
    // new load.
    swipeLayout.autoRefreshAnimationOnly();
  }

  @Override
  public void onLoadMoreSuccess(@Nullable List<SubscriptionAudioColumnBean> list) {
    swipeLayout.finishRefresh();
    RecyclerUtils.refreshData(list, subscriptionHelper, adapter);
  }

  @Override
  public void onLoadMoreFailed(@Nullable Throwable err) {
    swipeLayout.finishRefresh(false);
    adapter.showLoadMoreError();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    swipeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0));
    swipeLayout.setOnRefreshListener(this);
    recyclerContent.setHasFixedSize(true);
    recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
        .setBottomSize(DensityUtil.DP_0_5)
        .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
        .setStartColor(Color.WHITE).setBottomInsetLeft(DensityUtil.DP_12).build());
    // The helper reports clicks and removals back here as ItemActionListener and is passed along
    // with adapter to each RecyclerUtils call.
    subscriptionHelper = new AudioColumnSubscriptionAdapter();
    subscriptionHelper.setListener(this);
    // Load-more is off in the adapter, and an empty list shows the empty-subscription image and
    // text instead of rows.
    adapter = new RecyclerAdapter.Builder<SubscriptionAudioColumnBean>()
        .setErrorView(ImageTextLayout.createNetErrorLayout(getContext()))
        .setEmptyView(new ImageTextLayout(getContext()).setImageRes(R.drawable.icon_follow_null).setContentRes(R.string.mine_subscription_null)).setLoadMoreEnabled(false).build();
    recyclerContent.setAdapter(adapter);
    // Pull-up loading will not start while the rows do not fill the screen, and the pulled header
    // pushes the content down.
    swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
    swipeLayout.setEnableHeaderTranslationContent(true);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // A pull reloads the whole list through the same presenter call as the first lazy load.
    presenter.releaseData();
  }

  @Override
  public void onItemClick(SubscriptionAudioColumnBean item) {
    AudioColumnH5Activity.launch(getActivity(), item.getTopicId());
  }

  @Override
  public void onRemove(SubscriptionAudioColumnBean item) {
    // The item is not removed here; the list drops it in showColumn once the presenter calls back.
    presenter.loadColumn(item);
  }

  @Override
  public void showColumn(SubscriptionAudioColumnBean bean) {
    adapter.remove(bean);
  }

  @Override
  public void onEventReceived(TaggedEvent<?> event) {
    if (event.tag.equals("unsubscribe_audio_column")) {
      // The body must be an Integer topic id; the cast unboxes it and throws for null or any other
      // type.
      final int id = (int) event.body;
      // Items are matched by topic id, the same id a click passes to AudioColumnH5Activity.
      adapter.removeMatching(new CollectionUtils.Matcher2<SubscriptionAudioColumnBean>() {
        @Override
        public boolean match(SubscriptionAudioColumnBean item) {
          return item.getTopicId() == id;
        }
      });
    }
  }
}
