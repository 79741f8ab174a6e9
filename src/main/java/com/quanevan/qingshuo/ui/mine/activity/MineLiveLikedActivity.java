/*
 * Shows a toolbar and a vertical list of LiveLikedBean items, with a LiveLikedPresenter on the
 * other side of the LiveLikedView callbacks. initViews sets up the list and an adapter that
 * carries error, empty and load-more layouts. Because the activity registers itself as the
 * adapter's load-more listener, the adapter's load-more requests arrive at onLoadMoreRequested.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.LiveLikedBean;
import com.quanevan.qingshuo.ui.mine.contract.LiveLikedView;
import com.quanevan.qingshuo.ui.presenter.LiveLikedPresenter;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.view.TitleToolBar;

import java.util.List;

public class MineLiveLikedActivity extends MVPActivity<LiveLikedPresenter> implements LiveLikedView, RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    private LiveLikedPresenter liveLikedPresenter;
    /**
     * Typed to LiveLikedBean, the same element type that onLoadSuccess and onLoadMoreSuccess
     * receive.
     */
    private RecyclerAdapter<LiveLikedBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_live_liked;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip a full relayout on each change.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));

        liveLikedPresenter = new LiveLikedPresenter();

        // The builder attaches a network-error view, an empty view and a load-more footer. Passing
        // this as the listener sends the adapter's load-more requests to onLoadMoreRequested.
        adapter = new RecyclerAdapter.RecyclerAdapterBuilder<LiveLikedBean>()
                .setErrorView(ImageTextLayout.createNetErrorLayout(this))
                .setEmptyLayout(new EmptyLayout(this))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void onLoadSuccess(List<LiveLikedBean> list) {

    }

    @Override
    public void onLoadError(Throwable throwable) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onLoadMoreSuccess(List<LiveLikedBean> list) {

    }

    @Override
    public void onLoadMoreError(Throwable throwable) {

    }
}
