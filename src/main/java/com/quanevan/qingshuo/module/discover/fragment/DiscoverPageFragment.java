/*
 * Shows one page of mentors as a list with pull-to-refresh and load-more. create stores an
 * optional category string in the arguments. onViewCreated hands that string to the presenter's
 * prepare, then sets up the adapter, the divider and the refresh callbacks. The first time the
 * page becomes visible it asks the presenter to refresh. Pulling down or scrolling to the end asks
 * the presenter again. The presenter replies through the onRefresh and onLoad callbacks, which end
 * the refresh layout's animations and pass the rows to RecyclerUtils together with the page
 * strategy. Taps on a row or an avatar open the mentor detail page, and the chat button opens a
 * chat.
 */
package com.quanevan.qingshuo.module.discover.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import app.message.MessageUtils;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.discover.activity.MentorDetailH5Activity;
import com.quanevan.qingshuo.module.discover.adapter.DiscoverPageStrategy;
import com.quanevan.qingshuo.module.discover.bean.MentorBean;
import com.quanevan.qingshuo.module.discover.contract.DiscoverPageContract;
import com.quanevan.qingshuo.module.discover.presenter.DiscoverPagePresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.widget.collection.IUnique;
import com.quanevan.qingshuo.widget.collection.UniqueArrayList;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.Entry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DiscoverPageFragment extends MVPFragment<DiscoverPagePresenterImpl> implements DiscoverPageContract.View, OnRefreshListener, OnLoadMoreListener, DiscoverPageStrategy.OnItemClickListener, FasterAdapter.OnItemClickListener {
    /**
     * The argument key under which create stores the category, and which onViewCreated reads back.
     */
    public static final String DATA = "data";

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    private FasterAdapter<MentorBean> adapter;
    private DiscoverPageStrategy pageStrategy;

    @Override
    protected int layoutId() {
        return R.layout.common_swipe_recyclerview;
    }

    @Override
    public boolean visibleObserverEnabled() {
        return true;
    }

    /**
     * data may be null, as it is for the leading page of the discover pager. It is stored as is
     * and passed to the presenter's prepare.
     */
    public static DiscoverPageFragment create(String data) {
        Bundle args = new Bundle();
        args.putString(DATA, data);
        DiscoverPageFragment fragment = new DiscoverPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        pageStrategy = new DiscoverPageStrategy();
        pageStrategy.setOnItemClickListener(this);
        adapter = new FasterAdapter.Builder<MentorBean>()
                .data(new UniqueArrayList<>(new IUnique<Entry<MentorBean>>() {
                    @Override
                    public String getUnique(Entry<MentorBean> data) {
                        return String.valueOf(data.getData().getUserId());
                    }
                }))
                .emptyView(new EmptyLayout(getContext()))
                .errorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .itemClickListener(this)
                .build();
        // Empty view stays off until a refresh succeeds or fails, so the empty layout is not shown
        // before any result has come back.
        adapter.setEmptyEnabled(false);
        recyclerContent.setAdapter(adapter);
        recyclerContent.addItemDecoration(
                new LinearDecoration.Builder()
                        .bottomDivider(DensityUtil.DP_THIN)
                        .dividerColor(ContextCompat.getColor(getContext(), R.color.dark_eaeaea))
                        .build());

        // create always sets arguments, but a fragment built another way skips prepare here.
        if (getArguments() != null) {
            mPresenter.prepare(getArguments().getString(DATA));
        }

        // Load-more is not offered when the rows do not fill the screen, so a short first page
        // does not immediately trigger another load.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public void startRefresh() {
        // Called by the presenter to show the header animation. The request itself is made by the
        // presenter.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<MentorBean> data) {
        swipeLayout.finishRefresh();
        adapter.setEmptyEnabled(true);
        // The refreshed rows, which may be null, go through the strategy into the adapter.
        // Enabling the empty view just before means an empty result shows the empty layout.
        RecyclerUtils.processRefresh(data, pageStrategy, adapter);
    }

    @Override
    public void onRefreshFailure(@Nullable Throwable e) {
        adapter.setEmptyEnabled(true);
        // Passing false ends the header animation as a failed refresh. The adapter then shows the
        // network-error layout.
        swipeLayout.finishRefresh(false);
        adapter.setDisplayError(true);
    }

    @Override
    public void onLoadSuccess(@Nullable List<MentorBean> data) {
        RecyclerUtils.processLoad(data, pageStrategy, adapter);
        // A null or empty page is taken as the end of the list. The footer then shows that there
        // is no more data and stops asking for more.
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadFailure(@Nullable Throwable e) {
        // The adapter is told the load failed, and the footer animation is ended without marking
        // the end of the list, so the user can try again.
        adapter.loadMoreFailure();
        swipeLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mPresenter.pullToLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.pullToRefresh();
    }

    @Override
    public void onFragmentFirstVisible() {
        // The list is loaded only when the page is first shown. The pager keeps every page alive,
        // so this is what keeps hidden categories from loading until they are opened.
        mPresenter.pullToRefresh();
    }

    @Override
    public void onAvatarClick(MentorBean data) {
        MentorDetailH5Activity.startSelf(getActivity(), data.getUserId());
    }

    @Override
    public void onChatClick(MentorBean data) {
        // The chat screen is given the user id after MessageUtils.encodeId, not the raw id.
        FaceMentorChatActivity.startChat(getActivity(), MessageUtils.encodeId(data.getUserId()));
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        // Reads the row from the field adapter, not the raw-typed parameter, so getListItem
        // returns a MentorBean. Position indexes the list items.
        MentorDetailH5Activity.startSelf(getActivity(), this.adapter.getListItem(position).getUserId());
    }
}
