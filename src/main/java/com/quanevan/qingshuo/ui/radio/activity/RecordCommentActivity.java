/*
 * Lists comments for one record, with pull-to-refresh, paging and a text box for posting. The list
 * stays empty until a "record_comment" event delivers the record id, which is set on the presenter
 * before a refresh. Results come back through the view methods: a refresh replaces the rows, and a
 * page load appends to them. Swipe gestures and the adapter's load-more trigger call into the
 * presenter, and the send button hands it the typed text.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.ui.radio.adapter.RecordCommentItemFactory;
import com.quanevan.qingshuo.ui.radio.contract.RecordCommentContract.RecordCommentView;
import com.quanevan.qingshuo.ui.radio.presenter.RecordCommentPresenter;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import decoration.DividerItemDecoration;

import java.util.List;

public class RecordCommentActivity extends MVPActivity<RecordCommentPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, RecordCommentView, RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.et_content)
    NoEmojiEditText etContent;

    private RecyclerAdapter<AlbumRecordCommentBean> commentAdapter;
    private RecordCommentItemFactory commentItemFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));

        // A white 1dp line inset 12dp from the left separates comments.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setColor(0xFFFFFFFF)
                .setBottomSize(DensityUtils.dp2px(1.0f))
                .setBottomInsetLeft(DensityUtils.dp2px(12.0f))
                .build());

        commentItemFactory = new RecordCommentItemFactory();
        // This activity is registered as the load-more listener and forwards to the presenter; the
        // empty view is what onRefreshError switches to.
        commentAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<AlbumRecordCommentBean>()
                .setEmptyView(new ImageTextLayout(this))
                .loadMoreView(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(commentAdapter);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void showLoading() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // The base class hides its own indicator first, then the swipe spinner is stopped as well.
        super.hideLoading();
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showRefreshedComments(List<AlbumRecordCommentBean> comments) {
        // The spinner is stopped here too, so a refresh result ends the indicator even without a
        // hideLoading call.
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshList(comments, commentItemFactory, commentAdapter);
    }

    @Override
    public void onRefreshError(Throwable e) {
        swipeLayout.setRefreshing(false);
        // A failed refresh switches the adapter to its empty view.
        commentAdapter.showEmpty();
    }

    @Override
    public void showMoreComments(List<AlbumRecordCommentBean> comments) {
        RecyclerUtils.appendList(comments, commentItemFactory, commentAdapter);
    }

    @Override
    public void onLoadMoreError(Throwable e) {
        // Already loaded rows stay; only the load-more footer is marked as failed.
        commentAdapter.loadMoreFailed();
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // Sends the text as typed, including an empty string.
        presenter.sendComment(etContent.getText().toString());
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void clearInput() {
        etContent.setText(null);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "record_comment":
                // The payload must be an Integer or the cast throws; the id is set before
                // refreshing so the refresh uses the new record.
                presenter.setId((Integer) event.getData());
                presenter.refresh();
                break;
        }
    }
}
